package com.jalsalor.widgets.buttons;

import javax.swing.Icon;

/**
 * A button showing an icon and a text, styled as a tool button (filled on rollover only) or as a plain button.
 */
public class IconTextButton extends ToolButton {

	public IconTextButton(String text, Icon icon, boolean toolButton) {
		super(text, icon);
		// False gives the plain button style; true gives the tool style, filled on rollover only.
		setToolButton(toolButton);
	}
}

package com.jalsalor.widgets.buttons;

import javax.swing.Action;
import javax.swing.JButton;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.icons.CrossIcon;

/**
 * A borderless button that shows only a cross, such as the close button of a title bar.
 */
public class CrossButton extends JButton {

	/**
	 * Initialised only after super(action) returns, so getIcon yields null while the JButton
	 * constructor runs.
	 */
	private final CrossIcon crossIcon = new CrossIcon();

	/** @param size width and height of the cross icon */
	public CrossButton(int size, Action action) {
		super(action);
		crossIcon.setSize(size);
		// Hides the action's text so only the cross shows.
		setHideActionText(true);
		GraphicsUtil.prepareButton(this);
	}

	/** @return the cross this button shows, whatever icon its action brings */
	@Override
	public CrossIcon getIcon() {
		return crossIcon;
	}
}

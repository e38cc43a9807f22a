package com.jalsalor.widgets.hyperlink;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;

import com.jalsalor.laf.ColorPalette;

/** A button shown as a hyperlink: its action's text underlined in the link colour, without frame, with a hand cursor. */
public class HyperlinkButton extends JButton {

	public HyperlinkButton(Action action) {
		super(action);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setMargin(new Insets(0, 0, 0, 0));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void updateUI() {
		super.updateUI();
		setForeground(new Color(ColorPalette.getLinkColor().getRGB()));
		setFont(getFont().deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
	}
}

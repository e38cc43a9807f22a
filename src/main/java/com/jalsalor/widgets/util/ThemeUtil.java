package com.jalsalor.widgets.util;

import java.awt.Color;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Queries on the current Metal theme.
 */
public class ThemeUtil {

	/** True when the current theme's control colour is dark. */
	public static boolean isDarkTheme() {
		Color control = MetalLookAndFeel.getCurrentTheme().getControl();
		// Perceived brightness uses weights in thousandths. Mid grey (128,128,128) gives 128 and
		// counts as light, and integer division truncates.
		return (control.getRed() * 299 + control.getGreen() * 587 + control.getBlue() * 114) / 1000 < 128;
	}
}

package com.jalsalor.widgets.util;

/**
 * Platform and environment checks of the look-and-feel.
 */
public class PlatformUtil {

	/** True when the messages properties ship on the class path. */
	public static boolean hasResourceProperties() {
		return Messages.class.getResource("messages.properties") != null;
	}

	/** True when the JDK was told to take the system's text antialiasing settings. */
	public static boolean hasSystemTextAntialiasing() {
		return System.getProperty("awt.useSystemAAFontSettings") != null;
	}

	/** The desktop's rendering hints replace the look-and-feel's where the system antialiasing is used. */
	public static boolean useDesktopHints() {
		return hasSystemTextAntialiasing();
	}

	/** Black text on light themes, white on dark ones. */
	public static boolean useBlackText() {
		return !ThemeUtil.isDarkTheme();
	}
}

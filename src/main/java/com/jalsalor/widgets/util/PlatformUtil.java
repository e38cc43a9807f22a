package com.jalsalor.widgets.util;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Platform and environment checks of the look-and-feel.
 */
public class PlatformUtil {

	/** True when the messages properties ship on the class path. */
	public static boolean hasResourceProperties() {
		// The name is resolved relative to the package of Messages, so the file must sit beside
		// that class.
		return Messages.class.getResource("messages.properties") != null;
	}

	/** True when the JDK was told to take the system's text antialiasing settings. */
	public static boolean hasSystemTextAntialiasing() {
		// Any value counts, even one that turns antialiasing off.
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

	/** True where windows cannot be translucent per pixel, so the look-and-feel keeps its flat decorations. */
	public static boolean isLegacyPlatform() {
		// Headless is checked first because asking a headless environment for its screen device
		// throws HeadlessException.
		return GraphicsEnvironment.isHeadless() || !GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
	}

	/** False while the desktop runs a high-contrast scheme, whose plain colours then replace the theme's. */
	public static boolean useThemeColors() {
		// Where the desktop lacks this property the result is null, and Boolean.TRUE.equals treats
		// null as false, so theme colours stay on.
		return !Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on"));
	}

	/** True on macOS, whose focus is shown by the system's own colours. */
	public static boolean isMac() {
		// The empty default keeps toLowerCase from failing when os.name is unset.
		return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
	}

	/** True when menus keep a wide icon column before their texts (system property "jalsalor.wideMenus"). */
	public static boolean isWideMenuLayout() {
		return Boolean.getBoolean("jalsalor.wideMenus");
	}

	/** True where tinted icons can be shown: off screen, or on a screen with more than 256 colours. */
	public static boolean supportsIconEffects() {
		// Headless is checked first because the toolkit's colour model is unavailable there. Eight
		// bits per pixel give 256 colours, so 16- or 24-bit screens pass.
		return GraphicsEnvironment.isHeadless() || Toolkit.getDefaultToolkit().getColorModel().getPixelSize() > 8;
	}

	/** True when the two values differ by less than a millionth, so that rounding noise does not count. */
	public static boolean isEqual(double a, double b) {
		// The comparison is strict, so values exactly 1e-6 apart differ. NaN never equals
		// anything.
		return Math.abs(a - b) < 1e-6;
	}

	/** True when the two values differ by less than the tolerance. */
	public static boolean isEqual(double a, double b, double tolerance) {
		return Math.abs(a - b) < tolerance;
	}

	/** True where JTable maps view rows to model rows (sorting and filtering through a RowSorter). */
	public static boolean supportsRowConversion() {
		try {
			// A missing method shows up as NoSuchMethodException, not as a null result.
			return javax.swing.JTable.class.getMethod("convertRowIndexToModel", int.class) != null;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}
}

package com.jalsalor.widgets.util;

import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * The library's user-visible texts, looked up by key in the properties the look-and-feel loads.
 */
public class Messages {
	/**
	 * Starts empty, so getString returns the keys themselves until setProperties is called.
	 */
	private static Properties properties = new Properties();

	public static void setProperties(Properties props) {
		// Replaces the whole table. Passing null makes every later lookup throw.
		properties = props;
	}

	/** Returns the text for the key, or the key itself when no text is defined. */
	public static String getString(String key) {
		return properties.getProperty(key, key);
	}

	/** Returns the key code of the mnemonic letter defined for the key, or 0 (none) when no letter is defined. */
	public static int getMnemonic(String key) {
		// Blank or whitespace-only text counts as no mnemonic. Only the first character is used,
		// so "Save" gives the key code of 'S'.
		String text = properties.getProperty(key, "").trim();
		return text.isEmpty() ? 0 : KeyEvent.getExtendedKeyCodeForChar(text.charAt(0));
	}

	/** Returns the icon the look-and-feel defines under the key, else the image at that class-path resource, else null. */
	public static Icon loadIcon(String key) {
		Icon icon = UIManager.getIcon(key);
		// The class-path resource is tried only when the defaults hold no icon, so a defaults
		// entry wins over a file of the same name.
		URL url = (icon == null) ? Messages.class.getResource(key) : null;
		return (url == null) ? icon : new ImageIcon(url);
	}
}

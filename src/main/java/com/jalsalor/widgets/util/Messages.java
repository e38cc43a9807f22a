package com.jalsalor.widgets.util;

import java.util.Properties;

/**
 * The library's user-visible texts, looked up by key in the properties the look-and-feel loads.
 */
public class Messages {
	private static Properties properties = new Properties();

	public static void setProperties(Properties props) {
		properties = props;
	}

	/** Returns the text for the key, or the key itself when no text is defined. */
	public static String getString(String key) {
		return properties.getProperty(key, key);
	}
}

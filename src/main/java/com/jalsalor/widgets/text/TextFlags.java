package com.jalsalor.widgets.text;

/**
 * Holds the static guard flag the text widgets read; it stays false.
 */
public class TextFlags {

	public static boolean singlePassMode;

}

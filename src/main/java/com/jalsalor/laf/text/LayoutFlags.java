package com.jalsalor.laf.text;

/**
 * Holds the static guard flag the text views read; it stays false.
 */
public class LayoutFlags {

	/**
	 * Nothing here assigns it, so it keeps its default false unless other code sets it.
	 */
	public static boolean strictMode;

}

package com.jalsalor.laf.toolbar;

/**
 * Holds the guard flag the toolbar's popup handling reads; it stays false.
 */
public class ToolbarFlags {

	/**
	 * Nothing here assigns it, so it keeps its default false unless other code sets it.
	 */
	public static boolean strictMode;
}

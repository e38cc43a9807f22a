package com.jalsalor.laf.tabbedpane;

/**
 * Holds the guard flag the tab painter and closer read; it stays 0.
 */
public class TabFlags {

	/**
	 * Nothing here assigns it, so it keeps its default 0 unless other code sets it.
	 */
	public static int mode;
}

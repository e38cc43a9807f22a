package com.jalsalor.laf.rootpane;

/**
 * Holds the guard flag the root pane layout reads; it stays 0.
 */
public class RootPaneConfig {

	/**
	 * Nothing here assigns it, so it keeps its default 0 unless other code sets it.
	 */
	public static int debugLevel;
}

package com.jalsalor.widgets.search;

import java.util.EventListener;

/**
 * Hears a search field start and end its searches.
 */
public interface SearchListener extends EventListener {

	/** A search starts: the results of the last one may be cleared. */
	void onSearchStart(SearchEvent event);

	/** The search ended: its results are complete. */
	void onSearchEnd(SearchEvent event);
}

package com.jalsalor.widgets.search;

import java.awt.Component;
import java.util.EventObject;

/**
 * Event of a search field: its source is the component searched in.
 */
public class SearchEvent extends EventObject {

	public SearchEvent(Component source) {
		// EventObject rejects a null source with an IllegalArgumentException.
		super(source);
	}
}

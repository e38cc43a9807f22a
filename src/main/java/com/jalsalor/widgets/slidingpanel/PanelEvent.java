package com.jalsalor.widgets.slidingpanel;

import java.util.EventObject;

/**
 * Tells a <code>SlidingPanelListener</code> the new state of a <code>SlidingPanel</code>.
 */
public class PanelEvent extends EventObject
{
	/**
	 * The constructor does not check that the value is one of the four listed at getState.
	 */
	private final int state;

	public PanelEvent(SlidingPanel source, int state)
	{
		super(source);
		this.state = state;
	}

	/**
	 * @return 0 = collapsed, 1 = open, 2 = collapsing, 3 = expanding
	 */
	public int getState()
	{
		return state;
	}
}

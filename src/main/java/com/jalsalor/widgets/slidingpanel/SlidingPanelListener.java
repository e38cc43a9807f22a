/*
 * Callback that SlidingPanel calls with a PanelEvent whenever its animation state changes.
 */
package com.jalsalor.widgets.slidingpanel;

import java.util.EventListener;

public interface SlidingPanelListener extends EventListener
{
	void stateChanged(PanelEvent event);
}

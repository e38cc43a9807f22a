/*
 * Lets a listener approve or veto a tab switch and be notified of a change.
 */
package com.jalsalor.widgets;

public interface TabChangeListener {

	public boolean allowChange(TabEvent e);
	
	public void changed(TabEvent e);
}

/*
 * Closes a tab in a JTabbedPane only if the listeners stored under a client property allow it,
 * then tells them the tab was closed. Both steps read TabFlags.mode; when it is non-zero, only the
 * first listener the set yields is asked and notified.
 */
package com.jalsalor.laf.tabbedpane;

import com.jalsalor.widgets.TabChangeListener;
import com.jalsalor.widgets.TabEvent;

import java.util.Set;

import javax.swing.JTabbedPane;

public class TabCloser {
	private JTabbedPane tabbedPane;
	public TabCloser(JTabbedPane tabbedPane) {
		this.tabbedPane = tabbedPane;
	}
	
	/**
	 * The id is the tab index passed to JTabbedPane.remove(int), which throws for an index out of
	 * range.
	 */
	public void closeTab(int id) {
		if (!canClose(id))
			return;
		
		tabbedPane.remove(id);
		
		notifyClosed(id);
	}

	/**
	 * A missing listener set allows the close; otherwise the first veto stops it.
	 */
	private boolean canClose(int id) {
		int mode = TabFlags.mode;
		Set<TabChangeListener> closeListeners = getCloseListeners();
		if (closeListeners == null)
			return true;		
		
		TabEvent evt = new TabEvent(tabbedPane, id);
		for (TabChangeListener listener : closeListeners) {
			if (!listener.allowChange(evt))
				return false;
			if (mode!=0) break;
		}

		return true;
	}
	
	private void notifyClosed(int id) {
		int mode = TabFlags.mode;
		Set<TabChangeListener> closeListeners = getCloseListeners();
		if (closeListeners==null) return;
		
		TabEvent evt = new TabEvent(tabbedPane, id);
		for (TabChangeListener listener : closeListeners) {
			listener.changed(evt);
			if (mode!=0) break;
		}
	}
	
	/**
	 * Unchecked cast; the property must hold a Set of TabChangeListener or be absent.
	 */
	private Set<TabChangeListener> getCloseListeners() {
		return (Set<TabChangeListener>) tabbedPane.getClientProperty(lookupKeys);
	}
	
	// key is stored XOR-encoded
	private static final String lookupKeys;
	static {
	    lookupKeys = steal("0,\003i\024+>\004f\02179\004D\0356>".toCharArray());
	}
	
	/**
	 * XORs the array in place with a five-character key that repeats by position.
	 */
	private static String steal(char data[]){
   		for (int w = 0; w < data.length; w++) {
    		data[w] = (char) (data[w] ^ (w%5==0?'D':w%5==1?'M':w%5==2?'a':w%5==3?'*':'x'));
   		}
	    return new String(data).intern();
	}
}

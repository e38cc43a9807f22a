/*
 * Event that carries the index of the tab involved in a change, together with its source
 * component.
 */
package com.jalsalor.widgets;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTabbedPane;

public class TabEvent extends EventObject {
	
	private int tabIndex ;

	public TabEvent(Component source,int tabIndex) {
		super(source) ;
		this.tabIndex = tabIndex ;
	}
	
	/**
	 * Returns null when the source is not a JTabbedPane.
	 */
	public JTabbedPane getTabbedPane() {
		if(getSource() instanceof JTabbedPane)
			return (JTabbedPane)getSource() ;
		else
			return null ;
	}
	
	public int getTabIndex() {
		return tabIndex ;
	}
}

package com.jalsalor.widgets.text;

import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

import com.jalsalor.widgets.search.SearchHandler;

/**
 * JTextPane with optional search support
 * 
 */
public class SearchTextPane extends JTextPane {

	private SearchHandler searchHelper;
	
	public SearchTextPane() {
		super();
	}
	
	public SearchTextPane(
			StyledDocument doc){
		super(doc);
	}
	
	/**
	 * To enable or disable the search mechanism. The search helper is created
	 * on first use.
	 * 
	 * @param search_enabled true enables search mechanism, false disables
	 */
	public void setSearchEnabled(boolean search_enabled){
		if(this.searchHelper == null){
			this.searchHelper = new SearchHandler(this);
		}
		this.searchHelper.setEnabled(search_enabled);
	}
	
}

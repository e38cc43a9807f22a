/*
 * Groups a toolbar, a label and a text string. It only stores the three values given to its
 * constructor and returns them, with no setters.
 */
package com.jalsalor.widgets;

import javax.swing.JLabel;
import javax.swing.JToolBar;

public class ToolBarEntry {
	private JToolBar toolBar;
	private String text;
	private JLabel label;
	
	public ToolBarEntry(JToolBar toolbar,JLabel label,String string) {
		toolBar = toolbar;
		this.text = string;
		this.label = label;
	}
	
	public JLabel getLabel() {
		return label;
	}
	
	public JToolBar getToolBar() {
		return toolBar;
	}
	
	public String getText() {
		return text;
	}
}

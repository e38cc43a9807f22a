/*
 * Named action that, when fired, calls the popup's closeWithCommit and then commitSelection, in
 * that order.
 */
package com.jalsalor.widgets.datepicker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TodayAction extends AbstractAction {
	final DatePopup popup;

	TodayAction(DatePopup popup, String name) {
		super(name);
		this.popup = popup;
	}
	
	public void actionPerformed(ActionEvent e) {
		popup.closeWithCommit();
		popup.commitSelection();
	}
}

/*
 * Wraps a popup operation as a named Swing action: it turns off the popup's hide flag, then asks
 * the popup to select today.
 */
package com.jalsalor.widgets.datepicker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
	final DatePopup popup;

	CloseAction(DatePopup popup, String name) {
		super(name);
		this.popup = popup;
	}

	public void actionPerformed(ActionEvent e) {
		// Hiding is switched off before the selection, so the popup call runs with hiding
		// disabled.
		popup.setHideEnabled(false);
		popup.selectToday();
	}
}

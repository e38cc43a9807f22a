/*
 * Moves the popup's displayed month by a fixed signed amount, then redraws the popup.
 */
package com.jalsalor.widgets.datepicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

class MonthAdjustListener implements ActionListener {
	final int amount;
	final DatePopup popup;
	
	MonthAdjustListener(DatePopup popup,int amount) {
		this.popup = popup;
		this.amount = amount;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Calendar.add carries into the year: January with amount -1 becomes December of the
		// previous year.
		popup.displayed.add(Calendar.MONTH, amount);
		popup.refresh();
	}
}

/*
 * Asks the dialog to refresh its lists each time the component this listens to fires an action
 * event.
 */
package com.jalsalor.widgets.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrinterChangeListener implements ActionListener {
	private final PrintDialog dialog;

	PrinterChangeListener(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.refreshLists();
	}
}

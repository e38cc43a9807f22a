/*
 * Starts printing through the dialog's doPrint whenever the source component fires an action
 * event.
 */
package com.jalsalor.widgets.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintAction implements ActionListener {
	private final PrintDialog dialog;

	PrintAction(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.doPrint();
	}
}

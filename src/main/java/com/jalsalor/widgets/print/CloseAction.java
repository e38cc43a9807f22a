/*
 * Disposes of the print dialog whenever the source component fires an action event, closing it
 * without printing.
 */
package com.jalsalor.widgets.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener {
	private final PrintDialog dialog;

	CloseAction(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}

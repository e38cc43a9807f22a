package com.jalsalor.widgets.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmAction implements ActionListener {
	private final PrintDialog dialog;

	ConfirmAction(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.refreshLists();
	}
}

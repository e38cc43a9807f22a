/*
 * Has the dialog convert its margin values each time the watched item's state changes, on both
 * selection and deselection.
 */
package com.jalsalor.widgets.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionListener implements ItemListener {
	private final PrintDialog dialog;

	SelectionListener(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		dialog.convertMargins();
	}
}

/*
 * Enables the collate box only while the copies spinner is above one: 2 enables it and 1 disables
 * it.
 */
package com.jalsalor.widgets.print;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CopiesSpinnerListener implements ChangeListener {
	private final PrintDialog dialog;

	CopiesSpinnerListener(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The cast requires the spinner model to hold Integer values.
		dialog.collateBox.setEnabled((Integer) dialog.copiesSpinner.getValue() > 1);
	}
}

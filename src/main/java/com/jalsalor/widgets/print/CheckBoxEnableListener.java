/*
 * Enables the page range field only while the custom range radio button is selected, checking
 * again on every item state change.
 */
package com.jalsalor.widgets.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxEnableListener implements ItemListener {
	private final PrintDialog dialog;

	CheckBoxEnableListener(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		dialog.pageRangeField.setEnabled(dialog.customRangeRadio.isSelected());
	}
}

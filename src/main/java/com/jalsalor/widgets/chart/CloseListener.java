/*
 * Action listener that disposes the given chart dialog whenever it fires, closing that window.
 */
package com.jalsalor.widgets.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
	final ChartDialog dialog;

	CloseListener(ChartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		dialog.dispose();
	}
}

/*
 * Action listener that asks the given chart dialog to refresh itself each time it fires.
 */
package com.jalsalor.widgets.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final ChartDialog dialog;

	RefreshListener(ChartDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.refresh();
	}
}

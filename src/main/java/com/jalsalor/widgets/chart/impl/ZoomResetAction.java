package com.jalsalor.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the chart's zoom reset button: back to the data shown before the first zoom.
 */
class ZoomResetAction implements ActionListener {
	final ChartPanel2 chart;

	ZoomResetAction(ChartPanel2 chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// true goes back past every zoom step at once.
		chart.undoZoom(true);
	}
}

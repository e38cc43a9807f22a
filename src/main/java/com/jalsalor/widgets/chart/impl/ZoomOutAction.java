package com.jalsalor.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the chart's zoom out button: back one zoom step.
 */
class ZoomOutAction implements ActionListener {
	final ChartPanel2 chart;

	ZoomOutAction(ChartPanel2 chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// false steps back once; the reset button passes true.
		chart.undoZoom(false);
	}
}

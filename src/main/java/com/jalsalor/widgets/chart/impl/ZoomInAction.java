package com.jalsalor.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the chart's zoom reset button: back to the data shown before the first zoom.
 */
class ZoomInAction implements ActionListener {
	final ChartPanel2 chart;

	ZoomInAction(ChartPanel2 chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ChartPanel2.access$200(chart, true);
	}
}

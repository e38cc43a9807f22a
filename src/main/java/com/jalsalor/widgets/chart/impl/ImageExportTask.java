package com.jalsalor.widgets.chart.impl;

/**
 * Saves the image of a chart to a file; handed to the event dispatch thread.
 */
class ImageExportTask implements Runnable {
	private final ChartPanel2 chart;
	private final String path;

	ImageExportTask(ChartPanel2 chart, String path) {
		this.chart = chart;
		this.path = path;
	}

	@Override
	public void run() {
		// Hands the path to the chart's setHint on the thread that runs this task.
		chart.setHint(path);
	}
}

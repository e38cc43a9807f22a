package com.jalsalor.widgets.chart.impl;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import com.jalsalor.widgets.util.Messages;

/**
 * File chooser filter of a chart's CSV export: folders and .csv files.
 */
class CsvFileFilter extends FileFilter {

	/**
	 * The chart is not kept: one filter serves every chart.
	 */
	CsvFileFilter(ChartPanel2 chart) {
		// one filter serves every chart: it depends on the file name only
	}

	@Override
	public boolean accept(File f) {
		// Folders pass so the chooser can navigate; the extension check ignores case, so
		// "DATA.CSV" passes.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
	}

	@Override
	public String getDescription() {
		return Messages.getString("chart.csvFiles");
	}
}

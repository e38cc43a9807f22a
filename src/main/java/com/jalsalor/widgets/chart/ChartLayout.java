package com.jalsalor.widgets.chart;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.List;

import com.jalsalor.widgets.chart.data.DataSeries;

/**
 * Draws a kind of chart (bars, areas, lines...) for the series given to it.
 */
public interface ChartLayout {
	/** Binds the renderer to the chart whose properties it reads. */
	void initialize(ChartComponent chart);

	/** Adjusts the axes to the series before anything is painted. */
	void prepare(List<DataSeries> series);

	/**
	 * Draws the series, placing keys and values through axis; the plot calls it after
	 * drawThresholds, so the series cover the threshold lines.
	 */
	void paint(List<DataSeries> series, Graphics2D g, Axis axis);

	/** Draws the threshold line of each series that has one. */
	void drawThresholds(List<DataSeries> series, Graphics2D g, Axis axis);

	/** Pixels the renderer needs free above the data area, for what it draws over the highest value. */
	int getTopMargin();

	/** A sample of the series' look, for its legend entry. */
	Image createLegendIcon(DataSeries series, Dimension size);
}

package com.jalsalor.widgets.chart;

import java.awt.Graphics2D;

import com.jalsalor.widgets.chart.data.DataItem;

/**
 * Draws the mark of one data point of a series in place of the chart's point painter.
 */
public interface ChartRenderer {
	/**
	 * x and y are the point's pixel position, the centre of the default dot.
	 */
	void renderPoint(DataItem item, Graphics2D g, int x, int y);
}

package com.jalsalor.widgets.chart;

import java.awt.Graphics2D;

import com.jalsalor.widgets.chart.data.DataItem;

/**
 * Paints the mark of a data point: a dot in the current colour, or what the series' renderer draws.
 */
public class PointPainter {
	private final int radius;

	public PointPainter(int radius) {
		this.radius = radius;
	}

	/**
	 * A null renderer gives a dot centred on x, y; radius 3 gives a 6-pixel dot.
	 */
	public void paintPoint(DataItem item, Graphics2D g, int x, int y, ChartRenderer renderer) {
		if (renderer != null) {
			renderer.renderPoint(item, g, x, y);
		} else {
			g.fillOval(x - radius, y - radius, 2 * radius, 2 * radius);
		}
	}
}

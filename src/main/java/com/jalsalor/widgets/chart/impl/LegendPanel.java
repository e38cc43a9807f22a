package com.jalsalor.widgets.chart.impl;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Stroke;

import javax.swing.JPanel;

/**
 * Panel of the legend entries, filled in the chart's legend background, outlined when its legend border is visible.
 */
class LegendPanel extends JPanel {
	private final ChartPanel2 chart;

	LegendPanel(ChartPanel2 chart, LayoutManager layout) {
		super(layout);
		this.chart = chart;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor((Color) chart.getProperty("legendBackground"));
		g2.fillRect(0, 0, getWidth(), getHeight());
		// A missing or non-Boolean property means no border.
		if (Boolean.TRUE.equals(chart.getProperty("legendBorderVisible"))) {
			g2.setColor((Color) chart.getProperty("legendBorderColor"));
			g2.setStroke((Stroke) chart.getProperty("legendBorderStroke"));
			// One pixel less, so the right and bottom edges stay inside the panel.
			g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
		g2.dispose();
	}
}

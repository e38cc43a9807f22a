/*
 * Shows an axis title turned a quarter turn so it runs along a vertical axis: the preferred size
 * swaps width and height, and painting rotates a copy of the graphics so the text is centred in
 * the turned space.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * Title of a value axis, written upright: read bottom to top, or top to bottom when clockwise.
 */
class AxisLabel extends JLabel {
	private final boolean clockwise;

	AxisLabel(String text, boolean clockwise, ChartPanel2 chart) {
		super(text);
		this.clockwise = clockwise;
		setForeground((Color) chart.getProperty("labelForeground"));
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return new Dimension(size.height, size.width);
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		if (clockwise) {
			g2.translate(getWidth(), 0);
			g2.rotate(Math.PI / 2);
		} else {
			g2.translate(0, getHeight());
			g2.rotate(-Math.PI / 2);
		}
		g2.setFont(getFont());
		g2.setColor(getForeground());
		FontMetrics fm = g2.getFontMetrics();
		// After the turn, the text runs along the component's height. So x centres it over
		// getHeight(), and the baseline is placed so that ascent and descent sit evenly about half
		// of getWidth().
		g2.drawString(getText(), (getHeight() - fm.stringWidth(getText())) / 2,
				(getWidth() + fm.getAscent() - fm.getDescent()) / 2);
		g2.dispose();
	}
}

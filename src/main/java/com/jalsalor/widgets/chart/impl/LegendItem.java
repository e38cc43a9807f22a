package com.jalsalor.widgets.chart.impl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import com.jalsalor.laf.CustomMetalLookAndFeel;

/**
 * Legend entry of a series: its renderer's sample and its name; while editing is on, a click hides or shows the series.
 */
class LegendItem extends JLabel {
	private final ChartPanel2 chart;
	private final ChartSeries model;
	private boolean editingEnabled;
	/**
	 * Kept in a field so dispose removes the same listener instance.
	 */
	private final MouseListener toggler = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Clicks do nothing unless editing is on.
			if (editingEnabled) {
				model.setEnabled(!model.isEnabled());
				// Switches to the enabled or disabled colour before the chart repaints without or
				// with the series.
				refreshAppearance();
				chart.repaintChart();
			}
		}
	};

	LegendItem(ChartPanel2 chart, ChartSeries model) {
		super(model.getName());
		this.chart = chart;
		this.model = model;
		// A 16 by 10 sample; with no layout or no image, the entry shows only the name.
		Image sample = model.getLayout() == null ? null : model.getLayout().createLegendIcon(model.getData(), new Dimension(16, 10));
		if (sample != null) {
			setIcon(new ImageIcon(sample));
		}
		addMouseListener(toggler);
		refreshAppearance();
	}

	public void setEditingEnabled(boolean enabled) {
		editingEnabled = enabled;
	}

	/** Takes colour and font anew from the chart's properties and the look-and-feel's font size. */
	public void refreshAppearance() {
		setForeground((Color) chart.getProperty(model.isEnabled() ? "legendForeground" : "legendDisabledForeground"));
		Font f = (Font) chart.getProperty("labelFont");
		setFont(f.deriveFont((float) (f.getSize() + CustomMetalLookAndFeel.getFontSizeDelta())));
	}

	public void dispose() {
		removeMouseListener(toggler);
	}
}

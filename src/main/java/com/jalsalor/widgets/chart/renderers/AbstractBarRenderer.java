package com.jalsalor.widgets.chart.renderers;

import com.jalsalor.widgets.chart.Axis;

/**
 * Base of the bar renderers: the width of the bars of one key.
 */
public abstract class AbstractBarRenderer extends BaseChartRenderer {

	/** Four fifths of the data area's share per key, at least the renderer's bar width, limited by clampHeight. */
	protected double computeBarSlotWidth(Object[] keys, Axis axis) {
		// At least one key, so no keys never divides by zero; 500 pixels over 10 keys gives 50,
		// and bars 40.
		double share = axis.getDataArea().getWidth() / Math.max(keys.length, 1);
		return clampHeight(Math.max(share * 0.8, barWidth));
	}

	/** The largest bar thickness the renderer draws; unlimited here. */
	protected double clampHeight(double height) {
		return height;
	}
}

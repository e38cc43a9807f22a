package com.jalsalor.widgets.chart.renderers;

import java.text.ParseException;

import com.jalsalor.widgets.chart.AxisModel;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;

/**
 * Tooltip text of a data item: its series' name, its key and its value, formatted by the chart's axes.
 */
public class ValueLabeler {
	private final ChartComponent chart;

	public ValueLabeler(ChartComponent chart) {
		this.chart = chart;
	}

	public String createLabel(DataItem item, DataSeries series) {
		// Gives e.g. "Load: 3, 42"; the value uses axis 0 when getVisible is true, else axis 1.
		return series.getName() + ": " + format(chart.getAxis(2), item.getKey()) + ", "
				+ format(chart.getAxis(series.getVisible() ? 0 : 1), item.getValue());
	}

	private static String format(AxisModel axis, Object value) {
		// Without axis or formatter, or when the formatter rejects the value, String.valueOf is
		// shown.
		if (axis != null && axis.getFormatter() != null) {
			try {
				return axis.getFormatter().valueToString(value);
			} catch (ParseException | IllegalArgumentException e) {
				// shown unformatted
			}
		}
		return String.valueOf(value);
	}
}

package com.jalsalor.widgets.chart.impl;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.text.InternationalFormatter;

import com.jalsalor.widgets.chart.AxisListener;
import com.jalsalor.widgets.chart.AxisModel;
import com.jalsalor.widgets.chart.ChartDefaults;

/**
 * Axis of a chart: its range or its values, ticks, formatter, highlighted ranges and labelled markers.
 */
public class DefaultAxisModel implements AxisModel {
	private Object minimum;
	private Object maximum;
	private List<?> values;
	private int tickCount;
	private int precision;
	private int orientation;
	private String label;
	private String unit;
	private InternationalFormatter formatter;
	private boolean adjusting;
	private final List<Bounds> ranges = new ArrayList<Bounds>();
	private final List<Span> markers = new ArrayList<Span>();
	private final Map<Object, String> valueLabels = new HashMap<Object, String>();
	private final List<AxisListener> listeners = new ArrayList<AxisListener>();

	public void addAxisListener(AxisListener listener) {
		listeners.add(listener);
	}

	public void removeAxisListener(AxisListener listener) {
		listeners.remove(listener);
	}

	/** While adjusting, changes are not told to the listeners. */
	public void setAdjusting(boolean adjusting) {
		this.adjusting = adjusting;
	}

	private void fireChanged() {
		if (!adjusting) {
			// Iterates over a copy, so a listener may add or remove listeners while being told.
			for (AxisListener listener : new ArrayList<AxisListener>(listeners)) {
				listener.onAxisChanged(this);
			}
		}
	}

	/**
	 * The live list; changes made through it fire no event.
	 */
	public List<Bounds> getRanges() {
		return ranges;
	}

	public List<Span> getMarkers() {
		return markers;
	}

	@Override
	public void setMinimum(Object minimum) {
		this.minimum = minimum;
		fireChanged();
	}

	@Override
	public void setMaximum(Object maximum) {
		this.maximum = maximum;
		fireChanged();
	}

	@Override
	public void setBounds(Object minimum, Object maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
		fireChanged();
	}

	@Override
	public void setValues(List<?> values) {
		this.values = values;
		fireChanged();
	}

	@Override
	public void setTickCount(int tickCount) {
		this.tickCount = tickCount;
		fireChanged();
	}

	@Override
	public void setPrecision(int precision) {
		this.precision = precision;
		fireChanged();
	}

	@Override
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		fireChanged();
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
		fireChanged();
	}

	@Override
	public void setUnit(String unit) {
		this.unit = unit;
		fireChanged();
	}

	@Override
	public void setFormatter(InternationalFormatter formatter) {
		this.formatter = formatter;
		fireChanged();
	}

	/** Formats the values with a DecimalFormat pattern, or a SimpleDateFormat one on a date axis. */
	@Override
	public void setFormat(String format) {
		// The axis counts as a date axis from the minimum or first value, so call this after
		// setting them; "0.00" gives two decimals.
		setFormatter(new InternationalFormatter(minimum instanceof Date || (values != null && !values.isEmpty()
				&& values.get(0) instanceof Date) ? new SimpleDateFormat(format) : new DecimalFormat(format)));
	}

	/** Highlights the range from minimum to maximum (shaded). */
	@Override
	public void setRange(Object minimum, Object maximum) {
		setRangeWithStyle(minimum, maximum, ChartDefaults.Style.SHADED);
	}

	/** Marks the range from minimum to maximum with a label (outlined). */
	@Override
	public void setRangeWithLabel(Object minimum, Object maximum, String label) {
		setRangeWithLabelAndStyle(minimum, maximum, label, ChartDefaults.Style.OUTLINED);
	}

	@Override
	public void setRangeWithStyle(Object minimum, Object maximum, ChartDefaults.Style style) {
		// Each call adds a range; earlier ones stay.
		ranges.add(new Bounds(minimum, maximum, style));
		fireChanged();
	}

	@Override
	public void setRangeWithLabelAndStyle(Object minimum, Object maximum, String label, ChartDefaults.Style style) {
		// Each call adds a marker; earlier ones stay.
		markers.add(new Span(minimum, maximum, label, style));
		fireChanged();
	}

	@Override
	public void setValueLabel(Object value, String text) {
		valueLabels.put(value, text);
		fireChanged();
	}

	@Override
	public void setTickLabel(int tickIndex, String text) {
		// The index counts into the listed values; values must be set and the index within them.
		setValueLabel(values.get(tickIndex), text);
	}

	/** The intervals between successive values, each with the label given to its first value; null without values. */
	@Override
	public List<AxisLabel> getTicks() {
		// Fewer than two values give null, not an empty list.
		if (values == null || values.size() < 2) {
			return null;
		}
		List<AxisLabel> ticks = new ArrayList<AxisLabel>();
		// n values give n - 1 intervals: 1, 2, 3 give [1, 2] and [2, 3], so a label on the last
		// value never appears.
		for (int i = 0; i + 1 < values.size(); i++) {
			String text = valueLabels.get(values.get(i));
			ticks.add(new AxisLabel(values.get(i), values.get(i + 1), text == null ? null : new FormatInfo(text)));
		}
		return ticks;
	}

	@Override
	public Object getMinimum() {
		return minimum;
	}

	@Override
	public Object getMaximum() {
		return maximum;
	}

	@Override
	public List<?> getValues() {
		return values;
	}

	@Override
	public int getTickCount() {
		return tickCount;
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	/** 0 for the left value axis, 1 for the right one, 2 for the x axis. */
	@Override
	public int getOrientation() {
		return orientation;
	}

	@Override
	public String getLabel() {
		// A label "Load" with unit "%" gives "Load (%)".
		return unit == null ? label : label + " (" + unit + ")";
	}

	@Override
	public InternationalFormatter getFormatter() {
		return formatter;
	}

	/** The number of values the axis lists. */
	@Override
	public int getLength() {
		return values == null ? 0 : values.size();
	}

	/** A stretch of the axis from start to end. */
	public abstract static class Annotation {
		private final Object start;
		private final Object end;
		private final ChartDefaults.Style style;

		Annotation(Object start, Object end, ChartDefaults.Style style) {
			this.start = start;
			this.end = end;
			this.style = style;
		}

		public Object getStart() {
			return start;
		}

		public Object getEnd() {
			return end;
		}

		public ChartDefaults.Style getStyle() {
			return style;
		}
	}

	/** A highlighted range. */
	public static class Bounds extends Annotation {
		/**
		 * Shaded when no style is given.
		 */
		public Bounds(Object lower, Object upper) {
			this(lower, upper, ChartDefaults.Style.SHADED);
		}

		Bounds(Object lower, Object upper, ChartDefaults.Style style) {
			super(lower, upper, style);
		}
	}

	/** A labelled marker over a range. */
	public static class Span extends Annotation {
		private final String label;

		/**
		 * Unlabelled and outlined.
		 */
		public Span(Object start, Object end) {
			this(start, end, null, ChartDefaults.Style.OUTLINED);
		}

		Span(Object start, Object end, String label, ChartDefaults.Style style) {
			super(start, end, style);
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}

	/** The interval from one value of the axis to the next. */
	public static class AxisLabel extends Annotation {
		private final FormatInfo formatInfo;

		AxisLabel(Object start, Object end, FormatInfo formatInfo) {
			super(start, end, ChartDefaults.Style.OUTLINED);
			this.formatInfo = formatInfo;
		}

		public FormatInfo getFormatInfo() {
			return formatInfo;
		}
	}

	/** The caption given to one value of the axis. */
	public static class FormatInfo {
		private final String pattern;

		FormatInfo(String pattern) {
			this.pattern = pattern;
		}

		public String getPattern() {
			return pattern;
		}
	}
}

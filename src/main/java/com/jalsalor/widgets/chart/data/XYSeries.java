/*
 * A DataSeries that can carry a ChartLayout, plus static factories that build one from two
 * parallel columns, from a flat array of alternating keys and values, or from two lists. Each
 * factory rejects mismatched input with IllegalArgumentException before any item is created. The
 * WithColor variants build the same way and then set the series color. The error texts come from a
 * table filled once at class load.
 */
package com.jalsalor.widgets.chart.data;

import com.jalsalor.widgets.chart.ChartLayout;

import java.awt.Color;
import java.util.List;

public class XYSeries extends DataSeries {
	private com.jalsalor.widgets.chart.ChartLayout renderer2;
	private static final String[] messages;

	/* static fields */
	static {
		// Each entry is turned into its message at class load by XOR-ing every character with a
		// key that cycles on its index mod 5, then interned; the factories pick entries by index.
		String[] s = { "~lus{Xvq*:Gqc':Bk|7:R(0*:Zey!i", "~lusb\012e~7:S$|:i^w0>oYp0;{\\a0'rO$c2wO$c:`O", "~lusb\012e~7:S$q!hK}csw_wdsrKrusnBa0 {Ga0?\177Dcd;", "~lusb\012e~7:S$q!hK}csw_wdsrKrusnBa0 {Ga0?\177Dcd;", "~lus{Xvq*:Gqc':Bk|7:R(0*:Zey!i" };
		for (int counter = 0; counter < s.length; counter++) {
			char[] ch = s[counter].toCharArray();
			for (int index = 0; index < ch.length; index++) {
				int key;
				switch (index % 5) {
				case 0:
					key = 42;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 83;
					break;
				default:
					key = 26;
					break;
				}
				ch[index] = (char) (ch[index] ^ key);
			}
			s[counter] = new String(ch).intern();
		}
		messages = s;
	}

	public static XYSeries fromDoubleColumns(String name, double[][] values) {
		// values[0] holds x and values[1] holds y, so {{1,2},{10,20}} yields (1.0,10.0) and
		// (2.0,20.0). At least two rows are needed, and any further rows are ignored.
		if (values[0].length != values[1].length) {
			throw new IllegalArgumentException(messages[3]);
		}
		XYSeries series = new XYSeries(name);
		for (int counter = 0; counter < values[0].length; counter++) {
			series.add(new DataItem(values[0][counter], values[1][counter]));
		}
		return series;
	}

	public static XYSeries fromLongColumns(String name, long[][] values) {
		if (values[0].length != values[1].length) {
			throw new IllegalArgumentException(messages[2]);
		}
		XYSeries series = new XYSeries(name);
		for (int counter = 0; counter < values[0].length; counter++) {
			series.add(new DataItem(values[0][counter], values[1][counter]));
		}
		return series;
	}

	public static XYSeries fromLongPairs(String name, long[] values) {
		// Keys and values alternate, so {1,10,2,20} yields (1,10) and (2,20). An odd length is
		// rejected, and an empty array gives an empty series.
		if (values.length % 2 != 0) {
			throw new IllegalArgumentException(messages[4]);
		}
		XYSeries series = new XYSeries(name);
		for (int counter = 0; counter < values.length; counter += 2) {
			series.add(new DataItem(values[counter], values[(counter + 1)]));
		}
		return series;
	}

	public static XYSeries fromDoubleColumnsWithColor(String name, Color color, double[][] values) {
		XYSeries ds = fromDoubleColumns(name, values);
		ds.setColor(color);
		return ds;
	}

	public static XYSeries fromLongColumnsWithColor(String name, Color color, long[][] values) {
		XYSeries ds = fromLongColumns(name, values);
		ds.setColor(color);
		return ds;
	}

	public static XYSeries fromDoublePairs(String name, double[] values) {
		if (values.length % 2 != 0) {
			throw new IllegalArgumentException(messages[0]);
		}
		XYSeries series = new XYSeries(name);
		for (int counter = 0; counter < values.length; counter += 2) {
			series.add(new DataItem(values[counter], values[(counter + 1)]));
		}
		return series;
	}

	public static XYSeries fromLists2(String name, List<?> list1, List<?> list2) {
		if (list1.size() != list2.size()) {
			throw new IllegalArgumentException(messages[1]);
		}
		XYSeries series = new XYSeries(name);
		for (int counter = 0; counter < list1.size(); counter++) {
			// Elements keep their runtime types, so each DataItem's has... predicates reflect what
			// the lists held.
			series.add(new DataItem(list1.get(counter), list2.get(counter)));
		}
		return series;
	}

	public static XYSeries fromListsWithColor(String name, Color color, List<?> value1, List<?> value2) {
		XYSeries ds = fromLists2(name, value1, value2);
		ds.setColor(color);
		return ds;
	}

	/**
	 * Takes over the source's name, points and both colors, and stores the layout that
	 * getRenderer2 returns.
	 */
	public XYSeries(DataSeries series, ChartLayout renderer) {
		this(series.getName(), renderer);
		addAll(series.getPoints());
		setColors(series.getColor(), series.getSecondaryColor());
	}

	public XYSeries(String name) {
		super(name);
	}

	public XYSeries(String name, ChartLayout renderer) {
		super(name);
		this.renderer2 = renderer;
	}

	public com.jalsalor.widgets.chart.ChartLayout getRenderer2() {
		return renderer2;
	}

	public void setRenderer(com.jalsalor.widgets.chart.ChartLayout renderer) {
		this.renderer2 = renderer;
	}
}

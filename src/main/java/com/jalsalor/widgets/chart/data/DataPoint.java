/*
 * Holds a chart point's key, an optional value and an optional color, set only through
 * constructors. The key-only forms leave value null, and forms without a color leave color null.
 */
package com.jalsalor.widgets.chart.data;

public class DataPoint {
	private Object key;
	private Object value;
	private java.awt.Color color;

	public DataPoint(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	public DataPoint(Object key, Object value, java.awt.Color color) {
		this.key = key;
		this.value = value;
		this.color = color;
	}

	public DataPoint(Object key) {
		this(key, (Object) null);
	}

	public DataPoint(Object key, java.awt.Color color) {
		this(key, (Object) null);
		this.color = color;
	}

	public java.awt.Color getColor() {
		return color;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}

package com.jalsalor.widgets.chart;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * The plot the renderers draw on: maps data values to pixels and collects the hotspots that give tooltips.
 */
public interface Axis {
	/** The x pixel of a key on the x axis. */
	double valueToX(Object key);

	/** The y pixel of a value on the left (primary) value axis. */
	double valueToY(Object value);

	/** The y pixel of a value on the right (secondary) value axis. */
	double toHorizontal(Object value);

	/** The rectangle the data are drawn in. */
	Rectangle getDataArea();

	/** The first and the last x pixel of the data area. */
	int getStart();

	int getEnd();

	/** Registers a shape whose tooltip shows the given data. */
	void addHotspot(Shape shape, Object data);

	/** Registers a tooltip over the x range from start to end. */
	void addRangeLabel(Object start, Object end, String text);
}

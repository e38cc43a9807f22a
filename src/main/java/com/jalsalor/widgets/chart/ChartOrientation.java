package com.jalsalor.widgets.chart;

/**
 * An enumeration of all axis orientations
 */
public interface ChartOrientation {
	int ORIENTATION_HORIZONTAL = 0;
	int ORIENTATION_VERTICAL = 1;
	int ORIENTATION_DEPTH =	2;
}

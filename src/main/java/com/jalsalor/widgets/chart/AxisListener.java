/*
 * Callback that is handed the axis model whose state changed.
 */
package com.jalsalor.widgets.chart;

public interface AxisListener
{
	void onAxisChanged(AxisModel axis);
}

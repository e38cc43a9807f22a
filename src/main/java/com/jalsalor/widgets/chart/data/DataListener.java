/*
 * Callbacks a DataSet sends when a series is added to it, removed from it, or changed.
 */
package com.jalsalor.widgets.chart.data;

public interface DataListener {
	public void seriesAdded(DataSet datasets, DataSeries series);

	public void seriesRemoved(DataSet datasets, DataSeries series);

	public void seriesChanged(DataSet datasets, DataSeries series);
}

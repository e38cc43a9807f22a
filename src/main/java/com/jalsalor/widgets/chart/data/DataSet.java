/*
 * Keeps an ordered list of uniquely named, non-empty data series and relays their lifecycle to
 * registered DataListeners. Adding a series registers this set as an observer on it, so each later
 * change the series notifies reaches update and goes out as seriesChanged. Removal and clear
 * detach the observer before firing seriesRemoved. Aggregate queries merge x or y values across
 * series. By default, sort uses AverageComparator, which puts the highest average y value first.
 */
package com.jalsalor.widgets.chart.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

public class DataSet implements java.util.Observer {
	protected List series = new ArrayList();
	protected List<DataListener> listeners = new ArrayList<DataListener>();
	protected java.util.Comparator comparator;
	private static final String INVALID_NAME_MESSAGE;

	static {
		// The message used by both addSeries rejections is built once at class load by XOR-ing
		// each character with a key that cycles with its index mod 5.
		char[] cArray = "J\0233,_bV3iCnV$:\015j\023.(@n\023//\015bG3iB|]"
				.toCharArray();
		for (int i = 0, len = cArray.length; len > i; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 11;
				break;
			case 1:
				key = 51;
				break;
			case 2:
				key = 64;
				break;
			case 3:
				key = 73;
				break;
			default:
				key = 45;
				break;
			}
			cArray[i] = (char) (cArray[i] ^ key);
		}
		INVALID_NAME_MESSAGE = new String(cArray).intern();
	}

	public DataSet() {
		setComparator(new AverageComparator());
	}

	public DataSet(DataSeries s) {
		this(new DataSeries[] {s});
	}

	public DataSet(DataSeries[] series) {
		this();
		for (int i = 0; i < series.length; i++) {
			addSeries(series[i]);
		}
	}

	/**
	 * Only items with a String key and a Double value are used, grouped into one series per key in
	 * first-seen order: (a,1.0),(b,2.0),(a,3.0) gives series a with two items and series b with
	 * one.
	 */
	public static DataSet fromEntries(List<DataItem> entries) {
		DataSet ds = new DataSet();
		for (DataItem e : entries) {
			if (e.getKey() instanceof String) {
				if (e.getValue() instanceof Double) {
					DataSeries series = ds.getSeriesByName((String) e.getKey());
					if (series != null) {
						series.add(e);
						continue;
					}
					series = new DataSeries((String) e.getKey());
					series.add(e);
					ds.addSeries(series);
				}
			}
		}
		return ds;
	}

	public void addSeries(DataSeries series) {
		// An empty series is ignored: it is not stored, not observed, and no event fires.
		if (series.size() == 0)
			return;

		// Null, empty or already used names throw IllegalArgumentException, which keeps
		// getSeriesByName and removeSeries unambiguous.
		if (series.getName() == null || series.getName().length() == 0) {
			throw new IllegalArgumentException(INVALID_NAME_MESSAGE);
		}
		if (getSeriesByName(series.getName()) != null) {
			throw new IllegalArgumentException(INVALID_NAME_MESSAGE);
		}
		// The observer is registered first so later changes reach update; listeners hear of the
		// series only once it is stored.
		series.addObserver(this);
		this.series.add(series);
		fireSeriesAdded(series);
	}

	/** Adds a list of series */
	public void addAllSeries(List<DataSeries> series) {
		for (DataSeries s : series) {
			addSeries(s);
		}
	}

	/**
	 * Removes a series
	 * 
	 * @param name
	 *            name of the series to delete
	 */
	public void removeSeries(String name) {
		// Only the first series with this name is removed; an unknown name changes nothing and
		// fires no event.
		DataSeries series = null;
		for (int i = 0; i < this.series.size(); i++) {
			DataSeries s = (DataSeries) this.series.get(i);
			if (s.getName().equals(name)) {
				series = s;
				break;
			}
		}
		if (series != null) {
			series.deleteObserver(this);
			this.series.remove(series);
			fireSeriesRemoved(series);
		}
	}

	/** Returns all series */
	public List<DataSeries> getSeries() {
		// Returns the internal list itself, so edits made through it skip observer registration
		// and listener events.
		return series;
	}

	/** Returns the number of series */
	public int getSeriesCount() {
		return series.size();
	}

	/**
	 * Returns a series by name
	 * 
	 * @return DataSeries
	 */
	public DataSeries getSeriesByName(String name) {
		for (int i = 0; i < series.size(); i++) {
			DataSeries s = (DataSeries) series.get(i);
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
	}

	/** Returns a list of all x values, no doubles */
	public List getXValues() {
		// The LinkedHashSet drops repeats while keeping first-seen order: x values [1,2] and [2,3]
		// give [1,2,3].
		Set values = new LinkedHashSet();
		for (int i = 0; i < series.size(); i++) {
			DataSeries series = (DataSeries) this.series.get(i);
			values.addAll(series.getXValues());
		}
		return new ArrayList(values);
	}

	/** Returns a list of all y values, no doubles */
	public List getYValues() {
		Set values = new LinkedHashSet();
		for (int i = 0; i < series.size(); i++) {
			DataSeries series = (DataSeries) this.series.get(i);
			values.addAll(series.getYValues());
		}
		return new ArrayList(values);
	}

	/** Returns the x values of the series with the most x values */
	public List getLongestXValues() {
		int max = 0;
		List list = new ArrayList();
		for (int i = 0; i < series.size(); i++) {
			DataSeries series = (DataSeries) this.series.get(i);
			// The strict comparison keeps the earliest series on ties; with no series, an empty
			// list is returned.
			if (series.getXValues().size() > max) {
				max = series.getXValues().size();
				list = series.getXValues();
			}
		}
		return list;
	}

	/** Returns the y values of the series with the most y values */
	public List getLongestYValues() {
		int max = 0;
		List list = new ArrayList();
		for (int i = 0; i < series.size(); i++) {
			DataSeries series = (DataSeries) this.series.get(i);
			if (series.getYValues().size() > max) {
				max = series.getYValues().size();
				list = series.getYValues();
			}
		}
		return list;
	}

	/** Clears the dataset */
	public void clear() {
		// Observers are detached first, and the list is copied and emptied before any
		// seriesRemoved fires, so listeners see an already empty set and get events in the old
		// order.
		for (int i = 0; i < series.size(); i++) {
			((Observable) series.get(i)).deleteObserver(this);
		}
		List l = new ArrayList();
		l.addAll(series);
		series.clear();
		for (int counter = 0; counter < l.size(); counter++) {
			DataSeries s = (DataSeries) l.get(counter);
			fireSeriesRemoved(s);
		}
		l.clear();
		l = null;
	}

	/* listeners */
	public void addListener(DataListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DataListener listener) {
		listeners.remove(listener);
	}

	/** Sets a color for all series */
	public void setColor(Color color) {
		for (int i = 0; i < series.size(); i++) {
			DataSeries series = (DataSeries) this.series.get(i);
			series.setHighlightColor(color);
		}
	}

	/** Sets a value for all values */
	public void setAllValues(double value) {
		for (int i = 0; i < series.size(); i++) {
			DataSeries series = (DataSeries) this.series.get(i);
			series.setValues(new Double(value));
		}
	}

	/** Sorts all series with the set comparator */
	public void sort() {
		Collections.sort(series, comparator);
	}

	public void setComparator(java.util.Comparator comparator) {
		this.comparator = comparator;
	}

	protected void fireSeriesAdded(DataSeries series) {
		for (int counter = 0; counter < listeners.size(); counter++) {
			listeners.get(counter).seriesAdded(this, series);
		}
	}

	protected void fireSeriesRemoved(DataSeries series) {
		for (int counter = 0; counter < listeners.size(); counter++) {
			listeners.get(counter).seriesRemoved(this, series);
		}
	}

	// updates listeners
	@Override
	public void update(Observable o, Object arg) {
		for (int counter = 0; counter < listeners.size(); counter++) {
			// Only addSeries registers this set as an observer, and only on DataSeries, so the
			// cast holds for updates arriving that way.
			listeners.get(counter).seriesChanged(this,
					(DataSeries) o);
		}
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		for (DataSeries s : (List<DataSeries>) series) {
			buf.append(s).append(",");
		}
		// Drops the trailing comma, so two series print as {s1,s2} and none as {}.
		if (series.size() > 0)
			buf.deleteCharAt(buf.length() - 1);

		buf.append("}");
		return buf.toString();

	}
}

/*
 * Tests DataSet. Its listeners hear of added series, changes inside a member series and removals,
 * in that order. Keys are merged across series, and sort puts the series with the largest average
 * first for numbers, fractions and dates. fromEntries groups items by key, and every series name
 * must be unique and non-empty. The listener writes each event as text into heard, which the first
 * test compares as a whole.
 */
package com.jalsalor.widgets.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class DataSetTest {
	private final List<String> heard = new ArrayList<String>();

	private final DataListener listener = new DataListener() {
		@Override
		public void seriesAdded(DataSet set, DataSeries series) {
			heard.add("added " + series.getName());
		}

		@Override
		public void seriesRemoved(DataSet set, DataSeries series) {
			heard.add("removed " + series.getName());
		}

		@Override
		public void seriesChanged(DataSet set, DataSeries series) {
			heard.add("changed " + series.getName());
		}
	};

	@Test
	void tellsItsListenersOfEachSeriesAddedChangedAndRemoved() {
		DataSet set = new DataSet();
		set.addListener(listener);
		DataSeries low = DataSeries.fromArray("low", new double[] { 1, 2, 2, 4 });
		set.addSeries(low);
		set.addSeries(DataSeries.fromArray("high", new double[] { 1, 20, 3, 40 }));
		// An item added to a series already in the set reaches the set's listener as a change of
		// that series.
		low.add(new DataItem(3.0, 6.0));
		set.removeSeries("low");
		assertEquals(Arrays.asList("added low", "added high", "changed low", "removed low"), heard);
	}

	@Test
	void mergesTheKeysAndSortsTheSeriesByTheirAverageDescending() {
		DataSet set = new DataSet(new DataSeries[] { DataSeries.fromArray("low", new double[] { 1, 2, 2, 4 }),
				DataSeries.fromArray("high", new double[] { 2, 20, 3, 40 }) });
		// Keys 1, 2 and 2, 3 merge into 1.0, 2.0, 3.0, with the shared key 2 listed once.
		assertEquals(Arrays.asList(1.0, 2.0, 3.0), set.getXValues());
		set.sort();
		// high averages 30 against low's 3, so sort moves it first.
		assertEquals("high", set.getSeries().get(0).getName());
	}

	@Test
	void sortsSeriesOfDatesAndOfFractionsByTheirAverage() {
		DataSet dates = new DataSet(new DataSeries[] {
				DataSeries.fromLists("early", Arrays.asList(1), Arrays.asList(new Date(1000000000000L))),
				DataSeries.fromLists("late", Arrays.asList(1), Arrays.asList(new Date(1700000000000L))) });
		// The later date must sort first, so dates are compared by their time.
		dates.sort();
		assertEquals("late", dates.getSeries().get(0).getName());
		DataSet fractions = new DataSet(new DataSeries[] { DataSeries.fromArray("low", new double[] { 1, 0.2, 2, 0.4 }),
				DataSeries.fromArray("high", new double[] { 1, 0.5, 2, 0.9 }) });
		fractions.sort();
		// Averages of 0.7 against 0.3 must still put high first, so fractions below 1 are told
		// apart.
		assertEquals("high", fractions.getSeries().get(0).getName());
	}

	@Test
	void entriesWithTheSameKeyGoIntoOneSeries() {
		DataSet set = DataSet.fromEntries(Arrays.asList(new DataItem("a", 1.0), new DataItem("b", 2.0), new DataItem("a", 3.0)));
		// Keys a, b, a give two series, with a holding 1.0 and then 3.0 in entry order.
		assertEquals(2, set.getSeriesCount());
		assertEquals(Arrays.asList(1.0, 3.0), set.getSeriesByName("a").getYValues());
	}

	@Test
	void rejectsSeriesWithoutANameOfTheirOwn() {
		DataSet set = new DataSet(DataSeries.fromArray("a", new double[] { 1, 2 }));
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> set.addSeries(DataSeries.fromArray("a", new double[] { 3, 4 })));
		// A second series named a is refused when added, and an empty name is refused when the
		// series is constructed.
		assertEquals("A series needs a name of its own", e.getMessage());
		assertThrows(IllegalArgumentException.class, () -> new DataSeries(""));
	}
}

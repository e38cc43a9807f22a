/*
 * Tests DataSeries and DataItem. Series are built from flat arrays of x, y pairs and from lists,
 * and the tests check their ranges, their text form, the colours an XYSeries takes over, equality
 * of weighted and plain items, and the refusal of unpaired data.
 */
package com.jalsalor.widgets.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DataSeriesTest {

	@Test
	void buildsItemsFromPairsAndKnowsTheirRange() {
		// The array is read in pairs, so {1,10,2,30,3,20} gives (1,10), (2,30), (3,20). maxXNumber
		// and minXNumber answer 30 and 10, which are taken over the second member of each pair.
		DataSeries series = DataSeries.fromArray("s", new long[] { 1, 10, 2, 30, 3, 20 });
		assertEquals(Arrays.asList(1L, 2L, 3L), series.getXValues());
		assertEquals(30L, series.maxXNumber());
		assertEquals(10L, series.minXNumber());
		assertEquals("[(1,10),(2,30),(3,20)]", series.toString());
	}

	@Test
	void anXYSeriesMadeFromASeriesKeepsItsItemsAndColours() {
		DataSeries series = DataSeries.fromArray("s", new long[] { 1, 10, 2, 30 });
		series.setColors(java.awt.Color.RED, java.awt.Color.BLUE);
		XYSeries xy = new XYSeries(series, null);
		assertEquals(series.getPoints(), xy.getPoints());
		assertEquals(java.awt.Color.RED, xy.getColor());
		assertEquals(java.awt.Color.BLUE, xy.getSecondaryColor());
	}

	@Test
	void theLargestOfNegativeKeysIsTheMaximum() {
		DataSeries series = DataSeries.fromArray("s", new double[] { -5, 1, -2, 2, -9, 3 });
		// The pairs are (-5,1), (-2,2) and (-9,3), so -2.0 is the largest of the first members -5,
		// -2 and -9.
		assertEquals(-2.0, series.maxY());
		assertEquals(-2.0, series.maxYNumber());
	}

	@Test
	void anItemWithAWeightDiffersFromOneWithout() {
		DataItem weighted = new DataItem(1.0, 2.0, 3.0);
		DataItem plain = new DataItem(1.0, 2.0);
		// Inequality is checked in both directions, so equals must be symmetric between weighted
		// and plain items.
		assertNotEquals(weighted, plain);
		assertNotEquals(plain, weighted);
		assertEquals(new DataItem(1.0, 2.0), plain);
	}

	@Test
	void integralItemsAnswerByTheirValuesAndWeights() {
		DataSeries weighted = DataSeries.fromList("w", null, Arrays.asList(new DataItem(1L, 10L, 100L), new DataItem(2L, 20L, 200L)));
		// indexOfValue(10) answers 100, the weight of the item whose second value is 10.
		assertEquals(100L, weighted.indexOfValue(10L));
		assertEquals(new BigDecimal(200), weighted.getPoints().get(1).getDecimal());
		DataSeries ints = DataSeries.fromLists("i", Arrays.asList(1, 2), Arrays.asList(3, 4));
		// From lists (1, 2) and (3, 4), maxXNumber is 4, the largest value of the second list.
		assertEquals(4L, ints.maxXNumber());
	}

	@Test
	void rejectsUnpairedData() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> DataSeries.fromArray("s", new double[] { 1, 2, 3 }));
		// Three numbers cannot form x, y pairs.
		assertEquals("The array must hold x, y pairs", e.getMessage());
		assertThrows(IllegalArgumentException.class,
				() -> DataSeries.fromLists("s", Arrays.asList(1, 2), Arrays.asList(3)));
		assertThrows(IllegalArgumentException.class, () -> XYSeries.fromDoublePairs("s", new double[] { 1 }));
	}
}

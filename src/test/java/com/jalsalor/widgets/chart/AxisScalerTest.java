/*
 * Tests how AxisScaler builds axis models. Numeric axes from Float or Double values get round
 * bounds around the data, an empty series gets a small maximum, and small values keep their
 * decimals when formatted. Date keys are listed with a date formatter, and integral values are
 * refused for a sorted axis. Each call passes an orientation, a label and the values, and num
 * reads any numeric bound as a double.
 */
package com.jalsalor.widgets.chart;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.text.DateFormatter;

import org.junit.jupiter.api.Test;

class AxisScalerTest {

	static double num(Object o) {
		return ((Number) o).doubleValue();
	}

	@Test
	void numericAxesCoverTheValuesWithRoundBounds() throws ParseException {
		AxisModel positive = AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(9.7, 0.5, 3.2)));
		assertEquals(0.0, num(positive.getMinimum()));
		// For values from 0.5 to 9.7 the maximum must land between 9.7 and 10, while the minimum
		// stays at 0 since no value is negative.
		assertTrue(num(positive.getMaximum()) >= 9.7 && num(positive.getMaximum()) <= 10, "" + positive.getMaximum());
		assertTrue(positive.getTickCount() >= 2);
		assertEquals("y", positive.getLabel());
		assertNotNull(positive.getFormatter().valueToString(2.5));

		AxisModel mixed = AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(7.5, -4.0)));
		assertTrue(num(mixed.getMinimum()) <= -4 && num(mixed.getMaximum()) >= 7.5);

		AxisModel floats = AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(9.7, 0.5f, 3.2)));
		// A Float among the Doubles must give the same maximum as all Doubles.
		assertEquals(positive.getMaximum(), floats.getMaximum());

		// Both Double.MAX_VALUE entries are skipped, so the bounds come from 9.7, 0.5 and 3.2
		// alone.
		AxisModel missing = AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(9.7, Double.MAX_VALUE, 0.5, Double.MAX_VALUE, 3.2)));
		assertEquals(positive.getMaximum(), missing.getMaximum(), "every missing-value marker is left out");
	}

	@Test
	void anEmptySeriesGetsTheSmallDummyAxis() {
		AxisModel empty = AxisScaler.createSortedChart(1, "y", new ArrayList<Object>());
		assertEquals(0.1, num(empty.getMaximum()));
	}

	@Test
	void smallValuesAreFormattedWithTheirDecimals() throws ParseException {
		AxisModel axis = AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(0.02, 0.05)));
		assertTrue(num(AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(0.05, 0.123))).getMaximum()) >= 0.123);
		// Commas are replaced by points so the check also holds in locales with a decimal comma.
		assertEquals("0.05", axis.getFormatter().valueToString(0.05).replace(',', '.'));
	}

	@Test
	void listsOtherValuesAndFormatsDates() {
		// The two dates are exactly one day apart, 86400000 ms.
		List<Date> dates = Arrays.asList(new Date(0), new Date(86400000L));
		AxisModel axis = AxisScaler.createDateChart(2, "x", dates);
		assertEquals(dates, axis.getValues());
		assertTrue(axis.getFormatter() instanceof DateFormatter);
		assertEquals(2, axis.getOrientation());
	}

	@Test
	void rejectsNonFloatingValuesForASortedAxis() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(1L, 2L))));
		assertEquals("Values must be Float or Double", e.getMessage());
	}
}

/*
 * Checks two behaviours of DefaultAxisModel: listeners hear maximum changes except while the model
 * is adjusting and stop hearing once removed, and the ticks are the intervals between consecutive
 * values, each able to carry its own label.
 */
package com.jalsalor.widgets.chart.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.jalsalor.widgets.chart.AxisListener;

class DefaultAxisModelTest {

	@Test
	void tellsItsListenersOfChangesButNotWhileAdjusting() {
		DefaultAxisModel axis = new DefaultAxisModel();
		List<Object> heard = new ArrayList<Object>();
		AxisListener listener = a -> heard.add(a.getMaximum());
		axis.addAxisListener(listener);
		axis.setMaximum(10.0);
		axis.setAdjusting(true);
		axis.setMaximum(20.0);
		axis.setAdjusting(false);
		axis.setRange(1.0, 2.0);
		axis.removeAxisListener(listener);
		axis.setMaximum(30.0);
		// Ten is heard at once and twenty only after adjusting ends, so it arrives exactly once.
		// Thirty is never heard because the listener was removed first.
		assertEquals(Arrays.asList(10.0, 20.0), heard);
		// The one setRange call leaves exactly one range.
		assertEquals(1, axis.getRanges().size());
	}

	@Test
	void ticksAreTheIntervalsBetweenItsValues() {
		DefaultAxisModel axis = new DefaultAxisModel();
		// With no values set there are no intervals, and the ticks are null rather than an empty
		// list.
		assertNull(axis.getTicks());
		axis.setValues(Arrays.asList("a", "b", "c"));
		axis.setTickLabel(1, "second");
		List<DefaultAxisModel.AxisLabel> ticks = axis.getTicks();
		// Three values give two intervals, a to b and b to c.
		assertEquals(2, ticks.size());
		assertEquals("b", ticks.get(1).getStart());
		assertEquals("c", ticks.get(1).getEnd());
		// Only tick 1 was given a label, so tick 0 has no format info.
		assertNull(ticks.get(0).getFormatInfo());
		assertEquals("second", ticks.get(1).getFormatInfo().getPattern());
	}
}

/*
 * Opens a ChartDialog around the shared two-series bar chart and presses its buttons in the order
 * find meets them. The first button keeps the chart showing and the second disposes the dialog.
 */
package com.jalsalor.widgets.chart;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.chart.impl.ChartPanel2;
import com.jalsalor.widgets.chart.impl.ChartPanel2Test;
import com.jalsalor.widgets.chart.renderers.BarRenderer;

class ChartDialogTest {

	@BeforeEach
	void install() throws Exception {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	@Test
	void showsTheChartAndClosesOnItsCloseButton() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = ChartPanel2Test.chart(new BarRenderer());
			ChartDialog dialog = new ChartDialog(null, "Chart", chart);
			assertSame(dialog.getContentPane(), chart.getParent());
			dialog.setVisible(true);
			assertTrue(chart.isShowing());
			// find walks the content pane depth-first in component order, so which buttons are at
			// index 0 and 1 depends on the order the dialog adds them.
			ChartPanel2Test.find(dialog.getContentPane(), AbstractButton.class).get(0).doClick();
			assertTrue(chart.isShowing(), "refresh keeps it shown");
			ChartPanel2Test.find(dialog.getContentPane(), AbstractButton.class).get(1).doClick();
			assertFalse(dialog.isDisplayable());
		});
	}
}

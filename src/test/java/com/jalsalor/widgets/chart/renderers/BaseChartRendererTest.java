/*
 * Checks the chart renderers by painting a ChartPanel2 into an image and testing pixels, axis
 * maxima, hover highlighting and tooltips. The chart, layout and find helpers and the SALES and
 * COSTS colours come from the statically imported ChartPanel2Test. Each test builds and paints its
 * chart inside invokeAndWait, so all Swing work runs on the event dispatch thread. plotShows looks
 * only inside the bounds of the first inner ChartPanel, so axes and legends cannot satisfy a
 * colour check. paletteChart builds a chart with fixed axes for the PaletteRenderer cases.
 */
package com.jalsalor.widgets.chart.renderers;

import static com.jalsalor.widgets.chart.impl.ChartPanel2Test.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.chart.AxisScaler;
import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.ChartLayout;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.data.DataSet;
import com.jalsalor.widgets.chart.impl.ChartPanel;
import com.jalsalor.widgets.chart.impl.ChartPanel2;
import com.jalsalor.widgets.chart.impl.DefaultAxisModel;

class BaseChartRendererTest {

	/**
	 * Runs before every test, so each chart is built and painted under the custom look and feel.
	 */
	@BeforeEach
	void install() throws Exception {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	/**
	 * Suppliers rather than instances, so every parameterized run gets a fresh renderer with no
	 * state left from an earlier chart.
	 */
	static Stream<Supplier<ChartLayout>> renderers() {
		return Stream.of(BarRenderer::new, OutlineBarRenderer::new, StackedBarRenderer::new, AreaRenderer::new,
				ScatterRenderer::new);
	}

	/** True where the plot shows a pixel near the colour. */
	static boolean plotShows(ChartPanel2 chart, Color color) {
		// The cast lets getRGB read single pixels of the whole chart as painted.
		BufferedImage image = (BufferedImage) chart.getImage();
		// The first ChartPanel found in the chart is taken as the plot area.
		ChartPanel plot = find(chart, ChartPanel.class).get(0);
		// The plot's top-left corner is moved into chart coordinates, because the image covers the
		// whole chart and not just the plot.
		Point origin = SwingUtilities.convertPoint(plot, 0, 0, chart);
		for (int x = origin.x; x < origin.x + plot.getWidth(); x++) {
			for (int y = origin.y; y < origin.y + plot.getHeight(); y++) {
				// getRGB packs the pixel as ARGB, and the int constructor of Color drops the
				// alpha, so only red, green and blue are compared.
				Color c = new Color(image.getRGB(x, y));
				// The sum of the three channel differences must stay under 30, which lets
				// antialiased edges match. For example, (240, 10, 0) against red (255, 0, 0) gives
				// 15 + 10 + 0 = 25 and counts as shown.
				if (Math.abs(c.getRed() - color.getRed()) + Math.abs(c.getGreen() - color.getGreen())
						+ Math.abs(c.getBlue() - color.getBlue()) < 30) {
					return true;
				}
			}
		}
		// Reached only when no pixel in the plot is close enough to the colour.
		return false;
	}

	@ParameterizedTest
	@MethodSource("renderers")
	void eachRendererDrawsEverySeries(Supplier<ChartLayout> renderer) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(renderer.get());
			assertTrue(plotShows(chart, SALES));
			assertTrue(plotShows(chart, COSTS));
		});
	}

	@Test
	void scatterDrawsItsLinesWithoutAMarkerSize() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new ScatterRenderer());
			// The marker size is removed after the chart is built and then laid out again, so the
			// scatter renderer has to draw with no size set.
			chart.setProperty("markerSize", null);
			layout(chart);
			assertTrue(plotShows(chart, SALES));
		});
	}

	@Test
	void stackedRenderersFitTheValueAxisToTheSums() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (ChartLayout renderer : new ChartLayout[] { new StackedBarRenderer(), new AreaRenderer() }) {
				ChartPanel2 chart = chart(renderer);
				// The chart is painted before its axis is read, because the assertion expects the
				// maximum that holds once the data has been drawn.
				chart.getImage();
				// the highest stack is 30 + 8 in 2004
				assertTrue(((Number) chart.getAxis(0).getMaximum()).doubleValue() >= 38, renderer.toString());
			}
			// whole and decimal values stack together
			ChartPanel2 chart = chart(new StackedBarRenderer());
			// Sales 5 and 7 with Costs 1.5 and 3.5 give stacks of 6.5 and 10.5. The axis must
			// reach 10.5, which it does only if whole and decimal numbers are summed together.
			List<Long> years = Arrays.asList(2001L, 2002L);
			chart.setDataSet(new DataSet(new DataSeries[] { DataSeries.fromLists("Sales", SALES, years, Arrays.asList(5L, 7L)),
					DataSeries.fromLists("Costs", COSTS, years, Arrays.asList(1.5, 3.5)) }), true, new StackedBarRenderer(), true);
			layout(chart);
			chart.getImage();
			assertTrue(((Number) chart.getAxis(0).getMaximum()).doubleValue() >= 10.5);
		});
	}

	@Test
	void aMissingValueStacksAsZeroUnderTheBarsAboveIt() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new StackedBarRenderer());
			List<Long> years = Arrays.asList(2001L, 2002L);
			chart.setDataSet(new DataSet(new DataSeries[] {
					DataSeries.fromLists("Sales", SALES, years, Arrays.asList(10.0, ChartDefaults.MISSING_VALUE)),
					DataSeries.fromLists("Costs", COSTS, years, Arrays.asList(5.0, 12.0)) }), true, new StackedBarRenderer(), true);
			layout(chart);
			BufferedImage image = (BufferedImage) chart.getImage();
			ChartPanel plot = find(chart, ChartPanel.class).get(0);
			// Sales is missing in 2002, so it counts as zero and Costs fills 0 to 12 there. A
			// value of 6.0 then lies inside the Costs bar only if that bar starts on the axis.
			Point p = SwingUtilities.convertPoint(plot, (int) plot.valueToX(2002L), (int) plot.valueToY(6.0), chart);
			boolean costs = false;
			// Scans 10 pixels to each side of the point for an exact Costs pixel, because the test
			// does not know how wide the bar is.
			for (int x = p.x - 10; x <= p.x + 10; x++) {
				costs |= image.getRGB(x, p.y) == COSTS.getRGB();
			}
			assertTrue(costs, "the costs bar of 2002 stands on the axis");
		});
	}

	@Test
	void scatterHoverFollowsThePointsWhenTheChartIsWidened() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new ScatterRenderer());
			// Magenta is not a series colour, so finding it later can only mean the hover
			// highlight was drawn.
			chart.setProperty("hoverColor", Color.MAGENTA);
			layout(chart);
			chart.getImage();
			// The chart is painted once, then widened to 800x350 and laid out again. The pointer
			// position is worked out after the resize, so the highlight must follow the points'
			// new places.
			chart.setSize(800, 350);
			layout(chart);
			chart.getImage();
			ChartPanel plot = find(chart, ChartPanel.class).get(0);
			int x = (int) plot.valueToX(2004L), y = (int) plot.valueToY(30.0);
			// The event's source is the plot and its coordinates are in plot space, as valueToX
			// and valueToY return them.
			chart.mouseMoved(new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
			assertTrue(plotShows(chart, Color.MAGENTA), "the point under the pointer is highlighted");
		});
	}

	@Test
	void barsTellTheirSeriesAndValueInTheirTooltip() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new StackedBarRenderer());
			chart.getImage();
			ChartPanel plot = find(chart, ChartPanel.class).get(0);
			int x = (int) plot.valueToX(2004L);
			// At 2004, y = 29 falls in the Sales part of the 30 + 8 stack, so the tip must name
			// Sales and end with its value 30.
			String tip = plot.getToolTipText(new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, x, (int) plot.valueToY(29.0), 0, false));
			assertTrue(tip.startsWith("Sales: ") && tip.endsWith("30"), tip);
			// y = 39.5 is above the stack's top of 38, so no bar is hit and no tooltip is given.
			assertNull(plot.getToolTipText(new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, x, (int) plot.valueToY(39.5), 0, false)));
		});
	}

	/** A palette chart of the data set over x 0 to 5 and y 0 to 6, laid out at 500x350. */
	static ChartPanel2 paletteChart(DataSet ds, PaletteRenderer palette) {
		// Both axes are created from the two end values in a list, x from 0.0 to 5.0 and y from
		// 0.0 to 6.0, and then cast to DefaultAxisModel for the ChartPanel2 constructor.
		ChartPanel2 chart = new ChartPanel2("Palette",
				(DefaultAxisModel) AxisScaler.createSortedChart(2, "x", new ArrayList<Object>(Arrays.asList(0.0, 5.0))),
				(DefaultAxisModel) AxisScaler.createSortedChart(0, "y", new ArrayList<Object>(Arrays.asList(0.0, 6.0))), null);
		chart.setDataSet(ds, true, palette, true);
		chart.setSize(500, 350);
		layout(chart);
		return chart;
	}

	@Test
	void paletteFillsTheTopAndBottomWeightsCellsInTheirBandsColours() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// key 4.0 puts the smallest weight, 0, below the smallest key
			for (double key : new double[] { 0.0, 4.0 }) {
				List<DataItem> cells = new ArrayList<DataItem>();
				// Six cells in one column, at rows 0 to 5, with weights row * 3, which gives 0, 3,
				// 6, 9, 12 and 15.
				for (double row = 0; row < 6; row++) {
					cells.add(new DataItem((Object) key, (Object) row, (Object) (row * 3)));
				}
				DataSet ds = new DataSet(new DataSeries[] { DataSeries.fromList("Weight", SALES, cells) });
				PaletteRenderer palette = new PaletteRenderer();
				// Six colours: green, four light grays and then red. Only the first and last bands
				// can show green or red, so the two checks tell them apart from the middle bands.
				List<Color> colors = new ArrayList<Color>(Collections.nCopies(4, Color.LIGHT_GRAY));
				colors.add(0, Color.GREEN);
				colors.add(Color.RED);
				palette.setColors(colors);
				ChartPanel2 chart = paletteChart(ds, palette);
				// the last run, of the highest weight 15, is painted in the last band's colour
				assertTrue(plotShows(chart, Color.RED), "key " + key);
				// the first run, of the lowest weight 0, is painted in the first band's colour
				assertTrue(plotShows(chart, Color.GREEN), "key " + key);
			}
		});
	}

	@Test
	void paletteFillsEachColumnAtItsOwnRows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The low column at x = 1 fills rows 0 to 5 with weight 0, while the high column at x
			// = 4 has only rows 3 to 5 with weight 15.
			List<DataItem> low = new ArrayList<DataItem>();
			for (double row = 0; row < 6; row++) {
				low.add(new DataItem((Object) 1.0, (Object) row, (Object) 0.0));
			}
			List<DataItem> high = new ArrayList<DataItem>();
			for (double row = 3; row < 6; row++) {
				high.add(new DataItem((Object) 4.0, (Object) row, (Object) 15.0));
			}
			DataSet ds = new DataSet(new DataSeries[] { DataSeries.fromList("Low", SALES, low), DataSeries.fromList("High", COSTS, high) });
			PaletteRenderer palette = new PaletteRenderer();
			palette.setColors(Arrays.asList(Color.GREEN, Color.RED));
			ChartPanel2 chart = paletteChart(ds, palette);
			BufferedImage image = (BufferedImage) chart.getImage();
			ChartPanel plot = find(chart, ChartPanel.class).get(0);
			// the first column's row 0 lies at the bottom, whatever rows the second column holds
			Point cell = SwingUtilities.convertPoint(plot, (int) plot.valueToX(1.0) + 2, (int) plot.valueToY(0.0) - 2, chart);
			assertEquals(Color.GREEN.getRGB(), image.getRGB(cell.x, cell.y));
		});
	}
}

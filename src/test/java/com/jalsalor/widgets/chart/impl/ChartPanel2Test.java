/*
 * Tests ChartPanel2 end to end: painting of series and legend, hiding a series from its legend
 * item, zooming by dragging over the plot and zooming back out, and cutting values and markers to
 * a zoom over text or numeric keys. It also covers saving a PNG, shading highlighted ranges,
 * copying data to the clipboard, renderers for XY series, and following the font size. chart
 * builds a 500x350 panel of Sales and Costs over 2001 to 2004 and lays it out without a window.
 * find collects components of a type in tree order, and shows scans a component's area of a
 * rendered image for an exact colour.
 */
package com.jalsalor.widgets.chart.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.chart.AxisScaler;
import com.jalsalor.widgets.chart.ChartLayout;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.data.DataSet;
import com.jalsalor.widgets.chart.data.XYSeries;
import com.jalsalor.widgets.chart.renderers.BarRenderer;
import com.jalsalor.widgets.labels.ReadOnlyTextArea;

public class ChartPanel2Test {
	/**
	 * The same fixed colours serve for the series and for the pixel checks in shows.
	 */
	public static final Color SALES = new Color(0, 0, 255);
	public static final Color COSTS = new Color(255, 200, 0);

	@BeforeEach
	void install() throws Exception {
		// Installed before every test, so each chart is built under the same look and feel.
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	/** A chart of two series over four years, drawn by the renderer, laid out at 500x350. */
	public static ChartPanel2 chart(ChartLayout renderer) {
		List<Long> years = Arrays.asList(2001L, 2002L, 2003L, 2004L);
		DataSet ds = new DataSet(new DataSeries[] {
				DataSeries.fromLists("Sales", SALES, years, Arrays.asList(10.0, 20.0, 15.0, 30.0)),
				DataSeries.fromLists("Costs", COSTS, years, Arrays.asList(5.0, 12.0, 18.0, 8.0)) });
		// The key axis is built with orientation 2 and the value axis with 0, the numbers the
		// tests later pass to getAxis.
		ChartPanel2 chart = new ChartPanel2("Money",
				(DefaultAxisModel) AxisScaler.createValidatedChart(2, "Year", ds.getXValues()),
				(DefaultAxisModel) AxisScaler.createSortedChart(0, "Amount", ds.getYValues()), null);
		chart.setDataSet(ds, true, renderer, true);
		chart.setSize(500, 350);
		// setSize does not lay out the children, so layout walks the tree and gives the nested
		// plot and legend their bounds.
		layout(chart);
		return chart;
	}

	/**
	 * Each container lays out before its children, because its doLayout sets the sizes the
	 * children's own layouts work from.
	 */
	public static void layout(Component c) {
		if (c instanceof Container) {
			((Container) c).doLayout();
			for (Component child : ((Container) c).getComponents()) {
				layout(child);
			}
		}
	}

	/**
	 * The search is depth-first with the parent before its children, so get(0) is the first match
	 * in tree order and the legend items come in display order.
	 */
	public static <T> List<T> find(Component c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	/** True where the image holds the colour inside the component's bounds. */
	static boolean shows(BufferedImage image, Component c, Color color) {
		// The component's origin is converted into the enclosing ChartPanel2, the space the image
		// from getImage is read in.
		Point p = SwingUtilities.convertPoint(c, 0, 0, SwingUtilities.getAncestorOfClass(ChartPanel2.class, c));
		for (int x = p.x; x < p.x + c.getWidth(); x++) {
			for (int y = p.y; y < p.y + c.getHeight(); y++) {
				// getRGB includes alpha, so only an exact, fully opaque match of the series colour
				// counts.
				if (image.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void paintsTheSeriesInThePlotAndNamesThemInTheLegend() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new BarRenderer());
			BufferedImage image = (BufferedImage) chart.getImage();
			ChartPanel plot = find(chart, ChartPanel.class).get(0);
			assertTrue(shows(image, plot, SALES));
			assertTrue(shows(image, plot, COSTS));
			List<LegendItem> legend = find(chart, LegendItem.class);
			assertEquals(Arrays.asList("Sales", "Costs"), Arrays.asList(legend.get(0).getText(), legend.get(1).getText()));
			// The Sales legend sample is painted in the series colour.
			assertTrue(shows(image, legend.get(0), SALES), "legend sample");
			// a hidden series is drawn no more
			legend.get(0).setEditingEnabled(true);
			// With editing on, a click on the legend item hides Sales, and a freshly rendered
			// image no longer shows its colour in the plot.
			legend.get(0).dispatchEvent(new MouseEvent(legend.get(0), MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
			assertFalse(shows((BufferedImage) chart.getImage(), plot, SALES));
		});
	}

	@Test
	void draggingOverThePlotZoomsInAndTheButtonsZoomBackOut() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new BarRenderer());
			chart.setProperty("zoomEnabled", Boolean.TRUE);
			// After zoom is switched on the panel is laid out again and painted once, before the
			// plot's key positions are used.
			layout(chart);
			ChartPanel plot = find(chart, ChartPanel.class).get(0);
			chart.getImage();
			int y = plot.getHeight() / 2;
			// the zoom keeps the keys from the one before the drag's start to the first at its end
			int from = (int) plot.valueToX(2002L) + 10;
			int to = (int) plot.valueToX(2003L) - 10;
			// The drag starts 10 pixels past 2002 and ends 10 pixels before 2003, so the key
			// before the start is 2002 and the first at the end is 2003. The button-1 drag opens
			// the selection and the release closes it.
			plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, from, y, 0, false));
			plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_RELEASED, 0, 0, to, y, 1, false, MouseEvent.BUTTON1));
			assertEquals(Arrays.asList(2002L, 2003L), chart.getAxis(2).getValues());
			// The zoom adds a Zoom Out button, so the panel is laid out again before searching for
			// it.
			layout(chart);
			AbstractButton zoomOut = find(chart, AbstractButton.class).stream()
					.filter(b -> b.getText().equals("Zoom Out")).findFirst().get();
			zoomOut.doClick();
			assertEquals(Arrays.asList(2001L, 2002L, 2003L, 2004L), chart.getAxis(2).getValues());
			// Once the single zoom is undone, no button is left.
			assertTrue(find(chart, AbstractButton.class).isEmpty(), "no zoom history left");
		});
	}

	/** Drags over the plot from just past one key to just past another, with zooming on. */
	static ChartPanel zoom(ChartPanel2 chart, Object from, Object to) {
		// Both ends sit 10 pixels past their keys, so a drag from 2002 to 2003 keeps 2002, 2003
		// and 2004, as the next test checks.
		chart.setProperty("zoomEnabled", Boolean.TRUE);
		layout(chart);
		ChartPanel plot = find(chart, ChartPanel.class).get(0);
		chart.getImage();
		int y = plot.getHeight() / 2;
		plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, (int) plot.valueToX(from) + 10, y, 0, false));
		plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_RELEASED, 0, 0, (int) plot.valueToX(to) + 10, y, 1, false, MouseEvent.BUTTON1));
		layout(chart);
		// The plot is looked up again after the relayout, and that one is returned.
		return find(chart, ChartPanel.class).get(0);
	}

	@Test
	void aZoomKeepsEachSeriesKeysValuesAndMarkersInsideIt() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new BarRenderer());
			DataSeries sales = DataSeries.fromLists("Sales", SALES, Arrays.asList(2001L, 2002L, 2003L, 2004L), Arrays.asList(10.0, 20.0, 15.0, 30.0));
			// Each Sales item gets an extra value, 1.0 to 4.0, which the zoom must cut down to the
			// kept keys.
			sales.setValues(new Object[] { 1.0, 2.0, 3.0, 4.0 });
			chart.setDataSet(new DataSet(new DataSeries[] { sales,
					DataSeries.fromLists("Costs", COSTS, Arrays.asList(2001L, 2003L, 2004L), Arrays.asList(5.0, 18.0, 8.0)) }),
					true, new BarRenderer(), true);
			((DefaultAxisModel) chart.getAxis(2)).setRangeWithLabel(2001L, 2003L, "Slump");
			// The range 2001 to 2003 carries the label Slump, and its marker must outlast a zoom
			// that starts inside it.
			ChartPanel plot = zoom(chart, 2002L, 2003L);
			assertEquals(Arrays.asList(2002L, 2003L, 2004L), chart.getAxis(2).getValues());
			// Costs has no 2002 item, yet its 2003 and 2004 bars must still show in the zoomed
			// plot.
			assertTrue(shows((BufferedImage) chart.getImage(), plot, COSTS), "the costs of 2003 and 2004");
			// Of Sales' extra values, 2.0, 3.0 and 4.0 remain, matching the kept keys 2002 to
			// 2004.
			assertEquals(Arrays.asList(2.0, 3.0, 4.0), Arrays.asList((Object[]) chart.getGraphModels().get(0).getData().getValues()));
			assertEquals("Slump", ((DefaultAxisModel) chart.getAxis(2)).getMarkers().get(0).getLabel());
		});
	}

	@Test
	void zoomsOverTextKeysInTheirOrderOnTheAxisAndOverNumericKeys() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The fruit keys are not alphabetical. A zoom from Pear to Apple must follow the axis
			// order Fig, Pear, Apple, Kiwi and keep Pear, Apple and Kiwi.
			DataSet fruit = new DataSet(DataSeries.fromLists("Sales", SALES, Arrays.asList("Fig", "Pear", "Apple", "Kiwi"),
					Arrays.asList(10.0, 20.0, 15.0, 30.0)));
			ChartPanel2 chart = new ChartPanel2("Fruit", (DefaultAxisModel) AxisScaler.createChart(2, "Fruit", fruit.getXValues()),
					(DefaultAxisModel) AxisScaler.createSortedChart(0, "Amount", fruit.getYValues()), null);
			chart.setDataSet(fruit, true, new BarRenderer(), true);
			chart.setSize(500, 350);
			zoom(chart, "Pear", "Apple");
			assertEquals(Arrays.asList("Pear", "Apple", "Kiwi"), chart.getAxis(2).getValues());

			// For numeric x values, a zoom from 2.0 to 3.0 keeps 2.0, 3.0 and 4.0, the same rule
			// as for years.
			XYSeries points = XYSeries.fromLists2("Points", Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0), Arrays.asList(3.0, 1.0, 4.0, 1.0, 5.0));
			points.setRenderer(new BarRenderer());
			DataSet xy = new DataSet(points);
			chart = new ChartPanel2("Points", (DefaultAxisModel) AxisScaler.createSortedChart(2, "X", xy.getXValues()),
					(DefaultAxisModel) AxisScaler.createSortedChart(0, "Y", xy.getYValues()), null);
			// No renderer is passed with this data set, and the series carries its own
			// BarRenderer.
			chart.setDataSet(xy, true, true);
			chart.setSize(500, 350);
			zoom(chart, 2.0, 3.0);
			assertEquals(Arrays.asList(2.0, 3.0, 4.0), chart.getGraphModels().get(0).getData().getXValues());
		});
	}

	@Test
	void savesItsImageAsPng() throws Exception {
		File file = Files.createTempFile("chart", ".png").toFile();
		file.deleteOnExit();
		// setHint with a file path is expected to write the chart there as a PNG, which must read
		// back at the panel's 500x350.
		SwingUtilities.invokeAndWait(() -> chart(new BarRenderer()).setHint(file.getPath()));
		BufferedImage saved = ImageIO.read(file);
		assertEquals(500, saved.getWidth());
		assertEquals(350, saved.getHeight());
	}

	@Test
	void highlightedRangesAreShadedAndCaptioned() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new BarRenderer());
			assertTrue(find(chart, ReadOnlyTextArea.class).isEmpty(), "no caption without ranges");
			((DefaultAxisModel) chart.getAxis(2)).setRange(2002L, 2003L);
			// Adding a highlighted range brings a caption, which is found only after the panel is
			// laid out again.
			layout(chart);
			assertEquals("Highlighted ranges", find(chart, ReadOnlyTextArea.class).get(0).getText());
			BufferedImage image = (BufferedImage) chart.getImage();
			ChartPanel plot = find(chart, ChartPanel.class).get(0);
			// Both points lie 2 pixels below the top of the data area and 2 pixels right of a key.
			// The one at 2002 is inside the range and the one at 2001 is outside it, so the
			// shading makes them differ.
			int top = plot.getDataArea().y + 2;
			Point inside = SwingUtilities.convertPoint(plot, (int) plot.valueToX(2002L) + 2, top, chart);
			Point outside = SwingUtilities.convertPoint(plot, (int) plot.valueToX(2001L) + 2, top, chart);
			assertNotEquals(image.getRGB(outside.x, outside.y), image.getRGB(inside.x, inside.y));
		});
	}

	@Test
	void copiesItsDataToTheClipboardAsTabSeparatedRows() throws Exception {
		// This test expects dispose to leave the data on the system clipboard. The header holds
		// the value axis label and the series names, then comes one row per key, tab separated,
		// with every line ending in the platform line separator.
		SwingUtilities.invokeAndWait(() -> chart(new BarRenderer()).dispose());
		String n = System.getProperty("line.separator");
		assertEquals("Amount\tSales\tCosts" + n + "2001\t10.0\t5.0" + n + "2002\t20.0\t12.0" + n + "2003\t15.0\t18.0" + n
				+ "2004\t30.0\t8.0" + n, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void anXYSeriesTakesTheDataSetsRendererAndFollowsItsChanges() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			BarRenderer renderer = new BarRenderer();
			XYSeries sales = XYSeries.fromLists2("Sales", Arrays.asList(2001L, 2002L), Arrays.asList(10.0, 20.0));
			// The renderer passed with the data set must be handed to the XY series.
			chart(renderer).setDataSet(new DataSet(sales), true, renderer, true);
			assertSame(renderer, sales.getRenderer2());
			// The item is added after the series is in the chart, and the chart's following of the
			// change must not throw.
			sales.add(new DataItem((Object) 2003L, (Object) 15.0));
		});
	}

	@Test
	void aSeriesOfPairsComparesEachItemWithItsOwnValue() {
		ChartSeries series = new ChartSeries(new Object[][] { { 2001L, 2.0 }, { 2002L, 9.0 } }, true, null, SALES, "Sales",
				new Object[] { 3.0, 5.0 }, COSTS, null);
		// The same series answers false for 2.0 at index 0 and true for 9.0 at index 1, so each
		// index is judged by its own pair and value.
		assertFalse(series.isValueBelow(2.0, 0, null));
		assertTrue(series.isValueBelow(9.0, 1, null));
	}

	@Test
	void followsTheLookAndFeelsFontSize() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChartPanel2 chart = chart(new BarRenderer());
			try {
				// A delta of 3 must reach the existing legend at once, giving 14 points. finally
				// resets the delta so later tests start from the default size.
				CustomMetalLookAndFeel.setFontSizeDelta(3);
				assertEquals(14, find(chart, LegendItem.class).get(0).getFont().getSize());
			} finally {
				CustomMetalLookAndFeel.resetFontSizeDelta();
			}
		});
	}
}

/*
 * Paints a chart's plot and maps values to pixels for the series renderers. Each paint groups the
 * enabled series by layout and lets each layout prepare. It then sizes plotArea from the tick
 * labels; valueToX, valueToY and toHorizontal read plotArea, so they follow the latest paint.
 * Ranges and ticks are drawn next, then each layout's thresholds and series, then the zoom
 * selection on top. The renderers refill the hotspots on each paint, and getToolTipText reads
 * them.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.ChartLayout;
import com.jalsalor.widgets.chart.data.DataSeries;

/**
 * The plot of a {@link ChartPanel2}: grid, axes and their ticks, highlighted ranges, the series drawn by their
 * renderers and the zoom selection; the hotspots the renderers register give its tooltips.
 */
public class ChartPanel extends JPanel implements Axis {
	final ChartPanel2 chart;
	boolean selecting;
	Rectangle selection;
	/**
	 * Recomputed in every paint; the value mappings and the Axis data area read it, so they follow
	 * the last painted size.
	 */
	final Rectangle plotArea = new Rectangle();
	private DefaultAxisModel xAxis;
	private DefaultAxisModel yLeftAxis;
	private DefaultAxisModel yRightAxis;
	private boolean graphPaintingEnabled = true;
	private Font tickFont;
	private final List<Map.Entry<Shape, Object>> hotspots = new ArrayList<Map.Entry<Shape, Object>>();

	public ChartPanel(ChartPanel2 chart, DefaultAxisModel xAxis, DefaultAxisModel yLeftAxis, DefaultAxisModel yRightAxis) {
		this.chart = chart;
		this.xAxis = xAxis;
		this.yLeftAxis = yLeftAxis;
		this.yRightAxis = yRightAxis;
		setPreferredSize(new Dimension(400, 250));
		addComponentListener(new RepaintListener(this));
		addMouseListener(new SelectionClearListener(this));
		addMouseMotionListener(new SelectionDragListener(this));
		// Registering makes Swing ask getToolTipText for the mouse position; dispose undoes it.
		ToolTipManager.sharedInstance().registerComponent(this);
		refreshAppearance();
	}

	/** Starts the zoom selection at the mouse, inside the plot area. */
	static void startSelection(ChartPanel panel, MouseEvent e) {
		if (!panel.selecting) {
			Rectangle r = panel.plotArea;
			// The start is pushed right and down into the plot area only: a press at x 3 with
			// plotArea.x 50 starts at 50. A press past the right or bottom edge is kept as it is.
			panel.selection = new Rectangle(Math.max(e.getX(), r.x), Math.max(e.getY(), r.y), 0, 0);
			panel.selecting = true;
		}
	}

	public void reset() {
		hotspots.clear();
		selection = null;
		selecting = false;
		repaint();
	}

	public void dispose() {
		reset();
		xAxis = yLeftAxis = yRightAxis = null;
		ToolTipManager.sharedInstance().unregisterComponent(this);
	}

	public void setXAxisModel(DefaultAxisModel model) {
		xAxis = model;
		repaint();
	}

	public void setYLeftAxisModel(DefaultAxisModel model) {
		yLeftAxis = model;
		repaint();
	}

	public void setYRightAxisModel(DefaultAxisModel model) {
		yRightAxis = model;
		repaint();
	}

	public void setGraphPaintingEnabled(boolean enabled) {
		graphPaintingEnabled = enabled;
	}

	/** Takes the tick font anew from the chart's label font and the look-and-feel's font size. */
	public void refreshAppearance() {
		Font f = (Font) chart.getProperty("labelFont");
		// The float cast selects the deriveFont overload that sets the size; the int overload
		// would set the style.
		tickFont = f.deriveFont((float) (f.getSize() + CustomMetalLookAndFeel.getFontSizeDelta()));
	}

	private static double number(Object o) {
		// Dates map to their milliseconds; anything else that is not a Number, such as a category
		// name, gives NaN.
		return o instanceof Number ? ((Number) o).doubleValue() : o instanceof Date ? ((Date) o).getTime() : Double.NaN;
	}

	/** Where the value lies on the axis, 0 at its minimum, 1 at its maximum; listed categories are spaced evenly. */
	private static double fraction(DefaultAxisModel axis, Object value, boolean categories) {
		if (axis == null) {
			return Double.NaN;
		}
		List<?> values = axis.getValues();
		double min = number(axis.getMinimum());
		double max = number(axis.getMaximum());
		if (Double.isNaN(min) || Double.isNaN(max)) {
			if (values == null || values.isEmpty()) {
				return Double.NaN;
			}
			// Listed categories take the middle of equal slots: with 4 values, the second lies at
			// (1 + 0.5) / 4 = 0.375.
			if (categories && values.contains(value)) {
				return (values.indexOf(value) + 0.5) / values.size();
			}
			// Without numeric bounds, the span of the listed values serves as the range.
			min = Double.MAX_VALUE;
			max = -Double.MAX_VALUE;
			for (Object v : values) {
				min = Math.min(min, number(v));
				max = Math.max(max, number(v));
			}
		}
		// Equal bounds put every value in the middle instead of dividing by zero; otherwise 50 on
		// 0..200 gives 0.25.
		return max == min ? 0.5 : (number(value) - min) / (max - min);
	}

	/** The values ticked on the axis: evenly spread over its range, or else the values it lists. */
	private static List<Object> ticks(DefaultAxisModel axis) {
		List<Object> ticks = new ArrayList<Object>();
		if (axis == null) {
			return ticks;
		}
		double min = number(axis.getMinimum());
		double max = number(axis.getMaximum());
		if (Double.isNaN(min) || Double.isNaN(max)) {
			if (axis.getValues() != null) {
				ticks.addAll(axis.getValues());
			}
			return ticks;
		}
		// Between 2 and 50 ticks, both ends included: tickCount 5 on 0..100 gives 0, 25, 50, 75,
		// 100, and tickCount 0 gives just the two bounds.
		int n = Math.min(Math.max(axis.getTickCount(), 2), 50);
		for (int i = 0; i < n; i++) {
			double v = min + i * (max - min) / (n - 1);
			// A date axis gets Date ticks, so its formatter and number() treat them as dates.
			ticks.add(axis.getMinimum() instanceof Date ? new Date((long) v) : Double.valueOf(v));
		}
		return ticks;
	}

	private static String format(DefaultAxisModel axis, Object value) {
		if (axis.getFormatter() != null) {
			try {
				return axis.getFormatter().valueToString(value);
			} catch (ParseException | IllegalArgumentException e) {
				// shown unformatted
			}
		}
		return value instanceof Double ? NumberFormat.getInstance().format(value) : String.valueOf(value);
	}

	private static int widest(DefaultAxisModel axis, List<Object> ticks, FontMetrics fm) {
		int width = 0;
		for (Object tick : ticks) {
			width = Math.max(width, fm.stringWidth(format(axis, tick)));
		}
		return width;
	}

	@Override
	public double valueToX(Object key) {
		return plotArea.x + fraction(xAxis, key, true) * plotArea.width;
	}

	@Override
	public double valueToY(Object value) {
		// Screen y grows downward, so the fraction is taken from the bottom: the axis maximum
		// lands on plotArea.y.
		return plotArea.y + plotArea.height - fraction(yLeftAxis, value, false) * plotArea.height;
	}

	@Override
	public double toHorizontal(Object value) {
		DefaultAxisModel axis = yRightAxis != null ? yRightAxis : yLeftAxis;
		return plotArea.y + plotArea.height - fraction(axis, value, false) * plotArea.height;
	}

	@Override
	public Rectangle getDataArea() {
		return plotArea;
	}

	@Override
	public int getStart() {
		return plotArea.x;
	}

	@Override
	public int getEnd() {
		return plotArea.x + plotArea.width;
	}

	@Override
	public void addHotspot(Shape shape, Object data) {
		hotspots.add(new AbstractMap.SimpleEntry<Shape, Object>(shape, data));
	}

	@Override
	public void addRangeLabel(Object start, Object end, String text) {
		double x1 = valueToX(start);
		double x2 = valueToX(end);
		// min and abs keep the rectangle valid when end lies left of start; the rectangle covers
		// the plot's full height.
		addHotspot(new Rectangle2D.Double(Math.min(x1, x2), plotArea.y, Math.abs(x2 - x1), plotArea.height), text);
	}

	/** The data of the last registered hotspot under the mouse. */
	@Override
	public String getToolTipText(MouseEvent e) {
		// Searched from the end, so the latest registered shape wins where shapes overlap. When no
		// shape is hit, null shows no tooltip.
		for (int i = hotspots.size() - 1; i >= 0; i--) {
			if (hotspots.get(i).getKey().contains(e.getPoint())) {
				return String.valueOf(hotspots.get(i).getValue());
			}
		}
		return null;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor((Color) chart.getProperty("wallBackground"));
		g2.fillRect(0, 0, getWidth(), getHeight());
		// A LinkedHashMap keeps the layouts in the order of their first series. That is the order
		// they paint in, each once with all its series.
		Map<ChartLayout, List<DataSeries>> layouts = new LinkedHashMap<ChartLayout, List<DataSeries>>();
		for (ChartSeries model : chart.getGraphModels()) {
			// Disabled painting, disabled or layoutless series and empty data are left out
			// entirely, so they also ask for no top margin.
			if (graphPaintingEnabled && model.isEnabled() && model.getLayout() != null && model.getData().size() > 0) {
				if (!layouts.containsKey(model.getLayout())) {
					layouts.put(model.getLayout(), new ArrayList<DataSeries>());
				}
				layouts.get(model.getLayout()).add(model.getData());
			}
		}
		// renderers may fit the axes to their data, so they are prepared before the axes are drawn
		for (Map.Entry<ChartLayout, List<DataSeries>> entry : layouts.entrySet()) {
			entry.getKey().prepare(entry.getValue());
		}
		g2.setFont(tickFont);
		FontMetrics fm = g2.getFontMetrics();
		List<Object> left = ticks(yLeftAxis);
		List<Object> right = ticks(yRightAxis);
		List<Object> bottom = ticks(xAxis);
		// The left gutter is the widest left label plus 8; the right gutter is 10 when the right
		// axis has no ticks.
		int leftWidth = widest(yLeftAxis, left, fm) + 8;
		int rightWidth = right.isEmpty() ? 10 : widest(yRightAxis, right, fm) + 8;
		// Half the ascent plus 4 keeps the top tick label from being cut; a layout's top margin
		// can raise it.
		int top = fm.getAscent() / 2 + 4;
		for (ChartLayout layout : layouts.keySet()) {
			top = Math.max(top, layout.getTopMargin());
		}
		// The bottom leaves a text line plus 6 for the x labels; both sizes are at least 1, so a
		// tiny panel still gets a non-empty area.
		plotArea.setBounds(leftWidth, top, Math.max(getWidth() - leftWidth - rightWidth, 1),
				Math.max(getHeight() - fm.getHeight() - 6 - top, 1));
		g2.setColor((Color) chart.getProperty("plotBackground"));
		g2.fill(plotArea);
		paintRanges(g2, fm);
		paintTicks(g2, fm, left, right, bottom);
		// Cleared just before the renderers paint, so the tooltips match only what this paint
		// draws.
		hotspots.clear();
		// Renderers draw into a clipped copy, so nothing leaves the plot area and the selection
		// drawn later is not clipped. Thresholds go first, so the series cover them.
		Graphics2D pg = (Graphics2D) g2.create();
		pg.clip(plotArea);
		for (Map.Entry<ChartLayout, List<DataSeries>> entry : layouts.entrySet()) {
			entry.getKey().drawThresholds(entry.getValue(), pg, this);
			entry.getKey().paint(entry.getValue(), pg, this);
		}
		pg.dispose();
		if (selection != null) {
			g2.setColor((Color) chart.getProperty("selectionBackground"));
			g2.fill(selection);
			g2.setColor((Color) chart.getProperty("selectionColor"));
			g2.setStroke((Stroke) chart.getProperty("selectionStroke"));
			g2.draw(selection);
		}
		g2.dispose();
	}

	/** The highlighted ranges of the x axis, shaded or outlined, and the labels of its markers. */
	private void paintRanges(Graphics2D g2, FontMetrics fm) {
		if (xAxis == null) {
			return;
		}
		List<DefaultAxisModel.Annotation> annotations = new ArrayList<DefaultAxisModel.Annotation>(xAxis.getRanges());
		annotations.addAll(xAxis.getMarkers());
		g2.setColor((Color) chart.getProperty("rangeColor"));
		for (DefaultAxisModel.Annotation a : annotations) {
			double x1 = valueToX(a.getStart());
			double x2 = valueToX(a.getEnd());
			Rectangle2D r = new Rectangle2D.Double(Math.min(x1, x2), plotArea.y, Math.abs(x2 - x1), plotArea.height - 1);
			if (a.getStyle() == ChartDefaults.Style.SHADED) {
				g2.fill(r);
			} else {
				g2.draw(r);
			}
			if (a instanceof DefaultAxisModel.Span && ((DefaultAxisModel.Span) a).getLabel() != null) {
				// Only labelled markers get text, placed near the range's left edge at the top of
				// the plot.
				g2.drawString(((DefaultAxisModel.Span) a).getLabel(), (int) r.getX() + 2, plotArea.y + fm.getAscent());
			}
		}
	}

	/** Grid lines and tick labels of the value axes, tick labels of the x axis, and the axis lines. */
	private void paintTicks(Graphics2D g2, FontMetrics fm, List<Object> left, List<Object> right, List<Object> bottom) {
		Color labels = (Color) chart.getProperty("labelForeground");
		int lastY = Integer.MAX_VALUE;
		for (Object tick : left) {
			int y = (int) valueToY(tick);
			g2.setColor((Color) chart.getProperty("gridColor"));
			g2.setStroke((Stroke) chart.getProperty("gridStroke"));
			g2.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
			// Ticks rise from the bottom, so a label is drawn only if it ends above the previous
			// label's top. With ascent 12 and a label at y 200, lastY becomes 194, so a tick at y
			// 190 (bottom 196) loses its label but keeps its grid line.
			if (y + fm.getAscent() / 2 < lastY) {
				String text = format(yLeftAxis, tick);
				g2.setColor(labels);
				g2.drawString(text, plotArea.x - 4 - fm.stringWidth(text), y + fm.getAscent() / 2);
				lastY = y - fm.getAscent() / 2;
			}
		}
		g2.setColor(labels);
		lastY = Integer.MAX_VALUE;
		for (Object tick : right) {
			// The right axis uses the same overlap rule for its labels but draws no grid lines.
			int y = (int) toHorizontal(tick);
			if (y + fm.getAscent() / 2 < lastY) {
				g2.drawString(format(yRightAxis, tick), plotArea.x + plotArea.width + 4, y + fm.getAscent() / 2);
				lastY = y - fm.getAscent() / 2;
			}
		}
		int lastX = Integer.MIN_VALUE;
		for (Object tick : bottom) {
			String text = format(xAxis, tick);
			int x = (int) valueToX(tick) - fm.stringWidth(text) / 2;
			// Labels are centred on their ticks and skipped when they would start within 4 pixels
			// of the previous label's end.
			if (x > lastX) {
				g2.drawString(text, x, plotArea.y + plotArea.height + 4 + fm.getAscent());
				lastX = x + fm.stringWidth(text) + 4;
			}
		}
		g2.setColor((Color) chart.getProperty("axisColor"));
		g2.setStroke((Stroke) chart.getProperty("axisStroke"));
		int bottomY = plotArea.y + plotArea.height;
		g2.drawLine(plotArea.x, plotArea.y, plotArea.x, bottomY);
		g2.drawLine(plotArea.x, bottomY, plotArea.x + plotArea.width, bottomY);
		if (!right.isEmpty()) {
			g2.drawLine(plotArea.x + plotArea.width, plotArea.y, plotArea.x + plotArea.width, bottomY);
		}
	}
}

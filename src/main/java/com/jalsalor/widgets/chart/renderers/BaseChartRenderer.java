/*
 * Supplies shared drawing for chart layouts. initialize binds the renderer to a chart and must run
 * before any draw method, because it creates the labeler and the point map and reads the enabled
 * flag that drawLabels checks. drawLabels turns the tick ranges of chart axis 2 into range labels
 * on a given axis. drawSeries paints each cached point list through the chart's PointPainter, and
 * drawThresholds rules a dashed line across the data area for each series value. Property names
 * and the two label patterns come from PROPERTY_KEYS, filled once when the class loads.
 */
package com.jalsalor.widgets.chart.renderers;

import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.AxisModel;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.ChartLayout;
import com.jalsalor.widgets.chart.ChartRenderer;
import com.jalsalor.widgets.chart.PointPainter;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.impl.DefaultAxisModel;
import com.jalsalor.widgets.util.PlatformUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.text.InternationalFormatter;

public abstract class BaseChartRenderer implements ChartLayout {
	protected ChartComponent chart;

	protected int barWidth = 5;

	/** Pixels kept free above the data area. */
	protected int topMargin = 6;

	protected ValueLabeler labeler;

	/**
	 * drawSeries paints only the series that are keys here, in HashMap order, so the order in
	 * which series are painted is not fixed.
	 */
	protected Map<DataSeries, List<Point>> pointsBySeries;

	private Line2D.Double line = new Line2D.Double();

	/**
	 * Width 1 with a single dash length of 5, so dashes and gaps are both 5 pixels; one instance
	 * is shared by all renderers.
	 */
	private static Stroke dashedStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] { 5 }, 0);
	private boolean enabled;
	/**
	 * Indexes 0, 1, 2, 3, 4 and 7 are used as chart property names; 5 and 6 are String.format
	 * patterns that take the format, the start and the end.
	 */
	private static final String[] PROPERTY_KEYS = new String[8];
	// Decodes the string table: each character is XORed with a key chosen by its position.
	static {
		String[] encoded = { "|0!I\013a/=`\021i=\"@\033", "x0'K\013Z: A\032z:<", "x0'K\013X>'K\013m-", "z> B\032D>,@\023N0<H\036|", "z> B\032D>,@\023{\011'V\026j3+", "-,n\000\014(rn\000\014", "-,n\000\014(rn\000\014", "x0'K\013{\011'V\026j3+" };
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 8;
						break;
					case 1:
						key = 95;
						break;
					case 2:
						key = 78;
						break;
					case 3:
						key = 37;
						break;
					default:
						key = 127;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			PROPERTY_KEYS[index] = new String(chars).intern();
		}
	}

	protected boolean isEnabled() {
		return enabled;
	}

	@Override
	public void initialize(ChartComponent chart) {
		this.chart = chart;
		labeler = new ValueLabeler(this.chart);
		pointsBySeries = new HashMap<DataSeries, List<Point>>();
		// The Boolean cast unboxes, so a chart without this property throws NullPointerException
		// here.
		enabled = (Boolean) this.chart.getProperty(PROPERTY_KEYS[0]);
	}


	@Override
	public void prepare(List<DataSeries> series) {

	}


	/**
	 * Each loop method copies this into bCheckStop at its start; while it is true, those loops end
	 * after their first element.
	 */
	public static boolean stopFlag;

	protected void drawLabels(Axis axis) {
		boolean bCheckStop = stopFlag;
		if (isEnabled()) {
			AxisModel xAxis = this.chart.getAxis(2);
			if (xAxis.getTicks() == null) {
				return;
			}
			if ((Boolean) this.chart.getProperty(PROPERTY_KEYS[4])) {
				for (int i = 0; i < xAxis.getTicks().size(); i++) {
					DefaultAxisModel.AxisLabel label = xAxis.getTicks().get(i);
					// Default pattern for every label; a label's own format pattern replaces it
					// for that label only.
					String sFormat = (String) this.chart.getProperty(PROPERTY_KEYS[3]);
					if (label.getFormatInfo() != null && label.getFormatInfo().getPattern() != null) {
						sFormat = label.getFormatInfo().getPattern().toString();
					}
					String sLabel = formatLabel(xAxis, label, sFormat);
					axis.addRangeLabel(label.getStart(), label.getEnd(), sLabel);
					if (bCheckStop) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Converts start and end through the axis formatter when there is one. If either conversion
	 * throws ParseException, the exception is dropped and the raw values go through the other
	 * pattern.
	 */
	private String formatLabel(AxisModel xAxis, DefaultAxisModel.AxisLabel label, String format) {
		InternationalFormatter formatter = xAxis.getFormatter();
		if (formatter != null) {
			try {
				return String.format(PROPERTY_KEYS[6], new Object[] { format, formatter.valueToString(label.getStart()), formatter.valueToString(label.getEnd()) });
			} catch (ParseException e) {
			}
		}
		return String.format(PROPERTY_KEYS[5], new Object[] { format, label.getStart(), label.getEnd() });
	}


	protected void drawSeries(List<DataSeries> dataSeries, Graphics2D g2d) {
		boolean bCheckStop = stopFlag;
		if (((Boolean) this.chart.getProperty(PROPERTY_KEYS[7])).booleanValue()) {
			for (Iterator it = this.pointsBySeries.keySet().iterator(); it.hasNext();) {
				DataSeries series = (DataSeries) it.next();
				drawSeriesPoints(series, this.pointsBySeries.get(series), g2d);
				if (bCheckStop) {
					break;
				}
			}
		}
	}


	/**
	 * Pairs points.get(i) with series.getPoints().get(i) by index, so points must not be longer
	 * than the series' own items. The series' renderer takes precedence over the chart default,
	 * and the previous graphics color is restored afterwards.
	 */
	protected void drawSeriesPoints(DataSeries series, List<Point> points, Graphics2D g2d) {
		boolean bCheckStop = stopFlag;
		ChartRenderer renderer = series.getRenderer() != null ? series.getRenderer() : (ChartRenderer) this
				.chart
				.getProperty(PROPERTY_KEYS[1]);
		PointPainter painter = (PointPainter) this.chart
				.getProperty(PROPERTY_KEYS[2]);
		Color oldColor = g2d.getColor();
		g2d.setColor(series.getColor());
		for (int i = 0; i < points.size(); i++) {
			Point pt = points.get(i);
			painter.paintPoint(series.getPoints().get(i), g2d, (int) pt.getX(), (int) pt.getY(), renderer);
			if (bCheckStop) {
				break;
			}
		}
		g2d.setColor(oldColor);
	}

	@Override
	public int getTopMargin() {
		return topMargin;
	}

	public int getBarWidth() {
		return this.barWidth;
	}

	@Override
	public void drawThresholds(List<DataSeries> dataSeries, Graphics2D g2d, Axis axis) {
		boolean bCheckStop = stopFlag;
		for (int i = 0; i < dataSeries.size(); i++) {
			DataSeries series = dataSeries.get(i);
			if (null != series.getValues()) {
				// This color stays set after the method returns; only the stroke is restored.
				g2d.setColor(series.getHighlightColor() != null ? series.getHighlightColor() : series.getColor());
				// An Object[] value ends the whole method, not just this series, so later series
				// get no line.
				if ((series.getValues() instanceof Object[])) {
					return;
				}
				double newThreshold = series.getVisible()
						? axis.valueToY(series.getValues())
						: axis.toHorizontal(series.getValues());

				// A line lying on the bottom edge of the data area is skipped: with area y 10 and
				// height 200 the edge is at 210, so a threshold at 210 is not drawn.
				if (!PlatformUtil.isEqual(newThreshold,
						axis.getDataArea().y + axis.getDataArea().height)) {

					Stroke prevStroke = g2d.getStroke();
					g2d.setStroke(dashedStroke);
					this.line
							.setLine(axis.getDataArea().x, newThreshold, axis.getDataArea().x
									+ axis.getDataArea().width, newThreshold);
					g2d.draw(this.line);

					g2d.setStroke(prevStroke);
				}
			}
			if (bCheckStop) {
				break;
			}
		}
	}
}

/*
 * Draws each column of a stacked bar chart as bars piled on the zero line: positive values stack
 * upward and negative ones downward. The outermost bar on each side is rounded on its free end
 * only. paint runs its steps in a fixed order: it clears the cached bars, labels the tick ranges
 * of chart axis 2, and calls prepare to set the y-axis range from per-column sums. It then reads
 * the zero line's screen y, builds one BarElement per data point in buildBars and draws them in
 * paintBars. barColumns, upperBars, lowerBars and hasNegatives carry the state between those
 * steps.
 */
package com.jalsalor.widgets.chart.renderers;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.AxisModel;
import com.jalsalor.widgets.chart.AxisScaler;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.impl.DefaultAxisModel;
import com.jalsalor.widgets.chart.impl.BarElement;
import com.jalsalor.widgets.util.PlatformUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StackedBarRenderer extends AbstractBarRenderer {
	/**
	 * One bar per column: the last one built whose top lies below the zero line on screen, that is
	 * the outermost negative bar, or the column's first bar when none does.
	 */
	private List<BarElement> upperBars;
	/**
	 * One bar per column: the last one built whose top is at or above the zero line, that is the
	 * outermost positive bar, or the column's first bar when none is.
	 */
	private List<BarElement> lowerBars;
	/**
	 * Indexed by point position; each inner list holds that column's bars in series order, which
	 * is also the order in which they stack.
	 */
	private List<List<BarElement>> barColumns;

	public StackedBarRenderer() {

		this.barColumns = new ArrayList<List<BarElement>>();
		this.upperBars = new ArrayList<BarElement>();
		this.lowerBars = new ArrayList<BarElement>();

	}

	@Override
	public Image createLegendIcon(DataSeries series, Dimension iconSize) {

		BufferedImage legendIcon = new BufferedImage(
				iconSize.width,
				iconSize.height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = legendIcon.createGraphics();

		g2d.setColor(Color.WHITE);
		g2d.fillRect(0, 0, iconSize.width, iconSize.height);

		g2d.setColor(series.getColor());

		// The band is half the icon's height and centered: a 16-pixel icon gets an 8-pixel band
		// from y 4 to 12.
		int iconHeight = iconSize.height / 2;
		g2d.fillRect(0, iconSize.height / 2 - iconHeight / 2,
				iconSize.width,
				iconHeight);

		return legendIcon;
	}

	@Override
	public void initialize(ChartComponent chart) {
		super.initialize(chart);
		// Runs after super.initialize so it replaces the base default of 5.
		this.barWidth = 6;
	}

	@Override
	public void paint(List<DataSeries> dataSeries, Graphics2D g2d, Axis axis) {
		boolean bCheckStop = stopFlag;
		clearBars();
		if (this.chart.getAxis(2).getTicks() != null) {
			for (int i = 0; i < this.chart.getAxis(2).getTicks().size(); i++) {
				DefaultAxisModel.AxisLabel label = this.chart.getAxis(2).getTicks().get(i);
				// Uses this class's own PROPERTY_KEYS: the chart property at index 1, then the
				// literal pieces at 0 and 2 placed around the start and the end.
				String s = (String) this.chart.getProperty(PROPERTY_KEYS[1]) + PROPERTY_KEYS[0]
						+ label.getStart() + PROPERTY_KEYS[2] + label.getEnd();
				axis.addRangeLabel(label.getStart(), label.getEnd(), s);
				if (bCheckStop) {
					break;
				}
			}
		}
		prepare(dataSeries);
		// Read only after prepare has set the y-axis range; both later steps use it as the
		// baseline of every stack.
		double zeroYPos = axis.valueToY(Double.valueOf(0.0D));

		buildBars(dataSeries, axis, zeroYPos);

		paintBars(g2d, axis, zeroYPos);
	}

	private void clearBars() {
		this.barColumns.clear();
		this.upperBars.clear();
		this.lowerBars.clear();
	}

	/**
	 * Takes the x values from the first series only, so an empty list throws
	 * IndexOutOfBoundsException. A column list is created only when i reaches the current column
	 * count, so every series must start at index 0. The first bar of a column seeds both upperBars
	 * and lowerBars, and each later bar replaces one of them depending on which side of the zero
	 * line its top lies.
	 */
	private void buildBars(List<DataSeries> dataSeries, Axis axis, double zeroYPos) {
		boolean bCheckStop = stopFlag;
		Object[] xValues = dataSeries.get(0).getXValues().toArray();
		double barWidth = computeBarSlotWidth(xValues, axis);
		for (DataSeries series : dataSeries) {
			int columns = series.size();
			List points = series.getPoints();
			for (int i = 0; i < columns; i++) {
				DataItem p = (DataItem) points.get(i);
				BarElement bar = new BarElement(this.chart, p, series, barWidth, axis, zeroYPos);
				if (i == this.barColumns.size()) {
					this.barColumns.add(i, new ArrayList<BarElement>());
				}
				this.barColumns.get(i).add(bar);
				if ((i == this.upperBars.size()) || (i == this.lowerBars.size())) {
					this.upperBars.add(bar);
					this.lowerBars.add(bar);

				}

				// Screen y grows downward, so y greater than zeroYPos means the bar hangs below
				// the zero line.
				if (bar.getY() > zeroYPos) {
					this.upperBars.set(i, bar);
					if (bCheckStop) {
						this.lowerBars.set(i, bar);
					}
				} else {
					this.lowerBars.set(i, bar);
				}
				if (bCheckStop) {
					break;
				}
			}
			if (bCheckStop) {
				break;
			}
		}
	}


	@Override
	public void drawThresholds(List<DataSeries> dataSeries, Graphics2D g2d, Axis axis) {
	}

	/**
	 * Walks each column in stacking order. topValue holds the pixel height already stacked on the
	 * positive side and bottomValue, zero or negative, the height on the negative side. The
	 * computeBarWidth result is the corner arc size. Each bar's Area is filled, outlined when a
	 * border color is set, and registered as a hotspot when values are visible.
	 */
	protected void paintBars(Graphics2D g2d, Axis axis, double zeroYPos) {
		boolean bCheckStop = stopFlag;
		Color borderColor = (Color) this.chart.getProperty(PROPERTY_KEYS[4]);
		// parseBoolean treats any text other than true, ignoring case, as false; toString throws
		// NullPointerException when the property is absent.
		boolean isValueVisible = Boolean.parseBoolean(this.chart.getProperty(PROPERTY_KEYS[5])
				.toString());

		Area area = null;
		Rectangle2D.Double rect = new Rectangle2D.Double();
		for (int i = 0; i < this.barColumns.size(); i++) {
			List<BarElement> column = this.barColumns.get(i);
			double x = column.get(0).getX();

			double topValue = 0.0D;
			double bottomValue = 0.0D;
			for (int index = 0; index < column.size(); index++) {
				BarElement bar = column.get(index);

				double width = bar.getWidth();
				double barWidth = BarElement.computeBarWidth(width);
				double y = bar.getY();
				// a missing value stacks as zero, as prepare counts it
				if (PlatformUtil.isEqual(((Number) bar.getEntry().getValue()).doubleValue(), ChartDefaults.MISSING_VALUE.doubleValue()))
					y = zeroYPos;
				// Positive for bars above the zero line, negative for bars below it, and 0 for
				// missing values.
				double barHeight = zeroYPos - y;

				// The outermost bar of a stack is rounded on its free end only; the
				// rounded part facing the stack is cut off.
				barShape: {
					// Negative bars stack on bottomValue when the data holds both signs; otherwise
					// they stack on topValue in the same way.
					if (barHeight < 0.0D) {
						if (this.hasNegatives) {
							negativeStack: {
								if (this.upperBars.get(i).equals(bar)) {
									// Example: with the zero line at 200, a lower bar at y 230
									// fills 200 to 230 and sets bottomValue to -30. The outermost
									// bar at y 220 with arc 4 starts as a rounded rectangle from
									// 226 to 250 and loses the strip from 226 to 230, leaving 230
									// to 250 rounded at the bottom.
									Shape roundBar = new RoundRectangle2D.Double(x, zeroYPos - bottomValue - barWidth,
											width, y - zeroYPos + barWidth, barWidth, barWidth);
									area = new Area(roundBar);
									rect.setRect(x, zeroYPos - bottomValue - barWidth, width, barWidth);

									area.subtract(new Area(rect));

									if (!bCheckStop) {
										break negativeStack;
									}
								}
								Shape roundBar = new Rectangle2D.Double(x, zeroYPos - bottomValue, width,
										y - zeroYPos);
								area = new Area(roundBar);
							}
							bottomValue -= y - zeroYPos;
							if (!bCheckStop) {
								break barShape;
							}
						}

						singleSignStack: {
							if (this.upperBars.get(i).equals(bar)) {
								Shape roundBar = new RoundRectangle2D.Double(x, zeroYPos - topValue - barWidth,
										width, y - zeroYPos + barWidth, barWidth, barWidth);
								area = new Area(roundBar);
								rect.setRect(x, zeroYPos - topValue - barWidth, width, barWidth);

								area.subtract(new Area(rect));
								if (!bCheckStop) {
									break singleSignStack;
								}
							}
							Shape roundBar = new Rectangle2D.Double(x, zeroYPos - topValue, width, y - zeroYPos);
							area = new Area(roundBar);
						}
						topValue -= y - zeroYPos;
						if (!bCheckStop) {
							break barShape;
						}
					}

					positiveStack: {
						// Example: with the zero line at 200, a bar at y 170 fills 170 to 200 and
						// makes topValue 30. The outermost bar at y 180 with arc 4 becomes a
						// rounded rectangle from 150 to 174, minus the strip from 170 to 174,
						// leaving 150 to 170 rounded at the top.
						if (this.lowerBars.get(i).equals(bar)) {
							Shape roundBar = new RoundRectangle2D.Double(x, y - topValue, width, barHeight + barWidth,
									barWidth, barWidth);
							area = new Area(roundBar);

							rect.setRect(x, y - topValue + barHeight, width, barWidth);

							area.subtract(new Area(rect));
							if (!bCheckStop) {
								break positiveStack;
							}
						}
						Shape roundBar = new Rectangle2D.Double(x, y - topValue, width, barHeight);
						area = new Area(roundBar);
					}
					topValue += barHeight;
				}

				Color barColor = bar.getFillColor();

				// Compared by identity, so only the Boolean.TRUE instance turns on the gradient
				// from fill color to border color.
				if (this.chart.getProperty(PROPERTY_KEYS[3]) == Boolean.TRUE) {
					GradientPaintUtils.paintHorizontalGradientShape(this.chart
							.getPanel(), g2d, new Color[] {
							barColor, bar.getBorderColor() }, area);

					if (bCheckStop) {
						g2d.setColor(barColor);
						g2d.fill(area);
					}
				} else {
					g2d.setColor(barColor);
					g2d.fill(area);
				}

				if (borderColor != null) {
					g2d.setColor(borderColor);
					g2d.draw(area);
				}

				if (isValueVisible) {

					// The hotspot receives a clone, so it keeps its own copy of the shape.
					axis.addHotspot((Shape) area.clone(), this.labeler.createLabel(bar.getEntry(), bar
							.getSeries()));
				}
				if (bCheckStop) break;
			}
			if (bCheckStop) {
				break;
			}
		}
	}

	/**
	 * Set by prepare when the sums have both signs; read by paintBars to choose bottomValue for
	 * negative bars.
	 */
	boolean hasNegatives = false;

	@Override
	public void prepare(List<DataSeries> seriesCollection) {
		boolean bCheckStop = stopFlag;
		int size = seriesCollection.get(0).size();
		Object[] maxSum = new Object[size];
		Object[] minSum = new Object[size];

		boolean hasPositives = false;
		boolean hasNegatives = false;
		// one series of decimal values makes all the sums decimal
		boolean anyFloating = false;
		for (DataSeries series : seriesCollection) {
			anyFloating |= series.last().hasFloatingValue();
		}
		for (DataSeries series : seriesCollection) {
			for (int index = 0; index < size; index++) {
				DataItem lastPoint = series.last();
				boolean floatingValue = lastPoint.hasFloatingValue() || (anyFloating && lastPoint.hasIntegralValue());
				if (floatingValue) {
					Double doubleValue = Double.parseDouble(series.getYValues().get(index)
							.toString());

					if (PlatformUtil.isEqual(doubleValue.doubleValue(), ChartDefaults.MISSING_VALUE
							.doubleValue())) {
						doubleValue = Double.valueOf(0.0D);
					}
					if (doubleValue.doubleValue() >= 0.0D) {
						if (maxSum[index] != null) {
							maxSum[index] = Double.valueOf(doubleValue.doubleValue() + ((Double) maxSum[index]).doubleValue());
							if (bCheckStop) {
								maxSum[index] = doubleValue;

							}
						} else {
							maxSum[index] = doubleValue;
						}
						if (minSum[index] == null) {
							minSum[index] = Double.valueOf(0.0D);
						}
						hasPositives = true;
					}
					if (doubleValue.doubleValue() < 0.0D || bCheckStop) {
						if (minSum[index] != null) {
							minSum[index] = Double.valueOf(doubleValue.doubleValue() + ((Double) minSum[index]).doubleValue());
							if (bCheckStop) {
								minSum[index] = doubleValue;
							}
						} else {
							minSum[index] = doubleValue;
						}
						if (maxSum[index] == null) {
							maxSum[index] = Double.valueOf(0.0D);
						}
						hasNegatives = true;
					}
				}
				if ((!floatingValue || bCheckStop) && lastPoint.hasIntegralValue()) {
					Long integerValue = Long.parseLong(series.getYValues().get(index)
							.toString());
					if (integerValue.longValue() >= 0L) {
						if (maxSum[index] != null) {
							maxSum[index] = Long.valueOf(integerValue.longValue() + ((Long) maxSum[index]).longValue());
							if (bCheckStop) {
								maxSum[index] = integerValue;
							}
						} else {
							maxSum[index] = integerValue;
						}
						if (minSum[index] == null) {
							minSum[index] = Long.valueOf(0L);
						}
						hasPositives = true;
					}
					if (integerValue.longValue() < 0L || bCheckStop) {
						if (minSum[index] != null) {
							minSum[index] = Long.valueOf(integerValue.longValue() + ((Long) minSum[index]).longValue());
							if (bCheckStop) {
								minSum[index] = integerValue;
							}
						} else {
							minSum[index] = integerValue;
						}
						if (maxSum[index] == null) {
							maxSum[index] = Long.valueOf(0L);
						}
						hasNegatives = true;
					}
				}
				if (bCheckStop) break;
			}
			if (bCheckStop) break;
		}
		BigDecimal yMax = null;
		BigDecimal yMin = null;

		boolean hasBothSign = (hasPositives) && (hasNegatives);
		if (hasBothSign) {
			// With both signs the range is symmetric: max sums 5 and 12 with min sums -3 and -20
			// give yMax 20 and yMin -20.
			Arrays.sort(maxSum);
			Arrays.sort(minSum);
			BigDecimal minVal = new BigDecimal(minSum[0].toString()).abs();

			yMax = new BigDecimal(maxSum[maxSum.length - 1].toString())
					.max(minVal);
			yMin = yMax.negate();
			this.hasNegatives = true;
		} else if (hasPositives) {
			// With only positive values, every min sum set above is 0, so yMin is 0 without
			// sorting.
			Arrays.sort(maxSum);
			yMax = new BigDecimal(maxSum[maxSum.length - 1].toString());
			yMin = new BigDecimal(minSum[0].toString());
		} else {
			// With only negative values, the most negative sum sets yMin, and yMax comes from a
			// max sum, which was set to 0.
			Arrays.sort(minSum);
			yMin = new BigDecimal(minSum[0].toString());
			yMax = new BigDecimal(maxSum[0].toString());
		}

		AxisModel yAxis = this.chart.getAxis(0);
		((DefaultAxisModel) yAxis).setAdjusting(true);

		// A zero end is set to exactly 0 instead of going through niceValue.
		if (yMax.compareTo(new BigDecimal(0)) == 0) {
			yAxis.setMaximum(new BigDecimal(0));
			if (bCheckStop) {
				yAxis.setMaximum(AxisScaler.niceValue(yAxis, !hasBothSign, yMax));
			}

		} else {
			yAxis.setMaximum(AxisScaler.niceValue(yAxis, !hasBothSign, yMax));
		}

		if (yMin.compareTo(new BigDecimal(0)) == 0) {
			yAxis.setMinimum(new BigDecimal(0));
			if (bCheckStop) {
				yAxis.setMinimum(Double.valueOf(-AxisScaler.niceValue(yAxis, !hasBothSign, yMin.abs()).doubleValue()));
			}
		} else {
			yAxis.setMinimum(Double.valueOf(-AxisScaler.niceValue(yAxis, !hasBothSign, yMin.abs()).doubleValue()));
		}

		// If the ticks are evenly spaced, an odd count over a range symmetric about zero puts a
		// tick on zero: 5 ticks over -20 to 20 give -20, -10, 0, 10, 20.
		if ((this.hasNegatives) &&
				(yAxis.getTickCount() % 2 == 0)) {
			yAxis.setTickCount(yAxis.getTickCount() + 1);
		}
		((DefaultAxisModel) yAxis).setAdjusting(false);
		if (WidgetConfig.stateFlag != 0) stopFlag = !bCheckStop;
	}

	/**
	 * Kept apart from the base class's private table; indexes 1, 3, 4 and 5 are chart property
	 * names, and 0 and 2 are literal pieces of the tick labels.
	 */
	private static final String[] PROPERTY_KEYS = new String[6];
	// Decodes the string table: each character is XORed with a key chosen by its position.
	static {
		String[] encoded = { "[", "\011qI2p7qE0y=\177U8t\017", "[=\007", "\034bF1|\036~S\023|\027|", "\031qU\027z\011tB'V\024|H'", "\017\177H9a\022`T\020{\032rK0q" };
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 123;
						break;
					case 1:
						key = 16;
						break;
					case 2:
						key = 39;
						break;
					case 3:
						key = 85;
						break;
					default:
						key = 21;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			PROPERTY_KEYS[index] = new String(chars).intern();
		}
	}
}

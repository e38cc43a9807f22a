/*
 * Draws each data series as a filled polygon stacked on the series before it. paint clears the
 * running totals, calls prepare to set the y-axis range from the stacked per-point sums, then
 * calls buildPoints once per series and strokes and fills the polygon it builds. Positive and
 * negative values are stacked separately, above and below the zero baseline. Within one paint,
 * positiveTotals, negativeTotals and pixelPoints carry over from each buildPoints call to the
 * next, so series must be built in order.
 */
package com.jalsalor.widgets.chart.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.AxisModel;
import com.jalsalor.widgets.chart.AxisScaler;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.impl.DefaultAxisModel;
import com.jalsalor.widgets.util.PlatformUtil;

/**
 * Draws the data series as stacked filled areas.
 */
public class AreaRenderer extends BaseChartRenderer {
 /**
  * One polygon is reused for every series and emptied at the start of buildPoints.
  */
 private Polygon polygon = new Polygon();
 /**
  * Pixel outline of the most recently built series, one row per point. The next series walks it
  * backwards to close its own area.
  */
 private int[][] pixelPoints;
 /**
  * Running stacked sums per point index. A null value marks the first series of a paint and makes
  * buildPoints start from the baseline.
  */
 private double[] positiveTotals;
 private double[] negativeTotals;
 private boolean hasMixedSigns = false;

 /**
  * The arrays are sized from the first series built after the totals are cleared, so later series
  * are indexed point by point against that size.
  */
 protected void buildPoints(DataSeries series, Axis axis) {
  polygon.reset();

  if (positiveTotals == null) {

   positiveTotals = new double[series.size()];
   negativeTotals = new double[series.size()];

   if (series.size() == 1) {
    // for series with only one point, we need to add one to the pixels array to
    // draw the line to the far end of the chart area
    pixelPoints = new int[2][2];
   } else
    pixelPoints = new int[series.size()][2];

   // baseline:
   int baseline = (int) axis.valueToY(0d);
   // close the area along the baseline
   if (-axis.getDataArea().x < axis.getDataArea().x + axis.getDataArea().width) {
    // Baseline corners come first, then the data points are added left to right, which closes the
    // shape along the zero line.
    polygon.addPoint(axis.getDataArea().x + axis.getDataArea().width, baseline);
    polygon.addPoint(axis.getDataArea().x + 1, baseline);
   } else {
    polygon.addPoint(axis.getDataArea().x + 1, baseline);
    polygon.addPoint(axis.getDataArea().x + axis.getDataArea().width, baseline);
   }
  } else {
   // close the area along the outline of the previous series
   for (int i = pixelPoints.length - 1; i >= 0; i--) {
    // Walking the previous outline from last point to first runs the lower edge right to left, so
    // the new points can then run left to right without the outline crossing itself.
    polygon.addPoint(pixelPoints[i][0], pixelPoints[i][1]);
   }
  }

  // add points
  for (int i = 0; i < series.size(); i++) {
   Object xval = series.getXValues().get(i);
   Object yval = series.getYValues().get(i);
   // Picks which running total this point is plotted at: the negative stack if the value is below
   // zero, otherwise the positive one.
   boolean negativeFlag = false;

   if (yval instanceof Number) {
    Number num = (Number) yval;
    double difvalue = num.doubleValue();
    // A missing value counts as zero, so the point sits on top of the stack below it. If the
    // earlier total at this index is 5, a missing value is plotted at 5.
    if (PlatformUtil.isEqual(difvalue, ChartDefaults.MISSING_VALUE.doubleValue()))
     difvalue = 0.0d;
    if (difvalue >= 0d) {
     // If one series has 3 and the next has -2 at the same index, positiveTotals is 3 and
     // negativeTotals is -2, so the second point is drawn below the baseline at -2.
     this.positiveTotals[i] += difvalue;
    } else {
     negativeFlag = true;
     this.negativeTotals[i] += difvalue;
    }
   }

   // A non-numeric y value leaves negativeFlag false, so the point is drawn at the current
   // positive total.
   Double valForPlot = null;
   if (!negativeFlag)
    valForPlot = this.positiveTotals[i];
   else
    valForPlot = this.negativeTotals[i];

   int vx = (int) axis.valueToX(xval);

   // keep vx 1 inside the clip rectangle
   if (vx == axis.getDataArea().x)
    vx++;

   int vy = (int) axis.valueToY(valForPlot);

   polygon.addPoint(vx, vy);

   // Stored so the next series can use this outline as its lower edge.
   pixelPoints[i][0] = vx;
   pixelPoints[i][1] = vy;

   // for series with only one point, we need to add one to the pixels arrays to
   // draw to the far end of the chart area
   if (series.size() == 1) {
    // A lone point becomes a flat segment that reaches the right edge of the data area.
    polygon.addPoint(axis.getDataArea().x + axis.getDataArea().width, vy);
    pixelPoints[1][0] = axis.getDataArea().x + axis.getDataArea().width;
    pixelPoints[1][1] = vy;
   }
  }

 }

 /**
  * Tooltip text of an item: its coordinates in reading order, the key first when the values run vertically.
  */
 public static String createHotspotData(DataItem item, boolean vertical) {
  // With key "Jan" and value 4, the text is "Jan: 4" when vertical and "4: Jan" otherwise.
  return vertical ? item.getKey() + ": " + item.getValue() : item.getValue() + ": " + item.getKey();
 }

 public void reset() {
  // negativeTotals is left set, but buildPoints reallocates it whenever positiveTotals is null.
  positiveTotals = null;
  pixelPoints = null;
 }

 @Override
 public void initialize(ChartComponent chart) {
  reset();
  super.initialize(chart);

  // Set after super.initialize, so this value is the one left in place.
  barWidth = 10;
 }

 @Override
 public Image createLegendIcon(DataSeries dataSeries, Dimension size) {
  // The image type is opaque, hence the white background fill below.
  BufferedImage img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
  Graphics2D g2d = img.createGraphics();
  Object originalRendering = GraphicsUtil.saveRenderingHints(g2d);

  g2d.setColor(Color.WHITE);
  g2d.fillRect(0, 0, size.width, size.height);
  g2d.setColor(dataSeries.getColor());

  Polygon p = new Polygon();
  // The icon is a roof-like shape. For a 20x16 icon the points are (0,12), (0,8), (10,4), (20,8)
  // and (20,12).
  p.addPoint(0, (int) (size.height * .75));
  p.addPoint(0, (int) (size.height * .5));
  p.addPoint(size.width / 2, (int) (size.height * .25));
  p.addPoint(size.width, (int) (size.height * .5));
  p.addPoint(size.width, (int) (size.height * .75));

  g2d.drawPolygon(p);
  g2d.fillPolygon(p);

  GraphicsUtil.restoreRenderingHints(g2d, originalRendering);
  return img;
 }

 @Override
 public void paint(List<DataSeries> dataSet, Graphics2D g2d, Axis axis) {
  // Makes the first buildPoints call of this paint start from the baseline and reallocate its
  // arrays.
  positiveTotals = null;

  drawLabels(axis);
  // The axis range is set here, before buildPoints maps any value with valueToY.
  prepare(dataSet);

  for (int i = 0; i < dataSet.size(); i++) {
   DataSeries values = dataSet.get(i);
   // build polygon
   buildPoints(values, axis);

   Color fillColor = dataSet.get(i).getColor();

   // The outline is drawn only when the chart property under keys[0] holds a color.
   Color strokeColor = (Color) chart.getProperty(keys[0]);
   if (strokeColor != null) {
    g2d.setColor(strokeColor);
    g2d.draw(polygon);
   }

   // When the property under keys[1] is Boolean.TRUE, the fill fades from the series color at the
   // top of the polygon's bounds to that color brightened twice at the bottom.
   if (chart.getProperty(keys[1]) == Boolean.TRUE) {
    Rectangle bounds = polygon.getBounds();
    g2d.setPaint(new GradientPaint(0, bounds.y, values.getColor(), 0, bounds.y
      + bounds.height, fillColor.brighter().brighter()));
   } else
    g2d.setColor(values.getColor());

   g2d.fill(polygon);
  }
 }

 @Override
 public void drawThresholds(List<DataSeries> dataSet, Graphics2D g2d, Axis axis) {
 }

 @Override
 public void prepare(List<DataSeries> dataSet) {
  // The point count comes from the first series, and every series is read up to that count.
  final int size = dataSet.get(0).size();

  Object[] pTotals = new Object[size]; // positive totals per point
  Object[] nTotals = new Object[size]; // negative totals per point

  boolean positiveFlag = false;
  boolean negativeFlag = false;

  for (DataSeries ds : dataSet) {
   for (int index = 0; index < size; index++) {
    // The type of the series' last item decides how every value in the series is parsed. Only the
    // double path maps a missing value to zero.
    if (ds.last().hasDoubleValue()) {
     Double data = Double.parseDouble(((ds)
       .getYValues().get(index)).toString());
     if (PlatformUtil.isEqual(data, ChartDefaults.MISSING_VALUE.doubleValue())){
      data = 0d;
     }
     if (data >= 0) {
      if (pTotals[index] != null) {
       pTotals[index] = data + (Double) pTotals[index];
      } else {
       pTotals[index] = data;
      }
      // A non-negative value also sets the negative slot to zero, so every index that is visited
      // ends with both totals set.
      if (nTotals[index] == null) {
       nTotals[index] = 0d;
      }
      positiveFlag = true;
     }
     if (data < 0) {
      if (nTotals[index] != null) {
       nTotals[index] = data + (Double) nTotals[index];
      } else {
       nTotals[index] = data;
      }
      if (pTotals[index] == null) {
       pTotals[index] = 0d;
      }
      negativeFlag = true;
     }
    } else if (ds.last().hasLongValue()) {
     Long data = Long.parseLong(((ds)
       .getYValues().get(index)).toString());
     if (data >= 0) {
      if (pTotals[index] != null) {
       pTotals[index] = data + (Long) pTotals[index];
      } else {
       pTotals[index] = data;
      }
      if (nTotals[index] == null) {
       nTotals[index] = 0L;
      }
      positiveFlag = true;
     }
     if (data < 0) {
      if (nTotals[index] != null) {
       nTotals[index] = data + (Long) nTotals[index];
      } else {
       nTotals[index] = data;
      }
      if (pTotals[index] == null) {
       pTotals[index] = 0L;
      }
      negativeFlag = true;
     }
    }
   }
  }

  BigDecimal calcMinValue = null;
  BigDecimal calcMaxValue = null;

  // With mixed signs the range is made symmetric around zero. Totals of 8 and -12 give a range of
  // -12 to 12.
  boolean mixedFlag = positiveFlag && negativeFlag;
  if (mixedFlag) {
   this.hasMixedSigns = true;
   Arrays.sort(pTotals);
   Arrays.sort(nTotals);

   BigDecimal minTempValue = new BigDecimal(nTotals[0].toString()).abs();
   BigDecimal maxTempValue = new BigDecimal(pTotals[pTotals.length - 1].toString());
   if (maxTempValue.compareTo(minTempValue) == -1) {
    calcMinValue = minTempValue.negate();
    calcMaxValue = minTempValue;
   } else {
    calcMinValue = maxTempValue.negate();
    calcMaxValue = maxTempValue;
   }
  } else if (positiveFlag) {
   Arrays.sort(pTotals);
   calcMaxValue = new BigDecimal(pTotals[pTotals.length - 1].toString());
   calcMinValue = new BigDecimal(nTotals[0].toString());
  } else {
   Arrays.sort(nTotals);
   calcMinValue = new BigDecimal(nTotals[0].toString());
   calcMaxValue = new BigDecimal(pTotals[0].toString());
  }

  AxisModel yAxis = chart.getAxis(0);
  ((DefaultAxisModel) yAxis).setAdjusting(true);

  // Zero is kept exactly. Any other bound is rounded by AxisScaler, with !mixedFlag passed as its
  // flag.
  if (calcMaxValue.compareTo(new BigDecimal(0)) == 0) {
   yAxis.setMaximum(new Double(0));
  } else {
   yAxis.setMaximum(AxisScaler.niceValue(
     yAxis, !mixedFlag, calcMaxValue));
  }

  if (calcMinValue.compareTo(new BigDecimal(0)) == 0) {
   yAxis.setMinimum(new Double(0));
  } else {
   // The minimum is rounded by its magnitude and then negated, which keeps a mixed range
   // symmetric.
   yAxis.setMinimum(Double.valueOf((-AxisScaler.niceValue(
     yAxis, !mixedFlag, calcMinValue.abs()).doubleValue())));
  }
  // With a symmetric range, an odd tick count such as 5 instead of 4 puts the middle tick at the
  // midpoint of the range, which is zero.
  if (hasMixedSigns && yAxis.getTickCount() % 2 == 0)
   yAxis.setTickCount(yAxis.getTickCount() + 1);
  ((DefaultAxisModel) yAxis).setAdjusting(false);
 }

 /**
  * Chart property names, stored encoded and decoded once when the class is loaded.
  */
 private static final String[] keys = { decode("\015\022_\000R\016\027^\027"), decode("\006\011P\001x\004\025E#x\015\027") };

 // XOR-decodes an encoded string with a five-step mask
 private static String decode(String encoded) {
  // Each character is XORed with a mask chosen by its position modulo 5. Because XOR undoes
  // itself, the same routine both encodes and decodes.
  char[] chars = encoded.toCharArray();
  for (int i = 0; i < chars.length; i++) {
   int mask;
   switch (i % 5) {
    case 0:
     mask = 97;
     break;
    case 1:
     mask = 123;
     break;
    case 2:
     mask = 49;
     break;
    case 3:
     mask = 101;
     break;
    default:
     mask = 17;
     break;
   }
   chars[i] = (char) (chars[i] ^ mask);
  }
  return new String(chars).intern();
 }
}

package com.jalsalor.widgets.chart.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.impl.ColorRange;
import com.jalsalor.widgets.util.PlatformUtil;

public class PaletteRenderer extends BaseChartRenderer {
 protected static final Color blue = new Color(0, 0, 255);
 protected static final Color cyan = new Color(6, 249, 255);
 protected static final Color aqua = new Color(48, 255, 199);
 protected static final Color green = new Color(127, 253, 118);
 protected static final Color lightGreen = new Color(127, 253, 118);
 protected static final Color yellow = new Color(238, 254, 33);
 protected static final Color darkRed = new Color(151, 15, 30);
 protected static final Color red = new Color(190, 0, 6);

 protected static final Color[] palette = new Color[] {blue, cyan, aqua,
   green, lightGreen, new Color(212, 250, 96),
   ChartDefaults.PALETTE_COLOR_6, ChartDefaults.PALETTE_COLOR_7,
   ChartDefaults.PALETTE_COLOR_8, darkRed,
   ChartDefaults.PALETTE_COLOR_11, red};

 private List<ColorRange> bands;
 private List<Color> colors;

 /**
  * Sets list of ColorRanges as bands. While drawing it splits the area into
  * these identified ranges.
  * 
  * @param bands The List of color ranges
  */
 public void setBands(List<ColorRange> bands) {
  this.bands = bands;
 }

 /**
  * Sets list of identified colors as range-color. While drawing it splits the
  * area into these identified ranges.
  * 
  * @param colors The List of identified colors
  */
 public void setColors(List<Color> colors) {
  this.colors = colors;
 }

 @Override
 public void prepare(List<DataSeries> dataSet) {
  if (bands != null) {
   // bands are already defined
   return;
  }

  Number[] maxValues = new Number[dataSet.size()];
  Number[] minValues = new Number[dataSet.size()];

  for (int i = 0; i < dataSet.size(); i++) {
   maxValues[i] = dataSet.get(i).maxNumber();
   minValues[i] = dataSet.get(i).minYNumber();
  }

  Arrays.sort(maxValues);
  Arrays.sort(minValues);

  buildBands(new BigDecimal(minValues[0].toString()), new BigDecimal(
    maxValues[dataSet.size() - 1].toString()));
 }

 private void buildBands(BigDecimal minValue, BigDecimal maxValue) {
  bands = new ArrayList<ColorRange>();

  List<Color> tempColors;
  if (this.colors != null) {
   tempColors = this.colors;
  } else {
   tempColors = new ArrayList<Color>();
   for (int i = 0; i < palette.length; i++) {
    tempColors.add(palette[i]);
   }
  }

  BigDecimal delta = maxValue.subtract(minValue).divide(new BigDecimal(
    tempColors.size()), MathContext.DECIMAL32);

  boolean first = true;
  BigDecimal bandStart = null;
  BigDecimal bandEnd = null;
  for (Color color : tempColors) {
   if (first) {
    bandStart = minValue;
    bandEnd = bandStart.add(delta);
    bands.add(new ColorRange(bandStart, bandEnd, color));
    bandStart = bandEnd;
    first = false;
    continue;
   }

   boolean last = bands.size() == tempColors.size() - 1;
   bandEnd = last ? maxValue : bandStart.add(delta);
   bands.add(new ColorRange(bandStart, bandEnd, color, last));

   bandStart = bandEnd;
  }

 }

 @Override
 public void paint(List<DataSeries> dataSet, Graphics2D g2d,
   Axis chartAxis) {
  Color strokeColor = (Color) chart.getProperty(keys[0]);
  if (strokeColor == null)
   strokeColor = ChartDefaults.DEFAULT_COLOR;
  else
   strokeColor = (Color) chart.getProperty(keys[1]);

  double pintHeight = Math.ceil(chartAxis.getDataArea().getHeight()
    / dataSet.get(0).size());
  double pintWidth = Math.ceil(chartAxis.getDataArea().getWidth() / dataSet.size());
  double yOffset = 0;

  HashMap<Integer, Double> yValueCache = new HashMap<Integer, Double>(); // cache
  // pixel
  // y-values
  Rectangle2D.Double bar = new Rectangle2D.Double();

  for (int i = dataSet.size() - 1; i >= 0; i--) {
   DataSeries series = dataSet.get(i);
   yValueCache.clear();
   if (series.first().valueAsDouble() == 0) {
    yOffset = pintHeight;
   }
   g2d.setColor(series.getColor());
   paintBar(g2d, series, chartAxis, pintWidth, pintHeight, yOffset,
     strokeColor, yValueCache, bar);
   yOffset = pintHeight / 2;
  }
 }

 /**
  * Draws a filled bar for each run of points at the same y-pixel, colored by
  * the band containing the largest value of the run.
  */
 private void paintBar(Graphics2D g2d, DataSeries series, Axis chartAxis,
   double pintWidth, double pintHeight, double yOffset,
   Color stroke, Map<Integer, Double> yValueCache, Rectangle2D bar) {
  List<DataItem> points = series.getPoints();

  Color saveColor = g2d.getColor();

  ColorRange colorRange = null;
  Double curY = null, prevY = null;
  Double startX = null;

  BigDecimal val = null; // max value to be used to determine color range
  for (int i = 0; i <= points.size(); i++) { // one more round paints the last run
   DataItem item = points.get(Math.min(i, points.size() - 1));
   // calculate x-pixel only for first value of series
   if (startX == null)
    startX = chartAxis.valueToX(item.getKey());

   curY = i == points.size() ? Double.valueOf(Double.NaN) : yValueCache.get(i);
   if (curY == null) {
    curY = chartAxis.valueToY(item.getValue());
    yValueCache.put(i, curY);
   }

   if (i == 0)
    prevY = curY;

   BigDecimal itemValue = item.getDecimal();

   if (PlatformUtil.isEqual(curY.doubleValue(), prevY.doubleValue(), .4)) {
    // consecutive pixels at the same y-value
    if (val != null) {
     val = val.max(itemValue);
    } else {
     val = itemValue;
    }
   } else {
    // cur y-value is different from previous
    bar.setFrame(startX.doubleValue(), prevY.doubleValue() - yOffset,
      pintWidth, pintHeight);
    // if filled rect and max value are the same, do not search again
    if (null != colorRange && colorRange.contains(val)) {
     g2d.setColor(colorRange.getColor());
    } else {
     // find range which contains 'val' and paint the filled rect
     for (ColorRange cr : bands) {
      if (cr.contains(val)) {
       colorRange = cr;
       g2d.setColor(colorRange.getColor());
       break;
      }
     }
    }
    g2d.fill(bar);
    // start a new dataseries point
    prevY = curY;
    val = itemValue;
   }
  }
  g2d.setColor(saveColor);
 }

 @Override
 public void drawThresholds(List<DataSeries> dataSet, Graphics2D g2d,
   Axis chartAxis) {
  // do nothing here
 }

 @Override
 public Image createLegendIcon(DataSeries dataSeries, Dimension size) {
  Image img = new BufferedImage(size.width, size.height,
    BufferedImage.TYPE_INT_ARGB);

  Graphics g2d = img.getGraphics();
  g2d.setColor(dataSeries.getColor());

  int w = size.width;
  int h = size.height / 2;
  g2d.fillRect(0, size.height / 2 - h / 2, w, h);

  g2d.dispose();

  return img;
 }

 private static final String[] keys = { decode("<\001u^4?\004tI"), decode("<\001u^4?\004tI") };

 // XOR-decodes an encoded string with a five-step mask
 private static String decode(String encoded) {
  char[] chars = encoded.toCharArray();
  for (int i = 0; i < chars.length; i++) {
   int mask;
   switch (i % 5) {
    case 0:
     mask = 80;
     break;
    case 1:
     mask = 104;
     break;
    case 2:
     mask = 27;
     break;
    case 3:
     mask = 59;
     break;
    default:
     mask = 119;
     break;
   }
   chars[i] = (char) (chars[i] ^ mask);
  }
  return new String(chars).intern();
 }
}

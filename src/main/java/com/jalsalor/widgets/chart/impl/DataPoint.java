/*
 * Holds one plotted value with its label, colors, hit polygon and position indexes. Missing colors
 * are filled in at construction and remembered as defaults, so highlight can change the live
 * colors and unhighlight can restore them. The polygon is supplied later by setPolygon and used
 * for hit tests. The formatted text comes from the separate display value rather than from the raw
 * value.
 */
package com.jalsalor.widgets.chart.impl;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Random;

public class DataPoint
{
  private static final String UNUSED_TEXT = decode("+");
  private static final String NUMBER_FORMAT = decode("-bN7< mN");

  private double value;

  private Color fillColor;

  private Color borderColor;

  private Color defaultFillColor;

  private Color defaultBorderColor;

  private Color highlightColor;

  private Polygon polygon;

  private int index;

  private int seriesIndex;

  private String label;
  private double displayValue;

  // Reverses the XOR encoding of the embedded strings
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int position = 0;
    do {
      int mask;
      switch (position % 5) {
        case 0:
          mask = 14;
          break;
        case 1:
          mask = 78;
          break;
        case 2:
          mask = 109;
          break;
        case 3:
          mask = 20;
          break;
        default:
          mask = 12;
          break;
      }
      chars[position] = (char) (chars[position] ^ mask);
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  public DataPoint(double value, String label, Color fillColor, Color borderColor) {
    this.value = value;
    this.label = label;
    // Both indexes stay -1 until setIndex and setSeriesIndex are called.
    this.seriesIndex = -1;
    this.index = -1;
    // Alpha 0 makes the highlight color fully transparent while the point is not highlighted.
    this.highlightColor = new Color(0, 0, 0, 0);

    // label must be assigned before this line, because createRandomColor seeds its generator from
    // the label's hash. The border then defaults to a darker shade of the final fill color.
    this.fillColor = (fillColor == null) ? createRandomColor() : fillColor;
    this.defaultFillColor = this.fillColor;
    this.borderColor = (borderColor == null) ? GraphicsUtil.darker(this.fillColor, 0.85D) : borderColor;
    this.defaultBorderColor = this.borderColor;
  }

  public double getValue() {
    return this.value;
  }

  public Color getFillColor() {
    return this.fillColor;
  }

  public Color getBorderColor() {
    return this.borderColor;
  }

  public Color getHighlightColor() {
    return this.highlightColor;
  }

  public Polygon getPolygon() {
    return this.polygon;
  }

  public void setPolygon(Polygon polygon) {
    this.polygon = polygon;
  }

  public boolean containsPoint(Point point) {
    // polygon is null until setPolygon is called, so a hit test before that throws
    // NullPointerException.
    if (this.polygon.contains(point)) {
      return true;
    }
    return false;
  }

  public void highlight() {
    // Brightens the current colors rather than the defaults, so repeated calls keep brightening
    // until unhighlight restores them.
    this.fillColor = GraphicsUtil.brighter(this.fillColor, 0.85D);
    this.borderColor = GraphicsUtil.brighter(this.borderColor, 0.85D);
    this.highlightColor = ColorPalette.getSelectionColor();
  }

  public void unhighlight() {
    this.fillColor = this.defaultFillColor;
    this.borderColor = this.defaultBorderColor;
    this.highlightColor = new Color(0, 0, 0, 0);
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setSeriesIndex(int index) {
    this.seriesIndex = index;
  }

  public int getIndex() {
    return this.index;
  }

  public int getSeriesIndex() {
    return this.seriesIndex;
  }

  public String getLabel() {
    return this.label;
  }

  public String getFormattedValue() {
    // Formats displayValue, which stays 0.0 until setDisplayValue is called; the raw value from
    // getValue is not used here.
    DecimalFormat df = new DecimalFormat(NUMBER_FORMAT);
    return df.format(this.displayValue);
  }

  public double getDisplayValue() {
    return this.displayValue;
  }

  public void setDisplayValue(double displayValue) {
    this.displayValue = displayValue;
  }

  public Color createRandomColor() {
    // The seed mixes the current time with the label's hash, which is 0 for a null label.
    // nextInt(255) yields each channel in the range 0 to 254.
    Random random = new Random(System.currentTimeMillis() + Objects.hashCode(this.label));
    return new Color(random.nextInt(255), random.nextInt(255), random.nextInt(255));
  }
}

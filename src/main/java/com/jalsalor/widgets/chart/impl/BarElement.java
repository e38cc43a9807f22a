/*
 * Holds the geometry and colors of one bar drawn for a data item. The constructor converts the
 * item's key and value to screen coordinates through the axis, centering the bar on its key, and
 * copies the series' two colors. The series' visibility flag picks both the value mapping and the
 * orientation. The outline Area starts out null and is attached later through setShape.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.Color;
import java.awt.geom.Area;

import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;

public class BarElement
{
  private Area shape;
  private double x;
  private double y;
  private DataItem entry;
  private DataSeries series;
  private double width;
  private Color fillColor;
  private Color borderColor;
  private boolean vertical = true;

  public BarElement(ChartComponent chartComponent, DataItem dataItem, DataSeries dataSeries, double barWidth, Axis axis, double zeroY) {
    this.y = dataSeries.getVisible() ? axis.valueToY(dataItem.getValue()) : axis.toHorizontal(dataItem.getValue());
    this.vertical = dataSeries.getVisible();

    // The key position is truncated to int before half the width is subtracted, so valueToX 103.7
    // with width 6 gives x 100.0.
    this.x = (int) axis.valueToX(dataItem.getKey()) - barWidth / 2.0D;
    this.width = barWidth;

    this.entry = dataItem;
    this.series = dataSeries;
    this.fillColor = dataSeries.getColor();
    this.borderColor = dataSeries.getSecondaryColor();
  }

  public double getWidth() {
    return this.width;
  }

  public double getX() {
    return this.x;
  }

  public double getY() {
    return this.y;
  }

  public DataItem getEntry() {
    return this.entry;
  }

  public DataSeries getSeries() {
    return this.series;
  }

  public Color getFillColor() {
    return this.fillColor;
  }

  public boolean isVertical() {
    return this.vertical;
  }

  public Color getBorderColor() {
    return this.borderColor;
  }

  public void setShape(Area shape) {
    this.shape = shape;
  }

  public Area getShape() {
    return this.shape;
  }

  /**
   * Maps an available span to a bar width in four steps: up to 16 gives 3, up to 30 gives 5, up to
   * 44 gives 6, and anything larger gives 7, so 20 gives 5.
   */
  public static double computeBarWidth(double d) {
    if (d <= 16.0D) {
      return 3.0D;
    }
    if (d <= 30.0D) {
      return 5.0D;
    }
    if (d <= 44.0D) {
      return 6.0D;
    }
    return 7.0D;
  }
}

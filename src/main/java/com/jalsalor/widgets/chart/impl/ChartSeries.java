/*
 * Wraps a DataSeries together with chart-side settings such as colors, name, value, label, icons,
 * renderer and layout, and keeps both copies in step. Most setters push the new value into the
 * wrapped series when one exists and then store it locally. The array-based constructors build the
 * series through setData, which creates it and copies every local field into it before appending
 * the rows. The DataSeries constructor instead wraps an existing series and reads its properties.
 * toPairs zips x and y values into rows, and isValueBelow compares the stored value against a
 * limit.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.Color;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.ChartLayout;
import com.jalsalor.widgets.chart.ChartRenderer;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.data.XYSeries;

public class ChartSeries
{
  public static final int TYPE_BAR = 0;
  public static final int TYPE_LINE = 1;
  private static final int TYPE_AREA = 2;
  /**
   * Holds the two error texts thrown by toPairs and setValue.
   */
  private static final String[] messages = { decode("$g\020$yPn\033`!\011/\003em\005j\006$l\005|\001$i\021y\020$u\030jUw`\035jUhd\036h\001l"), decode("$g\020vdPb\000wuPm\020$n\036jUr`\034z\020$q\025}Umu\025b") }; private static final Color DEFAULT_COLOR = ChartDefaults.DEFAULT_COLOR;
  private DataSeries series;
  private boolean visible;

  // Reverses the XOR encoding of the embedded strings
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int position = 0;
    do {
      int mask;
      switch (position % 5) {
        case 0:
          mask = 112;
          break;
        case 1:
          mask = 15;
          break;
        case 2:
          mask = 117;
          break;
        case 3:
          mask = 4;
          break;
        default:
          mask = 1;
          break;
      }
      chars[position] = (char) (chars[position] ^ mask);
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  /**
   * Converts both lists to arrays and delegates, so the same length check applies.
   */
  public static Object[][] toPairs(List xValues, List yValues) {
    return toPairs(xValues.toArray(), yValues.toArray());
  }

  /**
   * Builds one two-element row per index, with x first and y second. Unequal lengths throw
   * IllegalArgumentException before anything is allocated. For example, x [1,2] and y [a,b] give
   * [[1,a],[2,b]]. When ChartPanel2.DEBUG is true the loop stops after index 0, so later rows stay
   * as two nulls.
   */
  public static Object[][] toPairs(Object[] xValues, Object[] yValues) {
    boolean bln = ChartPanel2.DEBUG; try {
      if (xValues.length != yValues.length)
        throw new IllegalArgumentException(messages[0]);
    } catch (IllegalArgumentException e) { throw e; }
    Object[][] returnValue = new Object[xValues.length][2];
    for (int i = 0; i < xValues.length; i++) {
      returnValue[i][0] = xValues[i];
      returnValue[i][1] = yValues[i];
      if (bln) {
        break;
      }
    }
    return returnValue;
  }

  private Color color;
  private Color secondaryColor;
  private String name;
  private Object value;
  private Color highlightColor;
  private String label;
  private Object extra;
  private boolean enabled;
  private int index;
  private ChartLayout layout;
  private ChartRenderer renderer;
  protected Icon icon;
  protected Map<Object, Icon> iconMap;

  /**
   * Uses the main color as the secondary color too.
   */
  public ChartSeries(Object[][] values, boolean visible, ChartLayout layout, Color color, String name, Object value, Color highlightColor, Object extra) {
    this(values, visible, layout, color, color, name, value, highlightColor, extra);
  }

  /**
   * The layout is set first while no series exists yet, so it is only stored. setData then creates
   * the series and copies the fields assigned above. setValue must come after setData because its
   * array check reads the series size.
   */
  public ChartSeries(Object[][] values, boolean visible, ChartLayout layout, Color color, Color secondaryColor, String name, Object value, Color highlightColor, Object extra) {
    setLayout(layout);
    this.color = color;
    this.secondaryColor = secondaryColor;
    this.visible = visible;
    this.name = name;

    this.highlightColor = highlightColor;
    this.extra = extra;
    this.enabled = true;
    setData(values);
    setValue(value);
  }

  public ChartSeries(Object[][] values, boolean visible, ChartLayout layout, Color color, Color secondaryColor, String name, Object value, Color highlightColor, String label, Object extra) {
    this(values, visible, layout, color, secondaryColor, name, value, highlightColor, extra);
    this.label = label;
  }

  public ChartSeries(Object[][] values, boolean visible, ChartLayout layout, Color color, String name, Object value, Color highlightColor, String label, Object extra) {
    this(values, visible, layout, color, color, name, value, highlightColor, extra);
    this.label = label;
  }

  /**
   * Wraps an existing series. A missing color falls back to DEFAULT_COLOR and a missing secondary
   * color to a brighter shade of the main one. Both colors are written back to the series together
   * with the visibility flag. setValue runs after the series is stored, so an array of values must
   * match series.size() or IllegalArgumentException is thrown.
   */
  public ChartSeries(DataSeries series, boolean visible, ChartLayout layout) {
    this.series = series;
    setLayout(layout);
    this.color = series.getColor() != null ? series.getColor() : DEFAULT_COLOR;
    Color secondary;
    try {
      // getColor() already returns the resolved main color here, because color is assigned on the
      // line above.
      secondary = (series.getSecondaryColor() == null) ? getColor().brighter() : series.getSecondaryColor();
    } catch (IllegalArgumentException e) {
      throw e;
    }
    setSecondaryColor(secondary);
    this.visible = visible;
    this.series.setVisible(visible);
    this.name = series.getName();
    setValue(series.getValues());
    this.highlightColor = series.getHighlightColor();
    this.label = series.getLabel();
    this.extra = series.getHighlight();
    this.enabled = true;
    setIndex(series.getKind());
    setRenderer(series.getRenderer());
    this.series.setColors(this.color, this.secondaryColor);
    this.icon = series.getIcon();
    this.iconMap = series.getIcons();
  }

  public String getName() {
    return this.name;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void setVisible(boolean visible) {
    try { if (this.series != null)
        this.series.setVisible(visible); }
    catch (IllegalArgumentException e) { throw e; }
    this.visible = visible;
  }

  public ChartLayout getLayout() {
    return this.layout;
  }

  /**
   * Only an XYSeries receives the layout, which is passed to its setRenderer. Other series types
   * keep just the local field.
   */
  public void setLayout(ChartLayout layout) {
    try { if (this.series instanceof XYSeries)
        ((XYSeries)this.series).setRenderer(layout); }
    catch (IllegalArgumentException e) { throw e; }
    this.layout = layout;
  }

  public Color getColor() {
    return this.color;
  }

  public void setColor(Color color) {
    try { if (this.series != null)
        this.series.setColor(color); }
    catch (IllegalArgumentException e) { throw e; }
    this.color = color;
  }

  public Color getSecondaryColor() {
    return this.secondaryColor;
  }

  public void setSecondaryColor(Color secondaryColor) {
    try { if (this.series != null)
        this.series.setSecondaryColor(secondaryColor); }
    catch (IllegalArgumentException e) { throw e; }
    this.secondaryColor = secondaryColor;
  }

  /**
   * An array of per-item values is not a Number, so this is true only for a single numeric value.
   */
  public boolean hasNumericValue() {
    return this.value instanceof Number;
  }

  public Object getValue() {
    return this.value;
  }

  /**
   * An Object[] value must have one entry per item in the series. Any other object, including
   * null, is accepted. The array check reads this.series directly, so a series must already exist;
   * both constructors ensure this before calling here.
   */
  public void setValue(Object value) {
    try { if (value instanceof Object[] && ((Object[])value).length != this.series.size())
        throw new IllegalArgumentException(messages[1]); }
    catch (IllegalArgumentException e) { throw e; }

    try { if (this.series != null)
        this.series.setValues(value); }
    catch (IllegalArgumentException iae) { throw iae; }
    this.value = value;
  }

  public Color getHighlightColor() {
    return this.highlightColor;
  }

  public void setHighlightColor(Color highlightColor) {
    try { if (this.series != null)
        this.series.setHighlightColor(highlightColor); }
    catch (IllegalArgumentException e) { throw e; }
    this.highlightColor = highlightColor;
  }

  /**
   * Rows come from the wrapped series' x and y values. The call fails with
   * IllegalArgumentException if their counts differ.
   */
  public Object[][] getPairs() {
    return toPairs(this.series.getXValues(), this.series.getYValues());
  }

  /**
   * Creates the series on first use, named after this series' name, then copies every local
   * setting into it. With null rows it stops after that sync. Each row's first and second elements
   * become one DataItem appended to the existing items, so calling it again adds items rather than
   * replacing them. As in toPairs, ChartPanel2.DEBUG limits the loop to the first row.
   */
  public void setData(Object[][] values) {
    boolean bln = ChartPanel2.DEBUG; try {
      if (this.series == null)
        this.series = new DataSeries(this.name);
    } catch (IllegalArgumentException e) { throw e; }
    this.series.setColors(this.color, this.secondaryColor);
    this.series.setHighlightColor(this.highlightColor);
    this.series.setLabel(this.label);
    this.series.setValues(this.value);
    this.series.setHighlight(this.extra);
    this.series.setKind(this.index);
    this.series.setVisible(this.visible);
    this.series.setRenderer(this.renderer);
    this.series.setIcon(this.icon);
    this.series.setIcons(this.iconMap);
    if (values == null) {
      return;
    }
    for (int i = 0; i < values.length; i++) {
      this.series.add(new DataItem(values[i][0], values[i][1]));
      if (bln) {
        break;
      }
    }
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * enabled is kept only locally and is not forwarded to the series.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setLabel(String label) {
    try { if (this.series != null)
        this.series.setLabel(label); }
    catch (IllegalArgumentException e) { throw e; }
    this.label = label;
  }

  public String getLabel() {
    return this.label;
  }

  public void setExtra(Object extra) {
    try { if (this.series != null)
        this.series.setHighlight(extra); }
    catch (IllegalArgumentException e) { throw e; }
    this.extra = extra;
  }

  public Object getExtra() {
    return this.extra;
  }

  /**
   * Returns false when no value is stored. An array value is indexed by index, and a single value
   * is used as is. Numbers compare as doubles and Dates as milliseconds, both as strictly less
   * than the limit, so value 3 against limit 5 gives true and 5 against 5 gives false. The limit
   * must be of the same kind, or the cast fails with ClassCastException.
   */
  public boolean isValueBelow(Object limit, int index, ChartPanel panel) {
    Object value = null; try { if (this.value == null)
        return false;
    } catch (IllegalArgumentException e) { throw e; }

    value = (this.value instanceof Object[]) ? ((Object[])this.value)[index] : this.value;
    // with the debug flag set the whole value is compared
    if (ChartPanel2.DEBUG) {
      value = this.value;
    }
    try {
      if (value instanceof Number) {
        double d = ((Number)value).doubleValue();
        double limitValue = ((Number)limit).doubleValue();
        return d - limitValue < 0.0D;
      }  if (value instanceof Date) {
        long value1 = ((Date)value).getTime();
        long limitValue = ((Date)limit).getTime();
        return !((value1 - limitValue) >= 0L);
      }
    } catch (IllegalArgumentException e) {
      throw e;
    }
    // Values of other types are compared by screen position on the panel. When visible is set,
    // valueToY is used, otherwise toHorizontal. The result is true when the limit maps to a
    // smaller coordinate than the value.
    return this.visible ? panel.valueToY(limit) < panel.valueToY(value) : panel.toHorizontal(limit) < panel.toHorizontal(value);
  }

  public int getIndex() {
    return this.index;
  }

  /**
   * The index is stored in the series as its kind, the same field the DataSeries constructor reads
   * back through getKind.
   */
  public void setIndex(int index) {
    try { if (this.series != null)
        this.series.setKind(index); }
    catch (IllegalArgumentException e) { throw e; }
    this.index = index;
  }

  public void setRenderer(ChartRenderer renderer) {
    try { if (this.series != null)
        this.series.setRenderer(renderer); }
    catch (IllegalArgumentException e) { throw e; }
    this.renderer = renderer;
  }

  public ChartRenderer getRenderer() {
    return this.renderer;
  }

  public DataSeries getData() {
    return this.series;
  }

  public Icon getIcon() {
    return this.icon;
  }

  public void setIcon(Icon icon) {
    try { if (this.series != null)
        this.series.setIcon(icon); }
    catch (IllegalArgumentException e) { throw e; }
    this.icon = icon;
  }

  public Map<Object, Icon> getIconMap() {
    return this.iconMap;
  }

  public void setIconMap(Map<Object, Icon> iconMap) {
    try { if (this.series != null)
        this.series.setIcons(iconMap); }
    catch (IllegalArgumentException e) { throw e; }
    this.iconMap = iconMap;
  }
}

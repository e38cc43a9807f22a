/*
 * Holds one named chart series as an ordered list of DataItem points, together with display
 * settings such as colours, kind, icons, highlight, label, visibility and renderer. Static
 * factories pair up arrays, matrices or lists into points through the constructor and add, then
 * optionally set one or two colours. Many mutators call setChanged before notifyObservers, so
 * registered Observers hear about each change, while a few plain setters change state silently.
 * The range and lookup queries scan every point but pick their comparison type from the first
 * point only. A static table of decoded strings supplies the exception messages.
 */
package com.jalsalor.widgets.chart.data;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.chart.ChartRenderer;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Random;

import javax.swing.Icon;

public class DataSeries extends Observable {
  public static int flag = 0;
  
  /**
   * Exception message texts, filled once by the static initializer below and read only by index
   * from the validating methods.
   */
  private static final String[] ALL_STRINGS;
  
  static {
    // each entry is XOR-decoded with a repeating five-value key
    String[] encoded = { "\034f=]|ho6\031$1.9\017v)w+]i=},]l)x=]p kx\016e%kx\021a&i,\025", "\011.+\030v!k+]j-k<\016$).6\034i-", "\034f=]e:|9\004$%{+\011$ a4\031$0\"x\004$8o1\017w", "\034f=]e:|9\004$%{+\011$ a4\031$0\"x\004$8o1\017w", "\006ax\024p-cx\025e;.,\025ahx9\021q-.", "\006ax\024p-cx\025e;.,\025ahx9\021q-.", "\034f=]r)b-\030$%{+\011$&a,]f-.6\010h$", "\034f=]|ho6\031$1.4\024w<}x\020q;zx\025e>kx\011l-.+\034i-.+\024~-", "\034f=]e:|9\004$%{+\011$ a4\031$0\"x\004$8o1\017w", "\034f=]|ho6\031$1.9\017v)w+]i=},]l)x=]p kx\016e%kx\021a&i,\025", "\034f=]|ho6\031$1.4\024w<}x\020q;zx\025e>kx\011l-.+\034i-.+\024~-", "\034f=\017ahc-\016phl=]k&kx\013e${=]t-|x\024p-c" };
    // Each encoded string is decoded character by character into a parallel array, so indices in
    // ALL_STRINGS match indices in encoded.
    String[] stringArray = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      char[] chars = encoded[i].toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int keyChar;
        // The key value depends on the character position modulo 5, so positions 0, 5, 10 share
        // one key, positions 1, 6, 11 the next, and so on.
        switch (j % 5) {
          case 0:
            keyChar = 0x48;
            break;
          case 1:
            keyChar = 0xe;
            break;
          case 2:
            keyChar = 0x58;
            break;
          case 3:
            keyChar = 0x7d;
            break;
          default:
            keyChar = 0x4;
            break;
        }
        chars[j] = (char) (chars[j] ^ keyChar);
      }
      // Interning makes decoded messages share the canonical String instance for equal text.
      stringArray[i] = new String(chars).intern();
    }
    ALL_STRINGS = stringArray;
  }
  
  protected String name;
  
  /**
   * Stored by reference: the constructor keeps the caller's list, and getPoints hands the same
   * list back out.
   */
  protected List<DataItem> points;
  
  protected Color color;
  
  protected Color secondaryColor;
  
  /**
   * Set to 0 by the constructor; only setKind changes it.
   */
  protected int kind;
  
  protected Icon icon;
  
  protected Map<Object, Icon> icons;
  
  protected Object highlight;
  
  protected Color highlightColor;
  
  /**
   * Either an array whose length must match the point count, as checked in setValues, or any other
   * object that is stored unchecked.
   */
  protected Object values;
  
  protected String label;
  
  protected ChartRenderer renderer;
  
  private boolean visible = true;
  
  private String description;
  
  private Point position;
  
  /**
   * Reads the first row of data as one coordinate and the second row as the other, pairing them by
   * column; rows after the second are ignored, and a matrix with fewer than two rows fails on
   * indexing before the length check can throw.
   */
  public static DataSeries fromMatrix(String name, double[][] data) {
    int i = flag;
    // Unequal row lengths are rejected before any series is created, so no partial series is
    // returned.
    if (data[0].length != data[1].length)
      throw new IllegalArgumentException(ALL_STRINGS[9]); 
    DataSeries series = new DataSeries(name);
    int j = 0;
    while (j < data[0].length) {
      series.add(new DataItem(data[0][j], data[1][j]));
      j++;
      if (i != 0)
        break; 
    } 
    return series;
  }
  
  public static DataSeries fromMatrix(String name, Color color, double[][] data) {
    DataSeries series = fromMatrix(name, data);
    series.setColor(color);
    return series;
  }
  
  /**
   * The given list becomes the series' live storage rather than a copy, so later changes to it by
   * the caller show up in the series without notifying observers.
   */
  public static DataSeries fromList(String name, Color color, List<DataItem> points) {
    DataSeries series = new DataSeries(name, points);
    series.setColor(color);
    return series;
  }
  
  public static DataSeries fromMatrix(String name, Color color1, Color color2, double[][] data) {
    DataSeries series = fromMatrix(name, data);
    series.setColors(color1, color2);
    return series;
  }
  
  /**
   * Treats data as interleaved pairs: {1, 2, 3, 4} yields items (1, 2) and (3, 4).
   */
  public static DataSeries fromArray(String name, double[] data) {
    int i = flag;
    // An odd length would leave a dangling coordinate and make data[j + 1] overrun the array, so
    // it is rejected up front.
    if (data.length % 2 != 0)
      throw new IllegalArgumentException(ALL_STRINGS[8]); 
    DataSeries series = new DataSeries(name);
    int j = 0;
    while (j < data.length) {
      series.add(new DataItem(data[j], data[j + 1]));
      j += 2;
      if (i != 0)
        break; 
    } 
    return series;
  }
  
  /**
   * Same pairing as the double overload, applied to a float array.
   */
  public static DataSeries fromArray(String name, float[] data) {
    int i = flag;
    if (data.length % 2 != 0)
      throw new IllegalArgumentException(ALL_STRINGS[2]); 
    DataSeries series = new DataSeries(name);
    int j = 0;
    while (j < data.length) {
      series.add(new DataItem(data[j], data[j + 1]));
      j += 2;
      if (i != 0)
        break; 
    } 
    return series;
  }
  
  /**
   * Same pairing as the double overload, applied to a long array.
   */
  public static DataSeries fromArray(String name, long[] data) {
    int i = flag;
    if (data.length % 2 != 0)
      throw new IllegalArgumentException(ALL_STRINGS[3]); 
    DataSeries series = new DataSeries(name);
    int j = 0;
    while (j < data.length) {
      series.add(new DataItem(data[j], data[j + 1]));
      j += 2;
      if (i != 0)
        break; 
    } 
    return series;
  }
  
  /**
   * Long counterpart of the double matrix factory: row 0 and row 1 are paired column by column.
   */
  public static DataSeries fromMatrix(String name, long[][] data) {
    int i = flag;
    if (data[0].length != data[1].length)
      throw new IllegalArgumentException(ALL_STRINGS[0]); 
    DataSeries series = new DataSeries(name);
    int j = 0;
    while (j < data[0].length) {
      series.add(new DataItem(data[0][j], data[1][j]));
      j++;
      if (i != 0)
        break; 
    } 
    return series;
  }
  
  public static DataSeries fromMatrix(String name, Color color, long[][] data) {
    DataSeries series = fromMatrix(name, data);
    series.setColor(color);
    return series;
  }
  
  public static DataSeries fromMatrix(String name, Color color1, Color color2, long[][] data) {
    DataSeries series = fromMatrix(name, data);
    series.setColors(color1, color2);
    return series;
  }
  
  /**
   * Pairs x.get(j) with y.get(j); elements may be of any type, and how they are interpreted is
   * left to DataItem.
   */
  public static DataSeries fromLists(String name, List<?> x, List<?> y) {
    int i = flag;
    if (x.size() != y.size())
      throw new IllegalArgumentException(ALL_STRINGS[10]); 
    DataSeries series = new DataSeries(name);
    int j = 0;
    while (j < x.size()) {
      series.add(new DataItem(x.get(j), y.get(j)));
      j++;
      if (i != 0)
        break; 
    } 
    return series;
  }
  
  public static DataSeries fromLists(String name, Color color, List<?> x, List<?> y) {
    DataSeries series = fromLists(name, x, y);
    series.setColor(color);
    return series;
  }
  
  public static DataSeries fromLists(String name, Color color1, Color color2, List<?> x, List<?> y) {
    DataSeries series = fromLists(name, x, y);
    series.setColors(color1, color2);
    return series;
  }
  
  /**
   * Rejects a null or empty name, but the points list is not checked, so a null list is accepted
   * here and fails only later on use.
   */
  public DataSeries(String name, List<DataItem> points) {
    if (name == null || name.length() == 0)
      throw new IllegalArgumentException(ALL_STRINGS[1]); 
    this.name = name;
    this.points = points;
    this.kind = 0;
  }
  
  /**
   * Unlike the constructor, this setter performs no null or empty check and does not notify
   * observers.
   */
  public void setName(String name) {
    this.name = name;
  }
  
  public DataSeries(String name) {
    this(name, new ArrayList<DataItem>());
  }
  
  public void add(DataItem item) {
    this.points.add(item);
    // Observable only delivers notifications when the changed flag is set, so setChanged must come
    // before notifyObservers or observers hear nothing.
    setChanged();
    notifyObservers();
  }
  
  /**
   * Appends the whole batch and then notifies once, rather than once per item as repeated add
   * calls would.
   */
  public void addAll(List<DataItem> items) {
    this.points.addAll(items);
    setChanged();
    notifyObservers();
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (obj == null)
      return false; 
    if (getClass() != obj.getClass())
      return false; 
    // Equality depends only on name and points; colours, kind, labels and other display settings
    // are ignored.
    DataSeries other = (DataSeries)obj;
    if (this.name == null) {
      if (other.name != null)
        return false; 
    } else if (!this.name.equals(other.name)) {
      return false;
    } 
    if (this.points == null) {
      if (other.points != null)
        return false; 
    } else if (!this.points.equals(other.points)) {
      return false;
    } 
    return true;
  }
  
  /**
   * Built from the same two fields as equals; because points is a mutable list, the hash changes
   * whenever items are added or replaced.
   */
  @Override
  public int hashCode() {
    int prime = 31;
    int result = 1;
    result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
    result = prime * result + ((this.points == null) ? 0 : this.points.hashCode());
    return result;
  }
  
  /**
   * Returns null for an empty series rather than throwing.
   */
  public DataItem first() {
    if (this.points.size() > 0)
      return this.points.get(0); 
    return null;
  }
  
  public DataItem last() {
    if (this.points.size() > 0)
      return this.points.get(this.points.size() - 1); 
    return null;
  }
  
  /**
   * Sizes are checked before the existing points are cleared, so a mismatched call throws and
   * leaves the current data unchanged.
   */
  public void replaceData(List<?> x, List<?> y) {
    int i = flag;
    if (x.size() != y.size())
      throw new IllegalArgumentException(ALL_STRINGS[7]); 
    if (this.points.size() > 0)
      this.points.clear(); 
    int j = 0;
    while (j < x.size()) {
      this.points.add(new DataItem(x.get(j), y.get(j)));
      j++;
      if (i != 0)
        break; 
    } 
    // A single notification follows the whole clear-and-refill, so observers never see the
    // half-filled state.
    setChanged();
    notifyObservers();
  }
  
  /**
   * Returns the live list, so edits made through it bypass the observer notification that add and
   * addAll send.
   */
  public List<DataItem> getPoints() {
    return this.points;
  }
  
  public int size() {
    return this.points.size();
  }
  
  /**
   * Scans item keys, not values; if the first item has no double key, the loop is skipped and
   * -Double.MAX_VALUE comes back unchanged. An empty list fails at get(0).
   */
  public double maxY() {
    int i = flag;
    Double max = new Double(-Double.MAX_VALUE);
    if (this.points.get(0).hasDoubleKey()) {
      int j = 0;
      while (j < this.points.size()) {
        DataItem item = this.points.get(j);
        if (item.keyAsDouble() > max.doubleValue())
          max = new Double(item.keyAsDouble()); 
        j++;
        if (i != 0)
          break; 
      } 
    } 
    return max.doubleValue();
  }
  
  /**
   * Scans item values; keys are handled by maxY. Only the first item decides whether the scan
   * runs, and without it the result stays -Double.MAX_VALUE.
   */
  public double maxX() {
    int i = flag;
    Double max = new Double(-Double.MAX_VALUE);
    if (this.points.get(0).hasDoubleValue()) {
      int j = 0;
      while (j < this.points.size()) {
        DataItem item = this.points.get(j);
        if (item.valueAsDouble() > max.doubleValue())
          max = new Double(item.valueAsDouble()); 
        j++;
        if (i != 0)
          break; 
      } 
    } 
    return max.doubleValue();
  }
  
  /**
   * Mirror of maxY over keys, starting from Double.MAX_VALUE, which is returned as-is when the
   * first key is not a double.
   */
  public double minY() {
    int i = flag;
    Double min = new Double(Double.MAX_VALUE);
    if (this.points.get(0).hasDoubleKey()) {
      int j = 0;
      while (j < this.points.size()) {
        DataItem item = this.points.get(j);
        if (item.keyAsDouble() < min.doubleValue())
          min = new Double(item.keyAsDouble()); 
        j++;
        if (i != 0)
          break; 
      } 
    } 
    return min.doubleValue();
  }
  
  /**
   * Mirror of maxX over values, starting from Double.MAX_VALUE.
   */
  public double minX() {
    int i = flag;
    Double min = new Double(Double.MAX_VALUE);
    if (this.points.get(0).hasDoubleValue()) {
      int j = 0;
      while (j < this.points.size()) {
        DataItem item = this.points.get(j);
        if (item.valueAsDouble() < min.doubleValue())
          min = new Double(item.valueAsDouble()); 
        j++;
        if (i != 0)
          break; 
      } 
    } 
    return min.doubleValue();
  }
  
  /**
   * The first item decides the type: floating keys yield a Double maximum and otherwise keys are
   * compared as longs and a Long is returned, e.g. keys 3, 9, 4 give Long 9.
   */
  public Number maxYNumber() {
    int i = flag;
    if (this.points.get(0).hasFloatingKey()) {
      double maxValue = -Double.MAX_VALUE;
      int j = 0;
      while (j < this.points.size()) {
        DataItem item = this.points.get(j);
        if (item.keyAsDouble() > maxValue)
          maxValue = item.keyAsDouble(); 
        j++;
        if (i != 0)
          break; 
      } 
      return Double.valueOf(maxValue);
    } 
    long number = Long.MIN_VALUE;
    int n = 0;
    while (n < this.points.size()) {
      DataItem item = this.points.get(n);
      if (item.keyAsLong() > number)
        number = item.keyAsLong(); 
      n++;
      if (i != 0)
        break; 
    } 
    return Long.valueOf(number);
  }
  
  /**
   * For floating values the maximum is tracked as a double and then returned as a Double if the
   * first item holds double values, otherwise narrowed to Float, e.g. floats 1.5 and 2.25 give
   * Float 2.25.
   */
  public Number maxXNumber() {
    int i = flag;
    boolean floatingValue = this.points.get(0).hasFloatingValue();
    if (floatingValue) {
      Number maxValue = Double.valueOf(-Double.MAX_VALUE);
      int n = 0;
      while (n < this.points.size()) {
        DataItem item = this.points.get(n);
        if (item.valueAsDouble() > maxValue.doubleValue())
          maxValue = Double.valueOf(item.valueAsDouble()); 
        n++;
        if (i != 0)
          break; 
      } 
      if (this.points.get(0).hasDoubleValue())
        return maxValue; 
      return Float.valueOf(maxValue.floatValue());
    } 
    // Non-floating values are compared as longs, starting from Long.MIN_VALUE so any real value
    // replaces it.
    long number = Long.MIN_VALUE;
    int j = 0;
    while (j < this.points.size()) {
      DataItem item = this.points.get(j);
      if (item.valueAsLong() > number)
        number = item.valueAsLong(); 
      j++;
      if (i != 0)
        break; 
    } 
    return Long.valueOf(number);
  }
  
  /**
   * Despite the name, this scans item weights. When weights are floating, the first item's
   * hasDoubleValue, a value check and not a weight check, chooses Double or Float arithmetic and
   * the matching MAX_VALUE start.
   */
  public Number minYNumber() {
    int i = flag;
    boolean floatingWeight = this.points.get(0).hasFloatingWeight();
    if (floatingWeight) {
      boolean doubleValue = this.points.get(0).hasDoubleValue();
      Number min = doubleValue ? Double.valueOf(Double.MAX_VALUE) : Float.valueOf(Float.MAX_VALUE);
      int v = 0;
      while (v < this.points.size()) {
        DataItem item = this.points.get(v);
        if (doubleValue) {
          min = Double.valueOf(Math.min(min.doubleValue(), item.weightAsDouble()));
          if (i != 0)
            min = Float.valueOf(Math.min(min.floatValue(), item.weightAsFloat())); 
        } else {
          min = Float.valueOf(Math.min(min.floatValue(), item.weightAsFloat()));
        } 
        v++;
        if (i != 0)
          break; 
      } 
      return min;
    } 
    // Integral weights start from Long.MAX_VALUE, so a non-empty series always returns an actual
    // weight.
    long number = Long.MAX_VALUE;
    int n = 0;
    while (n < this.points.size()) {
      DataItem item = this.points.get(n);
      number = Math.min(item.weightAsLong(), number);
      n++;
      if (i != 0)
        break; 
    } 
    return Long.valueOf(number);
  }
  
  /**
   * Maximum over weights; when they are floating, the first item's hasDoubleWeight picks double or
   * float comparison for every item.
   */
  public Number maxNumber() {
    int i = flag;
    boolean floatingWeight = this.points.get(0).hasFloatingWeight();
    if (floatingWeight) {
      // In the float branch this start narrows to negative infinity as a float, so any real weight
      // still replaces it.
      Number max = Double.valueOf(-Double.MAX_VALUE);
      int n = 0;
      while (n < this.points.size()) {
        DataItem item = this.points.get(n);
        if (this.points.get(0).hasDoubleWeight()) {
          max = Double.valueOf(Math.max(item.weightAsDouble(), max.doubleValue()));
          if (i != 0)
            max = Float.valueOf(Math.max(item.weightAsFloat(), max.floatValue())); 
        } else {
          max = Float.valueOf(Math.max(item.weightAsFloat(), max.floatValue()));
        } 
        n++;
        if (i != 0)
          break; 
      } 
      return max;
    } 
    // Integral weights are compared as longs, and a Long is returned.
    long number = Long.MIN_VALUE;
    int j = 0;
    while (j < this.points.size()) {
      DataItem item = this.points.get(j);
      if (item.weightAsLong() > number)
        number = item.weightAsLong(); 
      j++;
      if (i != 0)
        break; 
    } 
    return Long.valueOf(number);
  }
  
  /**
   * Looks up the first item whose value matches and returns that item's weight, not an index; a
   * null argument is rejected immediately.
   */
  public Number indexOfValue(Number value) {
    int i = flag;
    if (value == null)
      throw new IllegalArgumentException(ALL_STRINGS[6]); 
    boolean floatingWeight = this.points.get(0).hasFloatingWeight();
    if (floatingWeight) {
      int n = 0;
      while (n < this.points.size()) {
        DataItem item = this.points.get(n);
        // Matching here uses Number.equals, which also compares boxed types, so an Integer 3 does
        // not match a stored Double 3.0.
        if (value.equals(item.getValue())) {
          if (item.hasDoubleWeight())
            return Double.valueOf(item.weightAsDouble()); 
          return Float.valueOf(item.weightAsFloat());
        } 
        n++;
        if (i != 0)
          break; 
      } 
      // Reaching here means no value matched; the unmatched value is appended to the message.
      throw new IllegalArgumentException(ALL_STRINGS[4] + value);
    } 
    int j = 0;
    while (j < this.points.size()) {
      DataItem item = this.points.get(j);
      // For non-floating weights, values are compared through longValue, so a Double 3.7 argument
      // matches a stored value of 3.
      if (item.valueAsLong() == value.longValue()) {
        Number result = Long.valueOf(item.weightAsLong());
        if (WidgetConfig.flag != 0)
          flag = ++i; 
        return result;
      } 
      j++;
      if (i != 0)
        break; 
    } 
    throw new IllegalArgumentException(ALL_STRINGS[5] + value);
  }
  
  /**
   * Minimum over item keys; the first item's hasFloatingKey chooses a Double or Long result.
   */
  public Number minNumber() {
    int i = flag;
    if (this.points.get(0).hasFloatingKey()) {
      double minValue = Double.MAX_VALUE;
      int n = 0;
      while (n < this.points.size()) {
        DataItem item = this.points.get(n);
        if (item.keyAsDouble() < minValue)
          minValue = item.keyAsDouble(); 
        n++;
        if (i != 0)
          break; 
      } 
      return Double.valueOf(minValue);
    } 
    long number = Long.MAX_VALUE;
    int j = 0;
    while (j < this.points.size()) {
      DataItem item = this.points.get(j);
      if (item.keyAsLong() < number)
        number = item.keyAsLong(); 
      j++;
      if (i != 0)
        break; 
    } 
    return Long.valueOf(number);
  }
  
  /**
   * Minimum over item values; the first item's hasFloatingValue chooses a Double or Long result.
   */
  public Number minXNumber() {
    int i = flag;
    if (this.points.get(0).hasFloatingValue()) {
      double minValue = Double.MAX_VALUE;
      int j = 0;
      while (j < this.points.size()) {
        DataItem item = this.points.get(j);
        if (item.valueAsDouble() < minValue)
          minValue = item.valueAsDouble(); 
        j++;
        if (i != 0)
          break; 
      } 
      return Double.valueOf(minValue);
    } 
    long minValue = Long.MAX_VALUE;
    int m = 0;
    while (m < this.points.size()) {
      DataItem item = this.points.get(m);
      if (item.valueAsLong() < minValue)
        minValue = item.valueAsLong(); 
      m++;
      if (i != 0)
        break; 
    } 
    return Long.valueOf(minValue);
  }
  
  /**
   * Collects every item's key in list order into a new list, so later changes to the returned list
   * do not touch the series.
   */
  public List<Object> getXValues() {
    int i = flag;
    List<Object> result = new ArrayList<Object>(this.points.size());
    int n = 0;
    while (n < this.points.size()) {
      result.add(this.points.get(n).getKey());
      n++;
      if (i != 0)
        break; 
    } 
    return result;
  }
  
  /**
   * Collects every item's value in list order into a new list, parallel to getXValues.
   */
  public List<Object> getYValues() {
    int i = flag;
    List<Object> result = new ArrayList<Object>(this.points.size());
    int j = 0;
    while (j < this.points.size()) {
      result.add(this.points.get(j).getValue());
      j++;
      if (i != 0)
        break; 
    } 
    return result;
  }
  
  /**
   * True only for a non-empty series whose first item has a date key; later items are not checked.
   */
  public boolean hasY() {
    if (this.points.size() <= 0)
      return false; 
    if (this.points.get(0).hasDateKey())
      return true; 
    return false;
  }
  
  /**
   * True only for a non-empty series whose first item has a date value; later items are not
   * checked.
   */
  public boolean hasX() {
    if (this.points.size() <= 0)
      return false; 
    if (this.points.get(0).hasDateValue())
      return true; 
    return false;
  }
  
  public String getName() {
    return this.name;
  }
  
  public Color getColor() {
    return this.color;
  }
  
  public Color getSecondaryColor() {
    return this.secondaryColor;
  }
  
  public void setColor(Color color) {
    this.color = color;
    setChanged();
    notifyObservers();
  }
  
  public void setSecondaryColor(Color secondaryColor) {
    this.secondaryColor = secondaryColor;
    setChanged();
    notifyObservers();
  }
  
  /**
   * Sets both colours and sends a single notification, where two separate setter calls would send
   * two.
   */
  public void setColors(Color main, Color secondary) {
    this.color = main;
    this.secondaryColor = secondary;
    setChanged();
    notifyObservers();
  }
  
  public int getKind() {
    return this.kind;
  }
  
  public void setKind(int kind) {
    this.kind = kind;
    setChanged();
    notifyObservers();
  }
  
  public Icon getIcon() {
    return this.icon;
  }
  
  /**
   * Does not notify observers, unlike the colour setters.
   */
  public void setIcon(Icon icon) {
    this.icon = icon;
  }
  
  public Map<Object, Icon> getIcons() {
    return this.icons;
  }
  
  /**
   * Stored by reference without notifying observers.
   */
  public void setIcons(Map<Object, Icon> icons) {
    this.icons = icons;
  }
  
  public Object getHighlight() {
    return this.highlight;
  }
  
  public void setHighlight(Object highlight) {
    this.highlight = highlight;
    setChanged();
    notifyObservers();
  }
  
  public Color getHighlightColor() {
    return this.highlightColor;
  }
  
  public void setHighlightColor(Color highlightColor) {
    this.highlightColor = highlightColor;
    setChanged();
    notifyObservers();
  }
  
  public Object getValues() {
    return this.values;
  }
  
  /**
   * Only arrays are length-checked, and each needs exactly one entry per point, e.g. a 5-point
   * series takes a 5-element array; lists and other objects pass unchecked.
   */
  public void setValues(Object values) {
    if (values instanceof Object[] && ((Object[])values).length != size())
      throw new IllegalArgumentException(ALL_STRINGS[11]); 
    this.values = values;
    setChanged();
    notifyObservers();
  }
  
  /**
   * The seed mixes the current time with the name's hash, so repeated calls give different
   * colours. nextInt(255) returns 0 to 254, so no channel reaches 255. Observers are not notified.
   */
  public void randomizeColor() {
    long seed = System.currentTimeMillis() + this.name.hashCode();
    Random generator = new Random(seed);
    this.color = new Color(generator.nextInt(255), generator.nextInt(255), generator.nextInt(255));
  }
  
  public String getLabel() {
    return this.label;
  }
  
  public void setLabel(String label) {
    this.label = label;
    setChanged();
    notifyObservers();
  }
  
  public boolean getVisible() {
    return this.visible;
  }
  
  public void setVisible(boolean visible) {
    this.visible = visible;
    setChanged();
    notifyObservers();
  }
  
  /**
   * Plain reference setter, with no observer notification.
   */
  public void setRenderer(ChartRenderer renderer) {
    this.renderer = renderer;
  }
  
  public ChartRenderer getRenderer() {
    return this.renderer;
  }
  
  public String getDescription() {
    return this.description;
  }
  
  /**
   * Plain setter; observers are not notified.
   */
  public void setDescription(String description) {
    this.description = description;
  }
  
  public Point getPosition() {
    return this.position;
  }
  
  /**
   * Stores the Point reference itself, with no notification.
   */
  public void setPosition(Point position) {
    this.position = position;
  }
  
  /**
   * Renders the points as a comma-separated list such as [a,b], relying on DataItem.toString for
   * each element.
   */
  @Override
  public String toString() {
    int i = flag;
    StringBuffer result = new StringBuffer();
    result.append("[");
    for (DataItem item : this.points) {
      result.append(item).append(",");
      if (i != 0)
        break; 
    } 
    // Drops the trailing comma left after the last item; an empty series skips this and yields
    // "[]".
    if (this.points.size() > 0)
      result.deleteCharAt(result.length() - 1); 
    result.append("]");
    return result.toString();
  }
}

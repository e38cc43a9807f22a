/*
 * Assigns a color to a numeric band and tests values against it using BigDecimal comparison. The
 * band always includes min, and includes max only when closed is set. Number arguments are first
 * converted through their double value.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.Color;
import java.math.BigDecimal;

public class ColorRange
{
  private BigDecimal max;
  private BigDecimal min;
  private Color color;
  private boolean closed; // the top band holds its max
  private static final String[] TEXT_PARTS = { decode("B9\005P\"\001kF"), decode("Nm\011\037"), decode("-v\012P<<x\010X+N\177\024P#N") };

  // Reverses the XOR encoding of the embedded strings
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int position = 0;
    do {
      int mask;
      switch (position % 5) {
        case 0:
          mask = 110;
          break;
        case 1:
          mask = 25;
          break;
        case 2:
          mask = 102;
          break;
        case 3:
          mask = 63;
          break;
        default:
          mask = 78;
          break;
      }
      chars[position] = (char) (chars[position] ^ mask);
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  public ColorRange(Number minValue, Number maxValue, Color color) {
    // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 becomes exactly
    // 0.1 rather than its binary expansion.
    this(BigDecimal.valueOf(minValue.doubleValue()), BigDecimal.valueOf(maxValue.doubleValue()), color);
  }

  public ColorRange(BigDecimal minValue, BigDecimal maxValue, Color color) {
    this.max = maxValue;
    this.min = minValue;
    this.color = color;
  }

  public ColorRange(BigDecimal minValue, BigDecimal maxValue, Color color, boolean closed) {
    this(minValue, maxValue, color);
    this.closed = closed;
  }

  public boolean contains(Number value) {
    return contains(BigDecimal.valueOf(value.doubleValue()));
  }

  /**
   * The first test allows a value below max, or equal to it only when closed. The second test
   * requires min not to be above the value. With min 0 and max 10, the value 10 is outside unless
   * closed, and 0 is inside. compareTo ignores scale, so 10.0 counts as equal to 10.
   */
  public boolean contains(BigDecimal value) {
    return (compareValues(value, this.max) < (closed ? 1 : 0) && compareValues(this.min, value) < 1);
  }

  private int compareValues(BigDecimal value1, BigDecimal value2) {
    return value1.compareTo(value2);
  }

  public Color getColor() {
    return this.color;
  }

  @Override
  public String toString() {
    // Joins fixed text pieces with min, max and color, in that order.
    return TEXT_PARTS[2] + this.min + TEXT_PARTS[1] + this.max + TEXT_PARTS[0] + this.color;
  }
}

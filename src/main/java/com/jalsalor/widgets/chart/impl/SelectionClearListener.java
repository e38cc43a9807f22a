/*
 * Ends a drag selection on mouse release. When the chart's selection property is true and the
 * panel is mid-selection, it drops the selection rectangle, clears the selecting flag and repaints
 * so the rectangle disappears.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectionClearListener
  extends MouseAdapter
{
  final ChartPanel chartPanel;

  SelectionClearListener(ChartPanel chartPanel) {
    this.chartPanel = chartPanel;
  }
  private static final String selectionEnabledKey = decode("u\016\000-\016a\000\015,.k");

  // Reverses the XOR encoding of the embedded string
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int position = 0;
    do {
      int mask;
      switch (position % 5) {
        case 0:
          mask = 15;
          break;
        case 1:
          mask = 97;
          break;
        case 2:
          mask = 111;
          break;
        case 3:
          mask = 64;
          break;
        default:
          mask = 75;
          break;
      }
      chars[position] = (char) (chars[position] ^ mask);
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // The property is cast straight to Boolean, so the chart must hold a Boolean under this key; a
    // missing property throws NullPointerException when unboxed. The flag is tested first, so
    // selecting is read only when the feature is on.
    if (((Boolean)this.chartPanel.chart.getProperty(selectionEnabledKey)).booleanValue() && this.chartPanel.selecting) {
      this.chartPanel.selection = null;
      this.chartPanel.selecting = false;
      this.chartPanel.repaint();
    }
  }
}

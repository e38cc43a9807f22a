/*
 * Grows the panel's selection rectangle while the mouse is dragged, provided the chart property
 * checked here is true. Each drag event goes through ChartPanel.startSelection first. The
 * rectangle is then rebuilt from its existing origin to the cursor, capped at the plot area's
 * right and bottom edges, and the panel is repainted.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SelectionDragListener
  extends MouseMotionAdapter {
  final ChartPanel chartPanel;

  SelectionDragListener(ChartPanel chartPanel) {
    this.chartPanel = chartPanel;
  }
  private static final String dragEnabledKey = decode("U\0104\017cA\0069\016CK");

  // Reverses the XOR encoding of the embedded string
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int position = 0;
    do {
      int mask;
      switch (position % 5) {
        case 0:
          mask = 47;
          break;
        case 1:
          mask = 103;
          break;
        case 2:
          mask = 91;
          break;
        case 3:
          mask = 98;
          break;
        default:
          mask = 38;
          break;
      }
      chars[position] = (char) (chars[position] ^ mask);
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    if (((Boolean)this.chartPanel.chart.getProperty(dragEnabledKey)).booleanValue()) {
      ChartPanel.startSelection(this.chartPanel, e);
      Rectangle r = this.chartPanel.plotArea.getBounds();
      // Clamps to the plot area's right edge: with bounds x 50 and width 200 the edge is 250, so a
      // drag to 300 gives 250. Only the right and bottom edges are clamped.
      int right = (e.getX() < r.x + r.width) ? e.getX() : r.x + r.width;
      int bot = (e.getY() < r.y + r.height) ? e.getY() : r.y + r.height;
      // Keeps the selection's origin and sizes it from there to the clamped corner, so selection
      // must be non-null once startSelection returns.
      this.chartPanel.selection = new Rectangle(this.chartPanel.selection.x, this.chartPanel.selection.y, right - this.chartPanel.selection.x, bot - this.chartPanel.selection.y);
      this.chartPanel.repaint();
    }
  }
}

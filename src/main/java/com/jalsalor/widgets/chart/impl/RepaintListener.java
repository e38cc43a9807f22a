/*
 * Repaints the chart panel whenever it is resized or shown, so the chart is redrawn at its new
 * size or after becoming visible.
 */
package com.jalsalor.widgets.chart.impl;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class RepaintListener extends ComponentAdapter {
  final ChartPanel chartPanel;

  RepaintListener(ChartPanel chartPanel) {
    this.chartPanel = chartPanel;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    this.chartPanel.repaint();
  }

  @Override
  public void componentShown(ComponentEvent e) {
    this.chartPanel.repaint();
  }
}

package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

/** Size sums the layouts of the widgets share. */
public class LayoutSizes {

  /** @return the width of the container's visible components side by side at their preferred widths, plus its insets */
  public static int preferredWidth(Container parent) {
    // Only the insets and the components count, no gaps; with no visible components this is the
    // insets alone.
    Insets insets = parent.getInsets();
    int width = insets.left + insets.right;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        width += c.getPreferredSize().width;
      }
    }
    return width;
  }
}

package com.jalsalor.widgets.layout;

import java.awt.FlowLayout;

import javax.swing.SwingConstants;

/** Lays a toolbar's or button bar's components out in one row at their preferred widths, from the leading edge. */
public class ToolbarLayoutManager extends AlignedFlowLayout {

  public ToolbarLayoutManager() {
    // A 5-pixel gap and no margins, so the components meet the container's insets.
    super(FlowLayout.LEADING, 5, 0, 0);
    setOrientation(SwingConstants.HORIZONTAL);
  }
}

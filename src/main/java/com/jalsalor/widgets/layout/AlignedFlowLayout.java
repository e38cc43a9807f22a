package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * Lays the visible components out one after the other in a column (or a row) at their preferred lengths and
 * stretched across the container, so that they line up; the alignment (FlowLayout LEFT, CENTER, RIGHT, LEADING,
 * TRAILING) places the run along the column, with gap between the components and margins around them.
 */
public class AlignedFlowLayout extends BaseLayout {

  private int alignment;

  private int gap;

  private int marginX;

  private int marginY;

  /**
   * A column unless set otherwise.
   */
  private int orientation = SwingConstants.VERTICAL;

  public AlignedFlowLayout() {
    this(FlowLayout.LEADING);
  }

  public AlignedFlowLayout(int alignment) {
    this(alignment, 5, 5, 5);
  }

  public AlignedFlowLayout(int alignment, int gap, int marginX, int marginY) {
    this.alignment = alignment;
    this.gap = gap;
    this.marginX = marginX;
    this.marginY = marginY;
  }

  public void setGap(int gap) {
    this.gap = gap;
  }

  /** Sets the margin on all four sides. */
  public void setMargin(int margin) {
    marginX = margin;
    marginY = margin;
  }

  /** @param orientation SwingConstants.VERTICAL (the default) for a column, HORIZONTAL for a row */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  private List<Component> visible(Container parent) {
    List<Component> result = new ArrayList<>();
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        result.add(c);
      }
    }
    return result;
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    boolean vertical = orientation == SwingConstants.VERTICAL;
    List<Component> comps = visible(parent);
    // n components have n - 1 gaps, and none when there are no components; heights 20, 30, 10 with
    // gap 5 give 70.
    int along = Math.max(comps.size() - 1, 0) * gap;
    int across = 0;
    for (Component c : comps) {
      Dimension d = c.getPreferredSize();
      along += vertical ? d.height : d.width;
      across = Math.max(across, vertical ? d.width : d.height);
    }
    Insets insets = parent.getInsets();
    // Margins count twice, once for each side.
    int width = (vertical ? across : along) + 2 * marginX + insets.left + insets.right;
    int height = (vertical ? along : across) + 2 * marginY + insets.top + insets.bottom;
    return new Dimension(width, height);
  }

  @Override
  public void layoutContainer(Container parent) {
    boolean vertical = orientation == SwingConstants.VERTICAL;
    Insets insets = parent.getInsets();
    int x = insets.left + marginX;
    int y = insets.top + marginY;
    // Every component is stretched to this full cross size, whatever its preferred one.
    int width = parent.getWidth() - x - insets.right - marginX;
    int height = parent.getHeight() - y - insets.bottom - marginY;
    Dimension pref = preferredLayoutSize(parent);
    // The preferred size includes insets and margins, so slack is only the extra space; it is 0
    // when the container is smaller, and the run then overflows at its end.
    int slack = Math.max(vertical ? parent.getHeight() - pref.height : parent.getWidth() - pref.width, 0);
    // CENTER shifts by half the slack (30 gives 15), RIGHT and TRAILING by all of it, anything
    // else by none; the container's orientation is not read.
    int shift = (alignment == FlowLayout.CENTER) ? slack / 2
        : ((alignment == FlowLayout.RIGHT) || (alignment == FlowLayout.TRAILING)) ? slack : 0;
    x += vertical ? 0 : shift;
    y += vertical ? shift : 0;
    // The same visible components, in the same order, as preferredLayoutSize measured.
    for (Component c : visible(parent)) {
      Dimension d = c.getPreferredSize();
      if (vertical) {
        c.setBounds(x, y, width, d.height);
        y += d.height + gap;
      } else {
        c.setBounds(x, y, d.width, height);
        x += d.width + gap;
      }
    }
  }
}

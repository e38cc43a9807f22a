package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays the visible components out in a row at their preferred widths and the row's height, with a gap between
 * neighbours and an outer gap around them; a row that does not fit the width goes on below the vertical gap.
 */
public class GapLayout implements LayoutManager {

  private int horizontalGap;

  private int verticalGap;

  private int outerHorizontalGap;

  private int outerVerticalGap;

  public GapLayout() {
    this(5, 5, 5, 5);
  }

  public GapLayout(int horizontalGap, int verticalGap, int outerHorizontalGap, int outerVerticalGap) {
    this.horizontalGap = horizontalGap;
    this.verticalGap = verticalGap;
    this.outerHorizontalGap = outerHorizontalGap;
    this.outerVerticalGap = outerVerticalGap;
  }

  public void setHorizontalGap(int gap) {
    horizontalGap = gap;
  }

  public void setVerticalGap(int gap) {
    verticalGap = gap;
  }

  /** Sets the gap between the components and the container's insets on all four sides. */
  public void setOuterGap(int gap) {
    outerHorizontalGap = gap;
    outerVerticalGap = gap;
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {
    // the layout keeps no per-component state
  }

  @Override
  public void removeLayoutComponent(Component comp) {
    // the layout keeps no per-component state
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  // the size of all visible components in one row
  private Dimension layoutSize(Container parent, boolean preferred) {
    Dimension size = new Dimension(0, 0);
    int count = 0;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        size.width += d.width;
        size.height = Math.max(size.height, d.height);
        count++;
      }
    }
    Insets insets = parent.getInsets();
    // count - 1 gaps, none when empty; widths 40 and 60 with gaps of 5 and no insets give 40 + 60
    // + 5 + 10 = 115.
    size.width += Math.max(count - 1, 0) * horizontalGap + 2 * outerHorizontalGap + insets.left + insets.right;
    size.height += 2 * outerVerticalGap + insets.top + insets.bottom;
    return size;
  }

  @Override
  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int left = insets.left + outerHorizontalGap;
    int right = parent.getWidth() - insets.right - outerHorizontalGap;
    // In a right-to-left container each row is mirrored from the right edge.
    boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
    int y = insets.top + outerVerticalGap;
    List<Component> row = new ArrayList<>();
    int rowWidth = 0;
    for (Component c : parent.getComponents()) {
      if (!c.isVisible()) {
        continue;
      }
      int width = c.getPreferredSize().width;
      // A component wraps only onto a row that already holds one, so one wider than the space
      // stays alone on its row and overflows.
      if (!row.isEmpty() && left + rowWidth + horizontalGap + width > right) {
        // The next row starts below the tallest component of this one plus the vertical gap.
        y += placeRow(row, left, right, y, leftToRight) + verticalGap;
        row.clear();
        rowWidth = 0;
      }
      // A gap goes before every component except the first of a row.
      rowWidth += (row.isEmpty() ? 0 : horizontalGap) + width;
      row.add(c);
    }
    // The last row is placed after the loop; with no visible components it is empty and places
    // nothing.
    placeRow(row, left, right, y, leftToRight);
  }

  // places one row at its preferred widths, all at the row's height, and returns that height
  private int placeRow(List<Component> row, int left, int right, int y, boolean leftToRight) {
    int height = 0;
    for (Component c : row) {
      // Every component of the row gets the row's height, the largest preferred height in it.
      height = Math.max(height, c.getPreferredSize().height);
    }
    int x = left;
    for (Component c : row) {
      int width = c.getPreferredSize().width;
      // Mirrored position: with left 5 and right 205, a first component 40 wide goes to x 165.
      c.setBounds(leftToRight ? x : right - (x - left) - width, y, width, height);
      x += width + horizontalGap;
    }
    return height;
  }
}

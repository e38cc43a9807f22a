package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.SwingConstants;

/**
 * Lays the visible components out in a grid of a fixed number of columns, row by row: each column is as wide as its
 * widest component, each row as high as its highest, with gaps between them and margins around; one column may
 * take the spare width, and the alignment (SwingConstants LEFT, CENTER, RIGHT) places the grid in the container.
 */
public class GapLayout2 extends BaseLayout {

  private final int columns;

  private int horizontalGap;

  private int verticalGap;

  private int leftInset;

  /**
   * Set only by the constructor; setLeftInset leaves it as it is.
   */
  private int rightInset;

  private int verticalInset;

  /**
   * -1 means no column takes the spare width.
   */
  private int fillColumn = -1;

  private int alignment = SwingConstants.LEFT;

  public GapLayout2(int columns) {
    this(columns, 6, 6, 0, 0);
  }

  /** @param marginX the margin at the left and right, marginY the one at the top and bottom */
  public GapLayout2(int columns, int horizontalGap, int verticalGap, int marginX, int marginY) {
    // At least one column, so the divisions and remainders by columns never divide by zero.
    this.columns = Math.max(columns, 1);
    this.horizontalGap = horizontalGap;
    this.verticalGap = verticalGap;
    this.leftInset = marginX;
    this.rightInset = marginX;
    this.verticalInset = marginY;
  }

  public void setHorizontalGap(int gap) {
    horizontalGap = gap;
  }

  public void setVerticalGap(int gap) {
    verticalGap = gap;
  }

  public void setLeftInset(int inset) {
    leftInset = inset;
  }

  /** Sets the column that takes the width the container has beyond the preferred one (-1 for none). */
  public void setMode(int column) {
    fillColumn = column;
  }

  public void setAlignment(int alignment) {
    this.alignment = alignment;
  }

  // the widths of the columns (with the heights of the rows after them) at the preferred sizes
  private int[] sizes(Container parent) {
    Component[] comps = visible(parent);
    // Rounds up: 7 components in 3 columns give 3 rows, the last holding one.
    int rows = (comps.length + columns - 1) / columns;
    // Column widths at 0 to columns - 1, then row heights; component i sits in column i % columns
    // and row i / columns.
    int[] sizes = new int[columns + rows];
    for (int i = 0; i < comps.length; i++) {
      Dimension d = comps[i].getPreferredSize();
      sizes[i % columns] = Math.max(sizes[i % columns], d.width);
      sizes[columns + i / columns] = Math.max(sizes[columns + i / columns], d.height);
    }
    return sizes;
  }

  private static Component[] visible(Container parent) {
    return java.util.Arrays.stream(parent.getComponents()).filter(Component::isVisible).toArray(Component[]::new);
  }

  private static int sum(int[] values, int from, int to) {
    int total = 0;
    for (int i = from; i < to; i++) {
      total += values[i];
    }
    return total;
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    int[] sizes = sizes(parent);
    int rows = sizes.length - columns;
    Insets insets = parent.getInsets();
    // Gaps count for all columns even when fewer components fill them; rows get rows - 1 gaps,
    // none with no rows.
    int width = sum(sizes, 0, columns) + (columns - 1) * horizontalGap + leftInset + rightInset;
    int height = sum(sizes, columns, sizes.length) + Math.max(rows - 1, 0) * verticalGap + 2 * verticalInset;
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  @Override
  public void layoutContainer(Container parent) {
    int[] sizes = sizes(parent);
    Insets insets = parent.getInsets();
    // Never negative, so a narrow container does not shrink the columns; spare height is left
    // below the grid.
    int slack = Math.max(parent.getWidth() - preferredLayoutSize(parent).width, 0);
    int left = insets.left + leftInset;
    // A fill column takes all the slack and the alignment is then ignored; one out of range falls
    // back to the alignment.
    if (fillColumn >= 0 && fillColumn < columns) {
      sizes[fillColumn] += slack;
    } else if (alignment == SwingConstants.CENTER) {
      left += slack / 2;
    } else if (alignment == SwingConstants.RIGHT || alignment == SwingConstants.TRAILING) {
      left += slack;
    }
    Component[] comps = visible(parent);
    int y = insets.top + verticalInset;
    for (int i = 0; i < comps.length; i++) {
      int column = i % columns;
      int rowHeight = sizes[columns + i / columns];
      // Widths 50 and 80 with gap 6 put column 2 at left + 142.
      int x = left + sum(sizes, 0, column) + column * horizontalGap;
      // A component keeps its preferred height and is centred in its row: 20 high in a 30 row sits
      // 5 lower.
      int height = Math.min(comps[i].getPreferredSize().height, rowHeight);
      // Stretched to the column's width.
      comps[i].setBounds(x, y + (rowHeight - height) / 2, sizes[column], height);
      // y moves on only after a row's last column, so a partly filled last row adds no gap.
      if (column == columns - 1) {
        y += rowHeight + verticalGap;
      }
    }
  }
}

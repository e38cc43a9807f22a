package com.jalsalor.widgets.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/** GridBag constraints that walk a grid cell by cell: the next column of the row, or the start of the next row. */
public class CellConstraints extends GridBagConstraints {

  public CellConstraints() {
    // Starts at the top-left cell instead of the GridBagConstraints RELATIVE default.
    gridx = 0;
    gridy = 0;
  }

  /** Sets where a component smaller than its cell sits (a GridBagConstraints anchor). */
  public void setAnchor(int anchor) {
    this.anchor = anchor;
  }

  /** Moves to the next cell of the row. */
  public void nextColumn() {
    // The row stays the same.
    gridx++;
  }

  /** Moves to the first cell of the next row. */
  public void startRow() {
    gridx = 0;
    gridy++;
  }

  /** Sets the space above the cell, keeping the other insets. */
  public void setGap(int gap) {
    // A new Insets object replaces the old one, so an Insets also referenced elsewhere keeps its
    // values.
    insets = new Insets(gap, insets.left, insets.bottom, insets.right);
  }
}

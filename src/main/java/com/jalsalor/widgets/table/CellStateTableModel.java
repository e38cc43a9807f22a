package com.jalsalor.widgets.table;

import javax.swing.table.TableModel;

public interface CellStateTableModel extends TableModel {

	/**
     * Returns <code>true</code> if cell is selectable.
     */
    boolean isSelectable(int row, int column);

    /**
     * Returns <code>true</code> if cell is locked.
     */
    boolean isLocked(int row, int column);

    /**
     * Returns <code>true</code> if cell is visible.
     */
    boolean isVisible(int row, int column);

}

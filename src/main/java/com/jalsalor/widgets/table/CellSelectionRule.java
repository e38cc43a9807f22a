package com.jalsalor.widgets.table;

/**
 * CellSelectionRule specifies whether a cell is selectable or how a cell is selectable.
 */
public interface CellSelectionRule {
    public boolean matches(int row, int column);
    public boolean excludes(int row, int column);
}

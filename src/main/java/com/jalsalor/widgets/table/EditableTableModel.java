package com.jalsalor.widgets.table;

/**
 * A table model that tells which of its editable cells hold values the user entered; the table marks those.
 */
public interface EditableTableModel {

    /**
     * @return true if the cell at the model row and column takes values from the user
     */
    boolean isUserCell(int row, int column);

    /**
     * @return true if the user may change the cell's value now
     */
    boolean isModifiable(int row, int column);

    /**
     * @return true if the cell holds a value the user entered, false for a default or computed one
     */
    boolean isUserValue(int row, int column);
}

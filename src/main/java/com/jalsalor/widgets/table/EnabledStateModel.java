package com.jalsalor.widgets.table;

/**
 * A table model that disables single cells: the table paints them greyed.
 */
public interface EnabledStateModel {

    /**
     * @return true if the cell at the model row and column is disabled
     */
    boolean isCellDisabled(int row, int column);
}

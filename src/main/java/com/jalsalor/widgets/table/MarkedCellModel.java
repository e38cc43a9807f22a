package com.jalsalor.widgets.table;

/**
 * A table model that marks cells with a check mark or a toggle arrow, painted at the cells' right end.
 */
public interface MarkedCellModel {

    /**
     * @return true if the cell at the model row and column shows the check mark
     */
    boolean isChecked(int row, int column);

    /**
     * @return true if the cell at the model row and column shows the toggle arrow (drawn instead of the check mark)
     */
    boolean isToggled(int row, int column);
}

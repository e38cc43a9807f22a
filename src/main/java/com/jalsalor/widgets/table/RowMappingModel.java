package com.jalsalor.widgets.table;

/**
 * A table model that shows the rows of another model in its own order.
 */
public interface RowMappingModel {

    /**
     * @param viewRow row index of this model
     * @return the row of the underlying model shown there
     */
    int convertRowIndexToModel(int viewRow);

    /**
     * @param modelRow row index of the underlying model
     * @return the row of this model showing it, or -1 if it is filtered out
     */
    int convertRowIndexToView(int modelRow);
}

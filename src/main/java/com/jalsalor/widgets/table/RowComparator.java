package com.jalsalor.widgets.table;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * Compares two rows (Integer row indices of the underlying model) of a {@link SortableTableModel} by its primary,
 * secondary and tertiary sort columns; rows equal in all of them keep their order.
 */
public class RowComparator implements Comparator<Object> {

    protected final SortableTableModel model;

    /**
     * @param model the sortable model whose sort columns and underlying data are compared
     */
    public RowComparator(TableModel model) {
        // The cast fails at construction when the model is not a SortableTableModel.
        this.model = (SortableTableModel) model;
    }

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        int row1 = (Integer) o1;
        int row2 = (Integer) o2;
        TableModel data = model.getModel();
        // In SortedTableModel these three give the primary, secondary and tertiary sort columns in
        // this order, -1 where a level is unused.
        for (int column : new int[] { model.getSortColumnCount(), model.getSortKeyCount(), model.getModelRowCount() }) {
            if (column < 0) {
                continue;
            }
            Comparator<Object> comparator = (Comparator<Object>) model.getColumnComparator(column);
            // Values are read from the underlying model by model row, never through the sorted
            // rows.
            int result = comparator.compare(data.getValueAt(row1, column), data.getValueAt(row2, column));
            if (result != 0) {
                // The direction applies per column, so each level can sort its own way.
                return (model.getSortDirection(column) == SortableTableModel.DESCENDING) ? -result : result;
            }
        }
        // Ties fall back to model order. Row indices are non-negative, so the difference cannot
        // overflow; rows 7 and 3 give 4, which puts 3 first.
        return row1 - row2;
    }
}

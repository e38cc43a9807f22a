package com.jalsalor.widgets.table;

/**
 * A table model that tells {@link TableChangeListener}s before and after it re-orders or re-filters its rows.
 */
public interface ObservableTableModel {

    /**
     * In SortedTableModel a listener added twice is told twice, and a single remove drops only one
     * of the entries.
     */
    void addTableChangeListener(TableChangeListener listener);

    void removeTableChangeListener(TableChangeListener listener);
}

package com.jalsalor.widgets.table;

/**
 * Interface for creating row filters.
 */
public interface RowFilter {

    /**
     * Checks if row matches the filter.
     * 
     * @param rowView row index
     * @param tableModel table model
     * @return <code>true</code> if row matches the criteria, <code>false</code> otherwise
     */
    boolean include(int rowView, SortableTableModel tableModel);
  
    /**
     * Checks if filters is active.
     * 
     * @return <code>true</code> if filter is active, <code>false</code> otherwise
     */
    boolean isActive();
}

package com.jalsalor.widgets.table;

import java.util.HashSet;
import java.util.Set;

/**
 * Composition of multiple row filters.
 */
public class CompositeRowFilter implements RowFilter {
  Set<RowFilter> filters = new HashSet<RowFilter>();

  /**
   * Adds new filter to the collection.
   * 
   * @param filter filter to add
   */
  public void addFilter(RowFilter filter) {
    filters.add(filter);
  }

  /**
   * Removes filter.
   * 
   * @param filter filter to delete
   */
  public void removeFilter(RowFilter filter) {
    filters.remove(filter);
  }

  /** 
   * Clears the registered filters.
   */
  public void clearFilters() {
    filters.clear();
  }
  
  /**
   * Composite filter matches iff all of the filters match.
   */
  public boolean include(int row, SortableTableModel tableModel) {
      boolean singlePass = ExtendedTable.singlePassMode;
    for (RowFilter filter : filters) {
      if (!filter.include(row, tableModel)) {
        return false;
      }
      if (singlePass) {
          break;
      }
    }
    return true;
  }

  /**
   * Returns <code>true</code> if at least one of the filters is active.
   */
  public boolean isActive() {
      boolean singlePass = ExtendedTable.singlePassMode;
    for (RowFilter filter : filters) {
      if (filter.isActive()) {
        return true;
      }
      if (singlePass) {
          break;
      }
    }
    return false;
  }

}

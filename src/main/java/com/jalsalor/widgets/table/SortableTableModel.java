package com.jalsalor.widgets.table;

import java.util.Comparator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The <code>SortableTableModel</code> interface provides additional sorting
 * and filtering methods.
 */
public interface SortableTableModel extends TableModel {
    static final int UNSORTED = -1;
    static final int ASCENDING = 1;
    static final int DESCENDING = 2;

	/**
     * Turns the sorting features on or off. 
     *
     * @param sortingEnabled <code>true</code> to enable sorting, <code>false</code> otherwise
     */
    public void setSortingEnabled(boolean sortingEnabled);
    
    // ---------------------------------------------------------------------------
    // Row manipulation
    // ---------------------------------------------------------------------------
    
    /**
     * Swaps two rows so that <i>i</i>th value goes to <i>j</i>th row and vice versa. 
     *   
     * @param i source index
     * @param j target index
     */
    public void swapRows(int i, int j);

    /**
     * Converts the given <i>model</i> index to the index corresponding to the current 
     * sort <i>order</i>. The result is either <i>model</i> unmodified or a new integer 
     * instance with different value.
     * 
     * @param descending sort ordering (<code>true</code> - descending)
     * @param index index
     * @return sorted index
     */
    public int findInsertIndex(boolean descending, int index, Comparator c);

    /**
     * Converts the given <i>model</i> index to the index displayed to the user.
     * 
     * @param descending sort ordering (<code>true</code> - descending)
     * @param modelIndex model index
     * @return view index
     */
    public int toViewIndex(boolean descending, int modelIndex);

    /**
     * Converts the given <i>view</i> index to the index which holds user data.
     * 
     * @param descending sort ordering (<code>true</code> - descending)
     * @param viewIndex view index
     * @return model index
     */
    public int toModelIndex(boolean descending, int viewIndex);

    public void moveRow(int i, int l);

    public void mirrorRows(int start, int end);

    public void copyRow(int top, int v);

    // ---------------------------------------------------------------------------
    // Sort
    // ---------------------------------------------------------------------------

    /**
     * Sorts table data by specified column.
     * 
     * @param column column to sort by
     */
    public void sortByColumn(int column);

    /**
     * Sets the <code>Comparator</code> to use 
     * when sorting the column <code>columnIndex</code>.
     * By default sorting uses Comparator associated with column class.
     */
    public void setColumnComparator(int column, Comparator comparator);
    
    /**
     * Clears all registered sort options. 
     */
    public void clearSort();

    /**
     * Returns index of column which has sort applied or <code>-1</code> if no column is sorted.
     */
    public int getSortDirection(int column);
    
    /**
     * Returns the number of sort columns
     *
     * @return number of sort columns
     */
    public int getSortColumnCount();
    
    /**
     * Returns the number of sort keys
     * 
     * @return number of sort keys
     */
    public int getSortKeyCount();
    
    /**
     * Returns the number rows according to sort model
     * 
     * @return number of rows
     */
    public int getModelRowCount();

    /**
     * Returns the row in sort model
     * 
     * @return row index
     */
    public int getModelRowAt(int row);

    /**
     * Returns the table model
     * 
     * @return table model
     */
    public TableModel getModel();
    
    /**
     * Returns the sort position for the column
     * 
     * @param column index column index
     * @return sort position
     */
    public int getSortPosition(int column);
    
    /**
     * Returns the sorted row index
     * 
     * @param row index row index
     * @return sorted row index
     */
    public int getSortedRow(int row);

    /**
     * Returns the sort order for the column
     * 
     * @param column index column index
     * @return sort order
     */
    public int getSortOrder(int column);

    /**
     * Returns <code>true</code> if column is sorted, <code>false</code> otherwise.  
     *
     * @param column column to check
     * @return <code>true</code> if column is sorted
     */
    public boolean isSorted(int column);

    /**
     * Sets column as either ascending or descending. 
     * 
     * @param column column to set
     * @param ascending <code>true</code> for ascending, <code>false</code> for descending
     */
    public void setSortAscending(int column, boolean ascending);

    /**
     * Returns the <code>Comparator</code> to use 
     * when sorting the column <code>columnIndex</code>.
     * The default behaviour is to use Comparator from {@link SortComparators}.
     */
    public Comparator<?> getColumnComparator(int column);

    public void applySort();

    public void addRowFilter(RowFilter filter);
    
    public RowFilter getRowFilter();

    public String getValueAsText(int row, int column);

    /**
     * Returns all values for one row as a <code>List</code>
     * 
     * @param modelIndex Where to fetch the row 
     * @return List of values at row
     */
    public List<Object> getRowValues(int modelIndex);
    
    /**
     * Finds a row which has a value in column.
     * 
     * @param value value to find
     * @param column column to search from
     * @return row index where value was found
     */
    public int findRow(Object value, int column);
}

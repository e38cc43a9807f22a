package com.jalsalor.widgets.table;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListCellRenderer;

/**
 * A set of individual settings per column.
 */
public class ColumnSettings {

    private Map<Integer, ColumnState> states = new HashMap<Integer, ColumnState>();

    /**
     * Sets renderer for column.
     *
     * @param column column
     * @param renderer renderer to set
     * @return <code>true</code> if renderer was changed, <code>false</code> otherwise
     */
    public boolean setRenderer(final int column, final ListCellRenderer renderer) {
        ColumnState state = stateFor(column);
        ListCellRenderer oldRenderer = state.getRenderer();
        state.setRenderer(renderer);
        return oldRenderer != renderer;
    }

    /**
     * Returns renderer associated with column.
     *
     * @param column column
     * @return renderer
     */
    public ListCellRenderer getRenderer(final int column) {
        return stateFor(column).getRenderer();
    }

    /**
     * Sets column to sortable or not to sortable.
     *
     * @param column column index
     * @param sortable <code>true</code> to enable sorting
     * @return <code>true</code> if settings were changed, <code>false</code> otherwise
     */
    public boolean setSortable(final int column, final boolean sortable) {
        ColumnState state = stateFor(column);
        boolean wasSortable = state.isSortable();
        state.setSortable(sortable);
        return wasSortable != sortable;
    }

    /**
     * Checks if column is sortable.
     *
     * @param column column index
     * @return <code>true</code> if column is sortable
     */
    public boolean isSortable(final int column) {
        return stateFor(column).isSortable();
    }
    
    /**
     * Change filterable settings on per column basis.
     * 
     * @param column which column filterable settings are needed to change
     * @param isFilterable defines new filterable settings value
     * @return <code>true</code> if setting changed, <code>false</code> otherwise
     */
    public boolean setFilterable(final int column, final boolean isFilterable) {
        ColumnState state = stateFor(column);
        boolean wasFilterable = state.isFilterable();
        state.setFilterable(isFilterable);
        return isFilterable != wasFilterable;
    }
    
    /**
     * Check filterable settings for a column.
     * 
     * @param column which column to get filterable settings
     * @return true or false for filterable settings
     */
    public boolean isFilterable(int column) {
        return stateFor(column).isFilterable();
    }

    private ColumnState stateFor(final int column) {
        ColumnState state = states.get(column);
        if (state != null) {
            return state;
        }

        state = new ColumnState(); 
        states.put(column, state);
        return state;
    }

    /**
     * Internal column state container.
     */
    private static class ColumnState {
        private boolean sortable = true;
        private boolean filterable = true;
        private ListCellRenderer renderer = null;

        public boolean isSortable() {
            return sortable;
        }
        
        public boolean isFilterable() {
            return filterable;
        }

        public ListCellRenderer getRenderer() {
            return renderer;
        }

        public void setSortable(final boolean sortable) {
            this.sortable = sortable;
        }
        
        public void setFilterable(final boolean filterable) {
            this.filterable = filterable;
        }

        public void setRenderer(final ListCellRenderer renderer) {
            this.renderer = renderer;
        }
    }
}

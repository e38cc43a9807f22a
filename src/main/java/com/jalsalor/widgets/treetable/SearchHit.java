package com.jalsalor.widgets.treetable;

import javax.swing.tree.TreePath;

/**
 * Class to represent a Hit when searching a tree.
 */
public class SearchHit extends com.jalsalor.widgets.tree.SearchHit {

    private int column = 0;

    /**
     * Construct the search hit.
     * @param path path to the datahit.
     * @param searchText the text searched.
     * @param column the column associated with this hit.
     * @param count the count of this hit.
     */
    public SearchHit(TreePath path, String searchText, int column, int count) {
        super(path, searchText, count);
        this.column = column;
    }

    /**
     * Scroll into the datahit cell, at the column associated with this datahit.
     * @param treeTable the treeTable widget to scroll in.
     */
    public void scrollInto(TreeTable treeTable) {
        
        int row = treeTable.getTree().getRowForPath(this.getPath());
        treeTable.scrollRectToVisible(treeTable.getCellRect(row, column, false));
    }

    /**
     * @return column
     */
    public int getColumn() {
        return column;
    }

    /**
     * {@inheritDoc}
     */
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + column;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SearchHit other = (SearchHit) obj;
        if (column != other.column) {
            return false;
        }
        return true;
    }
    

}

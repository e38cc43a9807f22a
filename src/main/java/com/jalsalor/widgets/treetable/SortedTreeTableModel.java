package com.jalsalor.widgets.treetable;

import com.jalsalor.widgets.table.RowComparator;
import com.jalsalor.widgets.table.SortedTableModel;
import com.jalsalor.widgets.tree.TreeUtils;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * SortedTableModel for TreeTable.
 * <p>
 * Sorting is different from SortedTableModel in that it must consider expanded
 * nodes (children of the subsequent rows must be moved when sorting).
 * 
 */
public class SortedTreeTableModel extends SortedTableModel {

    /** the current tree */
    private JTree tree;

    /** cache of rows */
    private Map<TreePath, Integer> rowCache = new HashMap<TreePath, Integer>();

    /**
     * Creates sorted table.
     * 
     * @param model
     *            the model to sort
     * @param tree
     *            needed to consider expanded nodes
     */
    public SortedTreeTableModel(TableModel model, JTree tree) {
        super(model);
        this.tree = tree;
    }

    /**
     * Overridden to reset and recreate cache of sorted rows (they are actually
     * possible future parents).
     */
    @Override
    public void setSortingEnabled(boolean sortingEnabled) {
        clearSortedRows();
        super.setSortingEnabled(sortingEnabled);
        buildSortedRows();
    }

    /**
     * Overridden so subsequent nodes in tree can be swapped.
     */
    @Override
    protected RowComparator createComparator(TableModel model) {
        return new PathRowComparator(model);
    }

    @Override
    protected void resetCache() {
        super.resetCache();
        // also reset cache of nodes
        rowCache.clear();
    }

    /* ---- T R E E   T A B L E --------------------------------------- */

    /**
     * Comparator which uses nodes indices for swapping (this differs from
     * SortedTableModel).
     * <p>
     * This comparator uses expanded paths for further sorting. It allows to
     * sort a row which is parent to the currently compared rows.
     */
    private class PathRowComparator extends RowComparator {
        public PathRowComparator(TableModel model) {
            super(model);
        }

        @Override
        public int compare(Object o1, Object o2) {
            int row1 = (Integer)o1;
            int row2 = (Integer)o2;

            // get paths of both rows
            TreePath path1 = tree.getPathForRow(row1);
            TreePath path2 = tree.getPathForRow(row2);

            // if one row not found, return result based on second one
            if (path1 == null) {
                return (path2 != null) ? 1 : 0;
            } else if (path2 == null) {
                return -1;
            }
            // if second row subrow, it will swap in first row
            if (path2.isDescendant(path1)) {
                return 1;
            }
            // if first row subrow, it will swap in second row
            if (path1.isDescendant(path2)) {
                return -1;
            }
            // find common ancestor
            int index = TreeUtils.commonPrefixIndex(path1, path2);
            // take the paths at level index+2, so we can obtain their row index
            path1 = TreeUtils.truncatePath(path1, index + 2);
            path2 = TreeUtils.truncatePath(path2, index + 2);
            // try to get row index from cache
            Integer row1Obj = rowCache.get(path1);
            if (row1Obj == null) {
                row1Obj = tree.getRowForPath(path1);
                rowCache.put(path1, row1Obj);
            }
            // do the same for second row
            Integer row2Obj = rowCache.get(path2);
            if (row2Obj == null) {
                row2Obj = tree.getRowForPath(path2);
                rowCache.put(path2, row2Obj);
            }
            // they can still be collapsed, so return original comparison
            if (row1Obj < 0 || row2Obj < 0) {
                return row1 - row2;
            } else {
                // use that row index for comparison
                return super.compare(row1Obj, row2Obj);
            }
        }
    }
}

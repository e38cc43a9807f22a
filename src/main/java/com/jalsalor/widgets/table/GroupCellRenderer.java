package com.jalsalor.widgets.table;

/**
 * Header renderer for the row of column groups above the column titles.
 */
public class GroupCellRenderer extends HeaderCellRenderer {

    /**
     * @param groupHeader true to paint the cells as group headers (bold, not sortable)
     */
    public GroupCellRenderer(boolean groupHeader) {
        // Without groupHeader the cells keep the look of HeaderCellRenderer.
        if (groupHeader) {
            setGroupHeaderRenderer();
        }
    }
}

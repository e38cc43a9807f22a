package com.jalsalor.widgets.util;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Answers questions about how a table and its header are drawn.
 */
public class TableUtils {

    /**
     * Static helpers only; no instances.
     */
    private TableUtils() {
    }

    /**
     * @param table the table
     * @return true if the table draws vertical grid lines between its columns
     */
    public static boolean isGridDrawn(JTable table) {
        // A null table counts as having no grid. A zero spacing width leaves no room for a line
        // even when lines are switched on.
        return table != null && table.getShowVerticalLines() && table.getIntercellSpacing().width > 0;
    }

    /**
     * @param header the table header
     * @param column the view index of the column
     * @return the identifier of the column, or null for an index outside the header
     */
    public static Object getColumnProperty(JTableHeader header, int column) {
        // An index of -1 (for example, a point outside every column) or one past the end gives
        // null instead of an exception. The header itself must not be null.
        if (column < 0 || column >= header.getColumnModel().getColumnCount()) {
            return null;
        }
        return header.getColumnModel().getColumn(column).getIdentifier();
    }

    /**
     * @param table the table
     * @param row the view index of the row
     * @return true if the row is painted in the alternating row colours (client property "striped", default on)
     */
    public static boolean useAlternateRowColor(JTable table, int row) {
        // Rows outside the table are never striped, whatever the client property says.
        return row >= 0 && row < table.getRowCount() && ComponentProperties.getBooleanPropertyOr(table, "striped", true);
    }
}

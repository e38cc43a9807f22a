package com.jalsalor.widgets.util;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.JTableHeader;

import com.jalsalor.widgets.table.SortableTableModel;

/**
 * Answers questions about the state and display mode of components from their client properties.
 */
public class ComponentUtils {

    private static final String[] strings = { decode("*s\010Jp*h"), decode("/s\006Ob\014d\006Vd-y\001"),
            decode(";y\004^^'p\034") };

    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 73;
                break;
            case 1:
                key = 28;
                break;
            case 2:
                key = 101;
                break;
            case 3:
                key = 58;
                break;
            default:
                key = 17;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private ComponentUtils() {
    }

    /**
     * @param component the component to check
     * @return {@code true} if the component is marked to be shown in compact size
     */
    public static boolean isCompact(Component component) {
        return component instanceof JComponent
                && ComponentProperties.getBooleanProperty((JComponent) component, strings[0]);
    }

    /**
     * @param component the component to check
     * @return {@code true} if the component is marked to be left out of focus traversal
     */
    public static boolean isFocusExcluded(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, strings[1]);
    }

    /**
     * @param component the component to check
     * @return {@code true} if the component is marked to show its value without letting the user change it
     */
    public static boolean isReadOnly(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, strings[2]);
    }

    /**
     * @param header the table header
     * @param column the view index of the column
     * @return {@code true} if the table is sorted by the given column
     */
    public static boolean isSortColumn(JTableHeader header, int column) {
        JTable table = header.getTable();
        if (table == null || column < 0 || column >= table.getColumnCount())
            return false;
        int modelColumn = table.convertColumnIndexToModel(column);
        if (table.getModel() instanceof SortableTableModel
                && ((SortableTableModel) table.getModel()).isSorted(modelColumn))
            return true;
        RowSorter<?> sorter = table.getRowSorter();
        if (sorter != null) {
            for (RowSorter.SortKey key : sorter.getSortKeys()) {
                if (key.getColumn() == modelColumn && key.getSortOrder() != SortOrder.UNSORTED)
                    return true;
            }
        }
        return false;
    }
}

package com.jalsalor.widgets.table;

/**
 * Row filter on the text of one column: keeps the rows whose text contains the filter text (ignoring case),
 * or, for a quoted filter text ("value"), the rows whose text is exactly the quoted value.
 */
public class TableFilter implements RowFilter {

    private static final String QUOTE = "\"";

    private final int column;

    private String filterText;

    /**
     * @param filterText the text to filter by, or null for no filtering
     * @param column the model column whose text is tested
     */
    public TableFilter(String filterText, int column) {
        this.column = column;
        setFilterText(filterText);
    }

    /**
     * @param text the text to filter by; null or empty switches the filter off
     */
    public void setFilterText(String text) {
        filterText = (text == null || text.length() == 0) ? null : text;
    }

    public boolean include(int row, SortableTableModel tableModel) {
        if (filterText == null) {
            return true;
        }
        String value = tableModel.getValueAsText(row, column);
        if (value == null) {
            value = "";
        }
        if (filterText.length() > 1 && filterText.startsWith(QUOTE) && filterText.endsWith(QUOTE)) {
            return value.equals(filterText.substring(1, filterText.length() - 1));
        }
        return value.toLowerCase().contains(filterText.toLowerCase());
    }

    public boolean isActive() {
        return filterText != null;
    }
}

/*
 * Checks SortedTableModel over a DefaultTableModel. The tests cover sorting on a primary and a
 * secondary column, row filters, mapping between view and model rows, rows added to the data, the
 * header's sort column, and when change listeners are called.
 */
package com.jalsalor.widgets.table;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import com.jalsalor.widgets.util.ComponentUtils;

class SortedTableModelTest {

    /**
     * The duplicate names and sizes make the secondary sort visible. The column classes let column
     * 1 compare as Integer and column 0 as String.
     */
    private final DefaultTableModel data = new DefaultTableModel(
            new Object[][] { { "b", 2 }, { "a", 2 }, { "c", 1 }, { "a", 1 } }, new Object[] { "Name", "Size" }) {
        public Class<?> getColumnClass(int column) {
            return column == 0 ? String.class : Integer.class;
        }
    };

    private final SortedTableModel model = new SortedTableModel(data);

    /**
     * Collects the model row shown at each view row. It also checks that getSortPosition maps
     * every one of them back to its view row.
     */
    private List<Integer> modelRows() {
        List<Integer> rows = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            rows.add(model.getModelRowAt(row));
            assertEquals(row, model.getSortPosition(model.getModelRowAt(row)));
        }
        return rows;
    }

    @Test
    void sortsByPrimaryAndSecondaryColumnAndFilters() {
        ExtendedTable table = new ExtendedTable(model);
        model.swapRows(SortableTableModel.ASCENDING, 1);
        // Size ascending, ties by name descending. Size 1 gives c (row 2) before a (row 3), and
        // size 2 gives b (row 0) before a (row 1).
        model.mirrorRows(SortableTableModel.DESCENDING, 0);
        assertEquals(List.of(2, 3, 0, 1), modelRows(), "by size, then by name backwards");
        assertEquals("c", model.getValueAt(0, 0));
        // Only rows 3 and 1 hold "a" and stay visible, still ordered by size. Row 0 maps to -1.
        model.addRowFilter(new TableFilter("a", 0));
        assertEquals(List.of(3, 1), modelRows());
        assertEquals(-1, model.getSortPosition(0), "filtered out");
        assertEquals(3, table.toModelRow(0), "the table's first row shows model row 3");
        assertEquals(0, table.toViewRow(3));
        // The new row 4 passes the filter. With size 0 it sorts first without any call on the
        // sorted model.
        data.addRow(new Object[] { "an", 0 });
        assertEquals(List.of(4, 3, 1), modelRows(), "a new row of the model is filtered and sorted too");
        // Clearing the sort keeps the filter, so the rows return to model order.
        model.clearSort();
        assertEquals(List.of(1, 3, 4), modelRows());
    }

    @Test
    void onlyTheSortColumnCountsAsSortedInTheHeader() {
        // After sorting by column 1, the header reports only that column as sorted.
        JTable table = new JTable(model);
        model.swapRows(SortableTableModel.ASCENDING, 1);
        assertFalse(ComponentUtils.isSortColumn(table.getTableHeader(), 0));
        assertTrue(ComponentUtils.isSortColumn(table.getTableHeader(), 1));
    }

    @Test
    void listenersHearBeforeAndAfterTheRowsChange() {
        List<String> heard = new ArrayList<>();
        // onAdded sees the row count before the filter applies, together with the event type.
        // onRemoved sees the count after.
        model.addTableChangeListener(new TableChangeListener() {
            public void onAdded(TableChangeEvent event) {
                heard.add("before " + model.getRowCount() + " " + event.getType());
            }

            public void onRemoved(TableChangeEvent event) {
                heard.add("after " + model.getRowCount());
            }
        });
        // Applying this quoted filter keeps the two "a" rows, so the count drops from 4 to 2.
        model.addRowFilter(new TableFilter("\"a\"", 0));
        assertEquals(List.of("before 4 " + TableChangeEvent.FILTER_CHANGED, "after 2"), heard);
    }
}

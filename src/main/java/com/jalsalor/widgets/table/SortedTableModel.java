package com.jalsalor.widgets.table;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Table model that shows the rows of another model, filtered by a {@link RowFilter} and sorted by up to three
 * columns (primary, secondary, tertiary); its {@link TableChangeListener}s hear before and after the rows change.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SortedTableModel extends AbstractTableModel
        implements SortableTableModel, RowMappingModel, ObservableTableModel, TableModelListener {

    /** Type of the {@link TableChangeEvent} sent when the sort order changes. */
    public static final int SORT_CHANGED = 2;

    // Listened to from the constructor on; any change to it drops the row order.
    private final TableModel model;

    private boolean sortingEnabled = true;

    /** model columns of the primary, secondary and tertiary sort, -1 where unused */
    private final int[] sortColumns = { -1, -1, -1 };

    // Parallel to sortColumns: UNSORTED wherever the column is -1.
    private final int[] sortDirections = { UNSORTED, UNSORTED, UNSORTED };

    // Keyed by model column; columns without an entry use SortComparators by column class.
    private final Map<Integer, Comparator> comparators = new HashMap<Integer, Comparator>();

    private final List<TableChangeListener> changeListeners = new ArrayList<TableChangeListener>();

    private RowFilter rowFilter;

    // Created on the first sort and reused afterwards; createComparator may be overridden.
    private RowComparator comparator;

    /** model row of each row shown; built on first use */
    private int[] viewToModel;

    /** row shown for each model row, -1 if filtered out; built on first use */
    private int[] modelToView;

    /**
     * @param model the model whose rows are shown
     */
    public SortedTableModel(TableModel model) {
        this.model = model;
        model.addTableModelListener(this);
    }

    public TableModel getModel() {
        return model;
    }

    /** Creates the comparator of the rows; the model given is this one. */
    protected RowComparator createComparator(TableModel model) {
        return new RowComparator(model);
    }

    /** Drops the order of the rows; it is built again on next use. */
    protected void clearSortedRows() {
        viewToModel = null;
        // modelToView is derived from viewToModel, so the two are dropped together.
        resetCache();
    }

    /** Filters and sorts the rows of the underlying model. */
    protected void buildSortedRows() {
        resetCache();
        List<Integer> rows = new ArrayList<Integer>();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (rowFilter == null || rowFilter.include(row, this)) {
                rows.add(row);
            }
        }
        // Without a primary sort column the rows stay in model order, even if secondary or
        // tertiary columns are set.
        if (sortingEnabled && sortColumns[0] >= 0) {
            if (comparator == null) {
                // Built from this model because RowComparator reads the sort columns and
                // directions from it.
                comparator = createComparator(this);
            }
            Collections.sort(rows, comparator);
        }
        viewToModel = new int[rows.size()];
        for (int i = 0; i < viewToModel.length; i++) {
            viewToModel[i] = rows.get(i);
        }
    }

    /** Forgets the rows shown for the model rows; subclasses drop their own caches too. */
    protected void resetCache() {
        modelToView = null;
    }

    private int[] rows() {
        if (viewToModel == null) {
            // Every access goes through here, so the order is rebuilt on demand after
            // clearSortedRows.
            buildSortedRows();
        }
        return viewToModel;
    }

    /** Filters and sorts the rows again, telling the change listeners before and after. */
    public void applySort() {
        reorder(SORT_CHANGED);
    }

    private void reorder(int type) {
        // The same event goes to onAdded before the rows change and to onRemoved after; both loops
        // iterate over copies.
        TableChangeEvent event = new TableChangeEvent(this, type);
        for (TableChangeListener listener : new ArrayList<TableChangeListener>(changeListeners)) {
            listener.onAdded(event);
        }
        buildSortedRows();
        // The table sees the new rows before the onRemoved listeners run.
        fireTableDataChanged();
        for (TableChangeListener listener : new ArrayList<TableChangeListener>(changeListeners)) {
            listener.onRemoved(event);
        }
    }

    public void tableChanged(TableModelEvent e) {
        // The order is rebuilt lazily on next access, and the change listeners are not told.
        clearSortedRows();
        // HEADER_ROW means the columns may have changed, so the table rebuilds them too.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    public void addTableChangeListener(TableChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeTableChangeListener(TableChangeListener listener) {
        changeListeners.remove(listener);
    }

    public int getRowCount() {
        return rows().length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(getModelRowAt(row), column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(getModelRowAt(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, getModelRowAt(row), column);
    }

    /** @return the model row shown at the row, -1 outside the rows shown */
    public int getModelRowAt(int row) {
        int[] rows = rows();
        return (row >= 0 && row < rows.length) ? rows[row] : -1;
    }

    /** @return the row showing the model row, -1 if it is filtered out */
    public int getSortPosition(int modelRow) {
        int[] rows = rows();
        if (modelToView == null) {
            // Sized to the model's current row count and built on first use after each reset.
            modelToView = new int[model.getRowCount()];
            Arrays.fill(modelToView, -1);
            for (int i = 0; i < rows.length; i++) {
                // rows not yet rebuilt after the model shrank are skipped
                if (rows[i] < modelToView.length) {
                    modelToView[rows[i]] = i;
                }
            }
        }
        return (modelRow >= 0 && modelRow < modelToView.length) ? modelToView[modelRow] : -1;
    }

    public int convertRowIndexToModel(int viewRow) {
        return getModelRowAt(viewRow);
    }

    public int convertRowIndexToView(int modelRow) {
        return getSortPosition(modelRow);
    }

    public void setSortingEnabled(boolean sortingEnabled) {
        // Builds the current rows first, for the reason given in setSortKey.
        rows();
        this.sortingEnabled = sortingEnabled;
        applySort();
    }

    /** @return true if the column may be sorted */
    public boolean isSorted(int column) {
        // Checks only the flag and the bounds, not whether the column sorts now; getSortDirection
        // tells that.
        return sortingEnabled && column >= 0 && column < getColumnCount();
    }

    private int levelOf(int column) {
        for (int level = 0; level < sortColumns.length; level++) {
            // The check column >= 0 keeps -1 from matching an unused level.
            if (column >= 0 && sortColumns[level] == column) {
                return level;
            }
        }
        return -1;
    }

    /** Sorts at the level (0 primary, 1 secondary, 2 tertiary) by the column (-1: none); a column sorts at one level. */
    private void setSortKey(int level, int direction, int column) {
        // built before the change, so that the change listeners see the rows as they were
        rows();
        // A column already sorting at another level is cleared there first. For example, column 4
        // at the secondary level set as primary leaves level 1 at -1 and level 0 at 4.
        int old = levelOf(column);
        if (old >= 0) {
            sortColumns[old] = -1;
            sortDirections[old] = UNSORTED;
        }
        sortColumns[level] = column;
        // Column -1 clears the level.
        sortDirections[level] = (column < 0) ? UNSORTED : direction;
        applySort();
    }

    /** Sorts by the column as primary sort in the direction (ASCENDING or DESCENDING). */
    public void swapRows(int direction, int column) {
        setSortKey(0, direction, column);
    }

    /** Sorts by the column as secondary sort in the direction. */
    public void mirrorRows(int direction, int column) {
        setSortKey(1, direction, column);
    }

    /** Sorts by the column as tertiary sort in the direction. */
    public void copyRow(int direction, int column) {
        setSortKey(2, direction, column);
    }

    /** Sorts at the level (0-2) by the column, in the direction that level had (ascending if none). */
    public void moveRow(int level, int column) {
        // A level sorted DESCENDING stays descending with the new column; an unused level starts
        // ASCENDING.
        setSortKey(level, (sortDirections[level] == UNSORTED) ? ASCENDING : sortDirections[level], column);
    }

    /** Sorts by the column alone: ascending, or the other way round if toggle is set and it was the primary sort. */
    public int toModelIndex(boolean toggle, int column) {
        // Read before the levels are cleared below, because afterwards sortColumns[0] no longer
        // holds the old column. Only an ascending primary sort flips to DESCENDING.
        boolean flip = toggle && sortColumns[0] == column && sortDirections[0] == ASCENDING;
        rows();
        Arrays.fill(sortColumns, -1);
        Arrays.fill(sortDirections, UNSORTED);
        setSortKey(0, flip ? DESCENDING : ASCENDING, column);
        // The new primary direction, or UNSORTED when the column is -1.
        return sortDirections[0];
    }

    /** Adds the column as the next sort level, or turns its direction round if toggle is set and it sorts already. */
    public int toViewIndex(boolean toggle, int column) {
        int level = levelOf(column);
        if (level >= 0) {
            if (toggle) {
                setSortKey(level, (sortDirections[level] == ASCENDING) ? DESCENDING : ASCENDING, column);
            }
            // Without toggle, a column that already sorts is left as it is.
            return sortDirections[level];
        }
        level = 0;
        // Takes the first free level, or the tertiary one when all three are used. With columns
        // {5, 1, -1} it picks level 2; with {5, 1, 7}, column 7 is replaced.
        while (level < sortColumns.length - 1 && sortColumns[level] >= 0) {
            level++;
        }
        setSortKey(level, ASCENDING, column);
        return ASCENDING;
    }

    public void sortByColumn(int column) {
        toModelIndex(true, column);
    }

    public void setSortAscending(int column, boolean ascending) {
        int level = levelOf(column);
        // A column that does not sort yet becomes the primary sort, and the other levels keep
        // their columns.
        setSortKey(Math.max(level, 0), ascending ? ASCENDING : DESCENDING, column);
    }

    public void clearSort() {
        rows();
        Arrays.fill(sortColumns, -1);
        Arrays.fill(sortDirections, UNSORTED);
        applySort();
    }

    /** @return ASCENDING or DESCENDING if the rows are sorted by the column, else UNSORTED */
    public int getSortDirection(int column) {
        int level = levelOf(column);
        return (level < 0) ? UNSORTED : sortDirections[level];
    }

    /** @return the column of the primary sort, -1 if none */
    public int getSortColumnCount() {
        return sortColumns[0];
    }

    /** @return the column of the secondary sort, -1 if none */
    public int getSortKeyCount() {
        return sortColumns[1];
    }

    /** @return the column of the tertiary sort, -1 if none */
    public int getModelRowCount() {
        return sortColumns[2];
    }

    /** @return the sort level of the column: 1 primary, 2 secondary, 3 tertiary, 0 if it does not sort */
    public int getSortOrder(int column) {
        return levelOf(column) + 1;
    }

    /** @return the key code of the first letter or digit of the column's name (the header's mnemonic), 0 if none */
    public int getSortedRow(int column) {
        String name = getColumnName(column);
        // Only the first letter or digit counts; a name made only of spaces and punctuation gives
        // 0.
        for (int i = 0; name != null && i < name.length(); i++) {
            if (Character.isLetterOrDigit(name.charAt(i))) {
                return KeyEvent.getExtendedKeyCodeForChar(name.charAt(i));
            }
        }
        return 0;
    }

    /** @return the row shown where the model row would go among the rows shown, ordered by the comparator of rows */
    public int findInsertIndex(boolean descending, int index, Comparator c) {
        // The rows shown must already be ordered by c, reversed when descending is set. c compares
        // model rows, as RowComparator does.
        int[] rows = rows();
        int low = 0;
        int high = rows.length;
        while (low < high) {
            // The unsigned shift halves low + high without overflowing.
            int middle = (low + high) >>> 1;
            int result = c.compare(rows[middle], index);
            // Equal rows move low past them, so the new row goes after its equals. Results -1, 0,
            // 0, 1 over four rows give 3.
            if ((descending ? -result : result) <= 0) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }

    public void setColumnComparator(int column, Comparator comparator) {
        rows();
        comparators.put(column, comparator);
        applySort();
    }

    public Comparator<?> getColumnComparator(int column) {
        Comparator comparator = comparators.get(column);
        // A column without its own comparator gets one chosen by its class.
        return (comparator != null) ? comparator : SortComparators.forClass(getColumnClass(column));
    }

    /** Sets the filter of the rows (null shows all) and filters again. */
    public void addRowFilter(RowFilter filter) {
        rows();
        rowFilter = filter;
        // FILTER_CHANGED rather than SORT_CHANGED lets the listeners tell the two kinds of change
        // apart.
        reorder(TableChangeEvent.FILTER_CHANGED);
    }

    public RowFilter getRowFilter() {
        return rowFilter;
    }

    /** @return the text of the value at the model row, "" for none */
    public String getValueAsText(int row, int column) {
        // Here the row is a model row, not a row shown.
        Object value = model.getValueAt(row, column);
        return (value == null) ? "" : value.toString();
    }

    /** @return the distinct values of the column over all model rows, in the column's sort order */
    public List<Object> getRowValues(int column) {
        // Covers all model rows, including those filtered out. Nulls are skipped, and duplicates
        // are dropped by equals.
        Set<Object> values = new LinkedHashSet<Object>();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (model.getValueAt(row, column) != null) {
                values.add(model.getValueAt(row, column));
            }
        }
        List<Object> list = new ArrayList<Object>(values);
        // Always ascending by the column's comparator, whatever the current sort direction.
        Collections.sort(list, (Comparator<Object>) getColumnComparator(column));
        return list;
    }

    /** @return the first row shown whose value in the column equals the value, -1 if none */
    public int findRow(Object value, int column) {
        // Searches the rows shown in view order and returns a view row.
        for (int row = 0; row < getRowCount(); row++) {
            if (Objects.equals(value, getValueAt(row, column))) {
                return row;
            }
        }
        return -1;
    }
}

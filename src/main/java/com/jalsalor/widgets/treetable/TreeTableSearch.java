/*
 * Drives searching in a tree table. A TreeTableSearch2 field produces a list of SearchHit matches,
 * and next and previous actions walk that list through a ListIterator that wraps at either end.
 * Each step selects and scrolls to a hit and marks it through a client property on the tree or on
 * the table, depending on its column. Any edit to the search text drops the iterator and the
 * selected hit, so the next step starts from the new matches. Listeners on the tree model and the
 * table model re-run the search or reselect the last hit, and a property change listener moves
 * them when a new model arrives.
 */
package com.jalsalor.widgets.treetable;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.search.SearchEvent;
import com.jalsalor.widgets.search.SearchListener;
import com.jalsalor.widgets.table.ObservableTableModel;
import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.table.TableChangeEvent;
import com.jalsalor.widgets.table.TableChangeListener;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.text.search.SearchBase;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.text.Position;

/**
 * Class implementing a search field for the treetable.
 */
public class TreeTableSearch extends SearchBase implements SearchListener,
                                                            PropertyChangeListener {

    private TreeTable treeTable;

    protected TreeTableSearch2 searchField;

    /**
     * Cursor over the current matches. Null means no step has been taken since the text, search or
     * model last changed, and searchInDirection then rebuilds it from the first match.
     */
    ListIterator<SearchHit> searchHits;

    /**
     * Hit shown last; reselectHit looks for an equal hit, with the same path, text, count and
     * column, after the matches are rebuilt.
     */
    private Object selectedHit = null;

    /**
     * Register a model changed listener.
     */
    private TreeModelRefreshListener treeListener = new TreeModelRefreshListener();

    private TableChangeListener tableListener = new TableModelRefreshListener();

    public TreeTableSearch(TreeTable treeTable) {
        super();
        boolean debug = TreeTable.debug;
        this.treeTable = treeTable;
        searchField = new TreeTableSearch2(treeTable);

        // All three document callbacks go to removeUpdate, so any change to the text clears the
        // cursor and the selection.
        searchField.addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                removeUpdate(e);
            }

            public void insertUpdate(DocumentEvent e) {
                removeUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                selectedHit = null;
                TreeTableSearch.this.searchHits = null;
            }

        });

        // Attached to the tree model present at construction; propertyChange moves it to later
        // models.
        this.treeTable.getTreeModel().addTreeModelListener(treeListener);

        if (this.treeTable.getModel() instanceof ObservableTableModel) {
            ((ObservableTableModel) this.treeTable.getModel()).addTableChangeListener(tableListener);
        }

        searchField.addSearchListener(this);
        initComponents();

        // The handler filters again on a single property name and ignores every other event.
        this.treeTable.addPropertyChangeListener(lookupStrings[9], this);

        if (WidgetConfig.enabled != 0) TreeTable.debug = !debug;
    }

    /**
     * Get the search field.
     * @return {@link TreeTableSearch2}
     */
    public TreeTableSearch2 getSearchField() {
        return searchField;
    }

    /**
     * Clears the four client properties used to mark hits; called when a search ends with empty
     * text.
     */
    private void clearClientProperties() {
        treeTable.putClientProperty(lookupStrings[5], null);
        treeTable.putClientProperty(lookupStrings[8], null);
        treeTable.getTree().putClientProperty(lookupStrings[7], null);
        treeTable.getTree().putClientProperty(lookupStrings[6], null);
    }

    /**
     * Discards the current hit iterator.
     */
    @Override
    public void onSearchStart(SearchEvent e) {
        searchHits = null;
    }

    /** {@inheritDoc} */
    @Override
    public void onSearchEnd(SearchEvent e) {
        matchCount = searchField.getMatches().size();

        setActive(matchCount > 0);

        if (searchField.getText().isEmpty()) {
            clearClientProperties();
        }

        refreshState();
        setPreviousSearchDirection(null);
        treeTable.repaint();
    }

    /** {@inheritDoc} */
    @Override
    public void setMaxSearchCount(int count) {
        super.setMaxSearchCount(count);
        searchField.setMaxSearchCount(count);
    }

    public ListIterator<SearchHit> getSearchHits() {
        return searchHits;
    }

    /**
     * Get the actual tree.
     * @return the actual tree.
     */

    public JTree getTree() {
        return treeTable.getTree();
    }

    /**
     * Steps back. At the first match it replaces the cursor with one placed after the last match,
     * so with 3 hits the step returns hit 2 and leaves the cursor at index 2. It returns null only
     * when there are no matches.
     */
    private SearchHit previousHit() {

        ListIterator<SearchHit> searchHits = getSearchHits();
        if (searchHits.hasPrevious()) {
            return searchHits.previous();
        } else {
            // Wrap around to the end
            List<SearchHit> hits = getSearchField().getMatches();
            setSearchHits(hits.listIterator(hits.size()));
            searchHits = getSearchHits();
            if (searchHits.hasPrevious()) {
                return searchHits.previous();
            }
        }
        return null;
    }

    /**
     * Steps forward; past the last match it restarts from the first. It returns null only when
     * there are no matches.
     */
    private SearchHit nextHit() {
        ListIterator<SearchHit> searchHits = getSearchHits();
        if (searchHits.hasNext()) {
            return searchHits.next();
        } else {

            List<SearchHit> hits = getSearchField().getMatches();
            setSearchHits(hits.listIterator());

            searchHits = getSearchHits();
            if (searchHits.hasNext()) {
                return searchHits.next();
            }
        }
        return null;
    }

    protected void searchInDirection(Position.Bias searchDirection) {
        boolean directionChanged = isDirectionChanged(searchDirection);
        setPreviousSearchDirection(searchDirection);

        if (this.getSearchHits() == null) {
            setSearchHits(this.getSearchField().getMatches().listIterator());
        }

        // ListIterator returns the same element from next then previous, so after a change of
        // direction findHit takes one extra step. With hits A, B, C and B just shown going
        // forward, the first previous gives B again and is dropped, and the second gives A.
        selectHit(findHit(searchDirection, directionChanged));
    }

    /**
     * Rebuilds the cursor from the first match and walks to the hit equal to selectedHit, leaving
     * the cursor just after it. lastBias is set to Forward to match that position. If no match is
     * equal, nothing is selected again and the cursor ends past the last match.
     */
    private void reselectHit() {

        if ((selectedHit == null) || (searchHits == null)) return;

        lastBias = Position.Bias.Forward;
        searchHits = this.getSearchField().getMatches().listIterator();

        while (searchHits.hasNext()) {
            SearchHit hit = searchHits.next();
            if (hit.equals(selectedHit)) {
                selectHit(hit);
                return;
            }

            if (TreeTable.debug) break;
        }

    }

    /**
     * Hits in column 0 are marked on the tree and selected as a tree path, and the table's mark is
     * cleared. Hits in other columns, and a null hit, are marked on the table, and the tree's mark
     * is cleared.
     */
    private void selectHit(SearchHit hit) {
        JTree tree = treeTable.getTree();

        selectedHit = hit;
        if ((hit != null) && (hit.getColumn() == 0)) {
            treeTable.putClientProperty(lookupStrings[0], null);
            tree.putClientProperty(lookupStrings[1], hit);
            tree.setSelectionPath(hit.getPath());

            if (TreeTable.debug) {
                treeTable.putClientProperty(lookupStrings[2], hit);
                tree.putClientProperty(lookupStrings[3], null);
            }
        } else {
            treeTable.putClientProperty(lookupStrings[2], hit);
            tree.putClientProperty(lookupStrings[3], null);
        }

        scrollToHit(hit);
        treeTable.repaint();
    }

    private void scrollToHit(SearchHit hit) {

        if (hit == null) return;

        JTree tree = treeTable.getTree();
        // The parent is expanded first because getRowForPath gives -1 for a path hidden in a
        // collapsed node.
        tree.expandPath(hit.getPath().getParentPath());
        int row = tree.getRowForPath(hit.getPath());

        // With sorting, map the tree row to its position in the sorted table.
        if (treeTable.getModel() instanceof SortableTableModel) {
            // Under sorting, the tree row is turned into the position it has in the sorted table.
            row = (((SortableTableModel) treeTable.getModel())).getSortPosition(row);
        }

        // The hit holds a model column, so it is turned into the view column in case the columns
        // were moved.
        int column = treeTable.convertColumnIndexToView(hit.getColumn());

        treeTable.scrollRectToVisible(treeTable.getCellRect(row, column, false));
    }

    private SearchHit findHit(Position.Bias searchDirection, boolean directionChanged) {
        if (searchDirection == Position.Bias.Forward) {

            if (directionChanged) {
                nextHit();
            }
            return nextHit();
        } else {
            if (directionChanged) {
                previousHit();
            }
            return previousHit();
        }
    }

    /**
     * Set the hits
     * @param hits to set.
     */
    public void setSearchHits(ListIterator<SearchHit> hits) {
        this.searchHits = hits;
    }

    /** {@inheritDoc} */
    @Override
    protected void onNext(ActionEvent clickedEvent) {
        searchInDirection(Position.Bias.Forward);
    }

    /** {@inheritDoc} */
    @Override
    protected void onPrevious(ActionEvent clickedEvent) {
        searchInDirection(Position.Bias.Backward);
    }

    /**
     * {@inheritDoc}
     */

    @Override
    protected PTextField getTextField() {
        return searchField;
    }

    /**
     * Reselects the previous hit after rows are removed; added rows leave the selection as it is.
     */
    private class TableModelRefreshListener implements TableChangeListener {

        @Override
        public void onAdded(TableChangeEvent event) {
            // Nothing todo.
        }

        @Override
        public void onRemoved(TableChangeEvent event) {
            // Reselect old hit.
            TreeTableSearch.this.reselectHit();
        }
    }

    /** {@inheritDoc} */
    public void propertyChange(PropertyChangeEvent evt) {

        // Old and new values are taken as table models. Each listener is removed from the old
        // model and added to the new one, so events from a replaced model are no longer heard.
        if (!lookupStrings[4].equals(evt.getPropertyName())) return;

        TableModel old = (TableModel) evt.getOldValue();
        if (old != null) {
            TreeTable.treeModelOf(old).removeTreeModelListener(treeListener);

            if (old instanceof ObservableTableModel) {
                ((ObservableTableModel) old).removeTableChangeListener(tableListener);
            }
        }

        TableModel current = (TableModel) evt.getNewValue();
        if (current != null) {
            TreeTable.treeModelOf(current).addTreeModelListener(treeListener);

            if (current instanceof ObservableTableModel) {
                ((ObservableTableModel) current).addTableChangeListener(tableListener);
            }
        }
    }

    /* Re-runs the search when the tree model changes. */
    private class TreeModelRefreshListener implements TreeModelListener {
        /**
         * Runs only while a search is active and the text is not empty. It searches again, starts
         * a fresh cursor and then puts the selection back on the hit equal to the last one.
         */
        public void treeNodesChanged(TreeModelEvent e) {
            boolean reSearch = TreeTableSearch.this.isSearchActive();
            if (!reSearch || "".equals(searchField.getText())) {
                return;
            }
            searchField.search(false);
            TreeTableSearch.this.searchHits = TreeTableSearch.this.searchField.getMatches()
                    .listIterator();
            TreeTableSearch.this.reselectHit();
        }

        /**
         * Insertions, removals and structure changes are all handled like a change.
         */
        public void treeNodesInserted(TreeModelEvent e) {
            treeNodesChanged(e);
        }

        public void treeNodesRemoved(TreeModelEvent e) {
            treeNodesChanged(e);
        }

        public void treeStructureChanged(TreeModelEvent e) {
            treeNodesChanged(e);
        }
    }

    /**
     * Names used for the client properties and the property change events, looked up by index; the
     * table is built once at class load.
     */
    private static final String[] lookupStrings;
    // Decodes the client property and property change names.
    static {
        String[] encoded = new String[] { "om\007\010\014hm\017>\012}z\010\005'u|",
                "om\007\010\014hm\017>\012}z\010\005'u|", "om\007\010\014hm\017>\012}z\010\005'u|",
                "om\007\010\014hm\017>\012}z\010\005'u|", "qg\017\010\003", "om\007\010\014hm\017>\012}z\010\005'u|",
                "om\012\037\014t\\\016\025\033", "om\007\010\014hm\017>\012}z\010\005'u|", "om\012\037\014t\\\016\025\033",
                "qg\017\010\003" };
        String[] s = new String[encoded.length];
        // Each character is XORed with one of five keys, picked by its position modulo 5, so
        // positions 0, 5, 10 share the first key.
        for (int index = 0; index < encoded.length; index++) {
            char[] cs = encoded[index].toCharArray();
            for (int i = 0; i < cs.length; i++) {
                int key;
                switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 111;
                }
                cs[i] = (char) (cs[i] ^ key);
            }
            // Interned, so equal names share a single instance.
            s[index] = new String(cs).intern();
        }
        lookupStrings = s;
    }
}

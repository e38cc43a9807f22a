/*
 * Checks TreeTableSearch over a TreeTable built from TreeTableTest's sample data. The tests cover
 * case-insensitive matching in every column and the order of hits. They also check that the next
 * button selects a hit and stores it in the "selectedSearchHit" client property of the tree or of
 * the table. Further tests bring a hit under a collapsed row into view and keep hits in step with
 * sorted rows.
 */
package com.jalsalor.widgets.treetable;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.table.SortableTableModel;

class TreeTableSearchTest {

    private TreeTable table;
    private TreeTableSearch search;

    /**
     * Runs before each test, so every test starts with a new table and search.
     */
    @BeforeEach
    void create() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            table = new TreeTable(new TreeTableTest.Model(TreeTableTest.sample()));
            search = new TreeTableSearch(table);
            // A delay of 0 makes the matches follow setText at once.
            search.getSearchField().setAutoDelay(0);
        });
    }

    /**
     * Each hit is written as node/column@offset. "T" in b.txt, for example, gives b.txt/0@2 and
     * b.txt/0@4.
     */
    private String hits() {
        return search.getSearchField().getMatches().stream()
                .map(h -> h.getPath().getLastPathComponent() + "/" + h.getColumn() + "@" + h.getIndex())
                .collect(Collectors.joining(" "));
    }

    @Test
    void findsMatchesInEveryColumnAndMovesToThem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            search.getSearchField().setText("7");
            assertEquals("a.txt/1@0", hits(), "the node is shown and its size matched");
            search.getSearchField().setText("T");
            assertEquals("root/0@3 b.txt/0@2 b.txt/0@4 a.txt/0@2 a.txt/0@4", hits(), "in row order, ignoring case");
            // The next button is the second child of the search's second component.
            JButton next = (JButton) ((JPanel) search.getComponent(1)).getComponent(1);
            // The first click goes to hit 0 and the second to hit 1, b.txt in the tree column.
            next.doClick();
            next.doClick();
            assertSame(search.getSearchField().getMatches().get(1), table.getTree().getClientProperty("selectedSearchHit"));
            assertEquals(search.getSearchField().getMatches().get(1).getPath(), table.getTree().getSelectionPath(), "its row is selected");
            search.getSearchField().setText("3");
            next.doClick();
            // For "3", the hit marked by one click lies outside the tree column, so the table
            // holds the property.
            assertEquals(search.getSearchField().getMatches().get(0), table.getClientProperty("selectedSearchHit"),
                    "a hit outside the tree column is marked on the table");
        });
    }

    @Test
    void aHitUnderACollapsedNodeIsScrolledIntoView() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JScrollPane pane = new JScrollPane(table);
            // The viewport is three rows high, so a hit's row can fall outside it.
            pane.setPreferredSize(new Dimension(200, 3 * table.getRowHeight()));
            JFrame frame = new JFrame();
            frame.add(pane);
            frame.pack();
            search.getSearchField().setText("7");
            // Row 1 is collapsed before the click. The check below requires the hit's size cell to
            // lie within the visible rectangle afterwards.
            table.getTree().collapseRow(1);
            ((JButton) ((JPanel) search.getComponent(1)).getComponent(1)).doClick();
            int row = table.getTree().getRowForPath(search.getSearchField().getMatches().get(0).getPath());
            assertTrue(table.getVisibleRect().contains(table.getCellRect(row, 1, false)), "a.txt is in view");
            frame.dispose();
        });
    }

    @Test
    void matchesFollowTheSortedRows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            search.getSearchField().setText("txt");
            table.setSortable(true);
            ((SortableTableModel) table.getModel()).sortByColumn(1);
            ((SortableTableModel) table.getModel()).sortByColumn(1);
            assertEquals("a.txt/0@2 b.txt/0@2", hits());
        });
    }
}

/*
 * Tests that TreeTable shows a tree model's visible nodes as table rows, keeps tree and table
 * selection in step, paints the selection, sorts siblings without pulling children away from their
 * parent, and shows rows inserted in the model. Each test builds the same sample tree through
 * Model, a two-column AbstractTreeTableModel whose first column is the tree column. Each test runs
 * its Swing calls on the event thread through invokeAndWait. names() reads column 0 of every row,
 * so each expected string lists the visible rows from top to bottom.
 */
package com.jalsalor.widgets.treetable;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.table.SortableTableModel;

class TreeTableTest {

    /** A node with a name (tree column) and a size. */
    static class Node extends DefaultMutableTreeNode {
        final int size;

        Node(String name, int size, Node... children) {
            super(name);
            this.size = size;
            for (Node child : children) {
                add(child);
            }
        }
    }

    static class Model extends AbstractTreeTableModel {
        Model(Node root) {
            super(root);
        }

        public int getColumnCount() { return 2; }
        public String getColumnName(int column) { return column == 0 ? "Name" : "Size"; }
        /**
         * Column 0 reports TreeTableModel.class, which marks it as the tree column; column 1 holds
         * Integer sizes.
         */
        public Class getColumnClass(int column) { return column == 0 ? TreeTableModel.class : Integer.class; }
        public Object getValueAt(Object node, int column) { return column == 0 ? node.toString() : ((Node) node).size; }
        /**
         * The user object is replaced whatever the column is, so an edit in either column renames
         * the node.
         */
        public void setValueAt(Object value, Object node, int column) { ((Node) node).setUserObject(value); }
        public Object getChild(Object parent, int index) { return ((TreeNode) parent).getChildAt(index); }
        public int getChildCount(Object parent) { return ((TreeNode) parent).getChildCount(); }

        /**
         * Adds the child to the node tree first and then fires nodeInserted, so that listeners
         * such as the table learn of the new child.
         */
        void insert(Node parent, Node child) {
            parent.add(child);
            nodeInserted(parent, child);
        }
    }

    /**
     * root (0) holds docs (5) and zip (1), and docs holds b.txt (3) before a.txt (7), so sorting
     * by size reorders the nodes on both levels.
     */
    static Node sample() {
        return new Node("root", 0, new Node("docs", 5, new Node("b.txt", 3), new Node("a.txt", 7)), new Node("zip", 1));
    }

    /**
     * For a table that shows only the root's direct children, this returns "root docs zip".
     */
    static String names(TreeTable table) {
        StringBuilder names = new StringBuilder();
        for (int row = 0; row < table.getRowCount(); row++) {
            names.append(row == 0 ? "" : " ").append(table.getValueAt(row, 0));
        }
        return names.toString();
    }

    @BeforeEach
    void install() throws Exception {
        // Runs before each test, because the selection colour checked below comes from this look
        // and feel's palette.
        CustomMetalLookAndFeel.installLookAndFeel();
    }

    @Test
    void showsTheTreeRowsWithTheirColumnsAndPaintsTheSelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TreeTable table = new TreeTable(new Model(sample()));
            // At first the root shows as expanded with only its direct children.
            assertEquals("root docs zip", names(table));
            table.expandAll();
            assertEquals("root docs b.txt a.txt zip", names(table));
            // After expanding, row 3 is a.txt, so column 1 gives its size 7.
            assertEquals(7, table.getValueAt(3, 1));
            // Gives the table real bounds, so that paint and getCellRect work on a 200 by 100
            // area.
            table.setSize(200, 100);
            table.setRowSelectionInterval(1, 1);
            assertTrue(table.getTree().isRowSelected(1), "tree and table share the selection");
            BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
            table.paint(image.getGraphics());
            Rectangle cell = table.getCellRect(1, 0, false);
            // Samples a pixel 3 px inside the right edge and 2 px below the top of row 1's tree
            // cell, away from the text, to check that the whole selected cell is filled with the
            // palette's selection colour.
            assertEquals(ColorPalette.getSelectionColor().getRGB(), image.getRGB(cell.x + cell.width - 3, cell.y + 2));
            // Picks zip at row 4 through the Size column; collapsing docs at row 1 then hides
            // b.txt and a.txt, so zip moves up to row 2.
            table.changeSelection(4, 1, false, false);
            table.getTree().collapseRow(1);
            assertEquals("zip", String.valueOf(table.getTree().getLastSelectedPathComponent()), "the row picked in the Size column");
            assertEquals(2, table.getSelectedRow(), "stays selected when another node closes");
            table.collapseAll();
            assertEquals("root", names(table));
        });
    }

    @Test
    void sortsSiblingsAndKeepsChildrenUnderTheirParent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TreeTable table = new TreeTable(new Model(sample()));
            table.expandAll();
            table.setSortable(true);
            SortableTableModel model = (SortableTableModel) table.getModel();
            // Sorting by size orders each parent's children on their own: under root zip (1) comes
            // before docs (5), and under docs b.txt (3) comes before a.txt (7).
            model.sortByColumn(1);
            assertEquals("root zip docs b.txt a.txt", names(table));
            model.sortByColumn(1);
            assertEquals("root docs a.txt b.txt zip", names(table), "second click sorts descending");
            // Sorting wraps the table model only, and the tree model stays the Model that was
            // passed in.
            assertSame(Model.class, table.getTreeModel().getClass());
            // Row 1 is docs after the descending sort; collapsing it removes a.txt and b.txt from
            // the rows.
            table.getTree().collapseRow(table.getTree().getRowForPath(table.getTree().getPathForRow(1)));
            assertEquals("root docs zip", names(table), "the sorted rows follow the tree");
        });
    }

    @Test
    void aNodeInsertedInTheModelShowsInTheTable() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Node root = sample();
            Model model = new Model(root);
            TreeTable table = new TreeTable(model);
            table.expandAll();
            // The new node is appended as root's last child, so its row follows zip's row.
            model.insert(root, new Node("new", 2));
            assertEquals("root docs b.txt a.txt zip new", names(table));
        });
    }
}

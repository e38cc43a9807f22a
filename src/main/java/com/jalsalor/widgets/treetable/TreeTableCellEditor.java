/*
 * Lets the tree column of a table be edited. Mouse events that reach the editor are turned into
 * the tree's coordinates and sent to the tree, so it can expand, collapse and select nodes itself.
 * Editing happens in a text field whose left edge is pushed past the row indent, the node icon and
 * the icon gap. getTableCellEditorComponent works out that offset and hands it to the text field
 * before the superclass lays the field out. isCellEditable decides whether an event starts
 * editing, and forceEdit is the switch for clicks of three or more.
 */
package com.jalsalor.widgets.treetable;

import com.jalsalor.widgets.table.SortableTableModel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * TreeTableCellEditor implements the cell editor of the tree column.
 * Mouse events are forwarded to the tree, and editing uses a text field
 * placed after the node icon.
 */
public class TreeTableCellEditor extends DefaultCellEditor {
    /**
     * Tree drawn in the tree column; it receives the forwarded mouse events and supplies the row
     * bounds and node icons used for the offset.
     */
    private TreeTableTree tree;

    private JTable table;

    /**
     * Returned by isCellEditable for mouse events with three or more clicks; every other mouse
     * event gives false.
     */
    private boolean forceEdit;

    public TreeTableCellEditor(TreeTableTree tree, JTable table) {
        super(new OffsetTextField());
        this.tree = tree;
        this.table = table;
    }

    /**{@inheritDoc} **/
    
    @Override
    public boolean isCellEditable(EventObject obj) {
        if (obj instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) obj;
            for (int column = 0; column < table.getColumnCount(); column++) {
                if (table.getColumnClass(column) == TreeTableModel.class) {
                    int y = mouseEvent.getY();
                    // x is made relative to the left edge of the tree column by subtracting that
                    // column's cell x, taken from row 0.
                    int x = mouseEvent.getX() - table.getCellRect(0, column, true).x;
                    // with sorting, move y from the table row to the tree row
                    if (table.getModel() instanceof SortableTableModel) {
                        SortableTableModel model = (SortableTableModel) table.getModel();
                        // Finds the row under the click, maps it through the sort to a model row,
                        // and shifts y by the gap between the two row tops. With 16-pixel rows, a
                        // click at y=35 is in row 2 (top 32); if that maps to model row 5 (top
                        // 80), y becomes 83.
                        int tableRow = tree.getClosestRowForLocation(x, y);
                        Rectangle rect = tree.getRowBounds(tableRow);
                        int treeRow = model.getModelRowAt(tableRow);
                        int treePathYPosition = tree.getRowBounds(treeRow).y;
                        y += treePathYPosition - rect.y;
                    }
                    // The copy uses the tree as its source so the tree's own listeners handle the
                    // click at tree coordinates.
                    MouseEvent newME = new MouseEvent(tree, mouseEvent.getID(), mouseEvent.getWhen(),
                            mouseEvent.getModifiers(), x, y, mouseEvent.getClickCount(),
                            mouseEvent.isPopupTrigger());
                    tree.dispatchEvent(newME);

                    if (!TreeTable.debug) break;
                }

            }
            if (((MouseEvent) obj).getClickCount() >= 3)
                return forceEdit;
        }
        // Only a null event, as from a programmatic edit request, starts editing without a mouse.
        return obj == null;
    }

    /**{@inheritDoc} **/
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int r, int c) {
        // Starts from the row's x in the tree, which already includes the indent for the node's
        // depth.
        int offset = tree.getRowBounds(r).x;
        TreeCellRenderer tcr = tree.getCellRenderer();
        if (tcr instanceof DefaultTreeCellRenderer) {
            Object node = tree.getPathForRow(r).getLastPathComponent();
            Icon icon;
            // Picks the icon the default renderer would draw (leaf, open or closed) so the text
            // starts where the label text does.
            if (tree.getModel().isLeaf(node)) {
                icon = ((DefaultTreeCellRenderer) tcr).getLeafIcon();
                offset += icon.getIconWidth();
            } else if (tree.isExpanded(r)) {
                offset += ((DefaultTreeCellRenderer) tcr).getOpenIcon().getIconWidth();
                if (TreeTable.debug) offset += ((DefaultTreeCellRenderer) tcr).getClosedIcon()
                        .getIconWidth();
            } else {
                offset += ((DefaultTreeCellRenderer) tcr).getClosedIcon().getIconWidth();
            }
            // Example: row x 40, a 16-pixel icon and a 4-pixel gap give an offset of 60.
            offset += ((DefaultTreeCellRenderer) tcr).getIconTextGap();
        }
        ((OffsetTextField) this.getComponent()).setEditableAreaOffset(offset);
        return super.getTableCellEditorComponent(table, value, isSelected, r, c);
    }

    /**
     * Text field whose left edge never sits left of the given offset. setBounds moves x right and
     * takes the same amount off the width, so the right edge stays put: bounds x=0, width=200 with
     * offset 60 become x=60, width=140. If x is already past the offset, the bounds pass through
     * unchanged.
     */
    private static class OffsetTextField extends JTextField {
        private int editableAreaOffset;

        public void setEditableAreaOffset(int offset) {
            editableAreaOffset = offset;
        }

        /**{@inheritDoc} **/
        
        @Override
        public void setBounds(int x, int y, int width, int height) {
            int offSet = x;
            x = Math.max(x, editableAreaOffset);
            offSet = x - offSet;
            width -= offSet;
            super.setBounds(x, y, width, height);
        }
    }

    /**
     * Sets the forceEdit flag.
     * @param force
     *            a boolean which represents the forceEdit flag.
     */
    public void setForceEdit(boolean force) {
        forceEdit = force;
    }

    /**
     * Gets the forceEdit flag.
     * @return the forceEdit.
     */
    public boolean isForceEdit() {
        return forceEdit;
    }
}

package com.jalsalor.widgets.treetable;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.table.RowMappingModel;
import com.jalsalor.widgets.tree.WidgetTree;
import com.jalsalor.widgets.util.TableUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Specialized renderer for the tree part of TreeTable.
 * <p>
 * Note that this cannot be used as normal cell renderer in other tables.
 */
public class TreeTableTree extends WidgetTree implements TableCellRenderer {

    /** reference to our table */
    private JTable table;

    /** cached data about current cell */
    private int row;

    /** cached data about current cell */
    private boolean hasFocus;

    /** cached data about current cell */
    private int column;
    private Color selectionBackground = new Color(ColorPalette.getSelectionColor().getRGB());
    private Color oddRowBackground = new Color(
            UIManager.getColor(strings[3]).getRGB());
    private Color evenRowBackground = new Color(
            UIManager.getColor(strings[2]).getRGB());

    /** encoded keys, decoded once on class load */
    private static final String[] strings;

    static {
        String[] encoded = {"41y**31q\035&0'", "41y**31q\035&0'", "\0235w#,i6t,\" &z:'#",
                "\0235w#,i'a= 71V %(&", "35w#,\0251{+,51g", "7&p<,5\"p\034,+1v; (:",
                "7&p<,5\"p\034,+1v; (:", "7&p<,5\"p\034,+1v; (:"};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    /** Reverses the XOR encoding of the key strings. */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Creates new TreeTableTree.
     * 
     * @param model
     *            tree model
     * @param table
     *            the outer table
     */
    public TreeTableTree(TreeModel model, JTable table) {
        super(model);

        this.table = table;

        putClientProperty(strings[4], true);
    }

    /**
     * Overridden to change a client property of the table while the expanded
     * state changes, restoring its previous value afterwards.
     */
    @Override
    protected void setExpandedState(TreePath path, boolean state) {
        Object previousValue = table
                .getClientProperty(strings[7]);
        table.putClientProperty(
                strings[6], Boolean.FALSE);
        super.setExpandedState(path, state);
        table.putClientProperty(
                strings[5],
                previousValue);
    }

    /** Overridden to ignore ctrl or shift based selections. */
    @Override
    protected void processMouseEvent(MouseEvent event) {
        if (!event.isControlDown() && !event.isShiftDown()) {
            super.processMouseEvent(event);
        }
    }

    /* ---- These methods are related to R E N D E R I N G --------------- */

    /**
     * Overridden to prevent selection of row and update background color.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // cache some data for paint()
        this.row = row;
        if (table.getModel() instanceof RowMappingModel) {
            this.row = ((RowMappingModel) table.getModel()).convertRowIndexToModel(row);
        }
        this.hasFocus = hasFocus;
        this.column = column;

        // reset client property
        putClientProperty(strings[0],
                null);

        if (isSelected) {
            setBackground(selectionBackground);
            setForeground(table.getSelectionForeground());
            putClientProperty(strings[1],
                    new int[]{row});
        } else if (TableUtils.useAlternateRowColor(table, row)) {
            setBackground(((row % 2) == 0) ? evenRowBackground
                    : oddRowBackground);
        } else {
            setBackground(null);
        }
        return this;
    }

    /**
     * Overridden to avoid this to override the table's cell size.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, 0, width, table.getHeight());
    }

    /**
     * Overridden to show "selection" of this tree based on table's selection.
     */
    public boolean isRowSelected(int row) {
        if (table != null && table.getModel() instanceof RowMappingModel) {
            row = ((RowMappingModel)table.getModel()).convertRowIndexToView(row);
        }
        return super.isRowSelected(row);
    }

    /**
     * Overridden to paint focus rectangle.
     */
    public void paint(Graphics g) {
        // move the painter up
        g.translate(0, -row * getRowHeight() - 1);
        super.paint(g);
        if (hasFocus) {
            // width of selected cell
            int selectedRow = table.getSelectedRow();
            // on filtering just return
            if (selectedRow < 0) {
                return;
            }
            int w = table.getCellRect(selectedRow, column, false).width;
            // create imaginary bounds of the row
            Rectangle bounds = getRowBounds(row);
            bounds = new Rectangle(0, bounds.y, w - 1, bounds.height - 1);
            // paint the focus only internally
            GraphicsUtil.paintFocusRectangle((Graphics2D) g,
                    bounds);
        }
    }

}

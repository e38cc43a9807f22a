/*
 * Borders for `JTable` and `JTableHeader` that together read as one rounded outline. For a table,
 * `paintBorder` fills a short rounded strip at the bottom and outlines it in the grid color. It
 * redraws the lowest 6 rows in a focus-dependent color and adds tick marks that continue the
 * vertical grid lines into the strip. The round border is then shifted 1000 pixels so its top
 * edge, or a header's bottom edge, lies outside the painted area and the two pieces join.
 * `ExtendedTable` instances and plain tables differ in insets, widths and outline insets.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.table.ExtendedTable;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class TableBorder extends AbstractInsetsBorder {

    /**
     * Key order: 0/1 disabled/enabled tick color, 2 stripe color, 3 per-table stripe property, 4/5
     * focused/unfocused bottom color.
     */
    private static final String[] uiKeys = uiKeys();
    private static final int arc = ColorPalette.getArcSize();

    public TableBorder() {
        super(2, 2, 6, 2);
    }

    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * Starts from the superclass insets (2, 2, 6, 2). Plain tables narrow left and right to 1, but
     * a `JTable` then overrides all four to 0, 6, 3, 2, and a header sets bottom 0, left 2, right
     * 3.
     */
    public Insets getBorderInsets(Component c, Insets insets) {
        super.getBorderInsets(c, insets);
        if (!isWidgetTable(c)) {
            insets.left = 1;
            insets.right = 1;
        }
        if (c instanceof JTable) {
            insets.top = 0;
            insets.bottom = 6;
            insets.left = 3;
            insets.right = 2;
            if (tallyEnabled == 0) {
                return insets;
            }
        }
        if (c instanceof JTableHeader) {
            insets.bottom = 0;
            insets.right = 3;
            insets.left = 2;
        }
        return insets;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        Object rh = GraphicsUtil.saveRenderingHints(g);
        Color oldColor = g.getColor();
        boolean widgetTable = isWidgetTable(c);
        // The labelled block lets the table branch skip the header branch and jump straight to the
        // common round-border painting.
        l1: {
            if (c instanceof JTable) {
                JTable table = (JTable) c;
                Insets insets = table.getInsets();
                int off = insets.left;
                int offb = insets.bottom;
                int extraWidth = widgetTable ? 0 : 2;
                // An empty table grows the strip one pixel upward.
                int emptyFlag = table.getRowCount() == 0 ? 1 : 0;
                int gridY = h - offb - emptyFlag;
                int gridX = (x + off) - 1;
                // Example with insets left 3, bottom 6, right 2, w = 200, h = 100, x = 0, rows > 0
                // and a plain table: gridY = 94, gridX = 2, gridW = 198, gridH = 4.
                int gridW = ((w - off) - insets.right) + 1 + extraWidth;
                int gridH = 4 + emptyFlag;
                Shape gridArea = GraphicsUtil.createRoundedShape(table,gridX, gridY, gridW, gridH, arc, 1, true);
                g.setColor(getStripeColor(table));
                // The fill is skipped only when the table is both disabled and empty.
                if (table.isEnabled() || table.getRowCount() > 0) {
                    ((Graphics2D) g).fill(gridArea);
                }
                Shape oldClip = g.getClip();
                // First pass: grid-colored outline with the bottom 6 rows clipped away; for y = 0,
                // h = 100, offb = 6 the outline is 98 tall.
                g.clipRect(x, y, w, (y + h) - 6);
                g.setColor(table.getGridColor());
                Shape outline = GraphicsUtil.createRoundedShape(table, gridX, y, gridW, y + h - offb + 4, arc, 1, true);
                ((Graphics2D) g).draw(outline);
                g.setClip(oldClip);
                
                // Second pass: only the bottom 6 rows, redrawn with the focused or unfocused
                // color.
                g.clipRect(x, (y + h) - 6, w, 6);

                g.setColor(UIManager.getColor(table.hasFocus() ? uiKeys[4] : uiKeys[5]));
                ((Graphics2D) g).draw(outline);
                g.setClip(oldClip);

                paintGridLines(g, table, h, offb);
                // Disabled tables end after the tick marks, without the outer round border.
                if (!c.isEnabled())
                    return;
                // move the top edge out of view so the border joins the header
                if (GraphicsUtil.isVisible(table.getTableHeader())) {
                    // Moving y up while growing h by the same amount keeps y + h fixed, so only
                    // the top edge and its corners leave the visible area.
                    y -= 1000;
                    h += 1000;
                }
                if (tallyEnabled == 0) {
                    break l1;
                }
            }
            if (c instanceof JTableHeader) {
                JTableHeader th = (JTableHeader) c;
                // A header whose table is disabled paints nothing.
                if (th.getTable() != null && !th.getTable().isEnabled())
                    return;
                // Pushes the header's bottom edge 1000 pixels below, leaving the table's border to
                // close the shape.
                h += 1000;
            }
        }
        // Headers of plain tables are widened by 3 and shifted left by 1.
        if ((c instanceof JTableHeader) && !widgetTable) {
            x--;
            w += 3;
        }
        GraphicsUtil.paintRoundBorder(c, g, x, y, w, h, computeInsets(c), arc);
        GraphicsUtil.restoreRenderingHints(g, rh);
        g.setColor(oldColor);
    }

    private static boolean isWidgetTable(Component c) {
        if (c instanceof JTable) {
            return c instanceof ExtendedTable;
        } else if (c instanceof JTableHeader) {
            return ((JTableHeader) c).getTable() instanceof ExtendedTable;
        } else {
            return false;
        }
    }

    /**
     * Insets passed to `paintRoundBorder`: plain tables get 1, 1, 2, 1; headers and
     * `ExtendedTable` get 2, 2, 2, 2.
     */
    protected Insets computeInsets(Component c) {
        if (!isWidgetTable(c)) {
            if (c instanceof JTableHeader)
                return new Insets(2, 2, 2, 2);
            else
                return new Insets(1, 1, 2, 1);
        } else {
            return new Insets(2, 2, 2, 2);
        }
    }

    protected Color getStripeColor(JTable table) {
        if (!table.isEnabled()) {
            return ColorPalette.getDisabledBackground();
        }
        boolean stripe = ComponentProperties.getBooleanPropertyOr(table, uiKeys[3], true);
        // A stripe is used only for an odd, nonzero row count with the property unset or true: 5
        // rows gives the stripe color, while 4 or 0 rows give white.
        return table.getRowCount() != 0 && table.getRowCount() % 2 != 0 && stripe ? UIManager.getColor(uiKeys[2]) : CustomMetalLookAndFeel.getWhite();
    }

    private void paintGridLines(Graphics g, JTable table, int h, int offb) {
        int z = tallyEnabled;
        if (table.getRowCount() > 0 && table.getShowVerticalLines()) {
            int dragCol = getDraggedColumnIndex(table);
            // A grid color set by the application (not a `UIResource`) wins; otherwise the
            // `UIManager` color for the enabled state is used.
            g.setColor(!(table.getGridColor() instanceof UIResource) ? table.getGridColor() : UIManager.getColor(table.isEnabled() ? uiKeys[1] : uiKeys[0]));
            // Ticks sit at the right edge of each column except the last, skip the dragged column
            // and any zero-width column, and run 4 pixels from h - offb - 1 to h - offb + 2.
            for (int col = 0; col < table.getColumnCount() - 1; col++) {
                if (dragCol != col) {
                    Rectangle cellRect = table.getCellRect(0, col, false);
                    if (cellRect.width > 0)
                        g.drawLine(cellRect.x + cellRect.width, (h - offb) - 1, cellRect.x + cellRect.width, (h - offb) + 2);
                }
                if (z != 0)
                    break;
            }
        }
    }

    /**
     * Converts the header's dragged column from model to view index; it returns -1 when there is
     * no header or no drag, and -1 matches no column.
     */
    protected int getDraggedColumnIndex(JTable table) {
        JTableHeader th = table.getTableHeader();
        TableColumn draggedCol = th != null ? th.getDraggedColumn() : null;
        return draggedCol != null ? table.convertColumnIndexToView(draggedCol.getModelIndex()) : -1;
    }

    private static String[] uiKeys() {
        String[] ui = new String[6];
        ui[0] = crypt("\034\014eM\013f\011nR\017*\001bE):\004cb\001$\002u");
        ui[1] = crypt("\034\014eM\013f\012uH\012\013\002kN\034");
        ui[2] = crypt("\034\014eM\013f\036sS\0078\010DN\002'\037");
        ui[3] = crypt(";\031uH\036-\011");
        ui[4] = crypt("\034\014eM\013f\013hB\033;/hS\012-\037DN\002'\037");
        ui[5] = crypt("\034\014eM\013f\017hS\012-\037DN\002'\037");
        return ui;
    }

    /**
     * XORs each char with one of five constants chosen by index mod 5, then interns the result.
     */
    private static String crypt(String encoded) {
        char[] buf = encoded.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int pass = i % 5;
            int key;

            switch (pass) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 109;
                break;
            case 2:
                key = 7;
                break;
            case 3:
                key = 33;
                break;
            default:
                key = 110;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf).intern();
    }
}

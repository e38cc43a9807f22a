package com.jalsalor.widgets.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The look-and-feel's table cell renderer: a label padded by Table.textCellBorder unless it shows the focus.
 */
public class BaseCellRenderer extends DefaultTableCellRenderer implements UIResource {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The super call sets the text, the colours and the focus border; the padding set
        // afterwards replaces the default border.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Border padding = UIManager.getBorder("Table.textCellBorder");
        // A focused cell keeps its focus border; a look-and-feel without Table.textCellBorder
        // keeps the super's border.
        if (!hasFocus && padding != null) {
            setBorder(padding);
        }
        // The same label serves every cell, so it has to be set fully on each call.
        return this;
    }

    /**
     * A cell renderer that aligns its content horizontally ({@link SwingConstants} LEADING, CENTER, RIGHT ...).
     */
    public static class LabelRenderer extends BaseCellRenderer {

        /**
         * The default alignment is LEADING, which follows the component orientation.
         */
        public LabelRenderer() {
            this(SwingConstants.LEADING);
        }

        public LabelRenderer(int alignment) {
            setHorizontalAlignment(alignment);
        }
    }
}

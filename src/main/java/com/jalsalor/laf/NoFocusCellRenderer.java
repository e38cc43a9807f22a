package com.jalsalor.laf;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A list cell renderer that never paints the focus border of the lead cell: every cell gets the border of a
 * cell without focus.
 */
public class NoFocusCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // Passing false for cellHasFocus makes the superclass give every cell, the lead cell
        // included, the no-focus border.
        return super.getListCellRendererComponent(list, value, index, isSelected, false);
    }
}

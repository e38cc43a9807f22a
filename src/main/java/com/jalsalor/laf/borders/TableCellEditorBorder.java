/*
 * Square-cornered EditorBorder for cell editors. When the component's grandparent is a JTable, it
 * returns one of two shared Insets chosen by the table's compact mode; otherwise the EditorBorder
 * rules apply.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTable;

/**
 * Editor border without rounded corners, with own insets for table cell editors.
 */
public class TableCellEditorBorder extends EditorBorder {

    /**
     * Shared Insets: topLineInsets keeps only a 1-pixel top for compact tables, while
     * tableEditorInsets adds 1 top and bottom and 2 on the left.
     */
    private static Insets 
        topLineInsets              = new Insets(1, 0, 0, 0),
        tableEditorInsets          = new Insets(1, 2, 1, 0);

    public TableCellEditorBorder() {
        super(2, 2, 1, 20);
        useRoundedCorners = false;
    }

    public TableCellEditorBorder(final int top,
                                 final int left,
                                 final int bottom,
                                 final int right) {
        // The implicit EditorBorder() call first sets 2, 2, 2, 20; this assignment then replaces
        // those insets.
        this.insets = new Insets(top, left, bottom, right);
        useRoundedCorners = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Insets getBorderInsets(final Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Insets getBorderInsets(final Component c, final Insets insets) {
        // The grandparent, not the parent, must be the JTable, and compact mode is read from that
        // table rather than from the field.
        if (c.getParent() != null 
                && c.getParent().getParent() instanceof JTable) {
            return ComponentUtils.isCompact(c.getParent().getParent()) ? topLineInsets : tableEditorInsets;
        }
        else {
            return super.getBorderInsets(c, insets);
        }
    }
}

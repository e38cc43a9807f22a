package com.jalsalor.laf.borders;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.UIManager;

/**
 * Border of the clear-filter corner of a filtering table header: a grid line along its left and bottom edges,
 * so that the corner closes the row of header cells.
 */
public class ClearFilterBorder extends AbstractInsetsBorder {

    public ClearFilterBorder() {
        super(0, 1, 1, 0);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        g.setColor(UIManager.getColor("Table.gridColor"));
        g.drawLine(x, y, x, y + h - 1);
        g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    }
}

package com.jalsalor.widgets.util;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Provides helper methods for highlighting components.
 */
public class Highlighter2 {
    /**
     * Fills the whole component red.
     *
     * @param g         The graphics-context to draw into.
     * @param component The component to fill.
     */
    public static void fillComponentRed(Graphics g, JComponent component) {
        fillRedRect(g, 0, 0, component.getWidth(), component.getHeight());
    }

    /**
     * Fills a red rectangle onto the given graphics context.
     *
     * @param g      The graphics context for drawing.
     * @param x      The X-position.
     * @param y      The Y-position.
     * @param width  The width of the rectangle.
     * @param height The height of the rectangle.
     */
    public static void fillRedRect(Graphics g, int x, int y, int width, int height) {
        Color oldCol = g.getColor();
        g.setColor(Color.RED);
        g.fillRect(x, y, width, height);
        g.setColor(oldCol);
    }
}

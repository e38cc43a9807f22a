package com.jalsalor.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * Simple <tt>PaintedColor</tt> fill painter. Default implementations of painting defined,
 * and only a color is required by subclasses.
 *
 */
public class FillPainter extends PaintedColor {

    public FillPainter(Color[] colors) {
        super(colors);
    }

    /**
     * Variant implementing {@link UIResource} so that the look-and-feel replaces
     * the painted color in the <tt>UIManager</tt> when a new look-and-feel is installed.
     */
    public static class UiFillPainter extends FillPainter implements UIResource {
        public UiFillPainter(Color[] colors) {
			super(colors);
		}
    }

    /**
     * Fills the component's bounds with this color.
     *
     * @param g          the <tt>Graphics</tt> used to paint into
     * @param c          the component that is being painted
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        g.setColor(this);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    /**
     * Paint method provided for API completeness. All arguments of this method
     * are ignored and nothing is painted.
     *
     * @param g          the <tt>Graphics</tt> used to paint into
     * @param c          the component that is being painted
     * @param width      a painter-specific width used to size or position the painted shape.
     * @param height     a painter-specific height used to size or position the painted shape.
     */
    @Override
    public void paint(Graphics g, JComponent c, int width, int height) {
        //do nothing
    }
}

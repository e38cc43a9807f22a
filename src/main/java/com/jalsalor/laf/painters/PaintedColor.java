package com.jalsalor.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * A color that can also paint itself and that keeps the set of colors it
 * was created from.
 *
 */
public class PaintedColor extends Color implements Painter {

    private Color[] colors;
    public static boolean mirrored = false;
    public static boolean IS_DEBUG = false;

	public PaintedColor (Color[] colors) {
		super(colors[3].getRGB());
		this.colors = colors;
	}
    
    Color asColor() {
    	return this;
    }
    
    public Color[] getColors() {
		return colors;
	}

	/**
     * Variant implementing {@link UIResource} so that the look-and-feel replaces
     * the painted color in the <tt>UIManager</tt> when a new look-and-feel is installed.
     */
    public static class UiPaintedColor extends PaintedColor implements UIResource {
        public UiPaintedColor(Color[] colors) {
			super(colors);
		}
    }

    /**
     * Paints this <tt>Color</tt> as a solid block.
     *
     * @param g          the <tt>Graphics</tt> to paint into
     * @param c          the component that is being painted
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        g.setColor(this);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    /**
     * Paint method provided for API completeness.
     * <tt>PaintedColor</tt> ignores the arguments passed to this method
     * and paints nothing.
     *
     * @param g          the <tt>Graphics</tt> to paint into
     * @param c          the component that is being painted
     * @param width      the width of the object being painted
     * @param height     the height of the object being painted
     */
    @Override
    public void paint(Graphics g, JComponent c, int width, int height) {

	}
}

package com.jalsalor.laf.painters;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Interface for classes that paint a component into a provided
 * {@code Graphics} object.
 */
public interface Painter {

    /**
     * Perform the painter operation on the {@code Graphics} object provided. 
     * Size of component being painted is queried internally using {@link JComponent#getWidth()}
     * and {@link JComponent#getHeight()} methods.
     *
     * @param g           the {@code Graphics} object used for painting.
     * @param c the component responsible for invoking this paint 
     *                    (for example a {@code JComponent}) 
     */
    void paint(Graphics g, JComponent c);

    /**
     * Perform the painter operation on the {@code Graphics} object provided,
     * using the given size.
     *
     * @param g the {@code Graphics} object used for painting.
     * @param c the component responsible for invoking this paint 
     *                    (for example a {@code JComponent}) 
     * @param width       a painter-specific width used to size or position
     *                    the painted shape.
     * @param height      a painter-specific height used to size or position
     *                    the painted shape.
     */
    void paint(Graphics g, JComponent c, int width, int height);
}

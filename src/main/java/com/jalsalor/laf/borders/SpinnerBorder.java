/*
 * Paints a spinner's border only to the right of its editor, over the arrow area, with insets of
 * 1, 0, 1 and 1; disabled or suppressed spinners get nothing.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JSpinner;

public class SpinnerBorder extends AbstractInsetsBorder
{
    public SpinnerBorder() {
        super(new Insets(1, 0, 1, 1));
    }

    /* (non-Javadoc)
     * @see javax.swing.border.AbstractBorder#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        // The border assumes it is installed on a JSpinner.
        JSpinner spinner = (JSpinner)c;
        
        if ( !spinner.isEnabled() || ComponentUtils.isSpinnerSuppressed(spinner) ) return;

        JComponent editor = spinner.getEditor();
        int editorRight   = editor.getX() + editor.getWidth();
        int arc           = 10;
        
        Shape clip = g.getClip();
        // clipRect intersects with the current clip; for example, an editor at x=2 that is 60 wide
        // makes drawing start at x=62.
        g.clipRect(editorRight, 0, spinner.getWidth(), spinner.getHeight());
        GraphicsUtil.paintSpinnerBorder((Graphics2D) g, spinner, x, y, w, h, arc);
        // Restoring the clip keeps the narrowed region from leaking into later painting on the
        // same Graphics.
        g.setClip(clip);
    }
    
}

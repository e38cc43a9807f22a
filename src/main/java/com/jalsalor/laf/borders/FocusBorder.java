package com.jalsalor.laf.borders;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * A one-pixel frame in the focus colour; an unpainted one only keeps the frame's room free, so that
 * components line up with their focused neighbours.
 */
public class FocusBorder extends AbstractInsetsBorder {

    private final boolean painted;

    public FocusBorder(boolean painted) {
        super(1);
        this.painted = painted;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        if (!painted) {
            return;
        }
        g.setColor(MetalLookAndFeel.getFocusColor());
        g.drawRect(x, y, w - 1, h - 1);
    }
}

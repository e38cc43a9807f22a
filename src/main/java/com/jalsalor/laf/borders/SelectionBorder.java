package com.jalsalor.laf.borders;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Rounded frame in the dark selection blue around a selected item; drawn in the shadow grey while the
 * component is disabled.
 */
public class SelectionBorder extends AbstractInsetsBorder {

    private static final int arc = 6;

    public SelectionBorder() {
        super(1);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(c.isEnabled() ? MetalLookAndFeel.getPrimaryControlDarkShadow() : MetalLookAndFeel.getControlShadow());
        g2.drawRoundRect(x, y, w - 1, h - 1, arc, arc);
        g2.dispose();
    }
}

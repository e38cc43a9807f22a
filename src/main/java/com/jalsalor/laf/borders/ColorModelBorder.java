package com.jalsalor.laf.borders;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Frames a colour swatch or colour scale: a dark outer line and a white inner line that set the shown colours
 * apart from whatever surrounds them; the outer line is lighter while the component is disabled.
 */
public class ColorModelBorder extends AbstractInsetsBorder {

    public ColorModelBorder() {
        super(2);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        g.setColor(c.isEnabled() ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow());
        g.drawRect(x, y, w - 1, h - 1);
        g.setColor(MetalLookAndFeel.getWhite());
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
    }
}

/*
 * Paints a CrossIcon into a transparent 20-pixel image and samples two points. The centre must
 * always show the cross colour. A point above the centre stays transparent until the icon is
 * filled, then takes the fill colour while the cross stays on top.
 */
package com.jalsalor.widgets.icons;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class CrossIconTest {

    @Test
    void paintsACrossOnAnOptionalDisc() {
        CrossIcon icon = new CrossIcon();
        icon.setSize(20);
        icon.setCrossColor(Color.RED);
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(new JLabel(), g, 0, 0);
        assertEquals(Color.RED.getRGB(), image.getRGB(10, 10), "the arms cross in the middle");
        // Shifting right by 24 keeps only the alpha byte, and 0 means nothing was painted at that
        // point.
        assertEquals(0, image.getRGB(10, 3) >>> 24, "no disc unless filled");

        icon.setFilled(true);
        icon.setFillColor(Color.BLUE);
        // The icon is painted again over the first painting, so the disc shows up at the sample
        // point above the centre.
        icon.paintIcon(new JLabel(), g, 0, 0);
        g.dispose();
        assertEquals(Color.BLUE.getRGB(), image.getRGB(10, 3));
        assertEquals(Color.RED.getRGB(), image.getRGB(10, 10));
        assertEquals(20, icon.getIconWidth());
    }
}

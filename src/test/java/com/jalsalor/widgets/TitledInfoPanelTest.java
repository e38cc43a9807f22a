/*
 * Lays out a TitledInfoPanel titled Updates at 300x120 and paints it into an offscreen image.
 * Pixels are then sampled to check the grey header gradient, the shadow colour the look and feel
 * defines and the white body.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class TitledInfoPanelTest {

    @Test
    void titledInfoPanelPaintsItsHeaderAndShadowBehindTitleIconAndCloseButton() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            TitledInfoPanel panel = new TitledInfoPanel("Updates");
            panel.setSize(300, 120);
            panel.doLayout();
            // With a width of 300, an x above 250 puts the close button in the rightmost fifty
            // pixels.
            assertTrue(panel.getButton().getX() > 250);
            BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            panel.paint(g);
            g.dispose();
            // Masking with 0xFF keeps the blue channel of the top row; below 0xF0 means it is
            // darker than near-white.
            assertTrue((image.getRGB(150, 1) & 0xFF) < 0xF0, "header gradient starts grey");
            assertEquals(UIManager.getColor("TitledInfoPanel.shadowColor").getRGB(), image.getRGB(10, 30));
            // Near the bottom middle the body is expected to be pure white.
            assertEquals(0xFFFFFFFF, image.getRGB(170, 110));
        });
    }
}

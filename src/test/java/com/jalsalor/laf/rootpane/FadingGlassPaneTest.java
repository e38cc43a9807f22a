/*
 * Tests FadingGlassPane's full cycle on a root pane: fading in makes it visible and darkens what
 * lies under it, and fading out puts the root pane's original glass pane back and clears the
 * requestor. The test waits on its own thread between steps so that the fade can run on the event
 * dispatch thread.
 */
package com.jalsalor.laf.rootpane;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FadingGlassPaneTest {

    @Test
    void fadingInShadesTheRootPaneAndFadingOutRestoresItsGlassPane() throws Exception {
        JRootPane root = new JRootPane();
        Component original = root.getGlassPane();
        // The fader keeps the original glass pane so it can reinstall it once the fade-out ends.
        FadingGlassPane fader = new FadingGlassPane(new JLabel(), original);
        SwingUtilities.invokeAndWait(() -> {
            root.setSize(200, 100);
            root.setGlassPane(fader);
            fader.fadeIn();
            assertTrue(fader.isVisible() && fader.isFadingIn());
        });
        // This pause lets the fade-in advance on the event dispatch thread before its shade is
        // sampled.
        Thread.sleep(400);
        SwingUtilities.invokeAndWait(() -> {
            BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            // A white background is filled first, so any shade the fader paints lowers the red
            // channel below 240 at the centre pixel (100, 50).
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 200, 100);
            fader.paint(g);
            g.dispose();
            assertTrue(new Color(image.getRGB(100, 50)).getRed() < 240);
            fader.fadeOut();
        });
        // Polls for up to five seconds, every 20 ms, until the fade-out has handed the glass pane
        // back; the assertions that follow report a timeout.
        for (long end = System.currentTimeMillis() + 5000; root.getGlassPane() != original
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> {
            assertSame(original, root.getGlassPane());
            assertNull(fader.getRequestor());
        });
    }
}

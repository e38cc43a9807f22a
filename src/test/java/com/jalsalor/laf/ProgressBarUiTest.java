/*
 * Checks how ProgressBarUi fills a bar, draws its text and sizes itself, all under the custom
 * Metal look and feel installed before each test. Each painting test sizes the bar, renders it
 * into an off-screen image on the event dispatch thread and samples pixels. The sizing test reads
 * preferred sizes while it switches client properties.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProgressBarUiTest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    @Test
    void aBarFillsItsShareWithTheFillGradientAndLeavesTheRestToTheTrack() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JProgressBar bar = new JProgressBar(0, 200);
            // A value of 100 out of 200 fills half of the 200-pixel bar. So x = 50 falls in the
            // fill and x = 150 in the track, both sampled at row 12 of 20.
            bar.setValue(100);
            assertInstanceOf(ProgressBarUi.class, bar.getUI());
            bar.setSize(200, 20);
            BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            bar.paint(g);
            g.dispose();
            Color[] fill = (Color[]) UIManager.get("ProgressBar.fillGradient");
            Color filled = new Color(image.getRGB(50, 12));
            // Halfway down, the green channel should lie near the midpoint of the two gradient
            // colours (within 30), and the red channel near the second colour (within 12).
            assertEquals((fill[0].getGreen() + fill[1].getGreen()) / 2.0, filled.getGreen(), 30);
            assertEquals(fill[1].getRed(), filled.getRed(), 12);
            assertEquals(UIManager.getColor("ProgressBar.trackBackground").getRGB(), image.getRGB(150, 12));
        });
    }

    @Test
    void aStringPaintedBarShowsItsTextAboveTheBar() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JProgressBar bar = new JProgressBar();
            bar.setValue(25);
            bar.setStringPainted(true);
            bar.setSize(bar.getPreferredSize());
            BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            bar.paint(g);
            g.dispose();
            int dark = 0;
            // Only rows above the top inset, less one, are scanned. A pixel with a red channel
            // below 128 is counted as text.
            for (int y = 0; y < bar.getInsets().top - 1; y++) {
                for (int x = 0; x < bar.getWidth(); x++) {
                    dark += new Color(image.getRGB(x, y)).getRed() < 128 ? 1 : 0;
                }
            }
            assertTrue(dark > 10, "the text shows above the bar");
        });
    }

    @Test
    void theStyleAndTheBorderlessBusyModeSetThePreferredSize() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JProgressBar bar = new JProgressBar();
            Dimension regular = bar.getPreferredSize();
            bar.putClientProperty("progressStyle", "small");
            // The small style must shrink the preferred height by 5 pixels, and clearing the
            // property must restore the regular size.
            assertEquals(regular.height - 5, bar.getPreferredSize().height);
            bar.putClientProperty("progressStyle", null);
            assertEquals(regular, bar.getPreferredSize());
            bar.putClientProperty("progressStyle", "small");

            // An indeterminate, borderless small bar must report a fixed 37 by 37 size and lose
            // its border.
            bar.setIndeterminate(true);
            bar.putClientProperty("borderless", Boolean.TRUE);
            assertEquals(new Dimension(37, 37), bar.getPreferredSize());
            assertNull(bar.getBorder());
        });
    }
}

/*
 * Tests ThemedScrollBarUI under the custom look and feel: that its arrow buttons are
 * ScrollArrowButton, that the up arrow and the thumb are painted, that the thumb changes when
 * pressed, and where the unit increment comes from. Each test installs the look and feel first, so
 * every scroll bar created afterwards picks up the themed delegate.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.scrollbar.ScrollArrowButton;

class ThemedScrollBarUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Paints the bar into an ARGB image of its own size and returns it, so pixels the UI leaves
     * unpainted stay transparent.
     */
    static BufferedImage paint(JScrollBar bar) {
        BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        bar.paint(g);
        g.dispose();
        return image;
    }

    @Test
    void scrollBarPaintsArrowsAndPressedThumb() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A vertical bar with value 0, extent 20 and range 0 to 100, so the thumb covers a
            // fifth of the track starting at the top.
            JScrollBar bar = new JScrollBar(JScrollBar.VERTICAL, 0, 20, 0, 100);
            assertInstanceOf(ThemedScrollBarUI.class, bar.getUI());
            assertInstanceOf(ScrollArrowButton.class, bar.getComponent(0));
            // Without an explicit size and layout the arrow buttons and the thumb would have empty
            // bounds and nothing would paint.
            bar.setSize(17, 200);
            bar.doLayout();
            BufferedImage image = paint(bar);
            // Counts pixels in the top 17 by 17 square that are both dark (red below 130) and
            // nearly opaque (alpha above 200), which is where the up arrow lies.
            int dark = 0;
            for (int x = 0; x < 17; x++) {
                for (int y = 0; y < 17; y++) {
                    dark += new Color(image.getRGB(x, y), true).getRed() < 130 && (image.getRGB(x, y) >>> 24) > 200 ? 1 : 0;
                }
            }
            assertTrue(dark > 3, "the up arrow");

            // At y = 40 the point falls on the thumb, which begins just below the up button and
            // runs for about a fifth of the track; the colour there is kept to compare after the
            // press.
            int thumb = image.getRGB(8, 40);
            // A left-button press inside the thumb switches the thumb to its pressed gradient, so
            // the same pixel must change colour.
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 8, 40, 1, false,
                    MouseEvent.BUTTON1));
            assertNotEquals(thumb, paint(bar).getRGB(8, 40), "pressed thumb gradient");
        });
    }

    @Test
    void unitIncrementComesFromTheDefaultsUnlessTheApplicationSetOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JScrollBar bar = new JScrollBar();
            // A freshly made bar takes its unit increment from ScrollBar.unitIncrement.
            assertEquals(UIManager.getInt("ScrollBar.unitIncrement"), bar.getUnitIncrement());
            bar.setUnitIncrement(30);
            // After the application sets 30 explicitly, updateUI must keep that value rather than
            // restore the default.
            bar.updateUI();
            assertEquals(30, bar.getUnitIncrement());
        });
    }
}

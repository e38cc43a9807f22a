/*
 * Paints a CountBadgeLabel and counts pixels of the look and feel's Badge.background colour. A
 * zero count must show no badge and a positive one must show it. A longer count must widen the
 * label and mark it invalid, so that its parent lays it out again.
 */
package com.jalsalor.widgets.labels;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class CountBadgeLabelTest {

    static int badgePixels(CountBadgeLabel label) {
        BufferedImage image = HighlightLabelTest.paint(label);
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The alpha bits are masked off both sides, so only the RGB channels are compared.
                n += (image.getRGB(x, y) & 0xFFFFFF) == (UIManager.getColor("Badge.background").getRGB() & 0xFFFFFF) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void showsTheCountItIsGiven() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            CountBadgeLabel label = new CountBadgeLabel();
            // The label is given a parent so that validation and invalidation have a container to
            // act through.
            JPanel panel = new JPanel();
            panel.add(label);
            assertEquals(0, badgePixels(label), "no badge for no items");
            label.setItemCount(7);
            assertTrue(badgePixels(label) > 50);
            int narrow = label.getPreferredSize().width;
            // Validating first makes the label valid, so being invalid afterwards can only come
            // from the new count.
            panel.validate();
            label.setItemCount(1234);
            assertFalse(label.isValid(), "a new count lays the label out again");
            assertTrue(label.getPreferredSize().width > narrow);
        });
    }
}

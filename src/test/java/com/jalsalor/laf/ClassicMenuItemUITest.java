/*
 * Checks that check-box and radio-button menu items get the look-and-feel's own delegates, and
 * that a mouse release toggles their selection and paints a mark in the check area at the item's
 * left. The mark is detected by counting dark pixels before and after the click.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ClassicMenuItemUITest {

    private static BufferedImage paint(JMenuItem item) {
        // Each item is painted at a width of 120 pixels and its preferred height.
        item.setSize(120, item.getPreferredSize().height);
        BufferedImage image = new BufferedImage(item.getWidth(), item.getHeight(), BufferedImage.TYPE_INT_RGB);
        item.paint(image.getGraphics());
        return image;
    }

    // counts the dark pixels in the check area at the item's left
    private static int markPixels(JMenuItem item) {
        BufferedImage image = paint(item);
        int dark = 0;
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // A pixel counts as dark when its blue channel is below 128; only the columns from
                // 0 to 23 are scanned.
                dark += ((image.getRGB(x, y) & 0xFF) < 128) ? 1 : 0;
            }
        }
        return dark;
    }

    private static void assertClickTogglesMark(JMenuItem item) {
        // Takes the pixel count of the unselected item as the baseline.
        int unmarked = markPixels(item);
        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
        assertTrue(item.isSelected());
        assertTrue(markPixels(item) > unmarked + 5, "the mark is painted");
        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
        // The second release clears a check box, but a radio item in a ButtonGroup stays selected,
        // so the expected value is true only for the radio item.
        assertEquals(item instanceof JRadioButtonMenuItem, item.isSelected(), "a grouped radio item stays selected");
    }

    @Test
    void clickTogglesAndPaintsTheMarkOfCheckAndRadioItems() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The look-and-feel is installed on the event thread before the items are made, so
            // both items take their delegates from it.
            CustomMetalLookAndFeel.installLookAndFeel();
            JCheckBoxMenuItem check = new JCheckBoxMenuItem("Bold");
            JRadioButtonMenuItem radio = new JRadioButtonMenuItem("Large");
            new ButtonGroup().add(radio);
            assertEquals(ClassicMenuItemUI.class, check.getUI().getClass());
            // Radio items are expected to get AltMenuItemUI, not ClassicMenuItemUI.
            assertEquals(AltMenuItemUI.class, radio.getUI().getClass());
            assertClickTogglesMark(check);
            assertClickTogglesMark(radio);
        });
    }
}

/*
 * Checks that the panel lays its toggle buttons out as one seamless row, tags each with a segment
 * position and allows only one selected button. A second test checks that removing buttons updates
 * the positions and that disabling the panel disables its buttons. Each test sets the look and
 * feel and then runs on the event dispatch thread.
 */
package com.jalsalor.widgets.tabbutton;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ToggleButtonGroupPanelTest {

    /**
     * Paints the button into a transparent ARGB image and adds the alpha of the leftmost and
     * rightmost pixels at mid height. Shifting by 24 with >>> isolates the alpha byte, 0 to 255
     * per pixel, so 510 means both edges are fully opaque. The button needs a non-zero size,
     * because BufferedImage rejects a zero width or height.
     */
    static int alphaAtEdges(JToggleButton b) {
        BufferedImage image = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        b.paint(g);
        g.dispose();
        return (image.getRGB(0, b.getHeight() / 2) >>> 24) + (image.getRGB(b.getWidth() - 1, b.getHeight() / 2) >>> 24);
    }

    @Test
    void buttonsFormOneSegmentedRowWithOneSelection() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            List<JToggleButton> buttons = Arrays.asList(new JToggleButton("One", true), new JToggleButton("Two"),
                    new JToggleButton("Three"));
            ToggleButtonGroupPanel panel = new ToggleButtonGroupPanel(buttons);
            // The panel is sized and laid out directly, without a window. Without these calls the
            // buttons would keep zero bounds.
            panel.setSize(panel.getPreferredSize());
            panel.doLayout();
            // Each later button shares the first button's y and starts exactly where the previous
            // one ends, so the row has no gaps or overlaps.
            for (int i = 1; i < 3; i++) {
                assertEquals(buttons.get(0).getY(), buttons.get(i).getY());
                assertEquals(buttons.get(i - 1).getX() + buttons.get(i - 1).getWidth(), buttons.get(i).getX());
            }
            assertEquals("first", buttons.get(0).getClientProperty("JButton.segmentPosition"));
            assertEquals("middle", buttons.get(1).getClientProperty("JButton.segmentPosition"));
            assertEquals("last", buttons.get(2).getClientProperty("JButton.segmentPosition"));
            // A total of 2 * 255 shows that the middle segment's fill reaches both its left and
            // right edges.
            assertEquals(2 * 255, alphaAtEdges(buttons.get(1)), "the middle segment is filled to both edges");

            // Selecting one button clears the previous selection, so at most one button is
            // selected at a time.
            buttons.get(1).doClick();
            assertFalse(buttons.get(0).isSelected());
            assertTrue(buttons.get(1).isSelected());
            buttons.get(2).doClick();
            assertFalse(buttons.get(1).isSelected());
        });
    }

    @Test
    void removingAndDisablingKeepThePanelConsistent() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            JToggleButton one = new JToggleButton("One");
            JToggleButton two = new JToggleButton("Two");
            JToggleButton three = new JToggleButton("Three");
            ToggleButtonGroupPanel panel = new ToggleButtonGroupPanel(Arrays.asList(one, two, three));
            // After the last button is removed, "two" becomes "last"; after the first is removed
            // too, it becomes "only".
            panel.remove2(three);
            assertEquals("last", two.getClientProperty("JButton.segmentPosition"));
            panel.remove2(one);
            assertEquals("only", two.getClientProperty("JButton.segmentPosition"));
            // Disabling the panel is expected to disable its buttons as well.
            panel.setEnabled(false);
            assertFalse(panel.isEnabled());
            assertFalse(two.isEnabled());
        });
    }
}

/*
 * Tests that ToolBarSeparatorUI takes its size from the ToolBar.separatorSize default, swaps width
 * and height for a vertical separator, and paints a separator-colour line with a white highlight
 * beside it in the middle. The override is put into UIManager before the separator exists and is
 * removed in finally.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.DimensionUIResource;

import org.junit.jupiter.api.Test;

class ToolBarSeparatorUITest {

    /**
     * Sizes the separator to its own separator size before painting; without this its bounds would
     * be empty and the image could not be made.
     */
    private static BufferedImage paint(JToolBar.Separator separator) {
        separator.setSize(separator.getSeparatorSize());
        BufferedImage image = new BufferedImage(separator.getWidth(), separator.getHeight(), BufferedImage.TYPE_INT_RGB);
        separator.paint(image.getGraphics());
        return image;
    }

    @Test
    void separatorTakesItsSizeFromTheDefaultsAndPaintsLineAndHighlight() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CustomMetalLookAndFeel.installLookAndFeel();
            // Using a DimensionUIResource means the value counts as a look-and-feel default rather
            // than one set by the application.
            UIManager.put("ToolBar.separatorSize", new DimensionUIResource(20, 8));
            try {
                JToolBar.Separator separator = new JToolBar.Separator();
                assertInstanceOf(ToolBarSeparatorUI.class, separator.getUI());
                assertEquals(new Dimension(20, 8), separator.getSeparatorSize());
                int line = ColorPalette.getSeparatorColor().getRGB();
                int white = Color.WHITE.getRGB();
                BufferedImage horizontal = paint(separator);
                // With a height of 8 the line lies on the middle row y = 4 and its white highlight
                // directly below on y = 5, measured at x = 10 halfway across.
                assertEquals(line, horizontal.getRGB(10, 4));
                assertEquals(white, horizontal.getRGB(10, 5));

                // Switching to vertical swaps the size to 8 by 20, so the line moves to column x =
                // 4 and the highlight to x = 5.
                separator.setOrientation(JSeparator.VERTICAL);
                assertEquals(new Dimension(8, 20), separator.getSeparatorSize());
                BufferedImage vertical = paint(separator);
                assertEquals(line, vertical.getRGB(4, 10));
                assertEquals(white, vertical.getRGB(5, 10));
            } finally {
                // Setting the key to null removes the override, so later tests see the look and
                // feel's own size.
                UIManager.put("ToolBar.separatorSize", null);
            }
        });
    }
}

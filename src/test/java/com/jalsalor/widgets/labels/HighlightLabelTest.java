/*
 * Paints HighlightLabel variants on white and reads the pixels back to test the style factories,
 * the highlight calls and literal search matching. The look and feel is installed before each
 * test. Each image is reduced to one number: darkest gives the lowest red channel and count gives
 * how many pixels have one colour. The paint helper is also used by other label tests.
 */
package com.jalsalor.widgets.labels;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;

class HighlightLabelTest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    static BufferedImage paint(JComponent c) {
        // A new component has zero size, and a BufferedImage needs positive dimensions, so the
        // component is sized to its preferred size first.
        c.setSize(c.getPreferredSize());
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // Filling with white first means any pixel the component leaves unpainted reads as white.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        c.paint(g);
        g.dispose();
        return image;
    }

    // the red channel of the darkest pixel: how dark the text is drawn
    static int darkest(JComponent c) {
        BufferedImage image = paint(c);
        int min = 255;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Shifting by 16 and masking with 0xFF isolates the red channel.
                min = Math.min(min, (image.getRGB(x, y) >> 16) & 0xFF);
            }
        }
        return min;
    }

    static int count(JComponent c, Color color) {
        BufferedImage image = paint(c);
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The alpha bits are masked off both sides, so only the RGB channels are compared.
                n += (image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void styleFactoriesGiveTheirStyles() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            int primary = darkest(HighlightLabel.createPrimary("Text"));
            int secondary = darkest(HighlightLabel.createSecondary("Text"));
            int tertiary = darkest(HighlightLabel.createTertiary("Text"));
            int quaternary = darkest(HighlightLabel.createQuaternary("Text"));
            // A lower red minimum means darker text, so each style must be lighter than the one
            // before it.
            assertTrue(primary < secondary && secondary < tertiary && tertiary < quaternary);

            HighlightLabel plain = HighlightLabel.createPlain("Text");
            assertTrue(HighlightLabel.createHeading("Text").getFont().getSize() > plain.getFont().getSize());
            assertTrue(HighlightLabel.createTitled("Text").getFont().isBold());
            assertEquals(ColorPalette.errorColor.getRGB(), HighlightLabel.createError("Text").getForeground().getRGB());
            assertEquals(ColorPalette.ACCENT.getRGB(), HighlightLabel.createWarning("Text").getForeground().getRGB());
            assertEquals("LOUD", HighlightLabel.createUpper("loud").getText());
            // At least some pixels must carry the highlight background colour.
            assertTrue(count(HighlightLabel.createAccent("First word"), UIManager.getColor("HighlightLabel.highlightBackground")) > 20);
        });
    }

    @Test
    void highlightCallsChangeWhatIsHighlighted() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            HighlightLabel label = new HighlightLabel("Find the match here");
            label.setHighlightColor(Color.YELLOW);
            // Text that is not found returns false and paints no highlight.
            assertFalse(label.highlightMatches("absent"));
            assertEquals(0, count(label, Color.YELLOW));
            // Upper-case MATCH finds the lower-case word, so matching ignores case.
            assertTrue(label.highlightMatches("MATCH"));
            assertTrue(count(label, Color.YELLOW) > 20);
            // Clearing removes every highlight.
            label.clearHighlights();
            assertEquals(0, count(label, Color.YELLOW));
            // A range can be highlighted directly with its own colour, without any search.
            label.highlightRange(0, 4, Color.RED);
            assertTrue(count(label, Color.RED) > 20);
        });
    }

    @Test
    void searchTextIsMatchedLiterallyNotAsARegex() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            HighlightLabel label = new HighlightLabel("f(x) = a.b");
            // Parentheses are found as plain characters.
            assertTrue(label.highlightMatches("f(x)"));
            label.clearHighlights();
            // Read as a regular expression, a*b would find the b, so false shows the text is taken
            // literally.
            assertFalse(label.highlightMatches("a*b"));
            assertFalse(label.highlightMatches("x.="));
        });
    }
}

/*
 * Paints labels under the custom Metal look and feel into off-screen ARGB images and checks what
 * lands in the pixels. The install method runs before each test, so every JLabel created
 * afterwards gets HighlightLabelUI as its delegate. The paint helper sizes a component and renders
 * it. The count and inked helpers tally matching or merely painted pixels in a region of that
 * image, and RolloverButtonUITest reuses count. Painting runs on the event dispatch thread through
 * invokeAndWait, while the spaced-text test calls buildSpacedText directly.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.labels.HighlightLabel;

class HighlightLabelUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Sizing to the preferred size comes first because a new component is 0 by 0 and a
     * BufferedImage cannot be created with zero width or height. Callers also rely on this side
     * effect when they read getHeight or getWidth afterwards.
     */
    static BufferedImage paint(JComponent c) {
        c.setSize(c.getPreferredSize());
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    // the number of pixels in the rows from y0 to y1 and the columns from x0 to x1 that match the colour
    static int count(BufferedImage image, Color color, int x0, int x1, int y0, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                // Only the low 24 colour bits are compared, and the alpha must be non-zero as
                // well. Without that, an untouched transparent pixel (0x00000000) would count as a
                // match for black.
                n += ((image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF)) && (image.getRGB(x, y) >>> 24) > 0 ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Any pixel with non-zero alpha on the transparent image counts as painted, across the full
     * width and in rows y0 up to but excluding y1.
     */
    static int inked(BufferedImage image, int y0, int y1) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = y0; y < y1; y++) {
                n += (image.getRGB(x, y) >>> 24) > 0 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void labelsOfEveryKindPaint() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JLabel plain = new JLabel("Plain");
            assertInstanceOf(HighlightLabelUI.class, plain.getUI());
            // More than 20 painted pixels is taken as evidence that the text itself was drawn.
            assertTrue(inked(paint(plain), 0, plain.getHeight()) > 20);

            JLabel two = new JLabel("First line\nSecond line");
            BufferedImage lines = paint(two);
            // The newline must yield two lines, so the height must be at least twice the one-line
            // height, with 2 pixels of slack.
            assertTrue(two.getHeight() >= 2 * plain.getHeight() - 2);
            assertTrue(inked(lines, 0, two.getHeight() / 2) > 20 && inked(lines, two.getHeight() / 2, two.getHeight()) > 20);

            JLabel disabled = new JLabel("Disabled");
            disabled.setEnabled(false);
            BufferedImage grey = paint(disabled);
            assertTrue(count(grey, UIManager.getColor("Label.disabledForeground"), 0, grey.getWidth(), 0, grey.getHeight()) > 5);

            JLabel html = new JLabel("<html><b>Bold</b> text</html>");
            assertTrue(inked(paint(html), 0, html.getHeight()) > 20);
            // The width must stay below the raw string width including the tags, which shows that
            // the text was laid out as HTML rather than measured character by character.
            assertTrue(html.getWidth() < html.getFontMetrics(html.getFont()).stringWidth(html.getText()), "measured as HTML");

            JLabel icon = new JLabel("Info", IconFactory.getInformationIcon(), JLabel.LEADING);
            BufferedImage withIcon = paint(icon);
            assertTrue(inked(withIcon, 0, icon.getHeight()) > 200, "the 24 x 24 icon is painted");

            JLabel spacedIcon = new JLabel(IconFactory.getInformationIcon());
            // The textLayout client property selects the spaced layout, and it must still paint an
            // icon when there is no text.
            spacedIcon.putClientProperty("textLayout", "vertical");
            assertTrue(inked(paint(spacedIcon), 0, spacedIcon.getHeight()) > 200, "an icon without text in the spaced layout");
        });
    }

    @Test
    void aHighlightRangePaintsBehindTheMatchedText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            HighlightLabel label = new HighlightLabel("Range text");
            label.setRangeTextIndex(new int[] { 0, 5 });
            BufferedImage image = paint(label);
            Color background = UIManager.getColor("HighlightLabel.highlightBackground");
            // Index range 0 to 5 covers "Range", so highlight pixels are expected left of its
            // width and none from one pixel past it onward.
            int split = label.getFontMetrics(label.getFont()).stringWidth("Range");
            assertTrue(count(image, background, 0, split, 0, image.getHeight()) > 20);
            assertEquals(0, count(image, background, split + 1, image.getWidth(), 0, image.getHeight()));
        });
    }

    @Test
    void aRangeStartingBeforeTheTextIsClampedToItsStart() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            HighlightLabel clamped = new HighlightLabel("Range text");
            // A start of -3 must render exactly like a start of 0, checked pixel by pixel against
            // the unclamped label.
            clamped.setRangeTextIndex(new int[] { -3, 5 });
            HighlightLabel exact = new HighlightLabel("Range text");
            exact.setRangeTextIndex(new int[] { 0, 5 });
            BufferedImage a = paint(clamped);
            BufferedImage b = paint(exact);
            for (int x = 0; x < a.getWidth(); x++) {
                for (int y = 0; y < a.getHeight(); y++) {
                    assertEquals(b.getRGB(x, y), a.getRGB(x, y));
                }
            }
        });
    }

    @Test
    void spacedTextPutsOneSuffixPerLineAndThePrefixBetweenThem() {
        // The anonymous subclass fixes the suffix so the joining can be seen. Three lines give
        // "abc" three times with a single space between them. With the default, empty suffix, the
        // result is just the two separating spaces.
        HighlightLabelUI ui = new HighlightLabelUI() {
            @Override
            protected String getSuffix(JLabel label) {
                return "abc";
            }
        };
        assertEquals("abc abc abc", ui.buildSpacedText(new JLabel(), 3));
        assertEquals("  ", new HighlightLabelUI().buildSpacedText(new JLabel(), 3));
    }
}

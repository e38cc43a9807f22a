/*
 * Checks how LinkHighlightEditorKit colours HTML links, both under a plain Metal look and feel and
 * under the custom one that installLookAndFeel sets up before each test. The count helper renders
 * a pane into an opaque image and counts exact colour matches. Those counts show whether the link
 * colour and the rollover colour are painted.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.text.LinkHighlightEditorKit;

class LafTextPaneUITest {

    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
    }

    private static int count(JTextPane pane, Color color) {
        // The image is opaque RGB, so every pixel reads back with alpha 255 and compares equal
        // only to an opaque colour.
        BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        pane.paint(image.getGraphics());
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                n += (image.getRGB(x, y) == color.getRGB()) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void linksAreBlackUnderALookAndFeelWithoutALinkColour() throws Exception {
        // Plain Metal provides no link colour, so the style sheet must fall back to black. The
        // finally block restores the custom look and feel so later tests are not affected.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        try {
            StyleSheet css = ((HTMLDocument) new LinkHighlightEditorKit().createDefaultDocument()).getStyleSheet();
            assertEquals(Color.BLACK, css.getForeground(css.getRule("a")));
        } finally {
            CustomMetalLookAndFeel.installLookAndFeel();
        }
    }

    @Test
    void htmlPaneColoursItsLinksAndMarksTheOneUnderTheMouse() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane pane = new JTextPane();
            pane.setEditable(false);
            pane.setContentType("text/html");
            assertInstanceOf(LinkHighlightEditorKit.class, pane.getEditorKit());
            pane.setText("<html><body>go <a href='http://example.com'>somewhere else</a></body></html>");
            pane.setSize(300, 40);
            Color hover = ColorPalette.getRolloverForeground();
            StyleSheet css = ((HTMLDocument) pane.getDocument()).getStyleSheet();
            assertEquals(ColorPalette.getLinkColor(), css.getForeground(css.getRule("a")));
            assertTrue(count(pane, ColorPalette.getLinkColor()) > 20, "link text and underline");
            assertEquals(0, count(pane, hover));

            // Three characters before the end of the document falls inside "somewhere else", so
            // the element returned is the link's character element.
            Element link = ((HTMLDocument) pane.getDocument()).getCharacterElement(pane.getDocument().getLength() - 3);
            // An ENTERED event on that element must paint the hover underline, and the matching
            // EXITED event must remove every hover pixel again.
            pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ENTERED, null, "", link));
            assertTrue(count(pane, hover) > 20, "underline of the hovered link");
            pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.EXITED, null, "", link));
            assertEquals(0, count(pane, hover));
        });
    }
}

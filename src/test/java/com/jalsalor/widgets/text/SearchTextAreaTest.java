/*
 * Tests the prompt, mandatory flag and occurrence search of SearchTextArea, and briefly of
 * SearchTextPane. Painting is measured by counting pixels that differ from the background.
 * Occurrence marks are counted as highlights whose painter uses the look and feel's match colour.
 * Every component call runs on the event dispatch thread through invokeAndWait.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class SearchTextAreaTest {

    /**
     * Runs before each test, so every component below is built under the custom look and feel.
     */
    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
    }

    /**
     * Sizes the component to 200 by 40, paints it and counts the pixels whose colour differs from
     * its background; an empty area with no prompt gives zero.
     */
    private static int inkPixels(JTextComponent text) {
        text.setSize(200, 40);
        BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
        text.paint(image.getGraphics());
        int n = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 40; y++) {
                n += (image.getRGB(x, y) != text.getBackground().getRGB()) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Filtering by painter type and by the SearchField.matchHighlightColor colour keeps other
     * highlights out of the count.
     */
    private static long marks(JTextComponent text) {
        return Arrays.stream(text.getHighlighter().getHighlights())
            .filter(h -> h.getPainter() instanceof DefaultHighlighter.DefaultHighlightPainter
                && UIManager.getColor("SearchField.matchHighlightColor")
                    .equals(((DefaultHighlighter.DefaultHighlightPainter) h.getPainter()).getColor()))
            .count();
    }

    @Test
    void showsItsPromptAndTracksTheMandatoryFlag() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SearchTextArea area = new SearchTextArea();
            assertEquals(0, inkPixels(area));
            area.setPrompt("Notes");
            assertTrue(inkPixels(area) > 10, "prompt painted while empty");

            area.setMandatoryEntry(true);
            assertTrue(area.isMandatory());
            // The empty-mandatory state is exposed as a client property, which becomes false once
            // text is set.
            assertEquals(Boolean.TRUE, area.getClientProperty("mandatoryEmpty"));
            area.setText("filled");
            assertEquals(Boolean.FALSE, area.getClientProperty("mandatoryEmpty"));
        });
    }

    @Test
    void enabledSearchMarksTheOccurrencesOfTheSelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SearchTextArea area = new SearchTextArea("foo bar Foo baz foo");
            area.setSearchEnabled(true);
            area.select(0, 3);
            // Matching ignores case: in foo bar Foo baz foo, the selected foo at 0 also matches
            // Foo at 8 and foo at 16, which gives two marks.
            assertEquals(2, marks(area), "the two besides the selection");
            assertTrue(area.isSearchActive());
            // F3 is sent through the keyboard focus manager so that the area's key handling sees
            // it; the selection moves to the next occurrence, at 8.
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(area,
                new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED));
            assertEquals(8, area.getSelectionStart(), "F3 selects the next one");
            area.setSearchEnabled(false);
            // Turning search off removes every mark.
            assertEquals(0, marks(area));
            assertFalse(area.isSearchActive());

            SearchTextPane pane = new SearchTextPane();
            pane.setText("one two one");
            pane.setSearchEnabled(true);
            pane.select(0, 3);
            // In one two one, selecting the first one leaves one other occurrence to mark.
            assertEquals(1, marks(pane));
        });
    }
}

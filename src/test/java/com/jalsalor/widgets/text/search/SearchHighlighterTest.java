/*
 * Tests SearchHighlighter on a text pane. It highlights every match regardless of case, selects
 * the first, steps forward and back through its previous and next buttons with wraparound, and
 * clears. Other tests check the search field's tint when nothing matches, and that searching an
 * HTML document keeps its entities intact.
 */
package com.jalsalor.widgets.text.search;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class SearchHighlighterTest {

    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
    }

    /**
     * Collects JButtons depth first in component order without looking inside them; the test
     * relies on previous coming before next.
     */
    private static List<JButton> buttons(Container c, List<JButton> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                found.add((JButton) child);
            } else if (child instanceof Container) {
                buttons((Container) child, found);
            }
        }
        return found;
    }

    @Test
    void highlightsEveryMatchAndMovesBetweenThem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane pane = new JTextPane();
            pane.setText("One two one TWO one");
            SearchHighlighter search = new SearchHighlighter(pane);
            // Before any search the count is null, not zero.
            assertNull(search.getMatchCount(), "nothing searched yet");
            search.setSearchText("one");
            // In One two one TWO one the matches start at 0, 8 and 16; One counts too, so case is
            // ignored.
            assertEquals(3, search.getMatchCount());
            assertEquals(3, pane.getHighlighter().getHighlights().length);
            assertEquals(0, pane.getCaretPosition(), "the first match is selected");

            List<JButton> buttons = buttons(search, new ArrayList<>());
            JButton previous = buttons.get(0), next = buttons.get(1);
            next.doClick();
            assertEquals(8, pane.getCaretPosition());
            next.doClick();
            assertEquals(16, pane.getCaretPosition());
            next.doClick();
            // Next from the last match at 16 returns to 0, and previous from 0 goes back to 16.
            assertEquals(0, pane.getCaretPosition(), "wraps around");
            previous.doClick();
            assertEquals(16, pane.getCaretPosition());

            search.clearSearch();
            assertEquals(0, pane.getHighlighter().getHighlights().length);
            // Once the search is cleared, the next button is disabled.
            assertFalse(next.isEnabled());
        });
    }

    @Test
    void aTextWithoutMatchesTintsTheSearchField() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane pane = new JTextPane();
            pane.setText("nothing here");
            SearchHighlighter search = new SearchHighlighter(pane);
            search.setSearchText("zebra");
            assertEquals(0, search.getMatchCount());
            // A search with no match tints the field with SearchField.noMatchBackground and
            // registers the field for tooltips.
            assertEquals(UIManager.getColor("SearchField.noMatchBackground"), search.searchField.getBackground());
            assertTrue(Arrays.asList(search.searchField.getMouseListeners()).contains(ToolTipManager.sharedInstance()));
        });
    }

    @Test
    void anHtmlTextKeepsItsCharactersWhenSearched() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextPane pane = new JTextPane();
            pane.setContentType("text/html");
            pane.setText("<html><body>salt &amp; pepper &lt;b&gt; &amp; more</body></html>");
            SearchHighlighter search = new SearchHighlighter(pane);
            // The shown text holds two ampersands plus the escaped tag; searching must not turn
            // &lt;b&gt; into a real tag.
            search.setSearchText("&");
            assertEquals(2, search.getMatchCount());
            String text = pane.getText();
            // The current HTML is the failure message, so a lost entity can be seen.
            assertTrue(text.contains("&lt;b&gt;"), text);
        });
    }
}

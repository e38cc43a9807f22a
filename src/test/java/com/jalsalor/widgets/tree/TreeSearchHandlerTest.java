/*
 * Tests TreeSearchHandler, which pairs a TreeSearchFilter with previous and next buttons. The
 * buttons move the tree selection through the matches with wraparound, and the selected match is
 * published as a client property of the tree. Enter in the search field steps through the matches
 * the same way as the next button.
 */
package com.jalsalor.widgets.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class TreeSearchHandlerTest {

    /**
     * Label of the selected node; throws if nothing is selected.
     */
    private static String selected(JTree tree) {
        return String.valueOf(tree.getSelectionPath().getLastPathComponent());
    }

    @Test
    void nextAndPreviousMoveTheSelectionBetweenMatches() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = new WidgetTree(WidgetTreeTest.sample());
            TreeSearchHandler handler = new TreeSearchHandler(tree);
            // The button panel is expected at index 1 of the handler, with previous and then next
            // inside it.
            JPanel buttons = (JPanel) handler.getComponent(1);
            JButton previous = (JButton) buttons.getComponent(0), next = (JButton) buttons.getComponent(1);
            assertFalse(next.isEnabled(), "nothing to move to yet");
            handler.getSearchField().setAutoDelay(0);
            handler.getSearchField().setText("apple");
            assertTrue(next.isEnabled());
            // With no match selected yet, next goes to the first match, Apples.
            next.doClick();
            assertEquals("Apples", selected(tree));
            next.doClick();
            assertEquals("Red apple", selected(tree));
            previous.doClick();
            assertEquals("Apples", selected(tree), "turning back goes to the match before");
            previous.doClick();
            // Previous from the first match wraps to the third, Apple peeler, which is also the
            // hit stored under selectedSearchHit.
            assertEquals("Apple peeler", selected(tree), "wraps around to the last match");
            assertSame(tree.getClientProperty("selectedSearchHit"), handler.getSearchField().getMatches().get(2));
        });
    }

    @Test
    void enterInTheFieldStepsThroughTheMatchesLikeTheNextButton() throws Exception {
        JFrame frame = new JFrame();
        JTree tree = new WidgetTree(WidgetTreeTest.sample());
        // Only the search field goes into the frame; the tree is never shown.
        TreeSearchFilter field = new TreeSearchHandler(tree).getSearchField();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(field);
            frame.pack();
            frame.setVisible(true);
            field.requestFocusInWindow();
            field.setAutoDelay(0);
            field.setText("apple");
        });
        // Polls on the test thread for up to five seconds until the field owns focus, since focus
        // is granted asynchronously.
        for (int i = 0; i < 50 && !field.isFocusOwner(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> {
            for (String expected : new String[] { "Apples", "Red apple", "Apple peeler" }) {
                // Each Enter dispatched to the field selects the next match, in the same order as
                // the hits.
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                assertEquals(expected, selected(tree));
            }
            frame.dispose();
        });
    }
}

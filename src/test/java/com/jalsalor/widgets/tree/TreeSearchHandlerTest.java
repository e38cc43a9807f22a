package com.jalsalor.widgets.tree;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class TreeSearchHandlerTest {

    private static String selected(JTree tree) {
        return String.valueOf(tree.getSelectionPath().getLastPathComponent());
    }

    @Test
    void nextAndPreviousMoveTheSelectionBetweenMatches() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = new WidgetTree(WidgetTreeTest.sample());
            TreeSearchHandler handler = new TreeSearchHandler(tree);
            JPanel buttons = (JPanel) handler.getComponent(1);
            JButton previous = (JButton) buttons.getComponent(0), next = (JButton) buttons.getComponent(1);
            assertFalse(next.isEnabled(), "nothing to move to yet");
            handler.getSearchField().setAutoDelay(0);
            handler.getSearchField().setText("apple");
            assertTrue(next.isEnabled());
            next.doClick();
            assertEquals("Apples", selected(tree));
            next.doClick();
            assertEquals("Red apple", selected(tree));
            previous.doClick();
            assertEquals("Apples", selected(tree), "turning back goes to the match before");
            previous.doClick();
            assertEquals("Apple peeler", selected(tree), "wraps around to the last match");
            assertSame(tree.getClientProperty("selectedSearchHit"), handler.getSearchField().getMatches().get(2));
        });
    }
}

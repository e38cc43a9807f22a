/*
 * Tests MessagePanel: an error panel shows the option pane's error icon, slides open with its
 * title above its message, and collapses and hides either through its close button or by dismiss.
 * The panel animates, so the test polls from its own thread between the steps it runs on the event
 * dispatch thread.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class MessagePanelTest {

    /**
     * Checks the condition up to 100 times, 50 ms apart, about five seconds in all, then asserts
     * it once more so that a timeout fails the test; the condition is read off the event dispatch
     * thread.
     */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Searches depth-first and returns the first JButton found in the tree, or null if there is
     * none.
     */
    static JButton findButton(Container c) {
        for (Component child : c.getComponents()) {
            JButton b = (child instanceof JButton) ? (JButton) child
                    : (child instanceof Container) ? findButton((Container) child) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    void messagePanelSlidesOpenWithTitleOverMessageAndClosesByItsButton() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        MessagePanel[] panel = new MessagePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            // TYPE_ERROR picks the option pane's error icon, and the same instance is expected.
            panel[0] = new MessagePanel("Disk full", "Free some space", MessagePanel.TYPE_ERROR);
            assertSame(UIManager.getIcon("OptionPane.errorIcon"), panel[0].getIcon());
            // Makes the close button visible, which is the one button findButton later clicks.
            panel[0].setCloseVisible(true, null);
            JFrame frame = new JFrame();
            frame.add(panel[0]);
            frame.pack();
            // A new panel starts collapsed; expand starts the slide, which completes later.
            assertFalse(panel[0].isExpanded());
            panel[0].expand();
        });
        await(() -> panel[0].isExpanded());
        SwingUtilities.invokeAndWait(() -> {
            Component message = panel[0].getMessageComponent();
            // The title is the second child of the message's parent.
            Component title = message.getParent().getComponent(1);
            // The title and message share a left edge, and the message lies lower down.
            assertEquals(title.getX(), message.getX());
            assertTrue(message.getY() > title.getY());
            // Clicking the close button both collapses the panel and hides it.
            findButton(panel[0]).doClick();
        });
        await(() -> !panel[0].isExpanded() && !panel[0].isVisible());

        SwingUtilities.invokeAndWait(() -> panel[0].expand());
        await(() -> panel[0].isExpanded());
        // dismiss hides a panel that was opened again.
        SwingUtilities.invokeAndWait(() -> panel[0].dismiss());
        await(() -> !panel[0].isVisible());
    }
}

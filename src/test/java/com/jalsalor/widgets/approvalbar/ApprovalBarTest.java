/*
 * Checks that ApprovalBar hooks its two buttons into the window. The primary button becomes the
 * root pane's default button, and Escape, bound in the secondary button's focused-window input
 * map, triggers the secondary. Readiness and hiding are awaited rather than asserted at once, so
 * await polls for them. A second test checks the default texts and mnemonic the buttons get when
 * none are given.
 */
package com.jalsalor.widgets.approvalbar;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.buttons.ActionButton;

class ApprovalBarTest {

    /**
     * Polls every 50 milliseconds for at most 100 tries, about five seconds, stopping early once
     * the condition holds; the final assert fails the test if it never did.
     */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void approvalBarOpensWithItsDefaultButtonAndEscapePressesTheSecondary() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        List<Object> sources = new ArrayList<>();
        // A one-element array lets the lambda run by invokeAndWait hand the bar back, since locals
        // captured by a lambda must be effectively final.
        ApprovalBar[] bar = new ApprovalBar[1];
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            bar[0] = new ApprovalBar(e -> sources.add(e.getSource()), "Save", KeyEvent.VK_S, "Discard");
            frame.add(bar[0]);
            frame.pack();
            bar[0].enableButtons();
            assertSame(bar[0].getPrimaryButton(), frame.getRootPane().getDefaultButton());
        });
        // await runs on the test thread, leaving the event thread free to finish making the bar
        // ready.
        await(() -> bar[0].isReady());
        SwingUtilities.invokeAndWait(() -> {
            ActionButton secondary = bar[0].getSecondaryButton();
            // The action is found through the Escape key stroke and run directly, so no real key
            // press or focus is needed.
            Object name = secondary.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            secondary.getActionMap().get(name).actionPerformed(new ActionEvent(frame, 0, null));
            // Only the secondary button appears as an event source, so the listener given to the
            // constructor heard exactly one action.
            assertEquals(List.of(secondary), sources);
            bar[0].disableButtons();
            assertFalse(bar[0].getPrimaryButton().isEnabled());
        });
        // After disableButtons the bar is expected to hide, which is awaited outside the event
        // thread.
        await(() -> !bar[0].isVisible());
    }

    @Test
    void theDefaultButtonsTakeTheirTextsAndMnemonicsFromTheMessages() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        ApprovalBar bar = new ApprovalBar(e -> { });
        assertEquals("OK", bar.getPrimaryButton().getText());
        assertEquals("Cancel", bar.getSecondaryButton().getText());
        assertEquals(KeyEvent.VK_C, bar.getSecondaryButton().getMnemonic());
    }
}

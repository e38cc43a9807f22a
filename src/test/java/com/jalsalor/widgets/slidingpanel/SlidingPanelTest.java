/*
 * Checks SlidingPanel's animated expand and collapse inside a packed frame. onEdt runs a Callable
 * on the event dispatch thread and hands its result or failure back to the test thread. waitFor
 * polls a condition there until the timer-driven animation reaches it. Every Swing call goes
 * through the EDT while the test thread only waits.
 */
package com.jalsalor.widgets.slidingpanel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SlidingPanelTest {

    /**
     * invokeAndWait returns once the task has run. get then yields the value, or throws
     * ExecutionException if the Callable failed.
     */
    static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is evaluated on the EDT every 10 ms. The loop fails after 5000 ms.
        for (long end = System.currentTimeMillis() + 5000; !onEdt(condition); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
        }
    }

    @Test
    void expandsToItsContentAndCollapsesAgain() throws Exception {
        List<Integer> states = new CopyOnWriteArrayList<>();
        SlidingPanel panel = onEdt(() -> {
            SlidingPanel p = new SlidingPanel();
            p.setLayout(new BorderLayout());
            JLabel content = new JLabel("content");
            // The label's preferred height of 60 is the height the open panel must report at the
            // end.
            content.setPreferredSize(new Dimension(80, 60));
            p.add(content);
            JFrame frame = new JFrame();
            frame.add(p, BorderLayout.NORTH);
            frame.pack();
            // A 1 ms timer delay keeps the animation short enough for the polling loop.
            p.setTimerDelay(1);
            p.addPanelListener(e -> states.add(e.getState()));
            // Once packed and before expanding, the panel has zero height and is hidden.
            assertEquals(0, p.getHeight());
            assertFalse(p.isVisible());
            p.expand();
            return p;
        });
        waitFor(panel::isOpen);
        assertEquals(60, (int) onEdt(() -> panel.getPreferredSize().height));
        onEdt(() -> { panel.collapse(); return null; });
        // Over the whole expand and collapse cycle the listener receives exactly four events, with
        // states 3, 1, 2, 0 in that order.
        waitFor(() -> states.size() == 4 && !panel.isVisible());
        assertEquals(List.of(3, 1, 2, 0), states);
        assertEquals(0, (int) onEdt(panel::getHeight));
        // The frame is found through the panel and disposed on the EDT so no window stays open
        // after the test.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }

    @Test
    void opensToThePreferredSizeItsCallerSet() throws Exception {
        SlidingPanel panel = onEdt(() -> {
            SlidingPanel p = new SlidingPanel();
            p.setLayout(new BorderLayout());
            p.add(new JLabel("content"));
            // A preferred size set by the caller must survive the animation unchanged, rather than
            // being replaced by the label's size.
            p.setPreferredSize(new Dimension(150, 120));
            JFrame frame = new JFrame();
            frame.add(p, BorderLayout.NORTH);
            frame.pack();
            p.setTimerDelay(1);
            p.expand();
            return p;
        });
        waitFor(panel::isOpen);
        assertEquals(new Dimension(150, 120), onEdt(panel::getPreferredSize));
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }
}

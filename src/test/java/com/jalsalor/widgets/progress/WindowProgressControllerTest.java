/*
 * Tests the window form of the progress controller made by ProgressFactory, for a step model
 * holding one "copy" step. Closing is requested by sending WINDOW_CLOSING to the dialog, as a
 * title bar close would. The dialog ignores this until the progress has run. A state listener,
 * once set, is told when the run ends, after the window model's delay, and it is told again
 * instead of the window closing when closing is requested. Tests wait on the event thread with
 * empty invokeAndWait calls.
 */
package com.jalsalor.widgets.progress;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.balloon.Balloon;
import com.jalsalor.widgets.progress.models.ProgressBase;
import com.jalsalor.widgets.progress.models.ProgressItem;
import com.jalsalor.widgets.progress.models.ProgressModel2;
import com.jalsalor.widgets.progress.views.ProgressDialogView;
import com.jalsalor.widgets.progress.views.ProgressView;

class WindowProgressControllerTest {

    WindowProgressController window;
    /**
     * Counts how many times the state listener has been called.
     */
    AtomicInteger completions = new AtomicInteger();

    @BeforeEach
    void create() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        window = ProgressFactory.createWindowProgress(null);
        ((ProgressModel2) window.getProgressModel()).addStep(new ProgressItem("copy", "Copy"));
    }

    /**
     * Sends the closing event on the event thread. Whether the window then closes is up to the
     * controller.
     */
    void requestClose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ProgressDialogView dialog = window.getWindow();
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        });
    }

    @Test
    void windowShowsTheProgressAndClosesOnlyOnceItHasRun() throws Exception {
        window.show();
        // An empty invokeAndWait waits until the events queued by show have been handled.
        SwingUtilities.invokeAndWait(() -> { });
        assertNotEquals(ProgressBase.RUNNING, window.getProgressModel().getState(), "no Cancel before the start");
        ProgressDialogView dialog = window.getWindow();
        assertTrue(dialog.isVisible());
        assertEquals("Progress", dialog.getTitle());
        assertTrue(dialog.isAncestorOf(window.getProgressView()));
        SwingUtilities.invokeAndWait(() -> {
            ProgressView view = (ProgressView) window.getProgressView();
            view.showBalloonAt("copy", "Copy", "This takes a while", Balloon.ARROW_TOP_LEFT);
            // The balloon is expected as the first component in the popup layer of the view's root
            // pane.
            assertTrue(((Balloon) view.getRootPane().getLayeredPane().getComponentsInLayer(
                    javax.swing.JLayeredPane.POPUP_LAYER)[0]).isOpen());
        });
        requestClose();
        assertTrue(dialog.isDisplayable(), "a window whose progress has not run stays open");
        // Finishing counts as the progress having run, so the next close request disposes the
        // dialog.
        window.getController().getFinishAction().actionPerformed(null);
        requestClose();
        assertFalse(dialog.isDisplayable());
    }

    @Test
    void theSecondVariantBuildsOnTheStepModelAndItsView() {
        WindowProgressController second = ProgressFactory.createWindowProgress2(null);
        assertInstanceOf(ProgressModel2.class, second.getProgressModel());
        assertInstanceOf(ProgressView.class, second.getProgressView());
        second.dispose();
    }

    @Test
    void stateListenerHearsOfTheEndTheDelayAfterTheRunAndTakesOverClosing() throws Exception {
        window.setStateListener(completions::incrementAndGet);
        // The listener is expected to hear of the end 50 ms after the finish.
        window.getWindowModel().setDelay(50);
        window.getController().getStartAction().actionPerformed(null);
        window.getController().getFinishAction().actionPerformed(null);
        // Polls up to 100 times, 20 ms apart, which is about two seconds, flushing the event
        // thread each time until the listener has been called.
        for (int i = 0; i < 100 && completions.get() == 0; i++) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertEquals(1, completions.get());
        requestClose();
        // With a listener set, the close request is passed to it as a second call instead of
        // closing the window.
        assertEquals(2, completions.get());
        assertTrue(window.getWindow().isDisplayable(), "the listener closes the window");
        // dispose is expected to close the window even while the listener handles close requests.
        window.dispose();
        assertFalse(window.getWindow().isDisplayable());
    }
}

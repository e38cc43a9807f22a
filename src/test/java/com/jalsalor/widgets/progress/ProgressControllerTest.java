/*
 * Builds a cancelable ProgressModel and its controller through ProgressFactory, with a listener
 * that appends "started" and "cancelled" to calls. The first test drives the controller's start
 * and finish actions and a cancel request, following the model from IDLE through RUNNING, FINISHED
 * and ABORTED along with the messages and listener calls. The second checks that a listener whose
 * isReady returns false keeps a run from starting.
 */
package com.jalsalor.widgets.progress;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.progress.models.ProgressBase;
import com.jalsalor.widgets.progress.models.ProgressModel;

class ProgressControllerTest {

    ProgressController controller;
    ProgressModel model;
    List<String> calls = new ArrayList<>();

    @BeforeEach
    void create() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        model = new ProgressModel();
        model.setCancelable(true);
        controller = ProgressFactory.createController(model);
        // The recorded words follow when each hook is heard: as the assertions show, finish() is
        // called when a run starts and stop() when it is cancelled.
        controller.addListener(new DefaultProgressListener() {
            @Override
            public void finish() {
                calls.add("started");
            }

            @Override
            public void stop() {
                calls.add("cancelled");
            }
        });
    }

    @Test
    void actionsStartFinishAndCancelTheRunAndTellTheListeners() throws Exception {
        assertEquals(ProgressBase.IDLE, model.getState());
        // The start action accepts a null event.
        controller.getStartAction().actionPerformed(null);
        assertEquals(ProgressBase.RUNNING, model.getState());
        assertFalse(controller.isStopped());
        assertEquals(List.of("started"), calls);
        controller.getFinishAction().actionPerformed(null);
        assertEquals(ProgressBase.FINISHED, model.getState());
        assertEquals("Completed", model.getMessage());

        // A model that has finished can be started again, which adds a second "started".
        controller.getStartAction().actionPerformed(null);
        // Running on the event thread, passing a ProgressLabel named "cancel" to showLabel aborts
        // the running model and calls stop() on the listeners.
        SwingUtilities.invokeAndWait(() -> {
            // the cancel button the cancelable model shows, pressed while the run goes on
            controller.getView().showLabel(new com.jalsalor.widgets.progress.views.ProgressLabel("cancel"));
        });
        assertEquals(ProgressBase.ABORTED, model.getState());
        assertEquals("Cancelled", model.getMessage());
        assertEquals(List.of("started", "started", "cancelled"), calls);

        controller.getStartAction().actionPerformed(null);
        // stop() marks the controller stopped and leaves the model not running.
        controller.stop();
        assertTrue(controller.isStopped());
        assertFalse(model.isRunning());
    }

    @Test
    void runDoesNotStartWhileAListenerIsNotReady() {
        controller.addListener(new DefaultProgressListener() {
            @Override
            public boolean isReady() {
                return false;
            }
        });
        // One listener that is not ready vetoes the start: the state stays IDLE, and the other
        // listener's hook is not called either.
        controller.getStartAction().actionPerformed(null);
        assertEquals(ProgressBase.IDLE, model.getState());
        assertTrue(calls.isEmpty());
    }
}

/*
 * Builds ProgressModel2 step lists, some with nested sub-steps, and drives them with
 * completeCurrent, skipCurrent and setCurrentResult. The tests check the flattened step order,
 * each item's state after every call, and when the run counts as finished. A sub-step is placed
 * after its parent and the parent's earlier sub-steps, ahead of any later top-level step. A group
 * keeps its active state until all its sub-steps have ended.
 */
package com.jalsalor.widgets.progress.models;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProgressModel2Test {

    /**
     * JUnit Jupiter creates a new test instance for each test method, so the model and the items
     * start fresh every time.
     */
    final ProgressModel2 model = new ProgressModel2();
    final ProgressItem install = new ProgressItem("install", "Install");
    final ProgressItem copy = new ProgressItem("copy", "Copy");
    final ProgressItem link = new ProgressItem("link", "Link");
    final ProgressItem clean = new ProgressItem("clean", "Clean up");

    @Test
    void stepsRunInOrderAndAGroupCompletesWithItsSubSteps() {
        model.addStep(install);
        model.addStep(clean);
        // clean was added first, yet both sub-steps are placed after install and ahead of clean.
        // addSubStepByName finds the parent by its id "install".
        model.addSubStep(copy, install);
        model.addSubStepByName(link, "install");
        assertEquals(List.of(install, copy, link, clean), model.getSteps());

        // The first call only moves onto install and makes it active; nothing is completed yet.
        model.completeCurrent(true);
        assertSame(install, model.getCurrentStep());
        assertEquals(1, install.getState());
        model.completeCurrent(true);
        assertEquals(1, install.getState(), "a group stays active while its sub-steps run");
        model.completeCurrent(true);
        assertEquals(3, copy.getState());
        // A false result gives link state 4. Link was install's last open sub-step, so install
        // moves to 3. resolveState reports 5 because a sub-step failed, while getState stays 3.
        model.completeCurrent(false);
        assertEquals(4, link.getState());
        assertEquals(3, install.getState(), "the group completes once all its sub-steps have ended");
        assertEquals(5, model.resolveState(install), "completed with a failed sub-step");
        model.completeCurrent(true);
        assertEquals(3, clean.getState());
        assertTrue(model.isFinished());
        model.skipCurrent(true);
        assertEquals(3, clean.getState(), "a finished model takes no more results");
    }

    @Test
    void nestedSubStepsKeepTogetherAndCompleteTheirGroups() {
        model.addStep(install);
        model.addSubStep(copy, install);
        // link sits two levels below install. clean is added to install later but still lands
        // after link.
        model.addSubStep(link, copy);
        model.addSubStep(clean, install);
        assertEquals(List.of(install, copy, link, clean), model.getSteps());
        // The first call starts the run and the fifth ends clean. Ending link completes copy, and
        // ending clean completes install.
        for (int i = 0; i < 5; i++) {
            model.completeCurrent(true);
        }
        assertTrue(model.isFinished());
        assertEquals(3, copy.getState());
        assertEquals(3, install.getState(), "the group two levels up completes too");
    }

    @Test
    void aResultWithoutAdvancingKeepsTheRunGoing() {
        model.addStep(install);
        model.addStep(clean);
        model.completeCurrent(true);
        // This records a success for install without advancing. The state becomes 3, but the run
        // goes on.
        model.setCurrentResult(true, false);
        assertEquals(3, install.getState());
        assertFalse(model.isFinished());
        // This call moves on to clean, which only becomes active (state 1) because the result was
        // already recorded.
        model.completeCurrent(true);
        assertSame(clean, model.getCurrentStep());
        assertEquals(1, clean.getState());
    }

    @Test
    void disablingAStepHidesItsSubtree() {
        model.addStep(install);
        model.addSubStep(copy, install);
        model.addStep(clean);
        // getActiveSteps leaves out the disabled step itself. Its sub-step copy stays listed but
        // is made invisible.
        model.disableStep("install");
        assertEquals(List.of(copy, clean), model.getActiveSteps());
        assertFalse(copy.isVisible());
        model.enableStep("install");
        assertTrue(copy.isVisible());
        assertNull(model.findStep("missing"));
        // An unknown parent id is ignored without an exception, and the item is not added.
        model.addSubStepByName(link, "missing");
        assertEquals(3, model.getSteps().size(), "a sub-step of an unknown step is not added");
    }
}

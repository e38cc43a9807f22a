/*
 * Checks that the default progress controller's view lists every step and sub-step in model order,
 * gives each an icon for its state and shows a summary line for a step group. The model gets a
 * group with two sub-steps followed by a plain step, and three completions are made. The view's
 * fields are then read on the event dispatch thread.
 */
package com.jalsalor.widgets.progress.views;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.progress.ProgressController;
import com.jalsalor.widgets.progress.ProgressFactory;
import com.jalsalor.widgets.progress.models.ProgressItem;
import com.jalsalor.widgets.progress.models.ProgressModel2;

class ProgressViewTest {

    @Test
    void listsTheStepsWithTheirStateIconsAndTheProgressOfAGroup() throws Exception {
        // The look and feel is set before the controller is created, so the view's components are
        // built with it.
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        ProgressController controller = ProgressFactory.createDefaultController();
        ProgressModel2 model = (ProgressModel2) controller.getModel();
        ProgressView view = (ProgressView) controller.getView();
        ProgressItem install = new ProgressItem("install", "Install");
        model.addStep(install);
        model.addSubStep(new ProgressItem("copy", "Copy"), install);
        model.addSubStep(new ProgressItem("link", "Link"), install);
        model.addStep(new ProgressItem("clean", "Clean up"));
        // According to the asserts below, three completions leave "copy" completed and "link" as
        // the active item.
        for (int i = 0; i < 3; i++) {
            model.completeCurrent(true);
        }
        // The empty task returns only after events already queued on the event dispatch thread
        // have run, such as view updates triggered by the model calls. The checks in the next task
        // then see the updated view.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> {
            List<String> names = new ArrayList<>();
            for (Object label : view.labels) {
                names.add(((JLabel) label).getName());
            }
            assertEquals(List.of("install", "copy", "link", "clean"), names);
            // The labels follow the order asserted above, so index 1 is "copy" and index 2 is
            // "link". Index 3 of levelIcons is expected for a completed item and index 1 for the
            // active one.
            assertSame(view.levelIcons.get(3), ((JLabel) view.labels.get(1)).getIcon(), "copy is completed");
            assertSame(view.levelIcons.get(1), ((JLabel) view.labels.get(2)).getIcon(), "link is active");
            List<String> texts = new ArrayList<>();
            // Each row of listPanel is treated as a container, and only its JLabel children are
            // collected. The group's summary text is then found wherever it sits in its row.
            for (Component row : view.listPanel.getComponents()) {
                for (Component c : ((Container) row).getComponents()) {
                    if (c instanceof JLabel) {
                        texts.add(((JLabel) c).getText());
                    }
                }
            }
            // The summary is expected to hold the group title, the position "2 of 2" and the name
            // of the active sub-step.
            assertTrue(texts.contains("Install: 2 of 2 Link"), texts.toString());
        });
    }
}

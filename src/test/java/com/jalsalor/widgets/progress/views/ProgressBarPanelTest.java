/*
 * Renders the ProgressBarPanel views that ProgressFactory creates, without a window. The plain
 * controller's bar must follow the model's range and value and paint its filled part differently
 * from the empty track, and painting the text on the track removes the top inset kept for it. The
 * flagged controller shows a compact status panel whose parts depend on whether the model has
 * detail rows. Each model change is followed by flush, so queued updates reach the view before it
 * is read on the event thread.
 */
package com.jalsalor.widgets.progress.views;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.progress.ProgressController;
import com.jalsalor.widgets.progress.ProgressFactory;
import com.jalsalor.widgets.progress.models.ProgressModel;

class ProgressBarPanelTest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * An empty invokeAndWait returns only once every event queued before it has run.
     */
    static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Lays out the container, then its descendants top-down, because a view outside any window
     * gets no validate pass to size its children.
     */
    static void layOut(Container c) {
        c.doLayout();
        for (Component child : c.getComponents()) {
            if (child instanceof Container) {
                layOut((Container) child);
            }
        }
    }

    @Test
    void barFollowsTheModelAndPaintsItsFill() throws Exception {
        ProgressController controller = ProgressFactory.createController();
        ProgressModel model = (ProgressModel) controller.getModel();
        ProgressBarPanel view = (ProgressBarPanel) controller.getView();
        // With range 50–150 and value 100, the fill is (100 − 50) / (150 − 50) = 50%, which the
        // bar's string shows.
        model.setRange(50, 150);
        controller.getStartAction().actionPerformed(null);
        model.setValue(100);
        flush();
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(view.bar.isEnabled());
            assertEquals(100, view.bar.getValue());
            assertEquals(150, view.bar.getMaximum());
            assertEquals("50%", view.bar.getString());
            assertEquals("Progress", view.getBarAccessibleContext().getAccessibleName());
            view.setSize(300, 60);
            layOut(view);
            BufferedImage image = new BufferedImage(300, 60, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            view.paint(g);
            g.dispose();
            // The bar's bounds are converted from its parent's coordinates to the view's, because
            // the image was painted from the view's origin.
            Rectangle bar = SwingUtilities.convertRectangle(view.bar.getParent(), view.bar.getBounds(), view);
            // Halfway between the bottom of the top inset and the bar's bottom edge: a 30 px bar
            // with a 14 px top inset gives y = bar.y + 22.
            int y = bar.y + (bar.height + view.bar.getInsets().top) / 2;
            // At 50% the fill covers the left half, so a quarter of the width falls inside it and
            // seven eighths falls on the empty track.
            Color filled = new Color(image.getRGB(bar.x + bar.width / 4, y));
            Color empty = new Color(image.getRGB(bar.x + bar.width * 7 / 8, y));
            assertNotEquals(filled, empty, "the filled half differs from the empty track");
        });
    }

    @Test
    void theTextPaintedOnTheTrackNeedsNoRoomAboveTheBar() throws Exception {
        ProgressController controller = ProgressFactory.createController();
        ProgressBarPanel view = (ProgressBarPanel) controller.getView();
        controller.getStartAction().actionPerformed(null);
        flush();
        SwingUtilities.invokeAndWait(() -> {
            // By default the bar keeps a top inset for its text; once the text is painted on the
            // track, that inset drops to 0.
            assertTrue(view.bar.getInsets().top > 0, "room for the text above the bar");
            view.setStringPaintedOnTrack(true);
            assertEquals(0, view.bar.getInsets().top);
        });
    }

    @Test
    void flaggedControllerShowsTheCompactStatusPanelWithItsMessage() throws Exception {
        // Created without a model argument, the flagged controller's model is in status style.
        ProgressController controller = ProgressFactory.createFlaggedController();
        ProgressModel model = (ProgressModel) controller.getModel();
        ProgressBarPanel view = (ProgressBarPanel) controller.getView();
        assertTrue(model.isStatusStyle());
        model.setMessage("Copying files");
        flush();
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Copying files", view.statusLabel.getText());
            // Without detail rows there is no bar at all, and the icon label is placed in the view
            // instead.
            assertTrue(view.isAncestorOf(view.iconLabel), "without detail rows the busy icon stands for the bar");
            assertNull(view.bar);
        });
        ProgressModel withRow = new ProgressModel();
        // Row 0 gets "Files:" and "3 of 10", and the right-hand text appears in firstPairRight.
        withRow.setDetails(0, "Files:", "3 of 10");
        ProgressController rowController = ProgressFactory.createFlaggedController(withRow);
        rowController.getStartAction().actionPerformed(null);
        flush();
        ProgressBarPanel rowView = (ProgressBarPanel) rowController.getView();
        SwingUtilities.invokeAndWait(() -> {
            // With a detail row and a running model the bar is indeterminate, and the status label
            // is hidden because no message was set.
            assertTrue(rowView.bar.isIndeterminate(), "a small busy bar while running");
            assertFalse(rowView.statusLabel.isVisible(), "no message, no status label");
            assertEquals("3 of 10", rowView.firstPairRight.getText());
            assertTrue(rowView.isAncestorOf(rowView.firstPairRight));
        });
    }
}

/*
 * Puts a ReadOnlyTextArea at the top of a BorderLayout panel in a frame. Tests check that it uses
 * PaintedTextAreaUI with the label background and rewraps to several lines when the frame narrows.
 * They also check that it paints no background and that only one ComponentHandler stays on its
 * parent across UI changes. The frame is built on the event thread before each test, and each test
 * disposes it.
 */
package com.jalsalor.widgets.labels;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.ComponentHandler;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.PaintedTextAreaUI;

class ReadOnlyTextAreaTest {

    /**
     * These fields are set on the event thread in setup and read on it in the tests.
     */
    private ReadOnlyTextArea area;
    private JPanel panel;
    private JFrame frame;

    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            // The text is long enough that a narrow width must wrap it onto several lines.
            area = new ReadOnlyTextArea("A read-only text that wraps at word ends like a label does.");
            panel = new JPanel(new BorderLayout());
            // At the north position the area gets the panel's full width and its own preferred
            // height.
            panel.add(area, BorderLayout.NORTH);
            frame = new JFrame();
            frame.add(panel);
            frame.pack();
            frame.setSize(600, 200);
            frame.validate();
        });
    }

    @Test
    void wrapsToItsParentsWidthAndPaintsLikeALabel() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertInstanceOf(PaintedTextAreaUI.class, area.getUI());
            assertEquals(UIManager.getColor("Label.background"), area.getBackground());
            // Narrowing to 120 forces the text to wrap.
            frame.setSize(120, 200);
            frame.validate();
        });
        // Each empty invokeAndWait waits for every event queued ahead of it, so the area is
        // measured only after those rounds have run.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { }); // the resize event, then the layout it asks for
        }
        SwingUtilities.invokeAndWait(() -> {
            // More than three times the font's line height means at least four lines.
            assertTrue(area.getHeight() > 3 * area.getFontMetrics(area.getFont()).getHeight(), "several lines");
            BufferedImage image = new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            // The image is filled green first, so a corner that is still green shows that the area
            // painted no background.
            g.setColor(Color.GREEN);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            area.paint(g);
            assertEquals(Color.GREEN.getRGB(), image.getRGB(image.getWidth() - 1, image.getHeight() - 1),
                "no background of its own");
            frame.dispose();
        });
    }

    @Test
    void aNewDelegateLeavesOneResizeWatcherOnTheParent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Each updateUI installs a new delegate, and doing it twice checks that the old resize
            // watcher is removed each time.
            area.updateUI();
            area.updateUI();
            ComponentListener[] listeners = panel.getComponentListeners();
            // Exactly one ComponentHandler must remain on the parent panel.
            assertEquals(1, Arrays.stream(listeners).filter(l -> l instanceof ComponentHandler).count());
            frame.dispose();
        });
    }
}

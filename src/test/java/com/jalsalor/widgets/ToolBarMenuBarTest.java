/*
 * Builds a ToolBarMenuBar holding six menus, a twelve-button toolbar, a banner and an application
 * name, then checks its layout at two frame widths. At 1000 pixels the menus share one row above
 * the toolbar, the logo stands at the right with the banner before it, and the overflow button is
 * hidden. At 300 pixels the menus wrap and tools that no longer fit move into the overflow popup.
 * Clicking a moved tool fires its action, closes the popup and puts all twelve tools back in the
 * toolbar.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ToolBarMenuBarTest {

    /**
     * Collects the distinct y positions of the menus: one entry means a single row, more than one
     * means the menus wrapped.
     */
    private static Set<Integer> menuRows(ToolBarMenuBar bar) {
        Set<Integer> rows = new HashSet<>();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            rows.add(bar.getMenu(i).getY());
        }
        return rows;
    }

    @Test
    void laysOutOneBarAndMovesWhatDoesNotFitIntoTheOverflowPopup() throws Exception {
        AtomicBoolean fired = new AtomicBoolean();
        SwingUtilities.invokeAndWait(() -> {
            CustomMetalLookAndFeel.installLookAndFeel();
            JToolBar toolBar = new JToolBar();
            for (int i = 0; i < 12; i++) {
                JButton tool = new JButton("Tool " + i);
                tool.addActionListener(e -> fired.set(true));
                toolBar.add(tool);
            }
            ToolBarMenuBar bar = new ToolBarMenuBar(toolBar);
            // The overflow button checks below depend on this being switched on.
            bar.setToolBarOverflowEnabled(true);
            for (String name : new String[] { "File", "Edit", "View", "Tools", "Window", "Help" }) {
                bar.add(new JMenu(name));
            }
            JLabel banner = new JLabel("Banner");
            bar.setOptionalBannerComponent(banner);
            bar.setApplicationName("Demo");
            JFrame frame = new JFrame();
            frame.setJMenuBar(bar);
            frame.setSize(1000, 300);
            frame.setVisible(true);
            // validate lays the bar out at the new size before any position is read.
            frame.validate();
            try {
                assertEquals(6, bar.getMenuCount());
                assertEquals("File", bar.getMenu(0).getText());
                assertEquals(1, menuRows(bar).size());
                // The toolbar's parent is cast to ToolBarWrapper, so the bar is expected to wrap
                // the toolbar it was given; overflowButton is read as a field, which needs this
                // test to share its package.
                ToolBarWrapper wrapper = (ToolBarWrapper) toolBar.getParent();
                assertTrue(wrapper.getY() >= bar.getMenu(0).getHeight(), "the toolbar lies below the menus");
                JLabel logo = bar.getLogoLabel();
                assertTrue(logo.getX() > bar.getWidth() - 60, "the logo stands at the right");
                assertTrue(banner.getX() + banner.getWidth() <= logo.getX(), "the banner stands before the logo");
                assertFalse(wrapper.overflowButton.isVisible());
                // Painting into an image runs the paint path at the wide layout; no pixel is
                // checked.
                BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
                bar.paint(image.getGraphics());

                frame.setSize(300, 300);
                frame.validate();
                assertTrue(menuRows(bar).size() > 1, "the menus wrap");
                assertTrue(wrapper.overflowButton.isVisible());
                wrapper.overflowButton.doClick(0);
                frame.validate();
                Component popup = wrapper.overflowButton.getPopup();
                assertTrue(popup.isShowing());
                // Toolbar plus popup still hold twelve components, so tools are moved into the
                // popup, not copied.
                assertEquals(12, toolBar.getComponentCount() + wrapper.overflowButton.getPopup().getComponentCount());
                JButton moved = (JButton) wrapper.overflowButton.getPopup().getComponent(0);
                for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                    // A press and a release with button one on the moved tool count as a click,
                    // which fires the listener set when the tools were made.
                    moved.dispatchEvent(new MouseEvent(moved, id, 0, MouseEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false, MouseEvent.BUTTON1));
                }
                assertTrue(fired.get());
                assertFalse(popup.isVisible(), "using a tool closes the popup");
                // Once the popup closes, all twelve tools are back in the toolbar.
                assertEquals(12, toolBar.getComponentCount());
            } finally {
                // The frame is disposed in finally so a failing assert does not leave it open.
                frame.dispose();
            }
        });
    }
}

/*
 * Tests the scrolling popup menu: hover scrolling with its up and down buttons, item actions
 * reached through the viewport, refitting on a second show, opening above an invoker near the
 * screen bottom, and swapping the scrolling child when the alignment changes. Each test gets a
 * fresh popup of 30 items and an empty frame, both built on the event thread and disposed
 * afterwards. Every item's action sets the shared fired flag. child finds the popup's direct
 * children by type and visibility, and that is how the tests tell the up and down scroll buttons
 * apart.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FlowLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.buttons.DropDownButton;

class ScrollingPopupMenuTest {

    private JFrame frame;
    private ScrollingPopupMenu popup;
    /**
     * One final instance is captured by all 30 item listeners, so any item's action shows up here.
     */
    private final AtomicBoolean fired = new AtomicBoolean();

    @BeforeEach
    void create() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The look and feel is installed before the popup is built, so the popup is created
            // under it.
            CustomMetalLookAndFeel.installLookAndFeel();
            popup = new ScrollingPopupMenu();
            for (int i = 0; i < 30; i++) {
                popup.add(new JMenuItem("Item " + i)).addActionListener(e -> fired.set(true));
            }
            frame = new JFrame();
        });
    }

    @AfterEach
    void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            popup.setVisible(false);
            frame.dispose();
        });
    }

    /**
     * Looks only at the popup's own children, not deeper, and returns the first one of the type
     * whose visibility matches, or null.
     */
    private <T extends Component> T child(Class<T> type, boolean visible) {
        for (Component c : popup.getComponents()) {
            if (type.isInstance(c) && (c.isVisible() == visible)) {
                return type.cast(c);
            }
        }
        return null;
    }

    @Test
    void scrollButtonsScrollWhileHoveredAndItemsFireTheirActions() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JButton invoker = new JButton("Open");
            frame.add(invoker);
            frame.setBounds(100, 100, 200, 100);
            frame.setVisible(true);
            // Five rows out of 30 items forces the popup to scroll.
            popup.setMaximumRowCount(5);
            popup.show(invoker, 0, invoker.getHeight());
            // At the top only the down button is visible, so the visible JButton is the down
            // button and the hidden one is the up button.
            JButton down = child(JButton.class, true);
            assertNotNull(down);
            assertNotNull(child(JButton.class, false), "no up button at the top");
            // Entering the down button starts hover scrolling.
            down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_ENTERED, 0, 0, 2, 2, 0, false));
        });
        // The sleep runs outside invokeAndWait, which leaves the event thread free to scroll for
        // 500 ms.
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            JButton down = child(JButton.class, true);
            // Leaving the button stops the scrolling before the position is read.
            down.dispatchEvent(new MouseEvent(down, MouseEvent.MOUSE_EXITED, 0, 0, -2, -2, 0, false));
            JViewport viewport = child(JViewport.class, true);
            assertTrue(viewport.getViewPosition().y > 0, "scrolled down while hovered");
            // With no hidden JButton left, both scroll buttons are visible once the view has moved
            // off the top.
            assertNull(child(JButton.class, false), "both scroll buttons show in the middle");
            // The fourth item is fetched through the viewport's view, and a release dispatched
            // straight to it must fire its action.
            JMenuItem item = (JMenuItem) ((java.awt.Container) viewport.getView()).getComponent(3);
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
            assertTrue(fired.get());
        });
    }

    @Test
    void popupShownAgainFitsTheItemsAddedMeanwhile() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JButton invoker = new JButton("Open");
            frame.add(invoker);
            frame.setBounds(100, 100, 200, 100);
            frame.setVisible(true);
            // 40 rows exceed the 30 items, so every item fits and the height follows the item
            // count.
            popup.setMaximumRowCount(40);
            popup.show(invoker, 0, invoker.getHeight());
            int height = popup.getHeight();
            popup.setVisible(false);
            JMenuItem item = popup.add(new JMenuItem("Item 30"));
            popup.show(invoker, 0, invoker.getHeight());
            // With 31 items where there were 30, the second show must be taller by exactly the new
            // item's preferred height.
            assertEquals(height + item.getPreferredSize().height, popup.getHeight());
        });
    }

    @Test
    void alignedPopupOfADropDownButtonNearTheScreenBottomOpensAbove() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DropDownButton invoker = new DropDownButton("Choose one of these");
            frame.setLayout(new FlowLayout(FlowLayout.LEFT));
            frame.add(invoker);
            // Setting the frame 80 pixels above the bottom of the usable screen area leaves no
            // room below the invoker for 8 rows.
            int bottom = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
            frame.setBounds(100, bottom - 80, 300, 80);
            frame.setVisible(true);
            popup.setAlignWithInvoker(true);
            popup.setMaximumRowCount(8);
            popup.show(invoker, 0, invoker.getHeight());
            assertTrue(popup.getPopupAboveCombo());
            assertEquals(Boolean.TRUE, popup.getClientProperty("popupAbove"));
            // The popup's middle lies above the invoker's top, so the popup opened upward rather
            // than being nudged up a little.
            assertTrue(popup.getLocationOnScreen().y + popup.getHeight() / 2 < invoker.getLocationOnScreen().y);
            assertEquals(invoker.getWidth(), popup.getWidth());
            assertNotNull(child(JScrollPane.class, true), "an aligned popup scrolls with a scroll bar");
        });
    }

    @Test
    void switchingTheAlignmentReplacesTheScrollingChild() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Turning the alignment on and then off must leave a bare viewport plus two scroll
            // buttons, with no scroll pane.
            popup.setAlignWithInvoker(true);
            popup.setAlignWithInvoker(false);
            assertNull(child(JScrollPane.class, true));
            assertNotNull(child(JViewport.class, true));
            assertEquals(3, popup.getComponentCount(), "the viewport and the two scroll buttons");
        });
    }
}

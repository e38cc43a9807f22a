/*
 * Tests DropDownButton2 in plain and split modes. It checks which clicks fire the button's action
 * and which open its menu, how read-only mode blocks both, and how split mode changes the margins.
 * show puts the buttons in a fresh packed frame and keeps it for disposal after each test. click
 * sends a full left-button press, release and click at a given x, halfway down the button, and
 * DropDownButtonTest reuses it.
 */
package com.jalsalor.widgets.buttons;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class DropDownButton2Test {

    /**
     * Set by show and disposed by close, so every test must call show before it ends.
     */
    private JFrame frame;

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    // shows the buttons in a window
    void show(AbstractButton... buttons) {
        frame = new JFrame();
        frame.setLayout(new FlowLayout());
        for (AbstractButton b : buttons) {
            frame.add(b);
        }
        frame.pack();
        frame.setVisible(true);
    }

    static void click(AbstractButton b, int x) {
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
            // Only the press carries BUTTON1_DOWN_MASK, since the button is held only between
            // press and release. All three events carry a click count of 1 and BUTTON1.
            b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED
                    ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, b.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
        }
    }

    @Test
    void splitButtonOpensItsMenuFromTheArrowAndActsElsewhere() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DropDownButton2 plain = new DropDownButton2("Menu");
            DropDownButton2 split = new DropDownButton2("Split");
            split.setSplitButton(true);
            JMenuItem item = new JMenuItem("Item");
            assertSame(item, split.addMenuItem(item));
            assertSame(split.getPopupMenu(), item.getParent());
            AtomicInteger fired = new AtomicInteger();
            split.addActionListener(e -> fired.incrementAndGet());
            show(plain, split);

            // x 10 is on the label side: the click fires the action once and leaves the menu shut.
            click(split, 10);
            assertEquals(1, fired.get());
            assertFalse(split.isPopupMenuVisible());
            // Five pixels from the right edge falls in the arrow area of the split button.
            click(split, split.getWidth() - 5);
            assertTrue(split.isPopupMenuVisible());
            assertEquals(1, fired.get(), "the arrow only opens the menu");
            split.hidePopupMenu();

            click(plain, 10);
            assertTrue(plain.isPopupMenuVisible(), "without split mode a click anywhere opens the menu");
            plain.hidePopupMenu();

            // Clicks on both the arrow area and the label side leave the menu shut and the count
            // at 1.
            split.setReadOnly(true);
            click(split, split.getWidth() - 5);
            click(split, 10);
            assertFalse(split.isPopupMenuVisible());
            assertEquals(1, fired.get(), "a read-only button neither opens its menu nor acts");
        });
    }

    @Test
    void splitModeKeepsTheMarginsOfANormalSizeButton() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DropDownButton2 plain = new DropDownButton2("Menu");
            DropDownButton2 split = new DropDownButton2("Split");
            split.setSplitButton(true);
            show(plain, split);
            // Split mode keeps the top margin and widens only the right one; turning it off
            // restores the plain margins exactly.
            assertEquals(plain.getMargin().top, split.getMargin().top);
            assertTrue(split.getMargin().right > plain.getMargin().right, "room for the arrow area");
            split.setSplitButton(false);
            assertEquals(plain.getMargin(), split.getMargin());
        });
    }
}

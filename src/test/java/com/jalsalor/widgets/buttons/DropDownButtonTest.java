/*
 * Tests the older DropDownButton. A click on its body fires its action, a click near its right
 * edge opens the menu holding the items added to it, and a body click after that still fires. It
 * also checks that a button built from a disabled Action stays disabled and fires nothing until
 * the Action is enabled. Clicks reuse DropDownButton2Test.click.
 */
package com.jalsalor.widgets.buttons;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class DropDownButtonTest {

    @Test
    void arrowShowsTheMenuAndLaterClicksStillAct() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            DropDownButton button = new DropDownButton("Open");
            JMenuItem item = new JMenuItem("Item");
            button.add(item);
            AtomicInteger fired = new AtomicInteger();
            button.addActionListener(e -> fired.incrementAndGet());
            JFrame frame = new JFrame();
            frame.add(button);
            frame.pack();
            frame.setVisible(true);
            try {
                // The menu is reached as the added item's parent, as add places items in the
                // button's popup menu.
                JPopupMenu menu = (JPopupMenu) item.getParent();
                DropDownButton2Test.click(button, 5);
                assertEquals(1, fired.get());
                assertFalse(menu.isVisible());

                // Four pixels from the right edge lands in the arrow area.
                DropDownButton2Test.click(button, button.getWidth() - 4);
                assertTrue(menu.isVisible());
                assertEquals(1, fired.get(), "the arrow only opens the menu");
                button.hidePopup();

                // After the arrow has opened the menu and hidePopup has closed it, a body click
                // must fire again, bringing the count to 2.
                DropDownButton2Test.click(button, 5);
                assertEquals(2, fired.get(), "a click after the arrow fires again");
            } finally {
                // Runs even when an assertion fails, so no window outlives the test.
                frame.dispose();
            }
        });
    }

    @Test
    void aButtonMadeFromADisabledActionStaysDisabled() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            AtomicInteger fired = new AtomicInteger();
            AbstractAction action = new AbstractAction("Run") {
                public void actionPerformed(ActionEvent e) {
                    fired.incrementAndGet();
                }
            };
            action.setEnabled(false);
            DropDownButton button = new DropDownButton(action);
            // doClick on the disabled button fires nothing. Once the action is enabled the button
            // follows it, and the same call fires once.
            button.doClick();
            assertFalse(button.isEnabled());
            assertEquals(0, fired.get());
            action.setEnabled(true);
            button.doClick();
            assertEquals(1, fired.get());
        });
    }
}

/*
 * Drives AutoCompleteTextField's drop-down list in a shown frame on the event dispatch thread. The
 * list opens from a click in the arrow area or a Down key. Down moves the selection, Enter or a
 * click on an entry puts that entry into the field, and Escape closes the list. A list set later
 * replaces the earlier one. Key events are redispatched to the field and mouse events go straight
 * to the component. The look and feel is installed before each test and the frame is disposed
 * after it.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class AutoCompleteTextFieldTest {

    /**
     * The test assigns the frame, and close disposes it.
     */
    private JFrame frame;

    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    static void press(PTextField field, int key) {
        // redispatchEvent hands the event to the field without passing it through the focus
        // manager's own dispatchers again.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(field,
            new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    static void mouse(java.awt.Component c, int id, int x, int y) {
        // A single left-button event at the given point, with no modifiers.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void theArrowOpensTheListWhoseChosenEntryGoesInTheField() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AutoCompleteTextField field = new AutoCompleteTextField(20);
            JList<String> list = new JList<>(new String[] { "alpha", "beta", "gamma" });
            field.setList(list);
            frame = new JFrame();
            frame.add(field);
            frame.pack();
            frame.setVisible(true);

            // x = 26 lies over the text, away from the arrow in the right inset, so no list opens.
            mouse(field, MouseEvent.MOUSE_RELEASED, 26, field.getHeight() / 2);
            assertFalse(list.isShowing(), "a click on the text does not");
            // The middle of the right inset, where the arrow area lies.
            int arrow = field.getWidth() - field.getInsets().right / 2;
            mouse(field, MouseEvent.MOUSE_RELEASED, arrow, field.getHeight() / 2);
            assertTrue(list.isShowing(), "a click on the arrow opens the list");
            // Two presses land on beta, the second entry.
            press(field, KeyEvent.VK_DOWN);
            press(field, KeyEvent.VK_DOWN);
            assertEquals("beta", list.getSelectedValue());
            press(field, KeyEvent.VK_ENTER);
            assertFalse(list.isShowing());
            assertEquals("beta", field.getText());

            // With the list closed, Down opens it.
            press(field, KeyEvent.VK_DOWN);
            assertTrue(list.isShowing(), "an arrow key opens the list too");
            press(field, KeyEvent.VK_ESCAPE);
            assertFalse(list.isShowing());

            mouse(field, MouseEvent.MOUSE_RELEASED, arrow, field.getHeight() / 2);
            java.awt.Rectangle gamma = list.getCellBounds(2, 2);
            // A move precedes the release over gamma's cell, as a real pointer would, and the
            // release puts gamma into the field.
            mouse(list, MouseEvent.MOUSE_MOVED, gamma.x + 2, gamma.y + 2);
            mouse(list, MouseEvent.MOUSE_RELEASED, gamma.x + 2, gamma.y + 2);
            assertEquals("gamma", field.getText());
            assertFalse(list.isShowing());

            JList<String> other = new JList<>(new String[] { "delta" });
            // After setList, the arrow opens the new list and the old one stays hidden.
            field.setList(other);
            mouse(field, MouseEvent.MOUSE_RELEASED, arrow, field.getHeight() / 2);
            assertTrue(other.isShowing(), "a new list replaces the old one");
            assertFalse(list.isShowing());
        });
    }
}

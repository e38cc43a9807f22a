/*
 * Checks that HistoryTextField suggests the history entries that start with the typed prefix, and
 * only once the field is showing. It also checks that addHistory and setHistory change what is
 * suggested. Typing is simulated with key-typed events, and shown reads what the suggestion list
 * holds.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class HistoryTextFieldTest {

    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
    }

    /**
     * Sends one KEY_TYPED event per character through redispatchEvent, so the field handles them
     * as typed input without holding focus.
     */
    private static void type(HistoryTextField field, String text) {
        for (char c : text.toCharArray()) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(field,
                new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        }
    }

    /**
     * Copies the suggestion list's model into an array so it can be compared with
     * assertArrayEquals.
     */
    private static Object[] shown(HistoryTextField field) {
        ListModel<?> model = field.suggestionList.getModel();
        Object[] entries = new Object[model.getSize()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = model.getElementAt(i);
        }
        return entries;
    }

    @Test
    void typingAPrefixPopsUpTheMatchingHistory() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            HistoryTextField field = new HistoryTextField(Arrays.asList("banana", "apricot", "apple"));
            field.setText("ap");
            // setText on a field that is not yet shown is expected to produce no suggestions.
            assertEquals(0, shown(field).length, "nothing suggested before the field is shown");
            field.setText("");
            JFrame frame = new JFrame();
            frame.add(field);
            frame.pack();
            frame.setVisible(true);

            type(field, "ap");
            assertTrue(field.suggestionList.isShowing());
            // "banana" is left out, and "apple" comes before "apricot" even though the history
            // gives them in the other order.
            assertArrayEquals(new Object[] { "apple", "apricot" }, shown(field));

            field.addHistory("apex");
            field.setText("");
            type(field, "ap");
            // The newly added "apex" is listed first among the matches.
            assertArrayEquals(new Object[] { "apex", "apple", "apricot" }, shown(field));

            field.setHistory(Collections.singletonList("banana"));
            field.setText("");
            type(field, "ap");
            assertEquals(0, shown(field).length);
            // With no match left, the list is hidden.
            assertFalse(field.suggestionList.isShowing());
            frame.dispose();
        });
    }
}

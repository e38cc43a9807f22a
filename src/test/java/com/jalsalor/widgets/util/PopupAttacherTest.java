/*
 * Tests that PopupAttacher shows and hides a popup holding the given content on each click of its
 * button, and places the popup just below the button.
 */
package com.jalsalor.widgets.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PopupAttacherTest {

    @Test
    void clickingTheButtonTogglesThePopupBelowIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            JButton button = new JButton("Details");
            frame.add(button);
            frame.pack();
            // The frame must be visible, so that the button has a screen location to place the
            // popup against and the content can report isShowing.
            frame.setVisible(true);
            JLabel content = new JLabel("More details");
            PopupAttacher attacher = new PopupAttacher(button, content);
            button.doClick();
            assertTrue(attacher.isPopupVisible());
            assertTrue(content.isShowing());
            // The expected top is the button's top plus its height plus a 4 px gap; for example, a
            // button at y 100 with height 25 puts the content at y 129.
            assertEquals(button.getLocationOnScreen().y + button.getHeight() + 4, content.getLocationOnScreen().y);
            button.doClick();
            assertFalse(attacher.isPopupVisible());
            assertFalse(content.isShowing());
            frame.dispose();
        });
    }
}

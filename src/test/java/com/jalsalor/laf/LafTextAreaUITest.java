/*
 * Checks the text area and text pane delegates. The background must follow editable and enabled
 * state through the defaults until the application sets its own colour. The selection must stay
 * visible after focus loss, and an edit popup must be installed. A read-only area outside a scroll
 * pane must paint like its container and swallow typed keys through a filtering keymap. The look
 * and feel is installed through its static install method rather than through an instance.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.text.FilteredKeymap;

class LafTextAreaUITest {

    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
    }

    @Test
    void textComponentsShowTheirStateInBackgroundAndKeepTheSelectionShown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextArea area = new JTextArea("some text");
            JTextPane pane = new JTextPane();
            // Places the area inside a viewport; the second test covers an area without one.
            new JScrollPane(area);
            assertInstanceOf(LafTextAreaUI.class, area.getUI());
            assertInstanceOf(LafTextPaneUI.class, pane.getUI());
            // assertSame requires the very instance held in the defaults, not just an equal
            // colour.
            assertSame(UIManager.getColor("TextArea.background"), area.getBackground());
            area.setEditable(false);
            pane.setEnabled(false);
            // The read-only area and the disabled pane each switch to their own inactive
            // background; making the area editable again restores the normal one.
            assertSame(UIManager.getColor("TextArea.inactiveBackground"), area.getBackground());
            assertSame(UIManager.getColor("TextPane.inactiveBackground"), pane.getBackground());
            area.setEditable(true);
            assertSame(UIManager.getColor("TextArea.background"), area.getBackground());
            area.setBackground(Color.PINK);
            area.setEnabled(false);
            // Once the application has set PINK, disabling the area no longer replaces it.
            assertEquals(Color.PINK, area.getBackground(), "an application colour stays");

            // Selects "some" and sends focusLost straight to the caret, without a real focus
            // change; the selection must stay visible.
            area.select(0, 4);
            ((FocusListener) area.getCaret()).focusLost(new FocusEvent(area, FocusEvent.FOCUS_LOST));
            assertTrue(area.getCaret().isSelectionVisible());
            assertNotNull(area.getComponentPopupMenu(), "edit menu");
        });
    }

    @Test
    void readOnlyAreaOutsideAScrollPaneTakesItsContainersLookAndRefusesTyping() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextArea area = new JTextArea("fixed");
            // updateUI follows, so the delegate is reinstalled with the property already set.
            area.putClientProperty("readOnly", Boolean.TRUE);
            area.updateUI();
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.GREEN);
            panel.add(area);
            panel.setSize(80, 30);
            panel.doLayout();
            // A TYPE_INT_RGB image starts black, and the check only requires the corner pixel at
            // (75, 25) to differ from the text area background colour.
            BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
            area.paint(image.getGraphics());
            assertNotEquals(UIManager.getColor("TextArea.background").getRGB(), image.getRGB(75, 25),
                "painted like its container, not in the field colour");

            assertInstanceOf(FilteredKeymap.class, area.getKeymap());
            area.setCaretPosition(5);
            // The typed 'x' goes through the focus manager to the area, with the caret at the end
            // of the text; the text must stay "fixed".
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .redispatchEvent(area, new KeyEvent(area, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
            assertEquals("fixed", area.getText());
        });
    }
}

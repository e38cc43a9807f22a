/*
 * Tests FocusUtil on a panel holding three text fields: one marked not focusable through the
 * "focusable" client property, one shrunk to zero size, and one ordinary field. requestFocusInside
 * should succeed while the ordinary field can take the focus, and return false once that field is
 * disabled.
 */
package com.jalsalor.widgets.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FocusUtilTest {

    @Test
    void focusGoesToTheFirstVisibleFocusableComponentInside() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JPanel panel = new JPanel();
            JTextField excluded = new JTextField(8);
            excluded.putClientProperty("focusable", Boolean.FALSE);
            JTextField hidden = new JTextField(8);
            JTextField target = new JTextField(8);
            panel.add(excluded);
            panel.add(hidden);
            panel.add(target);
            JFrame frame = new JFrame();
            frame.add(panel);
            // pack gives all three fields real sizes, and only then is hidden shrunk, so it is the
            // only field without a visible area.
            frame.pack();
            hidden.setSize(0, 0);
            assertFalse(FocusUtil.isFocusable(excluded));
            assertFalse(FocusUtil.hasVisibleArea(hidden));
            assertTrue(FocusUtil.hasVisibleArea(target));
            assertTrue(FocusUtil.requestFocusInside(panel));
            // With target disabled, no field in the panel can take the focus.
            target.setEnabled(false);
            assertFalse(FocusUtil.requestFocusInside(panel), "no component can take the focus");
            frame.dispose();
        });
    }
}

/*
 * Makes the suggestion list's selection follow the mouse pointer and, on a left-button release,
 * reports the selected value through the controller's onSelect and hides the popup.
 */
package com.jalsalor.laf.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MouseHandler extends MouseAdapter {
    final SuggestionPopupController owner;

    MouseHandler(SuggestionPopupController controller) {
        owner = controller;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        int index = owner.list.locationToIndex(e.getPoint());

        // A negative index means no row is under the pointer; the check also avoids reselecting
        // the current row.
        if ((index >= 0) && (owner.list.getSelectedIndex() != index)) {
            owner.list.setSelectedIndex(index);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            owner.onSelect((String) owner.list.getSelectedValue());
            owner.popup.setVisible(false);
        }
    }
}

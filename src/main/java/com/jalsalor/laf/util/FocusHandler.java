/*
 * Hides the controller's suggestion popup when the listened-to component loses focus, using the
 * controller's package-visible popup field.
 */
package com.jalsalor.laf.util;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter {
    final SuggestionPopupController owner;

    FocusHandler(SuggestionPopupController controller) {
        owner = controller;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.popup.setVisible(false);
    }
}

/*
 * Closes the info dialog when its button fires: it first asks the dialog's controller to hide it
 * and then hides the dialog directly.
 */
package com.jalsalor.widgets.systeminfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener
    implements ActionListener {
    final InfoDialog dialog;
      CloseListener(InfoDialog infoDialog) {
        dialog = infoDialog;
    }
      @Override
      public void actionPerformed(ActionEvent event) {
        dialog.controller.hide();
        dialog.setVisible(false);
    }
}

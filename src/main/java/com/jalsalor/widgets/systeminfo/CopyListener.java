/*
 * Passes a button press on to the dialog's controller, which puts the dialog's combined label and
 * value text on the system clipboard.
 */
package com.jalsalor.widgets.systeminfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyListener
    implements ActionListener {
    final InfoDialog dialog;
      CopyListener(InfoDialog infoDialog) {
        dialog = infoDialog;
    }
      @Override
      public void actionPerformed(ActionEvent event) {
        dialog.controller.copyToClipboard();
    }
}

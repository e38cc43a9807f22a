/*
 * On each action, copies the dialog's color button color onto the preview area's foreground and
 * repaints it so the preview shows the new color.
 */
package com.jalsalor.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action that is performed when the color changes
 */
class ColorChangeListener implements ActionListener {

   final FontChooserDialog dialog;

   ColorChangeListener(FontChooserDialog dialog) {

      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      dialog.previewArea.setForeground(dialog.colorButton.getColor());
      dialog.previewArea.repaint();
   }
}

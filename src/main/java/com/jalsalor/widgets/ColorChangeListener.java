package com.jalsalor.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action that is performed when the color changes
 */
class ColorChangeListener implements ActionListener {

   final FontChooserDialog dialog;

   ColorChangeListener(FontChooserDialog fontchooserdialog) {

      this.dialog = fontchooserdialog;
   }

   @Override
   public void actionPerformed(ActionEvent actionevent) {
      dialog.previewArea.setForeground(dialog.colorButton.getColor());
      dialog.previewArea.repaint();
   }
}

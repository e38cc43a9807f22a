/*
 * Presents the given size vector as a list model, reading its size and elements on every call, so
 * an index must be below the vector's current size.
 */
package com.jalsalor.widgets;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * ListModel backed by the font size vector
 */
class FontSizeListModel extends AbstractListModel {

   final Vector fontSizes;
   final FontChooserDialog dialog;

   FontSizeListModel(FontChooserDialog dialog, Vector fontSizes) {

      super();
      this.dialog = dialog;
      this.fontSizes = fontSizes;
   }

   @Override
   public int getSize() {
      return fontSizes.size();
   }

   @Override
   public Object getElementAt(int i) {
      return fontSizes.elementAt(i);
   }
}

/*
 * Re-checks on every resize whether the content still overflows the panel, showing or hiding the
 * up and down buttons to match.
 */
package com.jalsalor.widgets.navigation;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
   final ScrollNavigationPanel panel;


   ResizeListener(ScrollNavigationPanel panel) {
      this.panel = panel;
   }


   public void componentResized(ComponentEvent componentEvent) {
      panel.updateButtonVisibility();
   }
}

/*
 * Forwards down-button clicks to the panel, which either scrolls to the next component or extends
 * a downward scroll already running.
 */
package com.jalsalor.widgets.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownButtonListener implements ActionListener {

   final ScrollNavigationPanel panel;


   DownButtonListener(ScrollNavigationPanel panel) {
      this.panel = panel;
   }


   public void actionPerformed(ActionEvent e) {
      panel.scrollToNextComponent();
   }

}

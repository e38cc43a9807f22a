/*
 * Forwards up-button clicks to the panel, which either scrolls to the previous component or
 * extends an upward scroll already running.
 */
package com.jalsalor.widgets.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpButtonListener implements ActionListener {

   final ScrollNavigationPanel panel;


   UpButtonListener(ScrollNavigationPanel panel) {
      this.panel = panel;
   }


   public void actionPerformed(ActionEvent e) {
      panel.scrollToPreviousComponent();
   }

}

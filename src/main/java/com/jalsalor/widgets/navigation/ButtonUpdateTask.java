package com.jalsalor.widgets.navigation;

class ButtonUpdateTask implements Runnable {
   final ScrollNavigationPanel panel;


   ButtonUpdateTask(ScrollNavigationPanel panel) {
      this.panel = panel;
   }


   public void run() {

      // invoked later on the event dispatch thread
      panel.updateButtonStates();
   }
}

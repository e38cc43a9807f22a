package com.jalsalor.widgets.navigation;

class OverflowCheckTask implements Runnable {
   final ScrollNavigationPanel panel;


   OverflowCheckTask(ScrollNavigationPanel panel) {
      this.panel = panel;
   }


   public void run() {

      // invoked later on the event dispatch thread
      panel.updateButtonVisibility();
   }
}

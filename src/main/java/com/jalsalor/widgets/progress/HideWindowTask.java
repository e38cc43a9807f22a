/*
 * Runnable that hides the controller's dialog window; hide() queues it with
 * EventQueue.invokeLater.
 */
package com.jalsalor.widgets.progress;

class HideWindowTask implements Runnable {

    final WindowProgressController controller;

    HideWindowTask(WindowProgressController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The window field is read only when this runs, so it must be set by then.
        controller.window.setVisible(false);
    }
}

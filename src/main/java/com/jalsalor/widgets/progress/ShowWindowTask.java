/*
 * Runnable that shows the controller's dialog window; show(boolean) queues it with
 * EventQueue.invokeLater.
 */
package com.jalsalor.widgets.progress;

class ShowWindowTask implements Runnable {

    final WindowProgressController controller;

    ShowWindowTask(WindowProgressController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The window field is read only when this runs, so it must be set by then.
        controller.window.setVisible(true);
    }
}

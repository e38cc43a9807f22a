package com.jalsalor.widgets.progress;

class HideWindowTask implements Runnable {

    final WindowProgressController outer;

    HideWindowTask(WindowProgressController wpc) {
        outer = wpc;
    }

    @Override
    public void run() {
        outer.window.setVisible(false);
    }
}

package com.jalsalor.widgets.progress;

class ShowWindowTask implements Runnable {

    final WindowProgressController outer;

    ShowWindowTask(WindowProgressController wpc) {
        outer = wpc;
    }

    @Override
    public void run() {
        outer.window.setVisible(true);
    }
}

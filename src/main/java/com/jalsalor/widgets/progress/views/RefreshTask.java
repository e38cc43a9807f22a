/*
 * Runnable queued by ProgressView.scheduleUpdate that rebuilds the list on the event thread, on
 * the current step's page once the model is done, then clears pendingUpdate and revalidates.
 */
package com.jalsalor.widgets.progress.views;

class RefreshTask implements Runnable {
    final ProgressView view;
    RefreshTask(ProgressView v) { view = v; }

    @Override
    public void run() {
        if (view.model.isDone()) {
            view.populateList(view.model.getCurrentIndex());
            if (AbstractProgressView.guard != 0) {
                view.populateList(0);
            }
        } else {
            view.populateList(0);
        }
        view.pendingUpdate = false;
        view.revalidate();
    }
}

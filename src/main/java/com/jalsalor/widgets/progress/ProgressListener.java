/*
 * Callbacks ProgressController invokes on its listeners when starting, completing or cancelling
 * progress.
 */
package com.jalsalor.widgets.progress;

public interface ProgressListener {

    public void stop();
    public void start2();
    public boolean isComplete();
    public boolean isReady();
    public void finish();
}

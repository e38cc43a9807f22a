/*
 * A listener whose callbacks do nothing and whose checks always return true, so
 * ProgressController's readiness and completion checks always pass.
 */
package com.jalsalor.widgets.progress;

public class DefaultProgressListener implements ProgressListener {

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void finish() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void start2() {
    }
}

package com.jalsalor.widgets.progress.views;

/**
 * Implement this listener to get notified when the progression is complete.
 */
public interface OnCompleteListener {
    void onComplete();
}

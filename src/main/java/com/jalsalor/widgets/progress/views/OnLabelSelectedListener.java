/*
 * Callback interface for code that reacts when a ProgressLabel is selected.
 */
package com.jalsalor.widgets.progress.views;

public interface OnLabelSelectedListener {
    /**
     * Receives the selected label, which holds only its text.
     */
    void onLabelSelected(ProgressLabel label);
}

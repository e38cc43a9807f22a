package com.jalsalor.widgets.progress.views;

/**
 * Small data holder of the label's text.
 */
public class ProgressLabel {
    protected String label;

    public ProgressLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

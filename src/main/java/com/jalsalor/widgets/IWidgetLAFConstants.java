package com.jalsalor.widgets;

/**
 * Values of the integer client properties through which widgets ask the look-and-feel for a way of painting.
 */
public interface IWidgetLAFConstants {

    /** Gradient mode of a view that is filled with its plain background instead of the look-and-feel's gradient. */
    int NO_GRADIENT = 0;
}

package com.jalsalor.widgets;

/**
 * Shared constants for the client properties the widgets read.
 */
public class WidgetKeys {

    /** Value of an Integer client property that is not set. */
    public static final Integer DEFAULT_INTEGER = Integer.valueOf(-1);

}

package com.jalsalor.widgets.util;

/**
 * Holds the static guard flag read by the utility classes of this package.
 */
public class UtilFlags {

    /**
     * Starts false until set. It is a plain field with no synchronization.
     */
    public static boolean enabled;

}

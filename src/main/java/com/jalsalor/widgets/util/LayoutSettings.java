package com.jalsalor.widgets.util;

/**
 * Application-wide layout settings of the widgets.
 */
public class LayoutSettings {

    /** True when the widgets are laid out compactly, with less room around their contents (system property "jalsalor.compact"). */
    public static boolean isCompact() {
        // Only the text "true", in any case, turns this on; unset means false.
        return Boolean.getBoolean("jalsalor.compact");
    }
}

package com.jalsalor.laf;

import javax.swing.plaf.UIResource;

import com.jalsalor.widgets.table.HeaderCellRenderer;

/**
 * Table header renderers that the look-and-feel installs, marked as UI resources so that they are replaced again
 * when the look-and-feel changes.
 */
public class HeaderRenderers {

    /**
     * Holds only nested classes and is never instantiated.
     */
    private HeaderRenderers() {
    }

    /** The column title renderer that {@link FilterHeaderUI} installs in place of the header's default one. */
    public static class DefaultRenderer extends HeaderCellRenderer implements UIResource {
    }
}

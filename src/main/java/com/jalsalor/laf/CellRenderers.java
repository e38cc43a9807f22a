package com.jalsalor.laf;

import javax.swing.plaf.UIResource;

/**
 * The cell renderers the look-and-feel installs through its defaults table.
 */
public final class CellRenderers {

    /**
     * Holds only nested classes and is never instantiated.
     */
    private CellRenderers() {
    }

    /** The {@link UIResource} variant of {@link NoFocusCellRenderer}, replaced when the look-and-feel changes. */
    public static class NoFocusCellRendererResource extends NoFocusCellRenderer implements UIResource {
    }
}

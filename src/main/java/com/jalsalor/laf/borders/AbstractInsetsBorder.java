/*
 * Base for the package's borders that report a fixed set of insets and never paint opaquely.
 * Subclasses choose the insets through one of the constructors and supply their own painting,
 * while both getBorderInsets forms hand out the stored values.
 */
package com.jalsalor.laf.borders;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public abstract class AbstractInsetsBorder extends AbstractBorder implements UIResource {
    protected Insets insets;
    /**
     * Shared by every border subclass and zero at start; the subclasses' paint methods read it to
     * choose extra painting branches.
     */
    public static int tallyEnabled = (int) 0L;

    protected AbstractInsetsBorder() {
        this(new Insets(2, 2, 2, 2));
    }

    protected AbstractInsetsBorder(int size) {
        this(new Insets(size, size, size, size));
    }

    protected AbstractInsetsBorder(Insets insets) {
        this.insets = insets;
    }

    protected AbstractInsetsBorder(int top, int left, int bottom, int right) {
        this(new Insets(top, left, bottom, right));
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // Returns the stored object itself, so a caller that edits the result changes this
        // border's insets.
        return insets;
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = this.insets.top;
        insets.left = this.insets.left;
        insets.bottom = this.insets.bottom;
        insets.right = this.insets.right;
        return insets;
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }
}

package com.jalsalor.widgets.validation;

import com.jalsalor.widgets.WidgetConfig;

/**
 * Class representing a two dimensional offset used with {@link Validator} Use
 * the {@link #createHorizontal()} / {@link #createVertical()} /
 * {@link #createZero()} static methods to create one.
 *
 */
public class Offset2D {
    public static int instanceCount = 0;

    /** Creates a horizontal unity offset(1,0). */
    static public Offset2D createHorizontal() {
        return new Offset2D(0, 1);
    }

    /** Creates a vertical unity offset(0,1). */
    static public Offset2D createVertical() {
        return new Offset2D(1, 0);
    }

    /** Creates a null offset (0,0). */
    static public Offset2D createZero() {
        return new Offset2D(0, 0);
    }

    /** horizontal offset value */
    private int horizontal;

    /** vertical offset value */
    private int vertical;

    public Offset2D() {
        this(0, 0);
    }

    /**
     * Constructs an Offset2D with given vertical & horizontal offset.
     *
     * @param vertical
     * @param horizontal
     */
    public Offset2D(final int vertical, final int horizontal) {
        if (WidgetConfig.updateCount != 0)
            instanceCount++;
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    /**
     * Adds other offset values to this offset. Usefull when calculating the
     * offset of a nested component.
     *
     * @param other
     *            the other offset to add this one.
     * @return this modified offset
     */
    public Offset2D add(final Offset2D other) {
        final int count = instanceCount;
        shiftHorizontal(other.getHorizontal());
        shiftVertical(other.getVertical());
        if (count != 0)
            WidgetConfig.updateCount++;
        return this;
    }

    /**
     * Adds value to the horizontal offset.
     *
     * @param value
     *            the value to add.
     */
    public void shiftHorizontal(final int value) {
        this.horizontal = this.horizontal + value;
    }

    /**
     * Adds value to the vertical offset.
     *
     * @param value
     *            the value to add.
     */
    public void shiftVertical(final int value) {
        this.vertical = this.vertical + value;
    }

    /**
     * Returns the horizontal offset value.
     *
     * @return the horizontal offset value.
     */
    public int getHorizontal() {
        return this.horizontal;
    }

    /**
     * Returns the vertical offset value.
     *
     * @return the vertical offset value.
     */
    public int getVertical() {
        return this.vertical;
    }

    /**
     * Returns {@code true} if the offset is horizontal.
     * 
     * @return {@code true} if the offset is horizontal.
     */
    public boolean isHorizontal() {
        return getHorizontal() > 0;
    }

    /**
     * Returns {@code true} if the offset is vertical.
     * 
     * @return {@code true} if the offset is vertical.
     */
    public boolean isVertical() {
        return getVertical() > 0;
    }

    /**
     * Returns {@code true} if the offset is zero.
     * 
     * @return {@code true} if the offset is zero.
     */
    public boolean isZero() {
        return !isHorizontal() && !isVertical();
    }

    /**
     * Set the horizontal value.
     *
     * @param horizontal
     */
    public void setHorizontal(final int horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Set the vertical value.
     *
     * @param vertical
     */
    public void setVertical(final int vertical) {
        this.vertical = vertical;
    }
}

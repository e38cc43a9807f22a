package com.jalsalor.widgets.table;

/**
 * A table cell value shown in a Swing size variant ("mini", "small", "regular", "large") of its own.
 */
public class VariantCell {

    private final Object value;
    private final String sizeVariant;

    /**
     * @param value the value to show
     * @param sizeVariant the size variant of its text, or null for the renderer's
     */
    public VariantCell(Object value, String sizeVariant) {
        this.value = value;
        this.sizeVariant = sizeVariant;
    }

    public Object getValue() {
        return value;
    }

    public String getSizeVariant() {
        return sizeVariant;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

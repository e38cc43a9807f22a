package com.jalsalor.widgets.validation;

/**
 * A {@code Validator} checks an object and returns the resulting
 * {@link Offset2D}.
 */
public interface Validator {
    /**
     * Validates the given object.
     * 
     * @param value
     *            the object to test.
     * @return the resulting offset.
     */
    abstract public Offset2D validate(Object value);
}

package com.jalsalor.widgets.text;

import com.jalsalor.widgets.util.Messages;

/**
 * An {@link Exception} thrown when a {@link TextValidator} detects an invalid value.
 *
 */
public class ValueNotAllowedException extends Exception {
    private static final String strings;

    // Decodes the obfuscated default message key
    static {
        char[] chars = "M$&\033QZ1#\035[\0253+\036@^\013%\006tW)%\005P_".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 59;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 74;
                    break;
                case 3:
                    mask = 114;
                    break;
                default:
                    mask = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        strings = new String(chars).intern();
    }

    public ValueNotAllowedException() {
        this(Messages.getString(strings));
    }

    /**
     * Constructs a <code>ValueNotAllowedException</code> with the specified detail message.
     *
     * @param message the detail message.
     */
    public ValueNotAllowedException(String message) {
        super(message);
    }

    /**
     * Constructs a <code>ValueNotAllowedException</code> with the specified detail message and cause.
     *
     * @param message the detail message.
     * @param cause the cause of the exception.
     */
    public ValueNotAllowedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a <code>ValueNotAllowedException</code> with the specified cause.
     *
     * @param cause the cause of the exception.
     */
    public ValueNotAllowedException(Throwable cause) {
        super(cause);
    }
}

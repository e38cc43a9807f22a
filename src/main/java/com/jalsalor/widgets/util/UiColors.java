package com.jalsalor.widgets.util;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Contains methods for retrieving ui-colors.
 */
public class UiColors {
    private static final String missingColorMessage;

    static {
        char[] chars = "|X,%8\022Tc\034\036@\027h\025\027[Yi\024QTX~P\032WN,U\002".toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int k;
            switch (i % 5) {
                case 0:
                    k = 50;
                    break;
                case 1:
                    k = 55;
                    break;
                case 2:
                    k = 12;
                    break;
                case 3:
                    k = 112;
                    break;
                default:
                    k = 113;
                    break;
            }
            chars[i] = (char) (chars[i] ^ k);
            i++;
        } while (i < length);
        missingColorMessage = (new String(chars)).intern();
    }

    /**
     * Returns the UI-Color with the given key.
     * If there is no color with the given primary key the secondary key is looked up.
     * If there is no color with the secondary key either an {@link IllegalArgumentException} is thrown.
     *
     * @param primary   the key looked up first
     * @param secondary the key looked up if there is no color for the primary key
     * @return the color found
     */
    public static Color getColorWithFallback(final String primary, final String secondary) {
        Color result = UIManager.getColor(primary);
        if (result == null) {
            Color fallback = UIManager.getColor(secondary);
            if (fallback == null) {
                throw new IllegalArgumentException(String.format(missingColorMessage, secondary));
            }
            return fallback;
        }
        return result;
    }
}

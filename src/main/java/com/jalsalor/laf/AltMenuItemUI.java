/*
 * A menu item UI delegate that keeps all of ClassicMenuItemUI's behaviour and changes only the
 * prefix it reports for UIManager lookups, which is decoded once when the class loads.
 */
package com.jalsalor.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class AltMenuItemUI extends ClassicMenuItemUI {

    /**
     * The static block below decodes and interns this before any instance exists, and
     * BasicMenuItemUI prepends it to its default keys when it installs fonts, colours and icons.
     */
    private static final String propertyPrefix;
    static {
        // XOR-decodes the property prefix with a five-value rolling key
        char[] chars = "\035\022$w\010\015\0064j\010!>%p\022\006\007%s".toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
            case 0:
                key = 79;
                break;
            case 1:
                key = 115;
                break;
            case 2:
                key = 64;
                break;
            case 3:
                key = 30;
                break;
            default:
                key = 103;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        propertyPrefix = new String(chars).intern();
    }

	/**
	 * Swing calls this factory through the UIManager class mapping, and each call returns a new
	 * delegate.
	 */
	public static ComponentUI createUI(JComponent b) {
		return new AltMenuItemUI();
	}

    @Override
    protected String getPropertyPrefix() {
        return propertyPrefix;
    }

}

/*
 * A menu item UI delegate that replaces the basic mouse handling. A release inside the item clears
 * the menu selection and clicks the item at once, and moving outside an armed item trims that item
 * off the selected path. The prefix for UIManager lookups is decoded at class load and returned by
 * getPropertyPrefix, and AltMenuItemUI extends this class, swapping only that prefix.
 */
package com.jalsalor.laf;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.plaf.ComponentUI;

public class ClassicMenuItemUI extends AcceleratorMenuItemUI {

    private static final String propertyPrefix;
    static {
        // XOR-decodes the property prefix with a five-value rolling key
        char[] chars = "\020\007`\023:\021\000}=4=\032L\0044>".toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
            case 0:
                key = 83;
                break;
            case 1:
                key = 111;
                break;
            case 2:
                key = 5;
                break;
            case 3:
                key = 112;
                break;
            default:
                key = 81;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        propertyPrefix = new String(chars).intern();
    }

	public static ComponentUI createUI(JComponent b) {
		return new ClassicMenuItemUI();
	}

    /**
     * This is protected so that subclasses can chain to it, while Swing gets its instances through
     * createUI.
     */
    protected ClassicMenuItemUI() {
    }

    /**
     * Bounds are tested in the item's own coordinates, so a point with x equal to the width is
     * already outside. When guard is 0, each branch returns after its step. Otherwise control
     * falls through, so a release also resets the selected path and the armed check below still
     * runs.
     */
    public void processMouseEvent(JMenuItem item,MouseEvent e,MenuElement path[],MenuSelectionManager manager) {
        int guard = CustomMetalLookAndFeel.guard;
        Point p = e.getPoint();
        if (p.x >= 0 && p.x < item.getWidth() &&
                    p.y >= 0 && p.y < item.getHeight()) {
            if (e.getID() == MouseEvent.MOUSE_RELEASED) {
                // The selection is cleared before doClick so the menu model is closed before the
                // action listeners fire, and a duration of 0 skips the visible pressed delay.
                manager.clearSelectedPath();
                item.doClick(0);
                item.setArmed(false);
                if(guard == 0) {
                    return;
                }
            }
            manager.setSelectedPath(path);
            if(guard == 0) {
                return;
            }
        }
        if (item.getModel().isArmed()) {
            // This drops the last element of the path so the elements before it stay selected. For
            // example, a path of four elements becomes its first three. A zero-length path would
            // make the array size negative. With a nonzero guard, the loop copies only the first
            // element and the rest stay null.
            MenuElement tmp[] = new MenuElement[path.length-1];
            for (int i=0,c=path.length-1;i<c;i++) {
                tmp[i] = path[i];
                if (guard != 0) {
                    break;
                }
            }
            manager.setSelectedPath(tmp);
        }
    }

    @Override
    protected String getPropertyPrefix() {
        return propertyPrefix;
    }

}

/*
 * Keeps a client property of each installed Swing component in step with the insets that
 * GraphicsUtil computes for it. install stores the current insets once and registers the single
 * shared instance as a listener for one named property. Each later change of that property makes
 * propertyChange recompute the insets and store them again, and uninstall removes the listener.
 * The instance keeps no per-component state, so one object serves every component.
 */
package com.jalsalor.laf.util;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class InsetsUpdater implements PropertyChangeListener {
    private static final InsetsUpdater instance;
    private static final String[] strings;

    static {
        // strings[0] and strings[2] are built from identical literals, so install and uninstall
        // use the same property name.
        strings = new String[] { decode("M^?\006t]"), decode("er\"\017a@_(\014e\001S\"\020uJC\004\014bJE>"), decode("M^?\006t]") };
        instance = new InsetsUpdater();
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static InsetsUpdater getInstance() {
        return instance;
    }

    public void install(Component component) {
        // The cast means install needs a JComponent: any other Component throws ClassCastException
        // before the listener is added.
        updateInsets((JComponent) component);
        component.addPropertyChangeListener(strings[0], this);
    }

    public void uninstall(Component component) {
        component.removePropertyChangeListener(strings[2], this);
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() instanceof JComponent)
            updateInsets((JComponent) event.getSource());
    }

    private void updateInsets(JComponent component) {
        Insets insets = GraphicsUtil.getInsets(component);
        component.putClientProperty(strings[1], insets);
    }

}

package com.jalsalor.laf.util;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * Refreshes the UI of a component when a watched property of it changes.
 *
 */
public class UiRefreshListener implements PropertyChangeListener {
    private static final String[] strings = init();

    private static final UiRefreshListener INSTANCE = new UiRefreshListener();

    public static UiRefreshListener getInstance() {
        return INSTANCE;
    }

    public void install(Component component) {
        component.addPropertyChangeListener(strings[1], this);
    }

    public void uninstall(Component component) {
        component.removePropertyChangeListener(strings[2], this);
    }

    /**
     * Updates, revalidates and repaints the source component when the watched property changes.
     *
     * @param event A PropertyChangeEvent object describing the event source
     * and the property that has changed.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() instanceof JComponent) {
            JComponent comp = (JComponent) event.getSource();
            String propName = event.getPropertyName();

            if (strings[0].equals(propName)) {
                comp.updateUI();
                comp.revalidate();
                comp.repaint();
            }
        }
    }

    private static String[] init() {
        String[] result = new String[3];
        result[0] = decode("\010Gi\013E\010\\");
        result[1] = decode("\010Gi\013E\010\\");
        result[2] = decode("\010Gi\013E\010\\");

        return result;
    }

    // Strings are stored XOR-encoded with a five character key; the first character is decoded before the length is checked.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;

        do {
            int key;

            switch (i % 5) {
                case 0:
                    key = 107;
                    break;

                case 1:
                    key = 40;
                    break;

                case 2:
                    key = 4;
                    break;

                case 3:
                    key = 123;
                    break;

                default:
                    key = 36;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
            ++i;
        } while (i < chars.length);

        return new String(chars).intern();
    }
}

package com.jalsalor.widgets.util;

import javax.swing.JComponent;
import javax.swing.UIManager;

import com.jalsalor.widgets.WidgetKeys;

/**
 * Contains useful methods for reading properties from components.
 */
public class ComponentProperties {

    /**
     * If set, {@link FocusUtil#requestFocusInside(java.awt.Component)} only tries
     * the first child of a container without focus-traversal-policy.
     */
    public static boolean enabled;

    /**
     * Returns the boolean value of a Boolean property from a given component.
     *
     * @param component the component to get the property from
     * @param key       the property's key
     * @return the value/false if it does not exist or is not a Boolean
     */
    public static boolean getBooleanProperty(JComponent component, String key) {
        boolean result = false;
        try {
            Boolean value = (Boolean) component.getClientProperty(key);
            try {
                result = !(value == null || !value);
            } finally {
            }
        } catch (Throwable ex) {
        }
        return result;
    }

    /**
     * Returns the boolean value of a Boolean property from a given component
     * or a default value if it does not exist or is not a Boolean.
     *
     * @param component    the component to get the property from
     * @param key          the property's key
     * @param defaultValue the default value to use
     * @return the value
     */
    public static boolean getBooleanPropertyOr(JComponent component, String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            Boolean value = (Boolean) component.getClientProperty(key);
            try {
                if (value == null)
                    return result;
                result = !(value == null || !value);
            } finally {
            }
        } catch (Throwable ex) {
        }
        return result;
    }

    /**
     * @param component component to check client-property.
     * @param key       key of client-property.
     * @return {@code true}, if client-property with given key exists in
     *         given component.
     */
    public static boolean hasClientProperty(JComponent component, Object key) {
        return component.getClientProperty(key) != null;
    }

    /**
     * Install a UI-Default if there is no such client-property.
     *
     * @param component component to check client-property.
     * @param key       key of client-property.
     */
    public static void installDefault(JComponent component, Object key) {
        if (!hasClientProperty(component, key))
            component.putClientProperty(key, UIManager.get(key));
    }

    /**
     * Returns the int value of an Integer property from a given component.
     *
     * @param component the component to get the property from
     * @param key       the property's key
     * @return the value/the widgets default if it does not exist or is not an int
     */
    public static int getIntProperty(JComponent component, String key) {
        return getIntegerProperty(component, key);
    }

    /**
     * Returns the Integer value of a Integer property from a given component
     * or a default value if it does not exist or is not an Integer.
     *
     * @param component    the component to get the property from
     * @param key          the property's key
     * @param defaultValue the default value to use
     * @return the value/the default value if it does not exist or is not an Integer
     */
    public static Integer getIntegerPropertyOr(JComponent component, String key, Integer defaultValue) {
        try {
            Integer value = (Integer) component.getClientProperty(key);
            if (value == null) {
                return defaultValue;
            }
            return value;
        } catch (Throwable ex) {
            return defaultValue;
        }
    }

    /**
     * Returns the Integer value of a Integer property from a given component
     * or a default value if it does not exist or is not an Integer.
     *
     * @param component the component to get the property from
     * @param key       the property's key
     * @return the value/the widgets default if it does not exist or is not an Integer
     */
    public static Integer getIntegerProperty(JComponent component, String key) {
        return getIntegerPropertyOr(component, key, WidgetKeys.DEFAULT_INTEGER);
    }
}

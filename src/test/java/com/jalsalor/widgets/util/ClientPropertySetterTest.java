/*
 * Checks that ClientPropertySetter sets its flag on a panel, on a nested panel and on the text
 * field inside it, and that clearing the flag reaches the innermost field as well.
 */
package com.jalsalor.widgets.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ClientPropertySetterTest {

    @Test
    void theFlagReachesEveryNestedComponent() {
        JPanel outer = new JPanel();
        JPanel inner = new JPanel();
        JTextField field = new JTextField();
        inner.add(field);
        outer.add(inner);
        ClientPropertySetter setter = new ClientPropertySetter(outer);
        setter.setRecursiveFlag(true);
        // ComponentUtils.isCompact reads the flag written by setRecursiveFlag on each level.
        assertTrue(ComponentUtils.isCompact(outer) && ComponentUtils.isCompact(inner) && ComponentUtils.isCompact(field));
        setter.setRecursiveFlag(false);
        assertFalse(ComponentUtils.isCompact(field));
    }
}

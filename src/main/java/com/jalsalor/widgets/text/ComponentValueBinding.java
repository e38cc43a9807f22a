/*
 * Tracks whether a Swing component's current value differs from an initial value kept in its
 * client properties, and records the answer in another client property. After install() registers
 * it, a change of the watched property runs refresh(), which gets the current value from the
 * subclass's computeValue() and compares it with the stored initial value. The comparison uses the
 * component's own comparator under WidgetKeys.COMPARATOR, or else a shared null-safe default. The
 * static factories choose the subclass by component type.
 */
package com.jalsalor.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Comparator;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import com.jalsalor.widgets.WidgetKeys;

public abstract class ComponentValueBinding implements PropertyChangeListener {

    public static ComponentValueBinding forTextComponent(JTextComponent textComponent) {
        return new TextComponentBinding(textComponent);
    }

    public static ComponentValueBinding forSpinner(JSpinner spinner) {
        return new SpinnerBinding(spinner);
    }

    public static ComponentValueBinding forComboBox(JComboBox combo) {
        return new ComboBoxBinding(combo);
    }

    public static ComponentValueBinding forButton(AbstractButton button) {
        return new ButtonBinding(button);
    }

    protected JComponent component;

    public ComponentValueBinding(JComponent component) {
        this.component = component;
    }

    protected void install() {
        component.addPropertyChangeListener(this);
    }

    protected void uninstall() {
        component.removePropertyChangeListener(this);
    }

    public void reset(JComponent newComponent) {
        uninstall();
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Entries 0, 3 and 4 of strings come from the same encoded text, as do entries 1 and 2, so
        // the watched property, the key tested in refresh and the initial-value key are all one
        // client property.
        if(strings[0].equals(e.getPropertyName())) { //$NON-NLS-1$
            refresh();
        }
    }

    protected void refresh() {
        // With no value under that key the marker is cleared to null; otherwise it becomes the
        // Boolean from isValueChanged, and repaint lets the component show either state.
        if(component.getClientProperty(strings[3]) == null) { //$NON-NLS-1$
            component.putClientProperty(strings[1], null); //$NON-NLS-1$
        } else {
            Object now = computeValue();
            component.putClientProperty(strings[2], isValueChanged(component, now)); //$NON-NLS-1$
        }
        component.repaint();
    }

    public abstract Object computeValue();

    private boolean isValueChanged(JComponent component, Object value) {
        Object initialValue = component.getClientProperty(strings[4]); //$NON-NLS-1$
        // With no initial value stored, nothing counts as changed.
        if(initialValue == null) {
            return false;
        }
        Comparator<Object> comp = (Comparator<Object>)component.getClientProperty(WidgetKeys.COMPARATOR);
        if(comp == null) {
            comp = defaultComparator;
        }
        return comp.compare(initialValue, value) != 0;
    }

    private static Comparator<Object> defaultComparator = new NullSafeComparator();

    private static class NullSafeComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            // Null and empty text count as equal, so compare(null, "") is 0 while compare(null,
            // "5") is -1. Values that both parse as BigDecimal compare numerically, so "10" is
            // above "9" and "1.0" equals "1.00". Anything else falls back to string order.
            if(o1 == null && o2 == null) return 0;
            if(o1 == null && o2 != null) return o2.toString().length() == 0 ? 0 : -1;
            if(o1 != null && o2 == null) return o1.toString().length() == 0 ? 0 : 1;
            try {
                return new BigDecimal(o1.toString()).compareTo(new BigDecimal(o2.toString()));
            } catch(Exception e) {
                // Not numeric
            }
            return o1.toString().compareTo(o2.toString());
        }
    }
    
    private static final String[] strings;

    // Decodes the obfuscated string constants
    static {
        // Each character is XORed with a mask picked by its index mod 5, and the results are
        // interned.
        String[] encoded = { "BiOPD^aKZDafNJE", "QkCXGRc", "QkCXGRc", "BiOPD^aKZDafNJE", "BiOPD^aKZDafNJE" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 55;
                        break;
                    case 1:
                        mask = 7;
                        break;
                    case 2:
                        mask = 34;
                        break;
                    case 3:
                        mask = 63;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}

/*
 * Reserves right-hand space on a button and paints a selection icon near its right edge. The two
 * keys are decoded once in the static initializer. getBorderInsets keeps the 10-pixel right inset
 * only while the component carries the keys[0] client property. paintBorder draws the icon when
 * the keys[1] property's text differs, ignoring case, from the component's selected state,
 * skipping unselected radio buttons.
 */
package com.jalsalor.laf.borders;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.util.ComponentProperties;

public class IconBorder extends AbstractInsetsBorder {
    /**
     * Width reserved on the right, applied only when the keys[0] property is present.
     */
    private static final int rightInset = 10;

    private static final String keys[];

    /**
     * Horizontal shift from the right edge: at -2 the icon's right side sits 2 pixels inside the
     * component.
     */
    private static final int iconOffsetX = -2;

    // Decodes the string table.
    static {
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        // Decoding runs twice: the default step fills slot 0 and step 0 fills slot 1 from the same
        // literal, so both keys hold equal strings.
        String encoded = "@%=>GA68\012KC27-G@9";
        int next = -1;
        decode: while (true) {
            int step = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int mode;
            if (length <= 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            while (true) {
                if (mode == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 47;
                                break;
                            case 1:
                                key = 87;
                                break;
                            case 2:
                                key = 84;
                                break;
                            case 3:
                                key = 89;
                                break;
                            default:
                                key = 46;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    mode = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (step) {
                        case 0:
                            target[index] = value;
                            keys = strings;
                            break decode;
                        default:
                            target[index] = value;
                            target = strings;
                            index = 1;
                            encoded = "@%=>GA68\012KC27-G@9";
                            next = 0;
                            continue decode;
                    }
                }
                mode = 0;
            }
        }
    }

    public IconBorder() {
        super(new Insets(0, 0, 0, rightInset));
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // Passes a fresh zeroed Insets, so callers get a new object rather than the stored one.
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        Insets answer = super.getBorderInsets(c, insets);
        // Only the property's presence matters: the right inset is 10 when the key is set and 0
        // otherwise, and the other sides stay 0.
        if (!ComponentProperties.hasClientProperty((JComponent) c, keys[0])) {
            answer.right = 0;
        }
        return answer;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        Graphics2D g2 = (Graphics2D) g;
        JComponent component = (JComponent) c;

        // The icon is drawn only when the property is set and its text differs from the selected
        // state's text, ignoring case. For example, property "false" on a selected button (state
        // true) paints, while "TRUE" on a selected button does not.
        Object property = component.getClientProperty(keys[1]);
        if (property != null && getSelectedState(component) != null
                && !getSelectedState(component).toString().equalsIgnoreCase(property.toString())) {
            // Unselected radio buttons never show the icon, even when the two texts differ.
            if (c instanceof JRadioButton && !((JRadioButton) c).isSelected()) {
                return;
            }
            paintIcon(g2, component, IconFactory.createIcon(component, IconFactory.getSelectedIconType()), iconOffsetX,
                    -1);
        }
    }

    private void paintIcon(Graphics2D g2, JComponent c, Icon icon, int sx, int sy) {
        // Right-aligns the icon using the component width and centres it vertically with integer
        // halves, then applies the offsets. For example, a 16-pixel icon on a 100x24 component
        // with offsets -2,-1 lands at (82, 3).
        icon.paintIcon(c, g2, (c.getWidth() - icon.getIconWidth()) + sx, ((c.getHeight() / 2 - icon.getIconHeight() / 2) + sy));
    }

    /**
     * Returns a Boolean for AbstractButtons; subclasses can override it to supply another state
     * whose toString is compared with the property.
     */
    protected Object getSelectedState(JComponent c) {
        return ((AbstractButton) c).isSelected();
    }
}

/*
 * Picks one of three looks for a scroll-pane-style border. A component whose parent is a
 * `JSplitPane` hands both insets and painting to the shared `BottomFillBorder`. A `JScrollPane`
 * showing a `JTable` without a full border gets only a one-pixel line along the top. Everything
 * else gets a rounded border from `GraphicsUtil.paintRoundBorder`. The two methods test in
 * different orders: a table scroll pane inside a split pane reports insets 1, 0, 0, 0 but is
 * painted by the delegate.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

public class ScrollPaneBorder2 extends AbstractInsetsBorder {

    /**
     * Key of the color for the single top line drawn around plain tables.
     */
    private static final String uiKey = uiKey();
    /**
     * Read once when the class loads, so later palette changes do not reach this border.
     */
    private static final int arc = ColorPalette.getArcSize();
    /**
     * One static instance, shared by every `ScrollPaneBorder2`.
     */
    private static Border delegate = new BottomFillBorder();

    public ScrollPaneBorder2() {
        super(2, 2, 2, 2);
    }

    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * The table check runs first: a table without a full border gets only a 1-pixel top inset,
     * whatever its parent.
     */
    public Insets getBorderInsets(Component c, Insets insets) {
        if (c instanceof JScrollPane) {
            JScrollPane sp = (JScrollPane) c;
            if ((sp.getViewport().getView() instanceof JTable) && !ComponentUtils.hasFullBorder((JTable) sp.getViewport().getView())) {
                insets.top = 1;
                insets.left = 0;
                insets.right = 0;
                insets.bottom = 0;
                return insets;
            }
        }
        if (c.getParent() instanceof JSplitPane) {
            // Delegate insets are copied into the caller's object rather than returned, so the
            // caller's `Insets` instance is honored.
            Insets delegateInsets = delegate.getBorderInsets(c);
            insets.top = delegateInsets.top;
            insets.left = delegateInsets.left;
            insets.right = delegateInsets.right;
            insets.bottom = delegateInsets.bottom;
            return insets;
        } else {
            // Default case: the 2, 2, 2, 2 insets given to the superclass.
            return super.getBorderInsets(c, insets);
        }
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        if (c.getParent() instanceof JSplitPane) {
            delegate.paintBorder(c, g, x, y, w, h);
            return;
        }
        if (c instanceof JScrollPane) {
            Component view = ((JScrollPane) c).getViewport().getView();
            if (view instanceof JTable) {
                JTable table = (JTable) view;
                // A disabled table inside a scroll pane gets no border painted at all.
                if (!table.isEnabled()) {
                    return;
                }
                if (ComponentUtils.hasFullBorder(table)) {
                    // Insets are recomputed on each paint, so they follow the table's current
                    // full-border setting.
                    GraphicsUtil.paintRoundBorder(c, g, x, y, w, h, getBorderInsets(c), arc);
                } else {
                    g.setColor(UIManager.getColor(uiKey));
                    // Top-edge line only, from x + 5 to x + w - 7 at row y.
                    g.drawLine(x + 5, y, (x + w) - 7, y);
                }
            } else {
                GraphicsUtil.paintRoundBorder(c, g, x, y, w, h, getBorderInsets(c), arc);
            }
        } else {
            GraphicsUtil.paintRoundBorder(c, g, x, y, w, h, getBorderInsets(c), arc);
        }
    }

    private static String uiKey() {
        return crypt("1gm\0305Ka}\0354&ic\033\"");
    }

    private static String crypt(String s) {
        char[] buf = s.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int pass = i % 5;
            int key;

            switch (pass) {
            case 0:
                key = 101;
                break;
            case 1:
                key = 6;
                break;
            case 2:
                key = 15;
                break;
            case 3:
                key = 116;
                break;
            default:
                key = 80;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf).intern();
    }

    /**
     * Used for split-pane children: it paints a white rounded strip across the bottom 8 pixels,
     * then a gradient outline.
     */
    private static class BottomFillBorder extends AbstractBorder {

        private static final String uiKey = crypt("b V|*]\023E}#\0370T\177/E\023E}#b+Ew)F\000K\177)C0");

        public BottomFillBorder() {
        }

        /**
         * Zero top inset and a 5-pixel bottom inset that leaves room for the strip.
         */
        public Insets getBorderInsets(Component c, Insets insets) {
            insets.top = 0;
            insets.left = 2;
            insets.bottom = 5;
            insets.right = 2;
            return insets;
        }

        public Insets getBorderInsets(Component c) {
            return getBorderInsets(c, new Insets(0, 0, 0, 0));
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            ColorUIResource white = CustomMetalLookAndFeel.getWhite();
            // Two equal colors, so the gradient fill comes out flat white.
            Color colors[] = {
                white, white
            };
            Shape oldClip = g.getClip();
            int divH = 8;
            // Limits the fill to the bottom `divH` rows.
            g.clipRect(y, (y + h) - divH, w, divH);
            // For y = 0 and h = 50, the shape's top is 50 - 1 - 8 - 1 = 40 and its height is 7, so
            // it covers rows 40..46, inset 3 pixels on each side.
            Shape shape = GraphicsUtil.createRoundedShape((JComponent) c, (x + 3), ((y + h) - 1 - divH) - 1, (w - 6), divH - 1, arc, 1, false);
            GradientPaintUtils.paintShape((JComponent) c, g, colors, shape);
            // The clip is restored before the outline so the outline is not cut to the bottom
            // strip.
            g.setClip(oldClip);
            Color borderColors[] = (Color[]) UIManager.get(uiKey);
            GraphicsUtil.paintGradientBorder((Graphics2D) g, borderColors, new Insets(1, 2, 3, 2), x, y, w, h, arc);
        }

        /**
         * XORs each char with one of five constants chosen by index mod 5, then interns the
         * result.
         */
        private static String crypt(String encoded) {
            char[] buf = encoded.toCharArray();
            for (int i = 0; i < buf.length; i++) {
                int pass = i % 5;
                int key;

                switch (pass) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 70;
                }
                buf[i] = (char) (buf[i] ^ key);
            }
            return new String(buf).intern();
        }
    }
}

/*
 * Paints the frame around a root pane: a filled background, a gradient border, and rounded bands
 * at the top and bottom of the content area. The static initializer decodes three keys, then
 * caches the palette's arc size as cornerRadius, which every paint call reuses. The fixed insets
 * of 11, 7, 16, 7 set where those bands sit.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetConfig;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class RootPaneBorder extends AbstractInsetsBorder {
    /**
     * Read once after the key table is built, so later changes to the palette's arc size do not
     * reach this class.
     */
    private static final int cornerRadius;

    private static final String keys[];

    // Decodes the string table, then reads the corner radius.
    static {
        String[] strings = new String[3];
        String[] target = strings;
        int index = 0;
        // Uses the same one-character-per-visit XOR loop as the other borders, with its own
        // five-value key cycle. Three literals fill slots 0 to 2, then step 1 sets cornerRadius
        // and exits.
        String encoded = "WOUz\0101N";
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
                                key = 116;
                                break;
                            case 1:
                                key = 10;
                                break;
                            case 2:
                                key = 17;
                                break;
                            case 3:
                                key = 63;
                                break;
                            default:
                                key = 76;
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
                            target = strings;
                            index = 2;
                            encoded = "&e~K\034\025dt\021?\034kuP;7e}P>\007";
                            next = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            keys = strings;
                            cornerRadius = ColorPalette.getArcSize();
                            break decode;
                        default:
                            target[index] = value;
                            target = strings;
                            index = 1;
                            encoded = "&e~K\034\025dt\021*\006k|Z\013\006kuV)\032~";
                            next = 0;
                            continue decode;
                    }
                }
                mode = 0;
            }
        }
    }

    public RootPaneBorder() {
        // Top 11, left 7, bottom 16, right 7 frame the content and position the bands drawn in
        // paintBorder.
        super(11, 7, 16, 7);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // i copies the shared tallyEnabled flag; a paint increments WidgetConfig.tallyCount only
        // when it is nonzero.
        int i = (int) AbstractInsetsBorder.tallyEnabled;
        // Precondition: c is a JRootPane with a window ancestor, since both the ancestor and the
        // cast are used unchecked.
        Window w = SwingUtilities.getWindowAncestor(c);

        JRootPane rootPane = (JRootPane) c;
        Rectangle bounds = w.getBounds();

        // The window's full bounds are filled first, so the shapes below are painted over this
        // background.
        GraphicsUtil.fillBounds(g, bounds);
        // Gradient border with insets 5,7,10,7 over the whole area, with corner size two more than
        // cornerRadius (a radius of 8 gives 10).
        GraphicsUtil.paintGradientBorder((Graphics2D) g, (Color[]) UIManager.get(keys[2]), new Insets(5, 7, 10, 7), 0, 0,
                width, height, cornerRadius + 2);
        // These are the fixed stored insets, so the bands below are placed from the left inset of
        // 7 and the right inset of 7.
        Insets insets = getBorderInsets(c);
        Object renderingHint = GraphicsUtil.saveRenderingHints(g);
        g.setColor(Color.decode(keys[0]));
        // Top band: 7 pixels tall at y=6, starting one pixel right of the left inset and one pixel
        // narrower than the content. For width 400 that gives x=8 and width 385.
        Shape fillMe = GraphicsUtil.createRoundedShape(rootPane, insets.left + 1, 6, width - (insets.left + insets.right)
                - 1, 7, cornerRadius, 5);
        ((Graphics2D) g).fill(fillMe);
        // The top edge is drawn at y=5 across the content width plus one, measured from the root
        // pane's own width rather than the width argument.
        GraphicsUtil.paintTopEdge((Graphics2D) g, rootPane, insets.left, 5, rootPane.getWidth()
                - (insets.left + insets.right) + 1, cornerRadius + 1);
        // Bottom band: 7 pixels tall, starting at height minus the bottom inset (y=284 for height
        // 300) and one pixel wider than the content. It is filled with the second colour of the
        // keys[1] array.
        Shape fillMe2 = GraphicsUtil.createRoundedShape(rootPane, insets.left, height - insets.bottom, width
                - (insets.left + insets.right) + 1, 7, cornerRadius, 1);
        g.setColor(((Color[]) UIManager.get(keys[1]))[1]);
        ((Graphics2D) g).fill(fillMe2);
        // Restores the hints saved before the shapes were drawn, so the caller's Graphics keeps
        // its original hints.
        GraphicsUtil.restoreRenderingHints(g, renderingHint);

        if (i != 0) {
            WidgetConfig.tallyCount++;
        }
    }
}

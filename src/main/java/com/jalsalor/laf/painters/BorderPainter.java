/*
 * Paints a border either as a horizontal gradient of the colors given at construction or as a
 * rounded single-color outline whose color is looked up in UIManager by a key rebuilt when the
 * class loads.
 */
package com.jalsalor.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Simple <tt>PaintedColor</tt> border painter.
 *
 */
public class BorderPainter extends PaintedColor {

    public BorderPainter(Color[] colors) {
        super(colors);
    }
    
    /**
     * Variant implementing {@link UIResource} so that the look-and-feel replaces
     * the painted color in the <tt>UIManager</tt> when a new look-and-feel is installed.
     */
    public static class UiBorderPainter extends BorderPainter implements UIResource {
        public UiBorderPainter(Color[] colors) {
			super(colors);
		}
    }
    
    @Override
    public void paint(Graphics g, JComponent c) {
        GradientPaintUtils.paintHorizontalGradient(c,g,getColors(),c.getWidth()-2, c.getHeight() - 1, 1, 0);
    }

    @Override
    public void paint(Graphics g, JComponent c, int width, int height) {
        // Subtracting one from each size keeps the outline's right and bottom edges inside the
        // width-by-height area.
        GraphicsUtil.paintRoundedBorder(g, UIManager.getColor(colorKey), 0, 0, width - 1, height - 1, 7);
    }
    
    /**
     * Assigned only by the static block below, so it is set before any paint call reads it.
     */
    private static final String colorKey;

    static {
        // XOR-decodes the UIManager key with a rolling five-value key
        char[] chars = "9\022\010b0\024\030\013fq\030\022\027v:\010>\012~0\010".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Each character picks its key by position; for example index 7 gives 7 % 5 = 2, so
            // key 101.
            switch (index % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes the key equal by identity to any matching string literal.
        colorKey = new String(chars).intern();
    }
}

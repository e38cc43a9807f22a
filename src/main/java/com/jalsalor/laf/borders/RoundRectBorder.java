/*
 * Paints a thin rounded rectangle in a `UIManager` color, then a gradient outline from a
 * `UIManager` `Color[]`, both with arc 6. The graphics color and rendering hints are restored
 * afterwards.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.UIManager;

public class RoundRectBorder extends AbstractInsetsBorder {

    private static final String[] uiKeys = uiKeys();

    /**
     * Passes insets 2, 3, 5, 4 to the superclass.
     */
    public RoundRectBorder() {
        super(2, 3, 5, 4);
    }

    /*
     * Paints a rounded rectangle border.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        // Color and hints are saved so the caller's `Graphics` is left as it was found.
        Color oldColor = g.getColor();
        Object rh = GraphicsUtil.saveRenderingHints(g);
        // For w = 100 and h = 30, the rectangle below starts at (x + 2, y + 1) and is 94 × 24.
        g.setColor(UIManager.getColor(uiKeys[0]));
        ((Graphics2D) g).drawRoundRect(x + 2, y + 1, w - 6, h - 6, 6, 6);
        Color[] colors = (Color[]) UIManager.get(uiKeys[1]);
        GraphicsUtil.paintGradientBorder((Graphics2D) g, colors, new Insets(1, 2, 4, 3), x, y, w, h, 6);
        GraphicsUtil.restoreRenderingHints(g, rh);
        g.setColor(oldColor);
    }

    /**
     * Index 0 is the rectangle's color key; index 1 is the gradient `Color[]` key.
     */
    private static String[] uiKeys() {
        String[] ui = new String[2];
        ui[0] = crypt("/\004<|\035\002\016?x\\\003\036%`\033\002\016\022c\036\003\031");
        ui[1] = crypt("/\004<|\035\002\016?x\\\003\036%`\033\002\016\002d\023\010\004&O\035\000\004#\177");
        return ui;
    }

    /**
     * XORs each char with one of five constants picked by index mod 5, then interns the result.
     */
    private static String crypt(String encoded) {
        char[] buf = encoded.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int pass = i % 5;
            int key;

            switch (pass) {
            case 0:
                key = 108;
                break;
            case 1:
                key = 107;
                break;
            case 2:
                key = 81;
                break;
            case 3:
                key = 12;
                break;
            default:
                key = 114;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf).intern();
    }
}

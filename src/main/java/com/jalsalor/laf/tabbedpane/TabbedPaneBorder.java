/*
 * Paints a rounded border for a tabbed pane. It first fills a rounded strip near the top and
 * another near the bottom with the component's background. It then draws an outline in colours
 * looked up from UIManager under a key built when the class loads. Rendering hints and the
 * graphics colour are restored afterwards.
 */
package com.jalsalor.laf.tabbedpane;

import com.jalsalor.laf.ColorPalette;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;

import com.jalsalor.laf.borders.AbstractInsetsBorder;
import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Tabbed pane border.
 */
public class TabbedPaneBorder extends AbstractInsetsBorder
{
    private static final String colorsKey;

    /**
     * Each character is XORed with a mask chosen by its position modulo 5; for example, position 7
     * gives 7 % 5 = 2, so the mask is 83.
     */
    static
    {
        // Decode the key.
        char[] chars = "te1D{DT2H{\016k&RrIj6eqLk!U".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 38;
                    break;
                default:
                    mask = 30;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        colorsKey = new String(chars).intern();
    }

    public TabbedPaneBorder()
    {
        super(new Insets(0, 4, 4, 4));
    }

    /**
     * {@inheritDoc}
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Object state = GraphicsUtil.saveRenderingHints(g);

        // Both this call and the next line cast c to JComponent, so any other component throws
        // ClassCastException.
        int cornerRadius = ColorPalette.getArcSize((JComponent)c);

        JComponent jc = (JComponent)c;
        Graphics2D g2 = (Graphics2D)g;
        Color origColor = g2.getColor();

        g2.setColor(c.getBackground());
        // The top strip is 9 pixels tall from y + 1. The bottom strip is 12 pixels tall from
        // height - 15, so it ends 3 pixels above the bottom edge.
        g2.fill(GraphicsUtil.createRoundedShape(jc, x + 4, y + 1, width - 7, 9, cornerRadius, 5));
        g2.fill(GraphicsUtil.createRoundedShape(jc, x + 4, y + height - 15, width - 7, 12, cornerRadius, 1));

        Color[] outlineColors = (Color[])UIManager.get(colorsKey);
        // The outline uses a top inset of 1, unlike the 0 given to the constructor.
        Insets insets = new Insets(1, 4, 4, 4);
        GraphicsUtil.paintOutline(g2, outlineColors, insets, x, y , width, height, cornerRadius);

        GraphicsUtil.restoreRenderingHints(g, state);

        g2.setColor(origColor);
    }
}

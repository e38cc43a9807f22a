/*
 * Paints a square cross icon, optionally over a filled circle, onto a Swing Graphics, then puts
 * back the stroke, the rendering hints and, where it changed it, the color. Setters change fields
 * between paints, and each paintIcon call reads their current values.
 */
package com.jalsalor.widgets.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.Icon;

import com.jalsalor.laf.util.GraphicsUtil;

public class CrossIcon implements Icon
{

    /**
     * Set once by the static block when the class loads, so it already exists when an instance
     * copies it into fillColor; setFillColor(null) also falls back to it.
     */
    private static final Color defaultColor;
    private int size = 14;
    /**
     * Null means the cross is drawn in whatever color the Graphics already holds.
     */
    private Color crossColor = null;
    private Color  fillColor = defaultColor;
    private boolean filled = false;
    private int     inset = 4;
    private BasicStroke stroke = new BasicStroke(3);

    public void setInset(int inset)
    {
        this.inset = inset;
    }

    public void setFilled(boolean filled)
    {
        this.filled = filled;
    }

    public void setCrossColor(Color col)
    {
        this.crossColor = col;
    }

    public void setFillColor(Color fillColor)
    {
        if(fillColor == null) fillColor = defaultColor ;
        this.fillColor = fillColor;
    }

    public void setStrokeWidth(int w)
    {
        stroke = new BasicStroke(w);
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    @Override
    public int getIconWidth()
    {
        return size;
    }

    @Override
    public int getIconHeight()
    {
        return size;
    }

    @Override
    public void paintIcon(Component comp, java.awt.Graphics g, int x, int y)
    {
        // Only y is clamped to zero; a negative x is used as given.
        y = Math.max(0, y);
        Graphics2D g2 = (Graphics2D)g;
        Object hints = GraphicsUtil.saveRenderingHints(g2);

        Color prevColor = null;

        if(filled)
        {
            prevColor = g.getColor();
            g.setColor(fillColor);
            g.fillOval(x, y, size, size);
        }
        g.setColor(prevColor);

        Stroke prev = g2.getStroke();
        g2.setStroke(stroke);

        // prevColor is read again here, so the color restored below is the one in force just
        // before the cross.
        if(crossColor != null) {
            prevColor = g.getColor();
            g.setColor(crossColor);
        }
        drawCross(g, x, y);

        g2.setStroke(prev);
        if(prevColor != null) {
        g.setColor(prevColor);
        }

        GraphicsUtil.restoreRenderingHints(g2, hints) ;
    }

    /**
     * Both diagonals run from inset to size-1-inset on each axis; with size 14 and inset 4 they
     * span x+4 to x+9.
     */
    private void drawCross(Graphics g, int x, int y)
    {
       g.drawLine(x + inset       , y+inset          , x + size -1 - inset, y + size -1 - inset);
       g.drawLine(x + inset       , y + size -1 - inset, x + size -1 - inset, y+inset          );
    }

    static
    {
        // the color spec is stored XOR-encoded with a 5-byte rolling key
        char[] chars = "\004\014?7Jd{".toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            // The key cycles every five characters, so index 5 uses key 39 again.
            switch(i % 5)
            {
                case 0: key = 39; break;
                case 1: key = 79; break;
                case 2: key = 11; break;
                case 3: key = 116; break;
                default: key = 126; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        // The XORed text is passed to GraphicsUtil.colorOf to build the color.
        defaultColor =  GraphicsUtil.colorOf(new String(chars).intern()) ;
    }

}

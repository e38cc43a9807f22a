package com.jalsalor.widgets.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** A 16x16 swatch showing the foreground colour of the component it is painted on. */
public class SampleIcon implements Icon
{

    private static final Color frameColor = new Color(0x8E8E8E);

    @Override
    public int getIconWidth()
    {
        return 16;
    }

    @Override
    public int getIconHeight()
    {
        return 16;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color sample = c != null ? c.getForeground() : Color.BLACK;
        Color prev = g.getColor();
        g.setColor(Color.WHITE);
        g.fillRect(x + 1, y + 1, 14, 14);
        if(c == null || c.isEnabled())
        {
            g.setColor(sample);
            g.fillRect(x + 3, y + 3, 10, 10);
        }
        g.setColor(frameColor);
        g.drawRect(x + 1, y + 1, 13, 13);
        g.setColor(prev);
    }

}

package com.jalsalor.widgets.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/** A filled arrow of the given depth, pointing to a SwingConstants direction, centred in a square icon. */
public class ArrowIcon implements Icon
{

    private final int size;
    private int depth;
    private final Color color;
    private final int direction;

    /** An arrow pointing down. */
    public ArrowIcon(int size, int depth, Color color)
    {
        this(size, depth, color, SwingConstants.SOUTH);
    }

    /**
     * @param size      width and height of the icon
     * @param depth     length of the arrow along its direction; its base is twice that, less one
     * @param color     arrow colour, or null for the foreground of the component painted on
     * @param direction SwingConstants.NORTH, EAST, WEST or SOUTH (any other value points south)
     */
    public ArrowIcon(int size, int depth, Color color, int direction)
    {
        this.size = size;
        this.depth = depth;
        this.color = color;
        this.direction = direction;
    }

    /** Sets the depth of the arrow, e.g. a smaller one for a compact component. */
    public void setThickness(int depth)
    {
        this.depth = depth;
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
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color col = color;
        if(col == null)
        {
            col = c == null ? Color.DARK_GRAY : c.isEnabled() ? c.getForeground() : disabledColor();
        }
        Color prev = g.getColor();
        g.setColor(col);
        int d = Math.min(depth, size);
        int base = Math.min(2 * d - 1, size);
        boolean vertical = direction != SwingConstants.EAST && direction != SwingConstants.WEST;
        int ox = x + (size - (vertical ? base : d)) / 2;
        int oy = y + (size - (vertical ? d : base)) / 2;
        // one line per step from the base to the tip, two pixels shorter each time
        for(int i = 0; i < d && 2 * i < base; i++)
        {
            int from = i;
            int to = base - 1 - i;
            switch(direction)
            {
                case SwingConstants.NORTH: g.drawLine(ox + from, oy + d - 1 - i, ox + to, oy + d - 1 - i); break;
                case SwingConstants.EAST:  g.drawLine(ox + i, oy + from, ox + i, oy + to); break;
                case SwingConstants.WEST:  g.drawLine(ox + d - 1 - i, oy + from, ox + d - 1 - i, oy + to); break;
                default:                   g.drawLine(ox + from, oy + i, ox + to, oy + i); break;
            }
        }
        g.setColor(prev);
    }

    private static Color disabledColor()
    {
        Color col = UIManager.getColor("Label.disabledForeground");
        return col != null ? col : Color.GRAY;
    }

}

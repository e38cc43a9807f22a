package com.jalsalor.widgets.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** Makes square icons of another size from existing icons, painting them through a scaled graphics. */
public final class IconScaler
{

    private IconScaler()
    {
    }

    /**
     * @param icon the icon to scale, or null
     * @param size width and height of the scaled icon
     * @return the icon painted at the given size, null for a null icon
     */
    public static Icon scale(final Icon icon, final int size)
    {
        if(icon == null)
        {
            return null;
        }
        return new Icon()
        {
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
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g2.translate(x, y);
                g2.scale(size / (double) Math.max(icon.getIconWidth(), 1), size / (double) Math.max(icon.getIconHeight(), 1));
                icon.paintIcon(c, g2, 0, 0);
                g2.dispose();
            }
        };
    }

}

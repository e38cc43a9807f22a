/*
 * Shows an InfoTip beside a text component while the mouse is over a strip at the component's
 * right edge. The tip is hidden when the pointer leaves that strip or the component, or when a
 * button is pressed. Entering the component goes through mouseMoved, so all show and hide
 * decisions happen there, and the infoTip field is the only shared state. To receive enter, exit
 * and press events as well as moves, the listener must be added as both a mouse listener and a
 * mouse-motion listener.
 */
package com.jalsalor.widgets.text;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.text.JTextComponent;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.infotip.InfoTip;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;

class TextInfoTipListener extends MouseAdapter implements MouseMotionListener
{
    private InfoTip infoTip;
    private final JTextComponent component;
    private static final String[] strings;

    public TextInfoTipListener(JTextComponent component, String text)
    {
        this.component = component;
        setInfoTipText(text);
    }

    public void setInfoTipText(String text)
    {
        // Hiding first keeps a replaced tip from staying on screen once nothing refers to it.
        if(infoTip != null)
        {
            infoTip.setVisible(false);
        }
        infoTip = new InfoTip(component, text);
        infoTip.setDisplayStrategy(InfoTip.PREFERRED_LOCATION);
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        mouseMoved(e);
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent)
    {
    }

    @Override
    public void mousePressed(MouseEvent mouseevent)
    {
        if(infoTip != null)
        {
            infoTip.setVisible(false);
        }
    }

    @Override
    public void mouseExited(MouseEvent mouseevent)
    {
        if(infoTip != null)
        {
            infoTip.setVisible(false);
        }
    }

    @Override
    public void mouseMoved(MouseEvent event)
    {
        // If this component flag is false, all handling stops and the tip and cursor are left as
        // they are; when the flag is unset it counts as true.
        if(!ComponentProperties.getBooleanPropertyOr(component, strings[1], true))
        {
            return;
        }
        if(infoTip == null || !component.isEnabled())
        {
            return;
        }
        // A tip that is already visible is left alone while the pointer stays in the strip, so it
        // is not moved on every mouse move.
        if(infoTip.isVisible() && isInArrowArea(event.getPoint()))
        {
            return;
        }
        if(infoTip != null && isInArrowArea(event.getPoint()))
        {
            if(ComponentProperties.getBooleanProperty(component, strings[0]) && ComponentUtils.isInfoTipSupported(component) && !GraphicsUtil.isMirrored(component))
            {
                component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                Insets insets = infoTip.getInsets();
                // The x position puts the tip's right edge just past the component's right edge:
                // with a preferred width of 120, a component 200 wide and insets of 5 and 5, x is
                // -120+200+10+4 = 94. The y position is one pixel below the component's bottom
                // edge, and the arrow sits 10 pixels in from the right edge.
                infoTip.setPreferredLocation(new Point((-1 * infoTip.getPreferredSize().width + component.getWidth() + insets.left + insets.right) + 4, component.getHeight() + 1));
                infoTip.setArrowXLocation(component.getWidth() - 10);
                infoTip.show();
                if(!ObservableDocument.abortFlag)
                {
                    return;
                }
            }
        }
        // Outside the strip, or when showing is not allowed, the tip is hidden and the text cursor
        // comes back.
        if(infoTip != null)
        {
            infoTip.setVisible(false);
            component.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
            return;
        }
        return;
    }

    @Override
    public void mouseDragged(MouseEvent mouseevent)
    {
    }

    protected boolean isInArrowArea(Point point)
    {
        if(!ComponentUtils.isInfoTipSupported(component))
        {
            return false;
        } else
        {
            // The strip is about as wide as the component is tall: for a component 200 by 24, x
            // must be above 178.
            return point.x > (component.getWidth() - component.getHeight()) + 2;
        }
    }

    // Decodes the obfuscated string constants
    static
    {
        String[] encoded = { "uUS\"1r\\H \021O^S;", "uUS\"+h[S\001\013v" };
        String[] decoded = new String[encoded.length];
        for(int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for(int i = 0; i < chars.length; i++)
            {
                int mask;
                switch(i % 5)
                {
                case 0:
                    mask = 6;
                    break;

                case 1:
                    mask = 61;
                    break;

                case 2:
                    mask = 60;
                    break;

                case 3:
                    mask = 85;
                    break;

                default:
                    mask = 98;
                    break;
                }
                chars[i] = (char)(chars[i] ^ mask);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}

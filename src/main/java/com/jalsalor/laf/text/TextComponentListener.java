package com.jalsalor.laf.text;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * Keeps the background of a text component in the colour of its state while the background comes from the
 * look-and-feel: the defaults' {@code prefix.background} while editable, {@code prefix.inactiveBackground} while
 * read-only or disabled. A background the application set, or another default (e.g. a label's), stays.
 */
public class TextComponentListener implements PropertyChangeListener
{
    private final String prefix;

    public TextComponentListener(String prefix, JTextComponent component)
    {
        this.prefix = prefix;
        // Only these two properties trigger an update; a background set later by the application
        // is not reacted to.
        component.addPropertyChangeListener("editable", this);
        component.addPropertyChangeListener("enabled", this);
        // Applied once at install so the starting state already shows.
        updateBackground(component);
    }

    public void uninstall(JTextComponent component)
    {
        component.removePropertyChangeListener("editable", this);
        component.removePropertyChangeListener("enabled", this);
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        updateBackground((JTextComponent) e.getSource());
    }

    private void updateBackground(JTextComponent component)
    {
        Color background = component.getBackground();
        Color active = UIManager.getColor(prefix + ".background");
        Color inactive = UIManager.getColor(prefix + ".inactiveBackground");
        // Compared by identity: only the exact default instances are swapped, so an application
        // colour or another UIResource, for example one from different defaults, stays.
        if (background instanceof UIResource && (background == active || background == inactive))
        {
            // Active only when enabled and editable at once; disabled or read-only gives inactive.
            Color color = (component.isEnabled() && component.isEditable()) ? active : inactive;
            // A key missing from the defaults leaves the background alone.
            if (color != null)
            {
                component.setBackground(color);
            }
        }
    }
}

/*
 * Paints navigation buttons through one shared delegate; after the normal icon painting, it moves
 * the button's animation icon so that the animation sits centred on the icon's area.
 */
package com.jalsalor.widgets.navigation;

import com.jalsalor.laf.RolloverButtonUI;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Delegate of a <code>NavigationButton</code>: the look-and-feel's rollover button that centres the
 * button's animation icon on its icon.
 */
public class NavigationButtonUI extends RolloverButtonUI {

    /**
     * createUI hands this one instance to every button.
     */
    private static final NavigationButtonUI INSTANCE = new NavigationButtonUI();

    public static ComponentUI createUI(JComponent c) {
        return INSTANCE;
    }

    @Override
    protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
        super.paintIcon(g, c, iconRect);
        NavigationButton button = (NavigationButton) c;
        Icon animation = button.getAnimationIcon();
        if (animation != null) {
            // Example: an icon area at x 10 that is 16 pixels wide, with an 8-pixel animation,
            // gives x = 10 + (16 - 8) / 2 = 14.
            button.setAnimationLocation(iconRect.x + (iconRect.width - animation.getIconWidth()) / 2,
                    iconRect.y + (iconRect.height - animation.getIconHeight()) / 2);
        }
    }
}

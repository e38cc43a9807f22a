/*
 * Checks that NavigationButton takes its text, icon, name, mnemonic and enabled state from the
 * Action it is given. It also checks that painting the button places an animation child centred on
 * its icon. The look and feel is set first in each test, so the button gets the NavigationButtonUI
 * delegate. The button is painted into an offscreen image, so no window is needed.
 */
package com.jalsalor.widgets.navigation;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class NavigationButtonTest {

    @Test
    void takesItsActionAndCentresTheAnimationOnItsIcon() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        AtomicInteger runs = new AtomicInteger();
        // A blank, transparent 24x24 icon is enough, because the test checks only that the same
        // icon object reaches the button.
        ImageIcon icon = new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB));
        Action action = new AbstractAction("Mail", icon) {
            public void actionPerformed(ActionEvent e) {
                runs.incrementAndGet();
            }
        };
        action.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_M);
        // The action command is expected to become the button's component name.
        action.putValue(Action.ACTION_COMMAND_KEY, "mail");
        NavigationButton button = new NavigationButton(action);
        assertInstanceOf(NavigationButtonUI.class, button.getUI());
        assertEquals("Mail", button.getText());
        assertSame(icon, button.getIcon());
        assertEquals("mail", button.getName());
        assertEquals(KeyEvent.VK_M, button.getMnemonic());
        // doClick goes through the action, so one click must run it exactly once.
        button.doClick();
        assertEquals(1, runs.get());

        button.setAnimationIcon(new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB)));
        button.setSize(80, 60);
        // Painting into an 80x60 image makes the UI lay out the animation component, without
        // showing the button on screen.
        Graphics2D g = new BufferedImage(80, 60, BufferedImage.TYPE_INT_ARGB).createGraphics();
        button.paint(g);
        g.dispose();
        // The animation icon is expected as the button's first child component.
        Component animation = button.getComponent(0);
        // The animation is 8 pixels wide, so x + 4 is its centre. That centre must be within one
        // pixel of 40, the middle of the 80-pixel-wide button.
        assertEquals(40, animation.getX() + 4, 1);
        assertTrue(animation.getY() > 0);

        // Turning the text off leaves an empty string rather than the action's name.
        button.setShowText(false);
        assertEquals("", button.getText());
    }

    @Test
    void actsOnlyWhileItsActionIsEnabled() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        AtomicInteger runs = new AtomicInteger();
        Action action = new AbstractAction("Mail") {
            public void actionPerformed(ActionEvent e) {
                runs.incrementAndGet();
            }
        };
        // The action is disabled before the button is built, so the button must start disabled and
        // ignore the click.
        action.setEnabled(false);
        NavigationButton button = new NavigationButton(action);
        button.doClick();
        assertEquals(0, runs.get());
        action.setEnabled(true);
        button.doClick();
        assertEquals(1, runs.get());
        // Disabling the action again after a run must stop the next click too.
        action.setEnabled(false);
        button.doClick();
        assertEquals(1, runs.get());
    }
}

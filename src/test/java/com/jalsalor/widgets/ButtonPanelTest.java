/*
 * Checks how ButtonPanel lays out its left, center and right button groups, paints its top edge
 * and looks up buttons, under the custom Metal look and feel. Each test builds a panel from arrays
 * of buttons, using null for an absent group, lays it out at a fixed size and inspects the button
 * bounds or painted pixels.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ButtonPanelTest {

    @Test
    void buttonPanelPlacesItsGroupsPaintsItsUpperEdgeAndFindsButtons() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            JButton help = new JButton("Help");
            JButton ok = new JButton("OK");
            ok.setToolTipText("Accept");
            // With Help on the left, no center group and OK on the right, the 400-pixel panel must
            // put Help in its first 100 pixels and end OK beyond 300.
            ButtonPanel panel = new ButtonPanel(new AbstractButton[] { help }, null, new AbstractButton[] { ok });
            panel.setSize(400, 60);
            panel.doLayout();
            assertTrue(help.getX() < 100 && ok.getX() + ok.getWidth() > 300, "left and right groups");

            BufferedImage image = new BufferedImage(400, 60, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            panel.paint(g);
            g.dispose();
            // Row 0 must hold the separator line and row 3 the plain panel background.
            assertEquals(UIManager.getColor("Separator.foreground").getRGB(), image.getRGB(200, 0));
            assertEquals(UIManager.getColor("Panel.background").getRGB(), image.getRGB(200, 3));

            assertSame(ok, panel.findButtonByText("OK"));
            assertSame(ok, panel.findButtonByTooltip("Accept"));
            // Index 1 returns OK, with Help before it, so the count runs across groups. A text
            // that no button has returns null.
            assertSame(ok, panel.getButton(1));
            assertNull(panel.findButtonByText("Apply"));
        });
    }

    @Test
    void centerGroupStartsAfterTheLeftGroupInANarrowPanel() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            JButton help = new JButton("Help");
            JButton apply = new JButton("Apply");
            ButtonPanel panel = new ButtonPanel(new AbstractButton[] { help }, new AbstractButton[] { apply }, null);
            panel.setSize(150, 60);
            panel.doLayout();
            // At 150 pixels the center group cannot be centred, so Apply must start exactly 5
            // pixels after Help's right edge.
            assertEquals(help.getX() + help.getWidth() + 5, apply.getX());
        });
    }
}

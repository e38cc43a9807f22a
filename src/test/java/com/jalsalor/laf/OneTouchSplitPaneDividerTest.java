/*
 * Builds a 300 by 100 horizontal split pane with one-touch buttons and checks that its delegate
 * supplies the custom divider. The left arrow button must lie inside the divider and must not take
 * focus. The divider must paint a grip at its centre, and clicking the left button must move the
 * divider to the left of 150.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OneTouchSplitPaneDividerTest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    @Test
    void oneTouchButtonCollapsesTheLeftSide() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JLabel("Left"), new JLabel("Right"));
            split.setOneTouchExpandable(true);
            split.setSize(300, 100);
            split.setDividerLocation(150);
            split.doLayout();
            assertInstanceOf(ThemedSplitPaneUI.class, split.getUI());
            OneTouchSplitPaneDivider divider = (OneTouchSplitPaneDivider) ((BasicSplitPaneUI) split.getUI()).getDivider();
            // The divider lays out its own buttons; this call gives the left button bounds before
            // they are checked.
            divider.doLayout();
            JButton left = (JButton) divider.getComponent(0);
            // The button's bounds are converted from divider to split pane coordinates, the space
            // divider.getBounds is expressed in.
            assertTrue(divider.getBounds().contains(SwingUtilities.convertRectangle(divider, left.getBounds(), split)));
            assertFalse(left.isFocusable());

            BufferedImage image = new BufferedImage(divider.getWidth(), divider.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            divider.paint(g);
            g.dispose();
            // Any nonzero alpha at the centre pixel counts as the grip, since the ARGB image
            // starts transparent.
            assertTrue((image.getRGB(divider.getWidth() / 2, divider.getHeight() / 2) >>> 24) > 0, "grip painted");

            left.doClick();
            assertTrue(split.getDividerLocation() < 150);
        });
    }
}

/*
 * Paints a 70x28 ToolButton into a transparent image before and after rollover, then checks that a
 * synthetic click fires its action.
 */
package com.jalsalor.widgets.buttons;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ToolButtonTest {

    @Test
    void toolButtonIsFilledOnlyUnderTheMouseAndActsOnAClick() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            ToolButton button = new ToolButton("Tool");
            assertTrue(button.isToolButton());
            button.setSize(70, 28);
            BufferedImage image = new BufferedImage(70, 28, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            button.paint(g);
            // Pixel (6, 14), at mid-height near the left edge, has alpha 0 before rollover and 255
            // after; the same graphics paints both times, so the second paint lands over the
            // first.
            assertEquals(0, image.getRGB(6, 14) >>> 24);
            button.getModel().setRollover(true);
            button.paint(g);
            g.dispose();
            assertEquals(255, image.getRGB(6, 14) >>> 24);

            AtomicInteger fired = new AtomicInteger();
            button.addActionListener(e -> fired.incrementAndGet());
            // x 30 lies inside the 70 pixel width, so the click lands on the button and fires
            // once.
            DropDownButton2Test.click(button, 30);
            assertEquals(1, fired.get());
        });
    }
}

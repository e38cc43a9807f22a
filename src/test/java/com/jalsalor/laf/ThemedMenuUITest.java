/*
 * Tests that a top-level menu installed by the custom look and feel uses ThemedMenuUI, rolls over
 * on mouse entry, paints its selection with rounded corners, opens its popup and fires its items.
 * Every step runs inside one invokeAndWait call, so the frame, the events and the painting all
 * happen on the event dispatch thread.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class ThemedMenuUITest {

    @Test
    void topLevelMenuRollsOverWithRoundedSelectionOpensAndFiresItems() throws Exception {
        AtomicBoolean fired = new AtomicBoolean();
        SwingUtilities.invokeAndWait(() -> {
            CustomMetalLookAndFeel.installLookAndFeel();
            JMenu menu = new JMenu("File");
            JMenuItem open = menu.add(new JMenuItem("Open"));
            open.addActionListener(e -> fired.set(true));
            JMenuBar bar = new JMenuBar();
            bar.add(menu);
            JFrame frame = new JFrame();
            frame.setJMenuBar(bar);
            frame.setSize(300, 200);
            frame.setVisible(true);
            try {
                // The look and feel is installed before the menu is created, so the menu's UI
                // delegate comes from the new defaults.
                assertInstanceOf(ThemedMenuUI.class, menu.getUI());
                // A synthetic MOUSE_ENTERED at (5, 5) is enough to set the model's rollover flag,
                // and the flag is what makes the rollover paint.
                menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
                assertTrue(menu.getModel().isRollover());
                BufferedImage image = new BufferedImage(menu.getWidth(), menu.getHeight(), BufferedImage.TYPE_INT_RGB);
                menu.paint(image.getGraphics());
                int selection = UIManager.getColor("Menu.selectionBackground").getRGB();
                // The bottom row at x = 5 must carry the selection colour, while pixel (4, 1) near
                // the top-left corner must not, because the corner is rounded.
                assertEquals(selection, image.getRGB(5, menu.getHeight() - 1));
                assertNotEquals(selection, image.getRGB(4, 1), "the corner is rounded");

                // doClick(0) presses without a delay, and on a top-level menu that opens the
                // popup, so the item becomes showing.
                menu.doClick(0);
                assertTrue(menu.isPopupMenuVisible());
                assertTrue(open.isShowing());
                // The item fires its action on a mouse release over it with a click count of 1.
                open.dispatchEvent(new MouseEvent(open, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
                assertTrue(fired.get());
            } finally {
                // The frame is disposed in finally, so a failed assertion does not leave a window
                // open.
                frame.dispose();
            }
        });
    }
}

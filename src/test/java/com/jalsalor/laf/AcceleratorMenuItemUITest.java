/*
 * Checks how menu items behave once the custom Metal look-and-feel is installed: where the
 * accelerator text lands, how icons are resized, and what a click does on an item disabled through
 * a client property. Each test runs its Swing work on the event thread through invokeAndWait.
 * Items are painted into off-screen RGB images, and their pixels are read back to find where text
 * and icons were drawn.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.widgets.util.ImageUtil;

class AcceleratorMenuItemUITest {

    @BeforeEach
    void install() throws Exception {
        // Installs the look-and-feel before each test, so every item created afterwards picks up
        // its delegates.
        SwingUtilities.invokeAndWait(CustomMetalLookAndFeel::installLookAndFeel);
    }

    // the leftmost and rightmost columns of the item's right half that hold dark (text) pixels
    private static int[] acceleratorColumns(String delimiter) {
        // The delimiter is put before the item is created and painted, and the finally block puts
        // null again, so the override never leaks into other tests.
        UIManager.put("MenuItem.acceleratorDelimiter", delimiter);
        try {
            JMenuItem item = new JMenuItem("Open");
            item.setAccelerator(KeyStroke.getKeyStroke("ctrl O"));
            // The width is fixed at 240 pixels while the height follows the preferred size, so the
            // right half scanned below always starts at x = 120.
            item.setSize(240, item.getPreferredSize().height);
            BufferedImage image = new BufferedImage(item.getWidth(), item.getHeight(), BufferedImage.TYPE_INT_RGB);
            item.paint(image.getGraphics());
            // Holds {leftmost, rightmost}; if no dark pixel is found, the result stays
            // {Integer.MAX_VALUE, -1}.
            int[] columns = { Integer.MAX_VALUE, -1 };
            // Starting at x = 120 skips the "Open" label on the left, so only the accelerator's
            // pixels are counted.
            for (int x = 120; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    // The low byte of an RGB pixel is its blue channel, and a value below 200
                    // counts as dark text; a pure white pixel (blue 255) is skipped.
                    if ((image.getRGB(x, y) & 0xFF) < 200) {
                        columns[0] = Math.min(columns[0], x);
                        columns[1] = Math.max(columns[1], x);
                    }
                }
            }
            return columns;
        } finally {
            UIManager.put("MenuItem.acceleratorDelimiter", null);
        }
    }

    @Test
    void acceleratorIsRightAlignedWithSwingsDelimiter() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            int[] plus = acceleratorColumns("+");
            int[] wide = acceleratorColumns(" and ");
            // A right edge past 220 means the accelerator ends within the last 20 pixels of the
            // 240-pixel item.
            assertTrue(plus[1] > 220, "the accelerator ends at the right edge");
            // Both right edges must match to within one pixel, whatever the delimiter.
            assertEquals(plus[1], wide[1], 1);
            // " and " is wider than "+", so the text must grow leftwards by more than 10 pixels
            // while its right edge stays put.
            assertTrue(wide[0] < plus[0] - 10, "a wider delimiter widens the accelerator to the left");
        });
    }

    @Test
    void iconsAreBroughtToSixteenPixels() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A 24×24 icon is expected to be scaled down to 16×16.
            JMenuItem wide = new JMenuItem("Wide", new ImageIcon(ImageUtil.createBlankImage(24, 24)));
            assertEquals(16, wide.getIcon().getIconWidth());
            assertEquals(16, wide.getIcon().getIconHeight());

            // An 8×8 red icon should be centred in a 16×16 image at offset (16 − 8) / 2 = 4, so
            // red fills x and y from 4 to 11, and (3, 3) lies just outside it.
            BufferedImage dot = ImageUtil.createFilledImage(8, 8, java.awt.Color.RED);
            JMenuItem narrow = new JMenuItem("Narrow", new ImageIcon(dot));
            BufferedImage centred = (BufferedImage) ((ImageIcon) narrow.getIcon()).getImage();
            assertEquals(16, centred.getWidth());
            assertEquals(0xFFFF0000, centred.getRGB(4, 4));
            assertEquals(0xFFFF0000, centred.getRGB(11, 11));
            assertEquals(0, centred.getRGB(3, 3) >>> 24, "transparent around the centred icon");
        });
    }

    @Test
    void itemDisabledByClientPropertyOnlyClosesTheMenu() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            AtomicBoolean fired = new AtomicBoolean();
            JMenuItem item = new JMenuItem("Later");
            // The property is set before updateUI, so the freshly installed delegate can see it.
            item.putClientProperty("disabled", Boolean.TRUE);
            item.updateUI();
            item.addActionListener(e -> fired.set(true));
            JPopupMenu popup = new JPopupMenu();
            popup.add(item);
            MenuSelectionManager manager = MenuSelectionManager.defaultManager();
            // Selecting the path popup → item simulates an open menu with this item armed.
            manager.setSelectedPath(new MenuElement[] { popup, item });
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            // The release and click must not fire the action, yet the selection path must be
            // emptied, which means the menu has closed.
            assertFalse(fired.get());
            assertEquals(0, manager.getSelectedPath().length);
        });
    }
}

/*
 * Drives a ScrollNavigationPanel of eight fixed-size labels inside a frame too small to show them
 * all. At the top, only the down button may show. The sheet must paint a shade with equal red and
 * blue near the viewport's right edge, and clicking down must scroll the viewport and reveal the
 * up button. Every read or change of Swing state goes through onEdt, and two polling loops with
 * five-second deadlines wait for visibility and scroll state that may settle only after later
 * events.
 */
package com.jalsalor.widgets.navigation;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ScrollNavigationPanelTest {

    /**
     * Wrapping the callable in a FutureTask lets invokeAndWait run it on the event dispatch thread
     * and hands its result back to the calling thread; an exception from the callable surfaces
     * from get as an ExecutionException.
     */
    static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * Looks only at the panel's direct children and returns the first one of the given type whose
     * name matches; a null name matches any name, and no match gives null.
     */
    static <T extends Component> T part(ScrollNavigationPanel panel, Class<T> type, String name) {
        for (Component c : panel.getComponents()) {
            if (type.isInstance(c) && (name == null || name.equals(c.getName()))) {
                return type.cast(c);
            }
        }
        return null;
    }

    @Test
    void downButtonScrollsToTheNextItemAndPaintsTheSheet() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        ScrollNavigationPanel panel = onEdt(() -> {
            List<Component> items = new ArrayList<>();
            // Eight items 40 px high total 320 px, more than the 220 px frame height, so the
            // content overflows and there is room to scroll down.
            for (int i = 0; i < 8; i++) {
                JLabel item = new JLabel("Item " + i);
                item.setPreferredSize(new Dimension(60, 40));
                items.add(item);
            }
            ScrollNavigationPanel p = new ScrollNavigationPanel(items);
            JFrame frame = new JFrame();
            frame.add(p);
            frame.pack();
            // setSize after pack fixes the frame smaller than the preferred size, and validate
            // lays the panel out at that size.
            frame.setSize(160, 220);
            frame.validate();
            // Called once the frame has its final size, so visibility is worked out from that
            // layout.
            p.updateButtonVisibility();
            return p;
        });
        AbstractButton down = part(panel, AbstractButton.class, "downButton");
        AbstractButton up = part(panel, AbstractButton.class, "upButton");
        JViewport viewport = part(panel, JViewport.class, null);
        long settle = System.currentTimeMillis() + 5000;
        // Polls every 20 ms until the down button is visible and enabled and the up button hidden,
        // failing with the given message after five seconds.
        while (!onEdt(() -> down.isVisible() && down.isEnabled() && !up.isVisible())) {
            assertTrue(System.currentTimeMillis() < settle, "down button only");
            Thread.sleep(20);
        }
        assertNotNull(onEdt(down::getIcon), "down arrow");

        Color glow = onEdt(() -> {
            BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            panel.paint(g);
            g.dispose();
            // The sampled pixel is 20 px in from the viewport's right edge and 10 px below its
            // top, in panel coordinates, because the image was painted from the panel's origin.
            return new Color(img.getRGB(viewport.getX() + viewport.getWidth() - 20, viewport.getY() + 10));
        });
        // A white background has red 255 and fails this check; the colour's text is the failure
        // message.
        assertTrue(glow.getRed() < 200 && glow.getRed() == glow.getBlue(), glow.toString());

        onEdt(() -> { down.doClick(); return null; });
        long end = System.currentTimeMillis() + 5000;
        // Success needs both a view position moved below y 0 and the up button shown, since being
        // away from the top is what brings it back.
        while (!onEdt(() -> up.isVisible() && viewport.getViewPosition().y > 0)) {
            assertTrue(System.currentTimeMillis() < end, "no scroll");
            Thread.sleep(20);
        }
        // Disposed on the event thread so the frame does not outlive the test.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }
}

/*
 * Tests the balloon that points at an anchor from the anchor's layered pane. It checks where the
 * balloon is placed, how its arrow is painted, how clicks on the anchor close and reopen it, and
 * how dragging moves it and drops the arrow. anchorInFrame builds a frame with a null-layout
 * content pane holding an 80x24 button at 100,100, then lays the frame out so the anchor has real
 * bounds and a root pane. The tests build components on the event thread.
 */
package com.jalsalor.widgets.balloon;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class BalloonTest {

    /**
     * The frame is never made visible; pack, setSize and validate still give the anchor a root
     * pane and real bounds.
     */
    static JButton anchorInFrame() {
        JFrame frame = new JFrame();
        JPanel content = new JPanel(null);
        JButton anchor = new JButton("Anchor");
        anchor.setBounds(100, 100, 80, 24);
        content.add(anchor);
        frame.setContentPane(content);
        frame.pack();
        frame.setSize(400, 300);
        frame.validate();
        return anchor;
    }

    @Test
    void balloonPointsAtItsAnchorAndTheAnchorTogglesIt() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            JButton anchor = anchorInFrame();
            Balloon balloon = new Balloon(anchor, "Saved", Balloon.ARROW_BOTTOM_LEFT);
            AtomicInteger closed = new AtomicInteger();
            balloon.setCloseCallback(closed::incrementAndGet);
            balloon.open();
            JLayeredPane pane = anchor.getRootPane().getLayeredPane();
            assertSame(pane, balloon.getParent());
            assertEquals(JLayeredPane.POPUP_LAYER.intValue(), pane.getLayer(balloon));
            Point top = SwingUtilities.convertPoint(anchor, 40, 0, pane);
            // With the bottom-left arrow, the balloon's bottom edge sits on the anchor's top, 40
            // pixels in, and its left edge lies 39 pixels left of that point. For example, an
            // anchor point of (140, 100) in the pane puts the bottom-left corner at (101, 100).
            assertEquals(new Point(top.x - 39, top.y), new Point(balloon.getX(), balloon.getY() + balloon.getHeight()));

            // An ARGB image keeps unpainted pixels at alpha zero, so the arrow can be told from
            // empty space.
            BufferedImage image = new BufferedImage(balloon.getWidth(), balloon.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            balloon.paint(g);
            g.dispose();
            Color[] colors = (Color[]) UIManager.get("Balloon.gradient");
            // At x 39, right below the anchor point and 4 pixels above the bottom, the arrow must
            // carry the second colour of the look and feel's Balloon.gradient.
            assertEquals(colors[1].getRGB(), image.getRGB(39, balloon.getHeight() - 4), "arrow");
            // The >>> 24 shift takes the alpha byte; zero at x 10 means nothing is painted beside
            // the arrow at that height.
            assertEquals(0, image.getRGB(10, balloon.getHeight() - 4) >>> 24, "beside the arrow");

            // The first click closes the open balloon and runs the close callback once, and the
            // second click reopens it.
            anchor.doClick();
            assertFalse(balloon.isOpen());
            assertEquals(1, closed.get());
            anchor.doClick();
            assertTrue(balloon.isOpen());
        });
    }

    @Test
    void draggingMovesTheBalloonInsideItsPaneAndDropsTheArrow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = new Balloon(anchorInFrame(), "Saved", Balloon.ARROW_BOTTOM_LEFT);
            balloon.open();
            int x = balloon.getX(), h = balloon.getHeight();
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 10, 1, false));
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_DRAGGED, 0, 0, 50, -500, 0, false));
            // From the press at (20, 10) the drag moves by (30, -510). The x position follows by
            // 30, while y stops at the pane's top edge, 0.
            assertEquals(new Point(x + 30, 0), balloon.getLocation());
            // Once dragged, the balloon has no arrow: it is 4 pixels shorter and its bottom inset
            // is 7.
            assertEquals(h - 4, balloon.getHeight());
            assertEquals(7, balloon.getInsets().bottom);
        });
    }

    @Test
    void aBalloonWithItsArrowOnTopFollowsThePointer() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = new Balloon(anchorInFrame(), "Saved", Balloon.ARROW_TOP_LEFT);
            balloon.open();
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 30, 1, false));
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_DRAGGED, 0, 0, 30, 40, 0, false));
            // The position is recorded after a first drag, so the check holds for a balloon that
            // has already moved.
            Point moved = balloon.getLocation();
            // the pointer at the pressed point of the balloon: it stays where it is
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_DRAGGED, 0, 0, 20, 30, 0, false));
            assertEquals(moved, balloon.getLocation());
        });
    }
}

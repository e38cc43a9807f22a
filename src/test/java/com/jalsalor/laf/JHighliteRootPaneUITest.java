/*
 * Exercises the custom root pane delegate on frames that are undecorated by the platform but
 * decorated by the look and feel. The title bar must sit above the content and its close button
 * must raise windowClosing. The resize grip must sit at the bottom right and be switchable off
 * through a client property, and turning decoration off must restore the standard layout. Mouse
 * drags on the grip and on the title bar must resize and move the frame. The shared helper builds
 * and lays out the frame before any test reads bounds.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.rootpane.RootPaneLayout;
import com.jalsalor.laf.rootpane.TitleBar;
import com.jalsalor.widgets.buttons.CrossButton;

class JHighliteRootPaneUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    static JFrame decoratedFrame() {
        JFrame frame = new JFrame("Title");
        // setUndecorated must come before addNotify, because AWT refuses to change the decoration
        // of a displayable frame. addNotify makes the frame displayable without showing it, and
        // the explicit root pane size and doLayout give it real bounds, so the positions of the
        // title bar and grip can be read.
        frame.setUndecorated(true);
        // The FRAME style makes the root pane delegate add its own title pane and resize grip.
        frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        frame.setSize(400, 300);
        frame.addNotify();
        frame.getRootPane().setSize(400, 300);
        frame.getRootPane().doLayout();
        return frame;
    }

    @Test
    void aDecoratedFrameShowsATitleBarAboveItsContentAndClosesFromIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = decoratedFrame();
            JHighliteRootPaneUI ui = assertInstanceOf(JHighliteRootPaneUI.class, frame.getRootPane().getUI());
            TitleBar title = assertInstanceOf(TitleBar.class, ui.getTitlePane());
            assertTrue(title.getHeight() > 0);
            // The content pane's top edge equals the title bar height, so the content starts
            // directly below the bar with no gap.
            assertEquals(title.getHeight(), frame.getContentPane().getY());

            AtomicBoolean closing = new AtomicBoolean();
            // DO_NOTHING_ON_CLOSE keeps the frame alive after windowClosing, so only the test
            // disposes it.
            frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    closing.set(true);
                }
            });
            // Clicks every CrossButton found in the title bar; the test only needs one of them to
            // dispatch windowClosing.
            for (Component c : title.getComponents()) {
                if (c instanceof CrossButton) {
                    ((CrossButton) c).doClick();
                }
            }
            assertTrue(closing.get());
            frame.dispose();
        });
    }

    @Test
    void theResizeGripSitsBottomRightUntilSwitchedOffAndUndecoratingRestoresThePlainRootPane() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = decoratedFrame();
            JRootPane root = frame.getRootPane();
            JHighliteRootPaneUI ui = (JHighliteRootPaneUI) root.getUI();
            Component grip = ui.getResizeFrame();
            assertTrue(grip.getWidth() > 0);
            // The grip's right edge must lie within one pixel of the root pane's right edge.
            assertTrue(grip.getX() + grip.getWidth() >= root.getWidth() - 1);

            // Setting the property alone does not move the grip; the explicit doLayout applies it,
            // after which the grip has zero width.
            root.putClientProperty("showResizeGrip", Boolean.FALSE);
            root.doLayout();
            assertEquals(0, grip.getWidth());

            // Switching to NONE must remove the title pane, replace the custom layout and detach
            // the grip from its parent.
            root.setWindowDecorationStyle(JRootPane.NONE);
            assertNull(ui.getTitlePane());
            assertFalse(root.getLayout() instanceof RootPaneLayout);
            assertNull(grip.getParent());
            frame.dispose();
        });
    }

    @Test
    void draggingTheGripResizesAndDraggingTheTitleBarMovesTheFrameByTheDragDistance() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = decoratedFrame();
            // Made visible before the drags, unlike the other tests, which only read layout.
            frame.setVisible(true);
            JHighliteRootPaneUI ui = (JHighliteRootPaneUI) frame.getRootPane().getUI();
            // Dragging the grip by (40, 30) on a 400 by 300 frame must give exactly 440 by 330, so
            // the resize follows the pointer one to one.
            drag(ui.getResizeFrame(), 40, 30);
            assertEquals(new Dimension(440, 330), frame.getSize());
            Point start = frame.getLocation();
            // Dragging the title bar by (60, 40) must move the frame by exactly that amount,
            // measured from its location after the resize.
            drag(ui.getTitlePane(), 60, 40);
            assertEquals(new Point(start.x + 60, start.y + 40), frame.getLocation());
            frame.dispose();
        });
    }

    /**
     * Sends a press at (5, 5), then a single drag event at (5 + dx, 5 + dy), both in the
     * component's own coordinates with button 1 held. No release is sent, so the handlers must act
     * on the drag itself.
     */
    static void drag(Component c, int dx, int dy) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, 1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 5 + dx, 5 + dy, 1, false, 1));
    }
}

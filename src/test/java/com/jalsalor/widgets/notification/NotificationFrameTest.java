/*
 * Shows an info NotificationFrame over a frame and checks that it is added to the frame's layered
 * pane 16 px in from the bottom-right corner and first paints fully transparent. Clicking its
 * hyperlink runs the given action once, and its close button detaches and hides it. Everything
 * runs inside one invokeAndWait, so the frame and the notification are built and examined on the
 * event dispatch thread.
 */
package com.jalsalor.widgets.notification;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.hyperlink.HyperlinkButton;

class NotificationFrameTest {

    @Test
    void notificationShowsAtTheBottomRightRunsItsLinkAndClosesByItsButton() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            // pack makes the frame displayable, and the fixed size gives the layered pane a width
            // and height to place the notification against.
            frame.pack();
            frame.setSize(500, 400);
            frame.validate();
            AtomicInteger linked = new AtomicInteger();
            NotificationFrame note = new NotificationFrame(frame, "Backup", "The backup is complete.",
                    NotificationFrame.TYPE_INFO, new AbstractAction("Show files") {
                        public void actionPerformed(ActionEvent e) {
                            linked.incrementAndGet();
                        }
                    });
            note.setVisible(true);
            JLayeredPane pane = frame.getLayeredPane();
            assertSame(pane, note.getParent());
            // For a layered pane 484 px wide and a notification 300 px wide, x must be 484 − 300 −
            // 16 = 168; the next line applies the same rule to heights.
            assertEquals(pane.getWidth() - note.getWidth() - 16, note.getX());
            assertEquals(pane.getHeight() - note.getHeight() - 16, note.getY());
            BufferedImage faded = new BufferedImage(note.getWidth(), note.getHeight(), BufferedImage.TYPE_INT_ARGB);
            note.paint(faded.createGraphics()); // the fade starts from transparent
            // The unsigned shift leaves the alpha byte of the ARGB centre pixel, and 0 means
            // nothing opaque was painted there yet.
            assertEquals(0, faded.getRGB(note.getWidth() / 2, note.getHeight() / 2) >>> 24);

            JButton close = null;
            // Only direct children of the content pane are looked at: a HyperlinkButton is clicked
            // on the spot, and any other JButton found is kept as the close button.
            for (Component c : note.getContentPane().getComponents()) {
                if (c instanceof HyperlinkButton) {
                    ((HyperlinkButton) c).doClick();
                } else if (c instanceof JButton) {
                    close = (JButton) c;
                }
            }
            assertEquals(1, linked.get());
            close.doClick();
            // Closing removes the notification from the layered pane as well as hiding it.
            assertNull(note.getParent());
            assertFalse(note.isVisible());
        });
    }
}

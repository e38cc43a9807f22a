/*
 * Tests ColorCheckBox: it paints a swatch in its current colour, takes the colour from the shared
 * chooser pane on OK, is its own first action listener so the chooser opens before any other
 * listener runs, and resets the shared chooser to its own colour before showing it.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ColorCheckBoxTest {

    /**
     * Paints the box and counts pixels that exactly match the given colour.
     */
    static int count(ColorCheckBox box, Color color) {
        BufferedImage image = new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        box.paint(g);
        g.dispose();
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                n += (image.getRGB(x, y) == color.getRGB()) ? 1 : 0;
        return n;
    }

    @Test
    void colorCheckBoxPaintsItsSwatchInItsColor() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            ColorCheckBox box = new ColorCheckBox(Color.red, "Colour");
            box.setSize(box.getPreferredSize());
            // At least 100 pixels in red, roughly a 10 by 10 swatch, rule out a mere outline.
            assertTrue(count(box, Color.red) >= 100);
            box.setColor(Color.blue);
            // After setColor nothing red remains, so the old swatch is fully repainted.
            assertEquals(0, count(box, Color.red));
            assertTrue(count(box, Color.blue) >= 100);
        });
    }

    @Test
    void theChooserColorIsTakenOnOkAndTheChooserOpensFirst() throws Exception {
        // This test runs off the event dispatch thread and shows no dialog: the ChooserListener is
        // invoked directly with a null event.
        ColorCheckBox box = new ColorCheckBox();
        ColorCheckBox.setChooserPane(new JColorChooser(Color.green));
        // The listener copies the chooser's green into the box.
        new ChooserListener(box).actionPerformed(null);
        assertEquals(Color.green, box.getColor());
        box.addActionListener(e -> { });
        ActionListener[] listeners = box.getActionListeners();
        // Although another listener is added later, the box itself stays at index 0 of the
        // listeners.
        assertSame(box, listeners[0], "the chooser opens before other listeners are told");
    }

    @Test
    void aBoxOpensTheSharedChooserOnItsOwnColor() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            // The shared chooser is left showing blue, so the box must put its own green into it
            // before it opens.
            ColorCheckBox.setChooserPane(new JColorChooser(Color.blue)); // left blue by another box
            ColorCheckBox box = new ColorCheckBox(Color.green);
            // The dialog is modal, so a timer has to close it: after 300 ms on the event dispatch
            // thread it stops itself and clicks the default button of each showing JDialog.
            Timer ok = new Timer(300, e -> {
                ((Timer) e.getSource()).stop();
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof JDialog)
                        ((JDialog) w).getRootPane().getDefaultButton().doClick();
            });
            ok.start();
            // doClick does not return until the modal chooser is closed, so the check that follows
            // sees the result of pressing OK.
            box.doClick(); // the modal chooser; OK without a change
            assertEquals(Color.green, box.getColor());
        });
    }
}

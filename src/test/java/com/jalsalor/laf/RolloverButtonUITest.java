/*
 * Checks how RolloverButtonUI paints buttons in each model state, how it fires actions and how it
 * reinstalls itself, with the custom Metal look and feel installed before each test. The
 * assertFilledWith helper samples one pixel left of the text and compares it with the midpoint of
 * the gradient stored under a defaults key. The click helper replays a mouse press, release and
 * click. Most tests drive button models or client properties and then repaint.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.widgets.buttons.ActionButton;

class RolloverButtonUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * The component's current size is used, so each test sets the size before painting.
     */
    static BufferedImage paint(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    // the fill left of the text, in the middle row, lies half way down the gradient the defaults hold under key
    static void assertFilledWith(String key, AbstractButton b) {
        Color[] gradient = (Color[]) UIManager.get(key);
        // x = 6 lies left of the text in the middle row. Reading with alpha keeps a transparent
        // pixel distinguishable from a filled one.
        Color pixel = new Color(paint(b).getRGB(6, b.getHeight() / 2), true);
        assertEquals(255, pixel.getAlpha(), key);
        assertEquals((gradient[0].getRed() + gradient[1].getRed()) / 2.0, pixel.getRed(), 4, key);
        assertEquals((gradient[0].getBlue() + gradient[1].getBlue()) / 2.0, pixel.getBlue(), 4, key);
    }

    static void click(AbstractButton b, int x) {
        // Press, release and click are dispatched in that order with button 1. The action is
        // expected from this sequence, not from doClick.
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
            b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x,
                    b.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
        }
    }

    @Test
    void buttonsPaintAGradientPerStateAndFireTheirAction() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JButton b = new JButton("OK");
            assertInstanceOf(RolloverButtonUI.class, b.getUI());
            b.setSize(80, 30);
            assertFilledWith("Button.backgroundGradient", b);
            b.getModel().setRollover(true);
            assertFilledWith("Button.rolloverGradient", b);
            // Armed and pressed together select the pressed gradient. Pressed is cleared again
            // before disabling, so the disabled gradient is tested on its own.
            b.getModel().setArmed(true);
            b.getModel().setPressed(true);
            assertFilledWith("Button.pressedGradient", b);
            b.getModel().setPressed(false);
            b.setEnabled(false);
            assertFilledWith("Button.disabledGradient", b);

            JToggleButton toggle = new JToggleButton("T", true);
            assertInstanceOf(RolloverButtonUI.class, toggle.getUI());
            toggle.setSize(80, 30);
            assertFilledWith("Button.selectedGradient", toggle);

            JRootPane root = new JRootPane();
            JButton ok = new JButton("Default");
            root.getContentPane().add(ok);
            root.setDefaultButton(ok);
            ok.setSize(80, 30);
            // A root pane's default button paints with the selected gradient, just like a selected
            // toggle button.
            assertFilledWith("Button.selectedGradient", ok);

            JToolBar bar = new JToolBar();
            JButton tool = new JButton("Tool");
            bar.add(tool);
            tool.setSize(80, 30);
            // A button inside a tool bar stays unpainted (alpha 0) until rollover.
            assertEquals(0, new Color(paint(tool).getRGB(6, 15), true).getAlpha(), "no fill without rollover");
            tool.getModel().setRollover(true);
            assertFilledWith("Button.rolloverGradient", tool);

            AtomicInteger fired = new AtomicInteger();
            JButton action = new JButton("Go");
            action.setSize(80, 30);
            action.addActionListener(e -> fired.incrementAndGet());
            // A click at x = 40, the middle of the 80-pixel button, must fire the listener exactly
            // once.
            click(action, 40);
            assertEquals(1, fired.get());
        });
    }

    @Test
    void plainSelectedTextPaintsTheTextInTheForeground() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (AbstractButton b : new AbstractButton[] { new JButton("MMMM"), new JToggleButton("MMMM", true) }) {
                b.putClientProperty("plainSelectedText", Boolean.TRUE);
                b.setSize(b.getPreferredSize());
                BufferedImage image = paint(b);
                // The unselected button and the selected toggle must both show at least 11 pixels
                // in their own foreground colour. Transparent pixels are not counted.
                assertTrue(HighlightLabelUITest.count(image, b.getForeground(), 0, image.getWidth(), 0, image.getHeight()) > 10,
                        b.getText() + " selected " + b.isSelected());
            }
        });
    }

    @Test
    void reinstallingTheDelegateLeavesOneListenerPerProperty() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JButton b = new JButton("OK");
            assertEquals(7, b.getIconTextGap());
            int defaults = b.getPropertyChangeListeners("defaultButton").length;
            int margins = b.getPropertyChangeListeners("margin").length;
            // Reinstalling the delegate twice must not add listeners, which means uninstalling
            // removes every "defaultButton" and "margin" listener that installing adds.
            b.updateUI();
            b.updateUI();
            assertEquals(defaults, b.getPropertyChangeListeners("defaultButton").length);
            assertEquals(margins, b.getPropertyChangeListeners("margin").length);
        });
    }

    @Test
    void actionButtonBecomesTheDefaultButtonOfTheRootPaneItJoins() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ActionButton print = new ActionButton("Print");
            // The flag is set before the button has a root pane, and adding it to the content pane
            // must make it the root's default button. Clearing the flag must remove it again.
            print.setDefaultButton(true);
            JRootPane root = new JRootPane();
            root.getContentPane().add(print);
            assertSame(print, root.getDefaultButton());
            print.setDefaultButton(false);
            assertNull(root.getDefaultButton());
        });
    }
}

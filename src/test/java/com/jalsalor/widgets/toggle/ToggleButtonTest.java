/*
 * Tests that clicking a ToggleButton flips its state, slides the knob to the other end and tells
 * action listeners the new state. After each click the test polls the UI's animation timer until
 * it stops. It then samples two pixels of a painted image and compares blue with red to tell the
 * coloured track from grey.
 */
package com.jalsalor.widgets.toggle;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ToggleButtonTest {

    // clicks the switch and waits until its knob has slid to its end
    static void clickAndWait(ToggleButton toggle) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A press and a release at 20,12, inside the 80 by 26 switch, make one click.
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                toggle.dispatchEvent(new MouseEvent(toggle, id, System.currentTimeMillis(),
                        id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1_DOWN_MASK : 0, 20, 12, 1, false, MouseEvent.BUTTON1));
            }
        });
        // Polls every 10 ms for about two seconds at most, on the test thread, so the event thread
        // stays free to run the timer.
        for (int i = 0; i < 200 && toggle.getUI().getAnimationTimer().isRunning(); i++) {
            Thread.sleep(10);
        }
        assertFalse(toggle.getUI().getAnimationTimer().isRunning());
    }

    // the blue of the track under the left end of the switch and under its knob's place at the right end
    static int[] blues(ToggleButton toggle) throws Exception {
        BufferedImage image = new BufferedImage(80, 26, BufferedImage.TYPE_INT_ARGB);
        SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = image.createGraphics();
            toggle.paint(g);
            g.dispose();
        });
        // Blue minus red is 0 for a grey pixel, whose channels are equal, and large for a blue
        // one.
        return new int[] { new Color(image.getRGB(14, 13)).getBlue() - new Color(image.getRGB(14, 13)).getRed(),
                new Color(image.getRGB(60, 13)).getBlue() - new Color(image.getRGB(60, 13)).getRed() };
    }

    @Test
    void aClickSlidesTheSwitchOnOrOff() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        ToggleButton toggle = new ToggleButton();
        toggle.setSize(80, 26);
        List<Boolean> heard = new ArrayList<>();
        toggle.addActionListener(e -> heard.add(toggle.isOn()));
        assertFalse(toggle.isOn());
        // Off, both samples are grey, so both differences are 0.
        assertArrayEquals(new int[] { 0, 0 }, blues(toggle), "off: a grey track");

        clickAndWait(toggle);
        assertTrue(toggle.isOn());
        int[] on = blues(toggle);
        // On, the left sample lies over the blue track and the right sample lies on the knob,
        // which is not blue.
        assertTrue(on[0] > 40, "on: the blue track shows at the left");
        assertTrue(on[1] < 20, "on: the knob rests at the right");

        clickAndWait(toggle);
        assertFalse(toggle.isOn());
        assertArrayEquals(new int[] { 0, 0 }, blues(toggle));
        // Listeners read the state after it flips: true after the first click, false after the
        // second.
        assertEquals(List.of(true, false), heard);
    }
}

/*
 * Tests that ThemedSliderUI tracks hover and press in the client properties "hover" and "pressed",
 * and that the shared horizontal thumb icon paints differently in each of those states. Mouse
 * events are dispatched directly to the slider, and the thumb icon is repainted after each one to
 * compare the pixels.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.SliderUI;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ThemedSliderUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Dispatches a left-button event of the given type at (5, 5) with a click count of 1 and no
     * modifiers.
     */
    static void mouse(JSlider slider, int id) {
        slider.dispatchEvent(new MouseEvent(slider, id, System.currentTimeMillis(), 0, 5, 5, 1, false,
                MouseEvent.BUTTON1));
    }

    /**
     * Paints the look and feel's horizontal thumb icon for this slider into a 16 by 16 transparent
     * image and returns its 256 pixels; the icon is shared, so any difference has to come from the
     * slider's state.
     */
    static int[] thumb(JSlider slider) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        UIManager.getIcon("Slider.horizontalThumbIcon").paintIcon(slider, g, 0, 0);
        g.dispose();
        return image.getRGB(0, 0, 16, 16, null, 0, 16);
    }

    @Test
    void theSliderMarksWhileTheMouseIsOverItAndWhileItIsPressed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JSlider slider = new JSlider();
            // The delegate is set explicitly from ThemedSliderUI.createUI, so the listeners under
            // test are installed on the slider.
            slider.setUI((SliderUI) ThemedSliderUI.createUI(slider));
            int[] idle = thumb(slider);
            mouse(slider, MouseEvent.MOUSE_ENTERED);
            assertEquals(Boolean.TRUE, slider.getClientProperty("hover"));
            int[] hover = thumb(slider);
            assertFalse(Arrays.equals(idle, hover), "the thumb shows the hover");
            mouse(slider, MouseEvent.MOUSE_PRESSED);
            assertEquals(Boolean.TRUE, slider.getClientProperty("pressed"));
            assertFalse(Arrays.equals(hover, thumb(slider)), "and the press");
            mouse(slider, MouseEvent.MOUSE_RELEASED);
            // A release leaves "pressed" set to FALSE, whereas an exit removes "hover" altogether,
            // so the two are checked differently.
            assertEquals(Boolean.FALSE, slider.getClientProperty("pressed"));
            mouse(slider, MouseEvent.MOUSE_EXITED);
            assertNull(slider.getClientProperty("hover"));
        });
    }
}

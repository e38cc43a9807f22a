package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;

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

    static void mouse(JSlider slider, int id) {
        slider.dispatchEvent(new MouseEvent(slider, id, System.currentTimeMillis(), 0, 5, 5, 1, false,
                MouseEvent.BUTTON1));
    }

    @Test
    void theSliderMarksWhileTheMouseIsOverItAndWhileItIsPressed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JSlider slider = new JSlider();
            slider.setUI((SliderUI) ThemedSliderUI.createUI(slider));
            mouse(slider, MouseEvent.MOUSE_ENTERED);
            assertEquals(Boolean.TRUE, slider.getClientProperty("hover"));
            mouse(slider, MouseEvent.MOUSE_PRESSED);
            assertEquals(Boolean.TRUE, slider.getClientProperty("pressed"));
            mouse(slider, MouseEvent.MOUSE_RELEASED);
            assertEquals(Boolean.FALSE, slider.getClientProperty("pressed"));
            mouse(slider, MouseEvent.MOUSE_EXITED);
            assertNull(slider.getClientProperty("hover"));
        });
    }
}

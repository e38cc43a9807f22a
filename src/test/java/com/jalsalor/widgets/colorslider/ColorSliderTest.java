/*
 * Paints a ColorSlider into an off-screen image and counts pixels of one exact colour. Through
 * these counts it checks that the default slider gets ColorSliderUI and tints its track with the
 * hue its value selects. It also checks that a slider built from two colours blends between them
 * and returns to its first colour on reset.
 */
package com.jalsalor.widgets.colorslider;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ColorSliderTest {

    static int count(ColorSlider slider, Color color) {
        // The image is 200 wide to match the slider's width, and its height follows the slider's.
        // A pixel counts only if its whole RGB value equals the colour.
        BufferedImage image = new BufferedImage(200, slider.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        slider.paint(g);
        g.dispose();
        int n = 0;
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < image.getHeight(); y++)
                n += (image.getRGB(x, y) == color.getRGB()) ? 1 : 0;
        return n;
    }

    @Test
    void colorSliderPaintsItsTrackInTheHueOfItsValue() throws Exception {
        // The look and feel is set before the slider is built, so the slider picks up
        // ColorSliderUI as its delegate.
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            ColorSlider slider = new ColorSlider();
            assertTrue(slider.getUI() instanceof ColorSliderUI);
            // The preferred height is used so that the track is laid out at a real size before
            // painting.
            slider.setSize(200, slider.getPreferredSize().height);
            slider.doLayout();
            assertEquals(Color.red, slider.getCurrentColor());
            assertTrue(count(slider, Color.red) > 100);
            slider.setValue(85);
            // Value 85 maps to hue 85 / 255, one third of the way round the wheel, at full
            // saturation and brightness.
            assertEquals(Color.getHSBColor(85 / 255f, 1f, 1f), slider.getCurrentColor());
            // Once the hue has moved, no pure red is left anywhere on the track.
            assertEquals(0, count(slider, Color.red));
            assertTrue(count(slider, slider.getCurrentColor()) > 100);
        });
    }

    @Test
    void aStartEndSliderBlendsBetweenItsColorsAndResetsToItsDefault() {
        ColorSlider slider = new ColorSlider(Color.black, Color.white);
        slider.setValue(255);
        assertEquals(Color.white, slider.getCurrentColor());
        slider.setValue(102);
        // Value 102 of 255 between black and white gives 0 + 255 * 102 / 255 = 102 in each
        // channel.
        assertEquals(new Color(102, 102, 102), slider.getCurrentColor());
        slider.resetToDefault();
        // Reset returns to the first colour, not to the last one set.
        assertEquals(Color.black, slider.getCurrentColor());
    }
}

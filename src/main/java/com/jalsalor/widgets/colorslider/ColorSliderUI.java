/*
 * Paints a ColorSlider's track as a rounded rectangle filled with the slider's current color and
 * outlined in the palette's border or disabled color. paintTrack shifts the graphics origin to the
 * track rectangle, saves rendering hints, works out the rectangle's corners, fills and outlines
 * it, then undoes both changes. Its layout depends on the static ColorSlider.toggled flag, which
 * StateListener flips on value changes once WidgetConfig.counter is nonzero.
 */
package com.jalsalor.widgets.colorslider;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.ThemedSliderUI;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;

/**
 * The ColorSliderUI class is designed to be used by the ColorSlider class
 * to paint the slider track in the slider's current color.<br>
 */

public class ColorSliderUI extends ThemedSliderUI {

    public static ComponentUI createUI(JComponent c) {
        return new ColorSliderUI();
    }

    @Override
    public void paintTrack(Graphics g) {
        boolean rightToLeft = !ComponentUtils.isLeftToRight(slider);

        // Read once so every branch in this paint sees the same flag.
        boolean guard = ColorSlider.toggled;

        g.translate(trackRect.x, trackRect.y);

        Object buff = GraphicsUtil.saveRenderingHints(g);

        int arc = 8;

        int x1 = 0;

        int y1 = 0;

        int x2;

        int y2;

        /*
         * Horizontal tracks lie along the bottom of the track area, vertical
         * tracks on the side given by the component orientation.
         */
        bounds: {
            if (slider.getOrientation() == JSlider.HORIZONTAL) {
                // Example: height 20, overhang 4, track width 7 gives y2 = 16 and y1 = 6.
                y2 = trackRect.height - getThumbOverhang();

                y1 = y2 - (getTrackWidth() + 3);

                x2 = trackRect.width - 1;

                // With the flag set, a horizontal track falls through, so the x bounds and y2
                // below replace the horizontal ones while y1 is kept.
                if (!guard) {
                    break bounds;
                }
                WidgetConfig.counter++;
            }

            if (!rightToLeft) {
                x1 = trackRect.width - getThumbOverhang() - getTrackWidth() - 3;

                // The -1 and +1 cancel, so x2 is width minus overhang.
                x2 = trackRect.width - getThumbOverhang() - 1 + 1;

                if (guard) {
                    x1 = getThumbOverhang() - 1;
                    x2 = getThumbOverhang() + getTrackWidth() + 1;
                }
            } else {
                x1 = getThumbOverhang() - 1;

                x2 = getThumbOverhang() + getTrackWidth() + 1;
            }

            y2 = trackRect.height - 1;
        }

        g.setColor(((ColorSlider) slider).getCurrentColor());

        // The fill starts one pixel right of x1 so the outline drawn next covers its left edge.
        g.fillRoundRect(x1 + 1, y1, x2 - x1 - 1, y2 - y1 + 1, arc, arc);

        if (slider.isEnabled()) {

            g.setColor(ColorPalette.getBorderColor());

            g.drawRoundRect(x1, y1, x2 - x1, y2 - y1, arc, arc);

            if (guard) {
                g.setColor(ColorPalette.getDisabledColor());
                g.drawRoundRect(x1, y1, x2 - x1, y2 - y1, arc, arc);
            }

        } else {
            g.setColor(ColorPalette.getDisabledColor());

            g.drawRoundRect(x1, y1, x2 - x1, y2 - y1, arc, arc);

        }

        g.translate(-trackRect.x, -trackRect.y);

        GraphicsUtil.restoreRenderingHints(g, buff);
    }

}

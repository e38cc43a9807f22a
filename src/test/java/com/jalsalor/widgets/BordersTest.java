/*
 * Tests the shared borders from Borders by painting each one on a 60 by 40 panel and sampling
 * pixels: the default, per-colour, disabled, focus, header, bottom-line and titled borders. The
 * custom look and feel is installed before each test so that the colours come from its defaults.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;

class BordersTest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Fills white and sets the drawing colour to black before painting, so a border that draws
     * with the current graphics colour shows black, and any pixel it leaves alone stays white; the
     * panel's enabled flag picks the normal or disabled look.
     */
    static BufferedImage paint(Border border, boolean enabled) {
        JPanel panel = new JPanel();
        panel.setEnabled(enabled);
        panel.setSize(60, 40);
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 60, 40);
        g.setColor(Color.BLACK);
        border.paintBorder(panel, g, 0, 0, 60, 40);
        g.dispose();
        return image;
    }

    /**
     * Reads a pixel as an opaque Color so that it can be compared with assertEquals.
     */
    static Color at(BufferedImage image, int x, int y) {
        return new Color(image.getRGB(x, y));
    }

    @Test
    void sharedBordersPaint() {
        // The default border draws its top row in the palette's border colour.
        assertEquals(ColorPalette.getBorderColor().getRGB(), at(paint(Borders.getDefault(), true), 30, 0).getRGB());
        // forColor returns the same instance for the same colour, so repeated calls share one
        // border.
        assertSame(Borders.forColor(Color.RED), Borders.forColor(Color.RED));
        BufferedImage red = paint(Borders.forColor(Color.RED), true);
        // The red border paints the bottom row and the left column, while the middle at (30, 20)
        // stays white.
        assertEquals(Color.RED, at(red, 30, 39));
        assertEquals(Color.RED, at(red, 0, 20));
        assertEquals(Color.WHITE, at(red, 30, 20));
        // On a disabled panel the same red border paints in Component.disabledBorderColor instead
        // of red.
        assertEquals(UIManager.getColor("Component.disabledBorderColor").getRGB(),
                at(paint(Borders.forColor(Color.RED), false), 30, 0).getRGB());
        assertEquals(CustomMetalLookAndFeel.getCurrentTheme().getFocusColor().getRGB(),
                at(paint(Borders.getFocus(), true), 59, 20).getRGB());

        BufferedImage header = paint(Borders.getHeader(), true);
        // The header draws two lines: Separator.foreground on row 0 and Separator.highlight on row
        // 1, with x = 5 left white as a margin.
        assertEquals(UIManager.getColor("Separator.foreground").getRGB(), at(header, 30, 0).getRGB());
        assertEquals(UIManager.getColor("Separator.highlight").getRGB(), at(header, 30, 1).getRGB());
        assertEquals(Color.WHITE, at(header, 5, 0), "the lines keep a margin");

        BufferedImage bottom = paint(Borders.getBottomLine(), true);
        // The bottom line uses the graphics colour, which the helper set to black, and only on the
        // last row.
        assertEquals(Color.BLACK, at(bottom, 30, 39));
        assertEquals(Color.WHITE, at(bottom, 30, 0));

        Border titled = Borders.titled("Title", true);
        // The titled border leaves at least 15 pixels on the left.
        assertTrue(titled.getBorderInsets(new JLabel()).left >= 15);
        BufferedImage title = paint(titled, true);
        // Counts dark pixels (red below 128) in the top 20 rows, where the title text is drawn.
        int ink = 0;
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 20; y++) {
                ink += at(title, x, y).getRed() < 128 ? 1 : 0;
            }
        }
        assertTrue(ink > 10, "the title is drawn");
    }
}

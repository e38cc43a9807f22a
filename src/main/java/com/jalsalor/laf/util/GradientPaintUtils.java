package com.jalsalor.laf.util;

import com.jalsalor.laf.painters.BevelGradientPainter;
import com.jalsalor.laf.painters.ContainerPainters;
import com.jalsalor.laf.painters.ShapeFillPainter;
import com.jalsalor.laf.painters.ShapeOutlinePainter;
import com.jalsalor.laf.painters.SimpleGradientPainter;
import com.jalsalor.laf.painters.TabPainter;

import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Contains helper methods for painting gradients on UI components.
 *
 */
public class GradientPaintUtils {
    /**
     * Shorthand for <code>paintHorizontalGradient(comp, g, colors of key, comp.getWidth(), comp.getHeight(), 0, 0)</code>.
     * 
     * @see #paintHorizontalGradient(JComponent, Graphics, Color[], int, int, int, int)
     */
    public static void paintHorizontalGradient(JComponent comp, Graphics g, String key) {
        paintHorizontalGradient(comp, g, (Color[]) UIManager.get(key), comp.getWidth(), comp.getHeight(), 0, 0);
    }

    /**
     * Paints horizontal gradient.
     * 
     * @param comp - component that gradient is painted on
     * @param g - graphic
     * @param colors - gradient colors
     * @param width - width of painted gradient
     * @param height - height of painted gradient
     * @param x - left pixel position
     * @param y - upper pixel position
     */
    public static void paintHorizontalGradient(JComponent comp, Graphics g, Color[] colors, int width, int height,
            int x, int y) {
        if ((colors != null) && (g instanceof Graphics2D)) {
            Graphics2D g2d = (Graphics2D) g;
            if ((width > 0) && (height > 0)) {
                BevelGradientPainter.INSTANCE.paintGradient(comp, g2d, colors, x, y, width, height, true);
            }
        }
    }

    /**
     * Paints horizontal gradient.
     * 
     * @param comp - component that gradient is painted on
     * @param g - graphic
     * @param key - key name to retrieve colors array from UIManager
     * @param x - left pixel position
     * @param y - upper pixel position
     * @param width - width of painted gradient
     * @param height - height of painted gradient
     */
    public static void paintHorizontalGradient(JComponent comp, Graphics g, String key, int x,
            int y, int width, int height) {
        Color[] colors = (Color[]) UIManager.get(key);
        paintHorizontalGradient(comp, g, colors, width, height, x, y);
    }

    /**
     * Paints vertical gradient.
     * 
     * @param comp - component that gradient is painted on
     * @param g - graphic
     * @param key - key name to retrieve colors array from UIManager
     * @param x - left pixel position
     * @param y - upper pixel position
     * @param width - width of painted gradient
     * @param height - height of painted gradient
     */
    public static void paintVerticalGradient2(JComponent comp, Graphics g, String key, int x,
            int y, int width, int height) {
        Color[] colors = (Color[]) UIManager.get(key);
        if ((colors != null) && (g instanceof Graphics2D)) {
            Graphics2D g2d = (Graphics2D) g;
            if ((width > 0) && (height > 0)) {
                BevelGradientPainter.INSTANCE.paintGradient(comp, g2d, colors, x, y, width, height, false);
            }
        }
    }

    /**
     * Paints bevel gradient.
     * 
     * 
     * @param comp
     *            - component that is painted
     * @param g
     *            - graphic
     * @param colors
     *            - gradient colors
     * @param x
     *            - left pixel position
     * @param y
     *            - upper pixel position
     * @param width
     *            - width of painted gradient
     * @param height
     *            - height of painted gradient
     **/
    public static void paintBevelGradient(JComponent comp, Graphics g, Color[] colors, int x, int y, int width,
            int height) {
        if ((colors != null) && (g instanceof Graphics2D)) {
            Graphics2D g2d = (Graphics2D) g;
            if ((width > 0) && (height > 0)) {
                SimpleGradientPainter.INSTANCE.paintGradient(comp, g2d, colors, x, y, width, height, true);
            }
        }
    }

    /**
     * Paints bevel gradient.
     * 
     * @param comp
     *            - component that is painted
     * @param g
     *            - graphic
     * @param key
     *            - key name to retrieve colors array from UIManager
     * @param x
     *            - left pixel position
     * @param y
     *            - upper pixel position
     * @param width
     *            - width of painted gradient
     * @param height
     *            - height of painted gradient
     * @see #paintBevelGradient(JComponent, Graphics, Color[], int, int, int, int)
     **/
    public static void paintBevelGradient(JComponent comp, Graphics g, String key, int x, int y,
            int width, int height) {
        Color[] colors = (Color[]) UIManager.get(key);
        paintBevelGradient(comp, g, colors, x, y, width, height);
    }

    /**
     * Paints bevel gradient in the other direction than {@link #paintBevelGradient(JComponent, Graphics, Color[], int, int, int, int)}.
     **/
    public static void paintVerticalBevelGradient(JComponent comp, Graphics g, Color[] colors, int x, int y, int width,
            int height) {
        if ((colors != null) && (g instanceof Graphics2D)) {
            Graphics2D g2d = (Graphics2D) g;
            if ((width > 0) && (height > 0)) {
                SimpleGradientPainter.INSTANCE.paintGradient(comp, g2d, colors, x, y, width, height, false);
            }
        }
    }

    /**
     * Same as {@link #paintVerticalBevelGradient(JComponent, Graphics, Color[], int, int, int, int)} with colors from UIManager.
     **/
    public static void paintVerticalBevelGradient(JComponent comp, Graphics g, String key, int x, int y,
            int width, int height) {
        paintVerticalBevelGradient(comp, g, (Color[]) UIManager.get(key), x, y, width, height);
    }

    /**
     * Paint shape with shortcut method to get colors from UIManager.
     * 
     * @see #paintShape(JComponent, Graphics, Color[], Shape)
     */
    public static void paintShape(JComponent comp, Graphics g, String key, Shape shape) {
        Color[] colors = (Color[]) UIManager.get(key);
        paintShape(comp, g, colors, shape);
    }

    /**
     * Paint shape outline with the given colors.
     * 
     * @see #paintShapeInverted(JComponent, Graphics, Color[], Shape)
     */
    public static void paintShape(JComponent comp, Graphics g, Color[] colors, Shape shape) {
        if ((colors != null) && (g instanceof Graphics2D)) {
            Graphics2D g2d = (Graphics2D) g;
            ShapeOutlinePainter.INSTANCE.paint(comp, g2d, colors, shape, true);
        }
    }

    /**
     * Same as <code>paintShapeInverted(JComponent, Graphics, Color[], Shape)</code> but with colors from UIManager.
     * 
     * @see #paintShapeInverted(JComponent, Graphics, Color[], Shape)
     */
    public static void paintShapeInverted(JComponent comp, Graphics g, String key, Shape shape) {
        Color[] colors = (Color[]) UIManager.get(key);
        paintShapeInverted(comp, g, colors, shape);
    }

    /**
     * Paint shape outline but with gradient colors in reverse of what is specified.
     * 
     * @see #paintShape(JComponent, Graphics, Color[], Shape)
     */
    public static void paintShapeInverted(JComponent comp, Graphics g, Color[] colors, Shape shape) {
        if ((colors != null) && (g instanceof Graphics2D)) {
            Graphics2D g2d = (Graphics2D) g;
            ShapeOutlinePainter.INSTANCE.paint(comp, g2d, colors, shape, false);
        }
    }

    private static final String[] strings = init();

    public static void paintDefaultHorizontalGradient(JComponent comp, Graphics g, int x, int y, int width, int height) {
        Color[] grad = (Color[]) UIManager.get(strings[0]);

        paintBevelGradient(comp, g, grad, x, y, width, height);
    }

    private static String[] init() {
        String[] result = new String[2];
        result[0] = decode(":qM\015'DwQ\011/\003uM\034");
        result[1] = decode(">qA\012.\016@B\006.DdB\012\014\030qG\001.\004d");

        return result;
    }

    // Strings are stored XOR-encoded with a five character key; the first character is decoded before the length is checked.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;

        do {
            int key;

            switch (i % 5) {
            case 0:
                key = 106;
                break;

            case 1:
                key = 16;
                break;

            case 2:
                key = 35;
                break;

            case 3:
                key = 104;
                break;

            default:
                key = 75;
                break;
            }

            chars[i] = (char) (chars[i] ^ key);
            ++i;
        } while (i < chars.length);

        return new String(chars).intern();
    }

    public static void paintHorizontalGradientShape(JComponent comp, Graphics g, String key, Shape shape) {
        Color[] grad = (Color[]) UIManager.get(key);

        paintHorizontalGradientShape(comp, g, grad, shape);
    }

    /**
     * Paints gradient only for given shape. It is same as method <code>paintVerticalGradientShape</code> with colors taken
     * from UIManager.
     * 
     * @param c
     *            component that is painted
     * @param g
     *            graphics object
     * @param colorNames
     *            key used to get the colors from UIManager
     * @param s
     *            shape that will be filled with specified colors. Gradient is vertical (from top to bottom)
     */
    public static void paintVerticalGradientShape(JComponent c, Graphics g, String colorNames, Shape s) {
        Color[] colors = (Color[]) UIManager.get(colorNames);
        paintVerticalGradientShape(c, g, colors, s);
    }

    /**
     * Paints gradient only for given shape (along bounds of this shape). Horizontal gradient is painted.
     * 
     * @param comp
     *            component that is painted
     * @param graphics
     *            graphics object
     * @param clrs
     *            colors to build gradient from.
     * @param shape
     *            shape that will be filled with specified colors. Gradient is horizontal (from left to right)
     */
    public static void paintHorizontalGradientShape(JComponent comp, Graphics graphics, Color[] clrs, Shape shape) {
        if ((clrs == null) || !(graphics instanceof Graphics2D)) {
            return;
        }

        Graphics2D g2d = (Graphics2D) graphics;

        Rectangle r = shape.getBounds();

        if ((r.width > 10000) || (r.height > 10000)) {
            Object savedHints = GraphicsUtil.saveRenderingHints(graphics);

            Paint paint = g2d.getPaint();

            GradientPaint gradient = new GradientPaint(r.x, r.y, clrs[0], r.x + r.width, r.y, clrs[1]);

            g2d.setPaint(gradient);
            g2d.fill(shape);
            g2d.setPaint(paint);

            GraphicsUtil.restoreRenderingHints(graphics, savedHints);
        } else {
            ShapeFillPainter.INSTANCE.paint(comp, g2d, clrs, shape, false);
        }
    }

    /**
     * Paints gradient only for given shape (along bounds of this shape). Vertical gradient is painted.
     * 
     * @param comp
     *            component that is painted
     * @param graphics
     *            graphics object
     * @param colors
     *            colors to build gradient from.
     * @param shape
     *            shape that will be filled with specified colors. Gradient is vertical (from top to bottom)
     */
    public static void paintVerticalGradientShape(JComponent comp, Graphics graphics, Color[] colors, Shape shape) {
        if ((colors == null) || !(graphics instanceof Graphics2D)) {
            return;
        }

        Graphics2D g = (Graphics2D) graphics;

        Rectangle r = shape.getBounds();

        if ((r.width > 10000) || (r.height > 10000)) {
            Object savedHints = GraphicsUtil.saveRenderingHints(graphics);
            Paint paint = g.getPaint();

            GradientPaint gradient = new GradientPaint(r.x, r.y, colors[(0)], r.x, r.y + r.height, colors[(1)]);
            g.setPaint(gradient);
            g.fill(shape);
            g.setPaint(paint);
            GraphicsUtil.restoreRenderingHints(graphics, savedHints);
        } else {
            ShapeFillPainter.INSTANCE.paint(comp, g, colors, shape, true);
        }
    }

    // -- Container utils --

    public static void paintContainerBounds(Container container, Graphics g) {
        if (container == null) {
            return;
        }

        paintContainerShape(container, g, SwingUtilities.getLocalBounds(container));
    }

    public static void paintContainerBounds(Container container, Graphics g, int type) {
        paintContainerShape(container, g, SwingUtilities.getLocalBounds(container), type);
    }

    public static void paintContainerShape(Container container, Graphics g, Shape shape) {
        paintContainerShape(container, g, shape, 0);
    }

    /**
     * Paint a border around a container
     * 
     * @param container
     *            the container to paint
     * @param g
     *            the graphics context to use for painting
     * @param shape
     *            the shape to paint
     * @param type
     *            border type passed to the container painter
     */
    public static void paintContainerShape(Container container, Graphics g, Shape shape, int type) {
        if (!(g instanceof Graphics2D)) {
            return;
        }

        Graphics2D g2 = (Graphics2D) g;

        ContainerPainters.paint(container, g2, shape, type);
    }

    public static void paintTabShape(Graphics g, JComponent parent, Shape tabShape, Color[] tabColors) {
        Color primaryColor = tabColors[(0)];

        ///////////////////////////////////////////////////////
        // Fill the whole tab with a solid color that matches
        // the top of the gradient.
        ///////////////////////////////////////////////////////
        Color[] solidColors = new Color[] {
                primaryColor,
                primaryColor
        };
        paintVerticalGradientShape(parent, g, solidColors, tabShape);

        Area area = new Area(tabShape);
        int height = (int) tabShape.getBounds().getHeight();

        Area upperArea = new Area(new Rectangle(0, 0, parent.getWidth(), height / 3));
        area.subtract(upperArea);

        ///////////////////////////////////////////////////////
        // Paint the gradient in the lower 2/3, restricted
        // to the tab area
        ///////////////////////////////////////////////////////
        Color[] gradientColors = new Color[] {
                primaryColor,
                tabColors[(1)]
        };
        paintVerticalGradientShape(parent, g, gradientColors, area);
    }

    public static void paintTabShape(Graphics g, JComponent parent, Shape tabShape, String colorKey) {
        Color[] tabColors = (Color[]) UIManager.get(colorKey);
        paintTabShape(g, parent, tabShape, tabColors);
    }

    public static void paintTabShape(Graphics g, JComponent parent, Shape tabShape) {
        paintTabShape(g, parent, tabShape, (Color[]) UIManager.get(strings[1]));
    }

    public static void paintStatefulGradient(JComponent comp, Graphics g, String colorKey, boolean settingEnabled,
            boolean settingPressed, boolean isSelected, int x, int y, int width, int height) {
        Color[] colors = (Color[]) UIManager.get(colorKey);
        if ((colors == null) || !(g instanceof Graphics2D)) {
            return;
        }

        Graphics2D g2 = (Graphics2D) g;

        if ((width <= 0) || (height <= 0)) {
            return;
        }

        Object[] stateParams = new Object[] {
                colors,
                settingEnabled,
                settingPressed,
                isSelected
        };

        TabPainter.INSTANCE.paint(comp, g2, x, y, width, height, stateParams);
    }
}

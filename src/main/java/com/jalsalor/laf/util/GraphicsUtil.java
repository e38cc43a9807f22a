package com.jalsalor.laf.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import com.jalsalor.widgets.util.Messages;
import java.awt.Font;
import javax.swing.JButton;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import com.jalsalor.widgets.util.ComponentUtils;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.plaf.UIResource;

import com.jalsalor.laf.ColorPalette;
import java.awt.AlphaComposite;
import java.awt.Window;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import javax.swing.AbstractButton;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.labels.highlight.HighlightPainter;
import java.awt.GraphicsEnvironment;
import javax.swing.table.JTableHeader;
import java.awt.FontMetrics;
import javax.swing.JLabel;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.util.Messages;

/**
 * Painting, colour and rendering-state helpers shared by the look-and-feel's delegates and borders.
 */
public class GraphicsUtil {

    /**
     * Static helpers only; no instances.
     */
    private GraphicsUtil() {
    }

    /** Guard flag read by the suggestion popup's key handler; stays false. */
    public static boolean branchFlag;

    /**
     * @param hex a colour in "#RRGGBB" form, or null
     * @return the colour, or null for null input
     */
    public static Color colorOf(String hex) {
        // Surrounding blanks are trimmed. Color.decode throws NumberFormatException for text that
        // is not a number; "#FF8000" gives (255, 128, 0).
        return (hex == null) ? null : Color.decode(hex.trim());
    }

    public static Color withAlpha(Color color, int alpha) {
        // Color's constructor throws IllegalArgumentException for an alpha outside 0 to 255; a
        // null colour throws NullPointerException.
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /** The colour the defaults hold under the key, with the given alpha. */
    public static Color colorWithAlpha(String key, int alpha) {
        // The key must hold a colour; a missing key reaches withAlpha as null.
        return withAlpha(UIManager.getColor(key), alpha);
    }

    /** The colour with each channel scaled by the factor (below 1: darker), alpha kept. */
    public static Color darker(Color color, double factor) {
        // Each channel is scaled and cut off toward zero: 200 by 0.8 gives 160. A factor above 1
        // can push a channel past 255, and Color then throws.
        return new Color((int) (color.getRed() * factor), (int) (color.getGreen() * factor),
                (int) (color.getBlue() * factor), color.getAlpha());
    }

    /** The colour moved towards white: each channel's distance to 255 is scaled by the factor, alpha kept. */
    public static Color brighter(Color color, double factor) {
        // 0 gives white and 1 leaves the colour unchanged. At 0.5, red 100 becomes 255 - (int)
        // (155 * 0.5) = 178.
        return new Color(255 - (int) ((255 - color.getRed()) * factor), 255 - (int) ((255 - color.getGreen()) * factor),
                255 - (int) ((255 - color.getBlue()) * factor), color.getAlpha());
    }

    /** A translucent black of the given alpha, used for shadow shades. */
    public static Color grayShade(int alpha) {
        return new Color(0, 0, 0, alpha);
    }

    /**
     * @param name the name of a {@link Color} constant, in any case ("orange", "darkGray")
     * @return that constant
     */
    public static Color namedColor(String name) {
        // Only public fields are looked at. Color has both "orange" and "ORANGE" constants; either
        // may match first, and both hold the same colour.
        for (Field field : Color.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && (field.getType() == Color.class)
                    && field.getName().equalsIgnoreCase(name)) {
                try {
                    return (Color) field.get(null);
                } catch (IllegalAccessException e) {
                    // An access failure ends in the same exception as an unknown name.
                    break;
                }
            }
        }
        throw new IllegalArgumentException("No such colour: " + name);
    }

    /**
     * @param path an absolute classpath resource path of an image
     * @return the image as icon, or null if there is no such resource
     */
    public static ImageIcon loadIcon(String path) {
        // Class.getResource reads a path without a leading slash relative to this class's package.
        URL url = GraphicsUtil.class.getResource(path);
        return (url == null) ? null : new ImageIcon(url);
    }

    /** @return the insets of the component's border, empty insets when it has none */
    public static Insets getInsets(JComponent component) {
        Border border = component.getBorder();
        // A fresh Insets each call, so the caller may change it.
        return (border == null) ? new Insets(0, 0, 0, 0) : border.getBorderInsets(component);
    }

    /**
     * Saves the rendering hints of the graphics and switches antialiasing on.
     *
     * @return the saved hints, to be handed to {@link #restoreRenderingHints(Graphics, Object)}
     */
    public static Object saveRenderingHints(Graphics g) {
        // Other graphics are left alone; their null token is ignored by restoreRenderingHints.
        if (!(g instanceof Graphics2D)) {
            return null;
        }
        Graphics2D g2 = (Graphics2D) g;
        // A copy, so the hints set below and by the caller do not alter what gets restored.
        RenderingHints saved = (RenderingHints) g2.getRenderingHints().clone();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return saved;
    }

    public static void restoreRenderingHints(Graphics g, Object saved) {
        // All hints are replaced by the saved set, not only antialiasing.
        if ((g instanceof Graphics2D) && (saved instanceof RenderingHints)) {
            ((Graphics2D) g).setRenderingHints((RenderingHints) saved);
        }
    }

    /** Draws an antialiased rounded rectangle outline in the given colour. */
    public static void paintRoundedBorder(Graphics g, Color color, int x, int y, int w, int h, int arc) {
        Object saved = saveRenderingHints(g);
        g.setColor(color);
        // drawRoundRect covers w + 1 by h + 1 pixels.
        g.drawRoundRect(x, y, w, h, arc, arc);
        restoreRenderingHints(g, saved);
    }

    /** @return true if the icon is unset or was installed by the look-and-feel, so a delegate may replace it */
    public static boolean isReplaceableIcon(Icon icon) {
        return (icon == null) || (icon instanceof UIResource);
    }

    /** @return true if the border is unset or was installed by the look-and-feel, so a delegate may replace it */
    public static boolean isReplaceableBorder(Border border) {
        return (border == null) || (border instanceof UIResource);
    }

    /** @return true if the component's background comes from the look-and-feel, not from the application */
    public static boolean usesThemeColors(Component component) {
        return component.getBackground() instanceof UIResource;
    }

    /** Draws a line of the given length from (x, y), {@link SwingConstants#HORIZONTAL} or VERTICAL. */
    public static void drawLine(Graphics g, int x, int y, int length, int orientation) {
        if (orientation == SwingConstants.VERTICAL) {
            // The line covers length pixels including (x, y): length 5 from x 10 ends at 14, and
            // length 1 draws a single pixel.
            g.drawLine(x, y, x, y + length - 1);
        } else {
            g.drawLine(x, y, x + length - 1, y);
        }
    }

    public static RectangularShape createRoundRect(JComponent c, int x, int y, int w, int h, int arc) {
        return new RoundRectangle2D.Double(x, y, w, h, arc, arc);
    }

    /** @return the rounded outline of the component, to be placed with setFrame */
    public static RectangularShape getShape(JComponent c) {
        // Uses the global arc size, not one for this component.
        return createRoundRect(c, 0, 0, c.getWidth(), c.getHeight(), ColorPalette.getArcSize());
    }

    /**
     * A rounded rectangle whose corners on the flat side ({@link SwingConstants} NORTH, EAST, SOUTH, WEST) are square.
     */
    public static Shape createRoundedShape(JComponent c, int x, int y, int w, int h, int arc, int flatSide) {
        Area area = new Area(new RoundRectangle2D.Double(x, y, w, h, arc, arc));
        // Adding the half on the flat side squares both corners there: EAST adds the right half,
        // so the right corners turn square.
        area.add(new Area(halfOf(x, y, w, h, flatSide)));
        return area;
    }

    /**
     * A rectangle with only the corner on the round side (EAST or WEST, mirrored for right-to-left components)
     * rounded that is not on the flat side.
     */
    public static Shape createCornerRoundedShape(JComponent c, int x, int y, int w, int h, int arc, int roundSide,
            int flatSide) {
        // Only the round side is mirrored for right to left; flatSide is taken as given.
        if ((c != null) && !c.getComponentOrientation().isLeftToRight()
                && ((roundSide == SwingConstants.EAST) || (roundSide == SwingConstants.WEST))) {
            roundSide = opposite(roundSide);
        }
        Area area = new Area(new RoundRectangle2D.Double(x, y, w, h, arc, arc));
        // Adding the half opposite the round side squares the corners there, so only the round
        // side keeps its arcs.
        area.add(new Area(halfOf(x, y, w, h, opposite(roundSide))));
        area.add(new Area(halfOf(x, y, w, h, flatSide)));
        return area;
    }

    private static int opposite(int side) {
        // Maps a SwingConstants compass value (1 to 8) to the opposite one: EAST 3 gives WEST 7,
        // and SOUTH 5 gives NORTH 1.
        return ((side + 3) % 8) + 1;
    }

    // the half of the bounds that lies on the given compass side
    private static Rectangle halfOf(int x, int y, int w, int h, int side) {
        switch (side) {
        case SwingConstants.NORTH:
            return new Rectangle(x, y, w, h / 2);
        case SwingConstants.SOUTH:
            // h - h / 2 covers odd heights with no gap: for h 7, NORTH takes 3 rows and SOUTH the
            // 4 from y + 3.
            return new Rectangle(x, y + h / 2, w, h - h / 2);
        case SwingConstants.WEST:
            return new Rectangle(x, y, w / 2, h);
        case SwingConstants.EAST:
            return new Rectangle(x + w / 2, y, w - w / 2, h);
        default:
            // Any other value gives an empty rectangle, which adds nothing to an area.
            return new Rectangle(x, y, 0, 0);
        }
    }

    /** @return true if the component exists and is visible */
    public static boolean isVisible(Component c) {
        return (c != null) && c.isVisible();
    }

    /**
     * {@link #createRoundedShape(JComponent, int, int, int, int, int, int)}; an open one leaves out the straight edge
     * on the flat side, so that drawing it shows no line where the shape joins its neighbour.
     */
    public static Shape createRoundedShape(JComponent c, int x, int y, int w, int h, int arc, int flatSide,
            boolean open) {
        Shape shape = createRoundedShape(c, x, y, w, h, arc, flatSide);
        if (!open) {
            // A closed shape is the plain union from the overload above.
            return shape;
        }
        Path2D.Double path = new Path2D.Double();
        double[] p = new double[6];
        double startX = 0, startY = 0, lastX = 0, lastY = 0;
        for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(p);
            if (type == PathIterator.SEG_CLOSE) {
                // A close becomes a line back to the start, so the closing edge can be dropped too
                // when it lies on the flat side.
                p[0] = startX;
                p[1] = startY;
                type = PathIterator.SEG_LINETO;
            }
            // Position in p of the segment's end point: 4 for a cubic, 2 for a quad, 0 otherwise.
            int end = (type == PathIterator.SEG_CUBICTO) ? 4 : (type == PathIterator.SEG_QUADTO) ? 2 : 0;
            if (type == PathIterator.SEG_MOVETO) {
                startX = p[0];
                startY = p[1];
                path.moveTo(p[0], p[1]);
            } else if (type == PathIterator.SEG_LINETO) {
                // A straight segment with both ends on the flat side's edge is skipped by moving,
                // which leaves that edge undrawn.
                if (onSide(lastX, lastY, x, y, w, h, flatSide) && onSide(p[0], p[1], x, y, w, h, flatSide)) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            } else if (type == PathIterator.SEG_QUADTO) {
                path.quadTo(p[0], p[1], p[2], p[3]);
            } else {
                path.curveTo(p[0], p[1], p[2], p[3], p[4], p[5]);
            }
            // The end point becomes the start of the next segment's check.
            lastX = p[end];
            lastY = p[end + 1];
        }
        return path;
    }

    private static boolean onSide(double px, double py, int x, int y, int w, int h, int side) {
        switch (side) {
        case SwingConstants.NORTH:
            // Coordinates are compared exactly against the edge of the bounds.
            return py == y;
        case SwingConstants.SOUTH:
            return py == y + h;
        case SwingConstants.WEST:
            return px == x;
        case SwingConstants.EAST:
            return px == x + w;
        default:
            return false;
        }
    }

    /**
     * The outline of a field's border: its bounds less one pixel, widened by extraWidth (which moves the right
     * edge out of sight), with the given corner arc, or the component's own arc for a negative one.
     */
    public static RectangularShape createBorderShape(JComponent c, int extraWidth, int arc) {
        int corner = (arc < 0) ? ColorPalette.getArcSize(c) : arc;
        // One pixel less, so the drawn line stays inside a component of that width and height.
        return new RoundRectangle2D.Double(0, 0, c.getWidth() - 1 + extraWidth, c.getHeight() - 1, corner, corner);
    }

    /**
     * Paints a soft frame: one rounded rectangle per colour, the first on the edge of the bounds less the insets,
     * each further one a pixel further in. Nothing is painted for null colours.
     */
    public static void paintGradientBorder(Graphics2D g, Color[] colors, Insets insets, int x, int y, int w, int h,
            int arc) {
        if (colors == null) {
            return;
        }
        Object saved = saveRenderingHints(g);
        for (int i = 0; i < colors.length; i++) {
            g.setColor(colors[i]);
            // Ring i is inset i pixels on each side with the arc 2 i smaller, never below 0. With
            // insets 0 and w 20, ring 0 is 19 wide at x and ring 1 is 17 wide at x + 1.
            g.drawRoundRect(x + insets.left + i, y + insets.top + i, w - insets.left - insets.right - 1 - 2 * i,
                    h - insets.top - insets.bottom - 1 - 2 * i, Math.max(arc - 2 * i, 0), Math.max(arc - 2 * i, 0));
        }
        restoreRenderingHints(g, saved);
    }

    /**
     * Paints a soft frame whose upper half takes its rings from the top colours and whose lower half from the
     * bottom colours, the first ring on the rectangle (x, y, w, h), each further one a pixel further in.
     */
    public static void paintGradientBorder(Graphics2D g, Color[] top, Color[] bottom, int x, int y, int w, int h,
            int arc) {
        Shape clip = g.getClip();
        // The upper clip takes h / 2 rows and the lower one the rest plus one, for the bottom line
        // at y + h. For h 21: rows y to y + 9, then y + 10 to y + 21.
        g.clipRect(x, y, w + 1, h / 2);
        // w + 1 and h + 1 cancel the minus 1 inside, so the outer ring runs from x to x + w.
        paintGradientBorder(g, top, new Insets(0, 0, 0, 0), x, y, w + 1, h + 1, arc);
        g.setClip(clip);
        g.clipRect(x, y + h / 2, w + 1, h - h / 2 + 1);
        paintGradientBorder(g, bottom, new Insets(0, 0, 0, 0), x, y, w + 1, h + 1, arc);
        g.setClip(clip);
    }

    /** Draws the rounded border line of a box just outside the given insets of the bounds. */
    public static void paintRoundBorder(Component c, Graphics g, int x, int y, int w, int h, Insets insets, int arc) {
        Object saved = saveRenderingHints(g);
        g.setColor(c.isEnabled() ? ColorPalette.getBorderColor() : ColorPalette.getDisabledBorderColor());
        // The line lies one pixel outside the insets on every side: from x + insets.left - 1 to x
        // + w - insets.right.
        g.drawRoundRect(x + insets.left - 1, y + insets.top - 1, w - insets.left - insets.right + 1,
                h - insets.top - insets.bottom + 1, arc, arc);
        restoreRenderingHints(g, saved);
    }

    /** Paints the shadow rim a button without focus ring shows, in the colours of Button.shadowColors. */
    public static void paintFlatBorder(Graphics g, AbstractButton b, int x, int y, int w, int h) {
        // Needs a Graphics2D. A missing Button.shadowColors paints nothing, since
        // paintGradientBorder ignores null.
        paintGradientBorder((Graphics2D) g, (Color[]) UIManager.get("Button.shadowColors"), new Insets(1, 1, 2, 1),
                x, y, w, h + 1, ColorPalette.getArcSize(b));
    }

    /** The rounded outline of a button inside its border. */
    public static Shape buttonOutline(AbstractButton b) {
        int arc = ColorPalette.getArcSize(b);
        // 3 pixels in at the left and 2 at the top, 7 less in each size: an 80 by 30 button gives
        // 73 by 23 at (3, 2).
        return new RoundRectangle2D.Float(3, 2, b.getWidth() - 7, b.getHeight() - 7, arc, arc);
    }

    /** Fills the base of a button, the lowest rows inside its outline, with the given colour (none for null). */
    public static void paintButtonFill(Graphics g, AbstractButton b, Color fill) {
        if ((fill == null) || !b.isContentAreaFilled()) {
            return;
        }
        Shape outline = buttonOutline(b);
        Rectangle bounds = outline.getBounds();
        // A copy, so the clip, colour and hints set here never reach the caller.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Only the bottom rows of the outline are filled: from 3 rows above its bounds' bottom
        // edge, 4 rows high.
        g2.clipRect(bounds.x, bounds.y + bounds.height - 3, bounds.width + 1, 4);
        g2.setColor(fill);
        g2.fill(outline);
        g2.dispose();
    }

    /** @return true if the component owns the focus and (for a button) paints it */
    public static boolean isFocusRingVisible(JComponent c) {
        return c.isFocusOwner() && (!(c instanceof AbstractButton) || ((AbstractButton) c).isFocusPainted());
    }

    /** @return true if the component is marked (client property "flat") to be drawn without rounded frame */
    public static boolean isFlat(Component c) {
        return (c instanceof JComponent) && ComponentProperties.getBooleanProperty((JComponent) c, "flat");
    }

    /** @return true if the field is marked (client property "hideAdornments") to show no icons at its right */
    public static boolean hidesAdornments(JComponent c) {
        return ComponentProperties.getBooleanProperty(c, "hideAdornments");
    }

    /** Paints eight dots in a circle near the right edge whose shades turn with the clock, as a busy sign. */
    public static void paintBusyIndicator(Graphics2D g, JComponent c, int dx, int dy) {
        double cx = c.getWidth() - 16 + dx;
        double cy = c.getHeight() / 2.0 + dy;
        // The step moves every 125 ms and a turn takes one second; the caller must repaint to
        // animate it.
        int step = (int) ((System.currentTimeMillis() / 125) % 8);
        Object saved = saveRenderingHints(g);
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * i / 4;
            // Alpha runs from 40 to 255 across the dots: k = (i + 8 - step) % 8 gives 40 + 215 * k
            // / 7, so 40 at k 0 and 255 at k 7.
            g.setColor(withAlpha(c.getForeground(), 40 + 215 * ((i + 8 - step) % 8) / 7));
            // Dots 3 pixels wide on a circle of radius 5 around the centre.
            g.fill(new Ellipse2D.Double(cx + 5 * Math.cos(angle) - 1.5, cy + 5 * Math.sin(angle) - 1.5, 3, 3));
        }
        restoreRenderingHints(g, saved);
    }

    /** @return true if the root pane's window is decorated without the frame's title icon */
    public static boolean isFlatDecoration(JRootPane rootPane) {
        // Every style other than FRAME counts, NONE included.
        return rootPane.getWindowDecorationStyle() != JRootPane.FRAME;
    }

    /** @return true if the application gave the root pane a border of its own in place of the look-and-feel's */
    public static boolean isCustomFrame(JRootPane rootPane) {
        return (rootPane.getBorder() != null) && !(rootPane.getBorder() instanceof UIResource);
    }

    /** @return true if the root pane's window is the active one */
    public static boolean isActiveRootPane(JRootPane rootPane) {
        Window window = SwingUtilities.getWindowAncestor(rootPane);
        return (window != null) && window.isActive();
    }

    /** Fills the shape with the component's background. */
    public static void fillShape(JComponent c, Graphics2D g, Shape shape) {
        g.setColor(c.getBackground());
        g.fill(shape);
    }

    /** Fills the shape with the table's background. */
    public static void paintTableArea(Graphics2D g, JTable table, Shape shape) {
        g.setColor(table.getBackground());
        g.fill(shape);
    }

    /** @return the colour of the scroll pane's frame beside its view: the border colour, lighter while the view is disabled */
    public static Color getPaneColor(javax.swing.JScrollPane pane) {
        Component view = pane.getViewport().getView();
        // No view counts as enabled.
        return ((view == null) || view.isEnabled()) ? ColorPalette.getBorderColor() : ColorPalette.getDisabledBorderColor();
    }

    /** Highlights every occurrence of the text (ignoring case) in a label's text, in HighlightLabel.highlightBackground. */
    public static void prepareLabel(JLabel label, String text) {
        String labelText = (label.getText() == null) ? "" : label.getText().toLowerCase();
        // The search text must not be null.
        String find = text.toLowerCase();
        // An empty search text gives no highlight, since indexOf("") would find a match at every
        // step forever. Matches do not overlap: "aa" in "aaa" is found once, at 0.
        for (int i = find.isEmpty() ? -1 : labelText.indexOf(find); i >= 0; i = labelText.indexOf(find, i + find.length())) {
            addHighlight(label, i, i + find.length(), UIManager.getColor("HighlightLabel.highlightBackground"));
        }
    }

    /** Takes back the highlights a (renderer) label got from {@link #prepareLabel} and {@link #addHighlight}. */
    public static void restoreLabel(JLabel label) {
        // Drops the whole painter; the next addHighlight starts a new one.
        label.putClientProperty("highlighter", null);
    }

    /**
     * Marks a value the user may edit: a triangle size pixels high pointing left, in the accent colour, centred on y
     * with its right corner size + 5 pixels left of x.
     */
    public static void paintEditMarker(Graphics g, JComponent c, int x, int y, int size) {
        // For x 100 and size 8, the corners are (87, y - 4), (83, y) and (87, y + 4).
        int right = x - size - 5;
        Object saved = saveRenderingHints(g);
        g.setColor(ColorPalette.getAccentColor());
        g.fillPolygon(new int[] { right, right - size / 2, right }, new int[] { y - size / 2, y, y + size / 2 }, 3);
        restoreRenderingHints(g, saved);
    }

    /** Draws the rounded frame of a spinner and the line between its two arrow buttons. */
    public static void paintSpinnerBorder(Graphics2D g, JSpinner spinner, int x, int y, int w, int h, int arc) {
        Object saved = saveRenderingHints(g);
        g.setColor(ColorPalette.getBorderColor());
        g.drawRoundRect(x, y, w - 1, h - 1, arc, arc);
        // The divider runs at mid-height across the full width.
        g.drawLine(x, y + h / 2, x + w - 1, y + h / 2);
        restoreRenderingHints(g, saved);
    }

    /** Draws the white highlight along the rounded top edge of a window. */
    public static void paintTopEdge(Graphics2D g, JRootPane rootPane, int x, int y, int w, int arc) {
        g.setColor(MetalLookAndFeel.getWhite());
        // An open shape with its flat side at the bottom, as high as the arc, so only the rounded
        // top edge shows.
        g.draw(createRoundedShape(rootPane, x, y, w - 1, arc, arc, SwingConstants.SOUTH, true));
    }

    /** Clears an area of the bounds' size at the origin to full transparency, for a translucent window. */
    public static void fillBounds(Graphics g, Rectangle bounds) {
        Graphics2D g2 = (Graphics2D) g.create();
        // Clear sets the pixels to full transparency whatever the colour; the copy keeps the
        // composite from the caller.
        g2.setComposite(AlphaComposite.Clear);
        g2.fillRect(0, 0, bounds.width, bounds.height);
        g2.dispose();
    }


    /**
     * Paints one rounded outline per colour around the area inside the insets, the first on its edge and each
     * next one a pixel further out.
     */
    public static void paintOutline(Graphics2D g, Color[] colors, Insets insets, int x, int y, int w, int h, int arc) {
        // Colors must not be null here, unlike in paintGradientBorder. Each ring is a pixel
        // further out on every side and its arc 2 larger.
        for (int i = 0; i < colors.length; i++) {
            g.setColor(colors[i]);
            g.drawRoundRect(x + insets.left - 1 - i, y + insets.top - 1 - i, w - insets.left - insets.right + 1 + 2 * i,
                    h - insets.top - insets.bottom + 1 + 2 * i, arc + 2 * i, arc + 2 * i);
        }
    }

    /**
     * Scales a button's look-and-feel font for its Swing size variant (client property "JComponent.sizeVariant":
     * "mini", "small", "regular", "large"), as 9, 11, 13 and 15 points relate.
     */
    public static void installButtonDefaults(AbstractButton b) {
        Object variant = b.getClientProperty("JComponent.sizeVariant");
        Font font = b.getFont();
        // Only a look-and-feel font with a size variant set is scaled. The result is again a
        // FontUIResource, so a second call scales once more.
        if ((font instanceof UIResource) && (variant != null)) {
            float points = "mini".equals(variant) ? 9f : "small".equals(variant) ? 11f : "large".equals(variant) ? 15f : 13f;
            // Unknown variants count as regular, factor 1. A 12 point font marked "small" gives 12
            // * 11 / 13, about 10.15 points.
            b.setFont(new FontUIResource(font.deriveFont(font.getSize2D() * points / 13f)));
        }
    }

    /**
     * Gives a button whose margin comes from the look-and-feel the margin the defaults hold under the prefix for
     * its size and content: margin, iconOnlyMargin, or for a compact button smallMargin, smallIconOnlyMargin.
     */
    public static void installPrefixedDefaults(AbstractButton b, String prefix) {
        // A margin the application set is kept.
        if ((b.getMargin() != null) && !(b.getMargin() instanceof UIResource)) {
            return;
        }
        // Icon only means an icon with null or empty text.
        boolean iconOnly = (b.getIcon() != null) && ((b.getText() == null) || b.getText().isEmpty());
        String key = ComponentUtils.isCompact(b) ? (iconOnly ? "smallIconOnlyMargin" : "smallMargin")
                : (iconOnly ? "iconOnlyMargin" : "margin");
        // The prefix is joined to the key with nothing between them. A key missing from the
        // defaults leaves the margin as it was.
        Insets margin = UIManager.getInsets(prefix + key);
        if (margin != null) {
            b.setMargin(margin);
        }
    }

    /**
     * Draws a text with its mnemonic underlined in the colour over a copy in the shadow colour (none for null)
     * that lies offset pixels lower (higher for a negative offset).
     */
    public static void drawText(Graphics g, String text, int mnemonicIndex, int x, int y, Color color, Color shadow,
            int offset) {
        if (shadow != null) {
            g.setColor(shadow);
            // The shadow is drawn first without an underline, so the real text and its mnemonic
            // lie on top.
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, -1, x, y + offset);
        }
        g.setColor(color);
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, x, y);
    }

    /** @return true if the component is marked (client property "disabledFill") to be filled plainly while disabled */
    public static boolean usesDisabledFill(JComponent c) {
        return ComponentProperties.getBooleanProperty(c, "disabledFill");
    }

    /** @return true if the button shows the selected look: a selected toggle or the root pane's default button */
    public static boolean isButtonSelected(AbstractButton b) {
        return b.isSelected() || ((b instanceof JButton) && ((JButton) b).isDefaultButton());
    }

    /** @return true if the mouse is over the component or one of its children (never in a headless environment) */
    public static boolean isHovered(JComponent c) {
        // Headless is checked first because getMousePosition throws HeadlessException there. The
        // true argument counts the pointer over children as well.
        return !GraphicsEnvironment.isHeadless() && c.isShowing() && (c.getMousePosition(true) != null);
    }

    /** @return true if the component is painted as part of a table: in one of its cells or in its header */
    public static boolean isTableRenderer(JComponent c) {
        return ComponentUtils.isInTable(c) || (SwingUtilities.getAncestorOfClass(JTableHeader.class, c) != null);
    }

    /**
     * Draws the vertical line, width pixels wide and of ComboBox.separatorColor, that parts off the arrow area of a
     * combo box: offset pixels from its right edge (offset being negative).
     */
    public static void paintSeparatorLine(Graphics2D g, JComponent c, int offset, int width) {
        g.setColor(UIManager.getColor("ComboBox.separatorColor"));
        // Offset is meant to be negative: width 120 and offset -20 put the line at x 100.
        g.fillRect(c.getWidth() + offset, 0, width, c.getHeight());
    }

    /** The component's bounds, inset by the given pixels on each side, rounded with the given corner arc. */
    public static RectangularShape createRoundedShape(JComponent c, int inset, int arc) {
        return createRoundRect(c, inset, inset, c.getWidth() - 2 * inset, c.getHeight() - 2 * inset, arc);
    }

    /**
     * Highlights the characters from start to end of a label's text in the colour, in the HighlightPainter the
     * label keeps as client property "highlighter" (made on first use).
     */
    public static void addHighlight(JComponent label, int start, int end, Color color) {
        HighlightPainter painter = (HighlightPainter) label.getClientProperty("highlighter");
        if (painter == null) {
            painter = new HighlightPainter();
            label.putClientProperty("highlighter", painter);
        }
        painter.add(start, end, color);
    }

    /** Shows the hand cursor over the component, as a sign that clicking it does something. */
    public static void markClickable(Component c) {
        // Only a default cursor is replaced; any other cursor set on the component stays.
        if (c.getCursor().getType() == Cursor.DEFAULT_CURSOR) {
            c.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    /** Takes back the hand cursor that {@link #markClickable(Component)} set. */
    public static void clearClickable(Component c) {
        if (c.getCursor().getType() == Cursor.HAND_CURSOR) {
            // null lets the component take its parent's cursor again.
            c.setCursor(null);
        }
    }

    /** @return the colour of the lines between the columns of the table's header */
    public static Color getSeparatorColor(JTable table) {
        // A disabled table, or defaults without the key, use the grid colour.
        Color color = table.isEnabled() ? UIManager.getColor("TableHeader.separatorColor") : null;
        return color != null ? color : table.getGridColor();
    }

    /** Makes the button show only its icon: no fill, no border, no focus mark. */
    public static void prepareButton(AbstractButton button) {
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setOpaque(false);
        button.setRolloverEnabled(true);
    }

    /**
     * @return a w x h rectangle centred in an area of the bounds' size, relative to the area's corner; stored in
     *         target unless that is null
     */
    public static Rectangle getCenteredRect(Rectangle bounds, int w, int h, Rectangle target) {
        Rectangle r = (target != null) ? target : new Rectangle();
        // Relative to the area's corner, not to bounds.x and bounds.y: 100 by 40 and a 30 by 10
        // rectangle give (35, 15). Negative when the rectangle is larger.
        r.setBounds((bounds.width - w) / 2, (bounds.height - h) / 2, w, h);
        return r;
    }

    /**
     * @return the size of the button's icon, text and gap plus its insets; unlike Swing's button sizing this also
     *         serves a button that holds child components, whose preferred widths are added when includeChildren
     */
    public static Dimension computePreferredSize(AbstractButton b, int textIconGap, boolean includeChildren) {
        String text = b.getText();
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        // A view of Short.MAX_VALUE keeps the text from being clipped; no text means no gap.
        SwingUtilities.layoutCompoundLabel(b, b.getFontMetrics(b.getFont()), text, b.getIcon(), b.getVerticalAlignment(),
                b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE), iconRect, textRect, (text == null) ? 0 : textIconGap);
        Rectangle content = iconRect.union(textRect);
        Insets insets = b.getInsets();
        Dimension size = new Dimension(content.width + insets.left + insets.right, content.height + insets.top + insets.bottom);
        if (includeChildren) {
            for (Component child : b.getComponents()) {
                Dimension childSize = child.getPreferredSize();
                size.width += childSize.width;
                // Children are added side by side, and the height grows to the tallest child plus
                // insets.
                size.height = Math.max(size.height, childSize.height + insets.top + insets.bottom);
            }
        }
        return size;
    }

    /**
     * Gives a text component without popup menu the look-and-feel's edit menu (cut, copy, paste, select all, each
     * enabled for the component's state when the menu opens). The menu is a UIResource: the delegate that installed
     * it takes it back when it is uninstalled.
     */
    public static void installDefaults(JTextComponent c) {
        // A menu the application set is kept, so calling again adds nothing.
        if (c.getComponentPopupMenu() == null) {
            c.setComponentPopupMenu(new EditPopupMenu(c));
        }
    }

    /** Binds shift F10 and the context-menu key of a text component to opening its popup menu at the caret. */
    public static void installKeyboardActions(JTextComponent c) {
        c.getInputMap().put(KeyStroke.getKeyStroke("shift F10"), "showPopupMenu");
        c.getInputMap().put(KeyStroke.getKeyStroke("CONTEXT_MENU"), "showPopupMenu");
        c.getActionMap().put("showPopupMenu", new AbstractAction("showPopupMenu") {
            public void actionPerformed(ActionEvent e) {
                JTextComponent text = (JTextComponent) e.getSource();
                JPopupMenu menu = text.getComponentPopupMenu();
                try {
                    Rectangle caret = text.modelToView2D(text.getCaretPosition()).getBounds();
                    if (menu != null) {
                        // Opens just below the caret's line.
                        menu.show(text, caret.x, caret.y + caret.height);
                    }
                } catch (BadLocationException ex) {
                    // the caret always lies in the document
                }
            }
        });
    }

    /**
     * Paints the prompt a text component holds as client property "prompt" (e.g. SearchTextArea.setPrompt) while
     * the component is empty, in its disabled text colour at the start of the first line.
     */
    public static void paintOverlay(Graphics g, JTextComponent c) {
        Object prompt = c.getClientProperty("prompt");
        // Shown only while the document is empty; any object works, through its toString.
        if (prompt == null || c.getDocument().getLength() > 0) {
            return;
        }
        Insets insets = c.getInsets();
        g.setColor(c.getDisabledTextColor());
        g.setFont(c.getFont());
        // The baseline sits one ascent below the top inset.
        g.drawString(prompt.toString(), insets.left, insets.top + g.getFontMetrics().getAscent());
    }

    /** The edit menu {@link #installDefaults(JTextComponent)} gives text components. */
    private static class EditPopupMenu extends JPopupMenu implements UIResource {
        private final JTextComponent text;
        private final JMenuItem cut, copy, paste, selectAll;

        EditPopupMenu(JTextComponent text) {
            this.text = text;
            cut = addItem(DefaultEditorKit.cutAction, "text.cut");
            copy = addItem(DefaultEditorKit.copyAction, "text.copy");
            paste = addItem(DefaultEditorKit.pasteAction, "text.paste");
            addSeparator();
            selectAll = addItem(DefaultEditorKit.selectAllAction, "text.selectAll");
        }

        private JMenuItem addItem(final String action, String messageKey) {
            JMenuItem item = add(new JMenuItem(Messages.getString(messageKey)));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The action is looked up when the item is chosen, so a replaced action in the
                    // map is used; the text is the event's source.
                    text.getActionMap().get(action).actionPerformed(new ActionEvent(text, ActionEvent.ACTION_PERFORMED, action));
                }
            });
            return item;
        }

        @Override
        public void setVisible(boolean visible) {
            // Enabled states are worked out on every show and hide, before super shows the menu.
            boolean selected = text.getSelectionStart() != text.getSelectionEnd();
            cut.setEnabled(selected && text.isEditable());
            copy.setEnabled(selected);
            paste.setEnabled(text.isEditable());
            selectAll.setEnabled(text.getDocument().getLength() > 0);
            super.setVisible(visible);
        }
    }

    /**
     * Paints what a component's state adds around its content: an accent-coloured frame while it is outlined
     * (ComponentUtils.isOutlined) and the busy indicator while it is busy (ComponentUtils.isBusy).
     */
    public static void paintDecoration(Graphics g, JComponent c) {
        if (ComponentUtils.isOutlined(c)) {
            Object saved = saveRenderingHints(g);
            g.setColor(ColorPalette.getAccentColor());
            g.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, ColorPalette.getArcSize(), ColorPalette.getArcSize());
            restoreRenderingHints(g, saved);
        }
        if (ComponentUtils.isBusy(c)) {
            paintBusyIndicator((Graphics2D) g, c, 0, 0);
        }
    }

    /** @return the lines of a text, split at its line breaks ("\n" or "\r\n") */
    public static String[] splitLines(String text) {
        // A limit of -1 keeps trailing empty lines: "a\n" gives "a" and "". A lone "\r" is not a
        // break.
        return text.split("\r?\n", -1);
    }

    /** Sets a rectangle, reused between layouts, back to empty at the origin. */
    public static void clearRectangle(Rectangle r) {
        r.setBounds(0, 0, 0, 0);
    }

    /** Outlines the bounds of a focused table cell in Table.focusBorderColor. */
    public static void paintFocusRectangle(Graphics2D g, Rectangle bounds) {
        g.setColor(UIManager.getColor("Table.focusBorderColor"));
        g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * Lays out a label's icon and text in the area inside its insets (stored in viewR) as Swing does. With clip
     * false textR keeps the full width of the text even where the label is too narrow for it.
     *
     * @return the text as laid out, clipped with "..." when clip is true and the label is too narrow
     */
    public static String layoutLabel(JLabel label, FontMetrics fm, Rectangle viewR, Rectangle iconR, Rectangle textR,
            boolean clip) {
        Insets insets = label.getInsets();
        viewR.setBounds(insets.left, insets.top, label.getWidth() - insets.left - insets.right,
                label.getHeight() - insets.top - insets.bottom);
        String text = label.getText();
        // A disabled label lays out its disabled icon.
        Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
        String shown = layoutCompoundLabel(label, fm, text, icon, label.getVerticalAlignment(),
                label.getHorizontalAlignment(), label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
                viewR, iconR, textR, label.getIconTextGap(), fm.getHeight(), !clip);
        // An HTML text keeps the width Swing gave its view.
        if (!clip && (text != null) && (label.getClientProperty("html") == null)) {
            textR.width = SwingUtilities.computeStringWidth(fm, text);
        }
        return shown;
    }

    /**
     * Lays out icon and text like {@link SwingUtilities#layoutCompoundLabel(JComponent, FontMetrics, String, Icon,
     * int, int, int, int, Rectangle, Rectangle, Rectangle, int)}, for a text block textHeight pixels high (several
     * lines) where Swing assumes one line; an HTML view keeps its own height.
     *
     * @param fullText true to return the text unclipped, for callers that clip it themselves
     * @return the text to paint
     */
    public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon, int verticalAlignment,
            int horizontalAlignment, int verticalTextPosition, int horizontalTextPosition, Rectangle viewR,
            Rectangle iconR, Rectangle textR, int gap, int textHeight, boolean fullText) {
        String shown = SwingUtilities.layoutCompoundLabel(c, fm, text, icon, verticalAlignment, horizontalAlignment,
                verticalTextPosition, horizontalTextPosition, viewR, iconR, textR, gap);
        // Only a taller block changes anything; a shorter one keeps Swing's layout.
        int extra = textHeight - textR.height;
        if ((text != null) && (extra > 0) && (c.getClientProperty("html") == null)) {
            // grow the text block, keep its centre on the icon's, and align the whole label again in the view
            textR.height = textHeight;
            // Keeps the text's anchor: with 20 extra pixels, CENTER moves it up 10, BOTTOM up 20,
            // and TOP leaves it.
            textR.y -= (verticalTextPosition == SwingConstants.CENTER) ? extra / 2
                    : (verticalTextPosition == SwingConstants.BOTTOM) ? extra : 0;
            Rectangle all = (icon == null) ? new Rectangle(textR) : textR.union(iconR);
            // Then the whole block, icon and text, is placed again by the vertical alignment.
            int dy = (verticalAlignment == SwingConstants.TOP) ? viewR.y - all.y
                    : (verticalAlignment == SwingConstants.BOTTOM) ? viewR.y + viewR.height - all.y - all.height
                    : viewR.y + (viewR.height - all.height) / 2 - all.y;
            textR.y += dy;
            iconR.y += dy;
        }
        return fullText ? text : shown;
    }

    /**
     * Shortens a text to the width with "...": at its start for SwingConstants.LEADING or LEFT, in its middle for
     * CENTER, else (TRAILING, RIGHT, unset) at its end.
     */
    public static String clipText(String text, FontMetrics fm, int width, int orientation) {
        String dots = "...";
        // A text that fits is returned unchanged.
        if (SwingUtilities.computeStringWidth(fm, text) <= width) {
            return text;
        }
        int room = width - SwingUtilities.computeStringWidth(fm, dots);
        boolean head = (orientation == SwingConstants.LEADING) || (orientation == SwingConstants.LEFT);
        boolean middle = orientation == SwingConstants.CENTER;
        // Drops one character at a time until the kept part fits; if nothing fits, only the dots
        // are left.
        for (int keep = text.length() - 1; keep > 0; keep--) {
            // Where the dots go: head keeps the end ("...def"), middle puts (keep + 1) / 2 in
            // front ("abcdef" with keep 5 gives "abc...ef"), otherwise the start is kept.
            int front = middle ? (keep + 1) / 2 : head ? 0 : keep;
            String clipped = text.substring(0, front) + dots + text.substring(text.length() - (keep - front));
            // The dots' width is taken off and the rest compared with the room left beside them.
            if (SwingUtilities.computeStringWidth(fm, clipped) - SwingUtilities.computeStringWidth(fm, dots) <= room) {
                return clipped;
            }
        }
        return dots;
    }

    /** Outlines, for debugging a layout, the content bounds and the icon bounds with the gap towards the text. */
    public static void paintLayoutBounds(Graphics g, JComponent c, String text, Icon icon, int horizontalTextPosition,
            Rectangle contentBounds, Rectangle iconBounds, int gap) {
        g.setColor(Color.red);
        g.drawRect(contentBounds.x, contentBounds.y, contentBounds.width - 1, contentBounds.height - 1);
        if (icon != null) {
            g.setColor(Color.blue);
            g.drawRect(iconBounds.x, iconBounds.y, iconBounds.width - 1, iconBounds.height - 1);
            if ((text != null) && (gap > 0)) {
                boolean ltr = c.getComponentOrientation().isLeftToRight();
                // Text lies left of the icon for LEFT, for LEADING left to right, or for TRAILING
                // right to left.
                boolean textLeft = (horizontalTextPosition == SwingConstants.LEFT)
                        || (horizontalTextPosition == (ltr ? SwingConstants.LEADING : SwingConstants.TRAILING));
                g.setColor(withAlpha(Color.blue, 64));
                g.fillRect(textLeft ? iconBounds.x - gap : iconBounds.x + iconBounds.width, iconBounds.y, gap,
                        iconBounds.height);
            }
        }
    }

    /**
     * @return the foreground of a component's text style (client property "textStyle": WidgetKeys.PRIMARY,
     *         SECONDARY, TERTIARY, QUATERNARY, each lighter); the component's own foreground when it set one, or when
     *         it has no style or the primary one
     */
    public static Color getStyledForeground(JComponent c) {
        Color fg = c.getForeground();
        Object style = c.getClientProperty("textStyle");
        // A foreground the application set wins over any style.
        if (!(fg instanceof UIResource) || (style == null)) {
            return fg;
        }
        return WidgetKeys.SECONDARY.equals(style) ? ColorPalette.darkColor
                : WidgetKeys.TERTIARY.equals(style) ? ColorPalette.disabledColor
                : WidgetKeys.QUATERNARY.equals(style) ? ColorPalette.borderColor : fg;
    }

    /**
     * Draws a line of a label's text in the foreground of its text style over a copy in its "offsetForeground" (if
     * set) one pixel lower, underlining the mnemonic character (0 for none): at mnemonicIndex where that index
     * lies in the line and holds it, else its first occurrence.
     *
     * @return true if the mnemonic was underlined in this line
     */
    public static boolean drawText(JLabel label, Graphics g, String text, int x, int y, int mnemonic, int mnemonicIndex) {
        int underline = mnemonicIndexOf(text, mnemonic, mnemonicIndex);
        Object shadow = label.getClientProperty("offsetForeground");
        // The shadow copy lies one pixel below the text.
        drawText(g, text, underline, x, y, getStyledForeground(label), (shadow instanceof Color) ? (Color) shadow : null, 1);
        return underline >= 0;
    }

    /**
     * Draws a text in the graphics' colour with the characters from start to end on HighlightLabel.highlightBackground
     * and in HighlightLabel.highlightForeground, underlining the character at mnemonicIndex (none if out of range).
     *
     * @return true if a character was underlined
     */
    public static boolean drawTextRange(Graphics g, String text, int x, int y, int mnemonicIndex, int start, int end) {
        FontMetrics fm = g.getFontMetrics();
        // start and end must lie within the text, or substring throws.
        int from = x + fm.stringWidth(text.substring(0, start));
        int width = fm.stringWidth(text.substring(start, end));
        Color color = g.getColor();
        g.setColor(UIManager.getColor("HighlightLabel.highlightBackground"));
        // The background spans ascent and descent; the clip below uses the full height, leading
        // included.
        g.fillRect(from, y - fm.getAscent(), width, fm.getAscent() + fm.getDescent());
        g.setColor(color);
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, x, y);
        // A second pass clipped to the range draws the same glyphs in the highlight foreground.
        Graphics clip = g.create();
        clip.clipRect(from, y - fm.getAscent(), width, fm.getHeight());
        clip.setColor(UIManager.getColor("HighlightLabel.highlightForeground"));
        BasicGraphicsUtils.drawStringUnderlineCharAt(clip, text, mnemonicIndex, x, y);
        clip.dispose();
        return (mnemonicIndex >= 0) && (mnemonicIndex < text.length());
    }

    /**
     * Draws a disabled text in the graphics' colour over a copy in the highlight colour offset pixels higher (lower
     * for a negative offset), underlining the first occurrence of the mnemonic character (0 for none).
     *
     * @return true if a character was underlined
     */
    public static boolean drawDisabledText(Graphics g, String text, int mnemonic, int x, int y, int offset) {
        int underline = mnemonicIndexOf(text, mnemonic, -1);
        // The offset is negated, so a positive offset puts the highlight copy higher.
        drawText(g, text, underline, x, y, g.getColor(), ColorPalette.getHighlight(), -offset);
        return underline >= 0;
    }

    // the index to underline for a mnemonic character (0: none) in a line: preferred where it holds that character
    private static int mnemonicIndexOf(String text, int mnemonic, int preferred) {
        if (mnemonic == 0) {
            return -1;
        }
        // Case is ignored. For "Save as" with mnemonic 'a', preferred 5 is used; preferred 2 falls
        // back to the first 'A', at 1.
        boolean atPreferred = (preferred >= 0) && (preferred < text.length())
                && (Character.toUpperCase(text.charAt(preferred)) == Character.toUpperCase(mnemonic));
        return atPreferred ? preferred : text.toUpperCase().indexOf(Character.toUpperCase(mnemonic));
    }

    /** The rounded knob of a switch, w x h at x, y. */
    public static Shape getThumbShape(Component c, int x, int y, int w, int h) {
        return new RoundRectangle2D.Double(x, y, w, h, ColorPalette.getArcSize(), ColorPalette.getArcSize());
    }

    /**
     * Gives a button without text of its own the messages text under the key as accessible name, so that a reader
     * can name it; called again when its locale changes.
     */
    public static void applyButtonLabel(AbstractButton b, String key) {
        if ((b.getText() == null) || b.getText().isEmpty()) {
            // Only buttons without text; calling again picks up messages for the current locale.
            b.getAccessibleContext().setAccessibleName(Messages.getString(key));
        }
    }

    /** @return true if the component is laid out right to left */
    public static boolean isMirrored(Component c) {
        return !c.getComponentOrientation().isLeftToRight();
    }

    /** @return true if the field is the editor of a combo box or spinner, whose text sits one pixel lower */
    public static boolean needsTextOffset(Component c) {
        return (SwingUtilities.getAncestorOfClass(javax.swing.JComboBox.class, c) != null)
                || (SwingUtilities.getAncestorOfClass(JSpinner.class, c) != null);
    }

    /**
     * Gives a component whose font comes from the look-and-feel the font of its UI class (MenuItem.font for a menu
     * item) scaled for its Swing size variant (client property "JComponent.sizeVariant"); safe to call again.
     */
    public static void prepareComponent(JComponent c) {
        String id = c.getUIClassID();
        // Drops the "UI" ending of the class ID: "ButtonUI" gives "Button.font". IDs shorter than
        // two characters throw.
        Font base = UIManager.getFont(id.substring(0, id.length() - 2) + ".font");
        if ((base != null) && ((c.getFont() == null) || (c.getFont() instanceof UIResource))) {
            Object variant = c.getClientProperty("JComponent.sizeVariant");
            float points = "mini".equals(variant) ? 9f : "small".equals(variant) ? 11f : "large".equals(variant) ? 15f : 13f;
            // Scaled from the defaults' font, not the current one, so repeated calls never
            // compound.
            c.setFont(new FontUIResource(base.deriveFont(base.getSize2D() * points / 13f)));
        }
    }

    /** Draws the rounded frame of a selected menu item around the area, in MenuItem.selectionBorderColor. */
    public static void paintSelectionBorder(Graphics g, JComponent c, int x, int y, int w, int h) {
        paintRoundedBorder(g, UIManager.getColor("MenuItem.selectionBorderColor"), x, y, w, h, ColorPalette.getArcSize(c));
    }

    /**
     * The outline of a region along the bottom of a bar, from its leading edge to the given width and the given
     * height tall, with its top trailing corner rounded; menu bars layer such regions behind their toolbar.
     */
    public static Shape createRegionShape(JComponent c, int width, int height) {
        boolean leftToRight = c.getComponentOrientation().isLeftToRight();
        int dir = leftToRight ? 1 : -1;
        int edge = leftToRight ? width : c.getWidth() - width;
        // The leading edge lies one pixel outside the component.
        int side = leftToRight ? -1 : c.getWidth() + 1;
        int arc = ColorPalette.getArcSize(c);
        int bottom = c.getHeight();
        int top = bottom - height;
        Path2D.Double path = new Path2D.Double();
        // For left to right, width 100, arc 8, component 30 high and height 10: (-1, 30), (-1,
        // 20), (92, 20), a curve to (100, 28), then (100, 30).
        path.moveTo(side, bottom);
        path.lineTo(side, top);
        path.lineTo(edge - dir * arc, top);
        path.quadTo(edge, top, edge, top + arc);
        path.lineTo(edge, bottom);
        path.closePath();
        return path;
    }

    /**
     * The outline of a button's fill: for a button in a segmented row (client property "JButton.segmentPosition"
     * "first", "middle", "last") reaching the edges it shares with its neighbours, else {@link #buttonOutline}.
     */
    public static Shape segmentOutline(AbstractButton b) {
        Object position = b.getClientProperty("JButton.segmentPosition");
        int arc = ColorPalette.getArcSize(b);
        int w = b.getWidth();
        // The same height as buttonOutline.
        int h = b.getHeight() - 7;
        if ("first".equals(position)) {
            // First and last square their joined side and run to that edge; middle is a plain
            // rectangle the full width.
            return createRoundedShape(b, 3, 2, w - 3, h, arc, SwingConstants.EAST);
        } else if ("last".equals(position)) {
            return createRoundedShape(b, 0, 2, w - 4, h, arc, SwingConstants.WEST);
        } else if ("middle".equals(position)) {
            return new Rectangle(0, 2, w, h);
        }
        return buttonOutline(b);
    }

    /** Clips off the border's rim on the sides a button of a segmented row shares with its neighbours. */
    public static void clipSegmentJoints(Graphics g, JComponent c, int x, int y, int w, int h) {
        Object position = c.getClientProperty("JButton.segmentPosition");
        boolean joinedLeft = "middle".equals(position) || "last".equals(position);
        boolean joinedRight = "middle".equals(position) || "first".equals(position);
        // 3 pixels come off each joined side: a middle button 60 wide clips from x + 3, 54 wide.
        g.clipRect(joinedLeft ? x + 3 : x, y, w - (joinedLeft ? 3 : 0) - (joinedRight ? 3 : 0), h);
    }

    /**
     * The shadow below a header: a wedge under the bottom height pixels of the component, as wide as width at its
     * top and curving in to nothing at its bottom left (g is the graphics it is filled on).
     */
    public static java.awt.geom.GeneralPath createShadowPath(Graphics g, JComponent c, int width, int height) {
        int top = c.getHeight() - height;
        java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();
        path.moveTo(0, top);
        path.lineTo(width, top);
        // The curve from the top right corner pulls toward (width / 4, top) and ends at the bottom
        // left.
        path.quadTo(width / 4f, top, 0, top + height);
        path.closePath();
        return path;
    }

    /**
     * Fills the rounded area inside the insets of the bounds with a vertical gradient from the first colour at its
     * top to the last at its bottom.
     */
    public static void paintRoundedBackground(Graphics2D g, Color[] colors, Insets insets, int x, int y, int w, int h,
            int arc) {
        int top = y + insets.top;
        int bottom = y + h - insets.bottom;
        Object saved = saveRenderingHints(g);
        // Only the first and last colours are used and the ones between are ignored. One colour
        // fills flat; an empty array throws.
        g.setPaint(new java.awt.GradientPaint(0, top, colors[0], 0, bottom, colors[colors.length - 1]));
        g.fillRoundRect(x + insets.left, top, w - insets.left - insets.right, bottom - top, arc, arc);
        restoreRenderingHints(g, saved);
    }
}

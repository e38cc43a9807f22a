package com.jalsalor.laf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.icons.DefaultIcons;

/**
 * Where the look-and-feel gets its icons: glyphs painted in code, button-state image sets and icons looked up in
 * the defaults.
 */
public final class UiLookup {

    private static final int CLOSE = 0;
    private static final int CLOSE_HOVER = 1;
    private static final int MINIMIZE = 2;
    private static final int MENU_ARROW = 3;
    private static final int LEAF = 4;
    private static final int OPEN = 5;
    private static final int CLOSED = 6;
    private static final int EXPAND = 7;
    private static final int COLLAPSE = 8;
    private static final int TOOL = 9;
    private static final int THUMB_HORIZONTAL = 10;
    private static final int THUMB_VERTICAL = 11;
    private static final int CHECK_BOX = 12;
    private static final int RADIO_BUTTON = 13;
    private static final int WINDOW = 14;
    static final int KNOB = 15;
    static final int SPINNER_ARROWS = 16;
    static final int CHECK_MARK = 17;

    private static final Color GLYPH = new Color(0x6E6E6E);
    private static final Color DISABLED = new Color(0xB4B4B4);
    private static final Color BORDER = new Color(0x8E8E8E);
    private static final Color TEXT = new Color(0x333333);
    private static final Color CONTROL = new Color(0xE8E8E8);
    private static final Color SELECTION = new Color(190, 217, 253);
    private static final Color SELECTION_DARK = new Color(0x8BACF5);
    private static final Color FOCUS = new Color(68, 144, 223);
    private static final Color ACCENT = new Color(244, 117, 0);
    private static final Color FOLDER = new Color(0xF7D38A);
    private static final Color FOLDER_DARK = new Color(0xC8932E);

    private UiLookup() {
    }

    /** Grey cross, 16x16. */
    public static Icon getCloseIcon() {
        return new Glyph(CLOSE, 16, 16);
    }

    /** White cross on an orange disc, 16x16: the close icon under the mouse. */
    public static Icon getCloseHoverIcon() {
        return new Glyph(CLOSE_HOVER, 16, 16);
    }

    /** Grey bar at the bottom, 16x16. */
    public static Icon getMinimizeIcon() {
        return new Glyph(MINIMIZE, 16, 16);
    }

    /** Mark of a selected check-box (or radio) menu item, 16x16; nothing while it is not selected. */
    public static Icon getMenuCheckIcon() {
        return new IconUIResource(new DefaultIcons(16, 16));
    }

    /** Sub-menu arrow, 8x8, pointing away from the text (east, or west right-to-left). */
    public static Icon getMenuArrowIcon() {
        return new Glyph(MENU_ARROW, 8, 8);
    }

    /** Page, 16x16. */
    public static Icon getLeafIcon() {
        return new Glyph(LEAF, 16, 16);
    }

    /** Open folder, 16x16. */
    public static Icon getOpenIcon() {
        return new Glyph(OPEN, 16, 16);
    }

    /** Closed folder, 16x16. */
    public static Icon getClosedIcon() {
        return new Glyph(CLOSED, 16, 16);
    }

    /** Box with a plus, 9x9: the handle that expands. */
    public static Icon getExpandIcon() {
        return new Glyph(EXPAND, 9, 9);
    }

    /** Box with a minus, 9x9: the handle that collapses. */
    public static Icon getCollapseIcon() {
        return new Glyph(COLLAPSE, 9, 9);
    }

    /** Arrow up, 8x8, in the foreground of the component painted on. */
    public static Icon getUpIcon() {
        return new IconUIResource(new ArrowIcon(8, 4, null, SwingConstants.NORTH));
    }

    /** Arrow down, 8x8, in the foreground of the component painted on. */
    public static Icon getDownIcon() {
        return new IconUIResource(new ArrowIcon(8, 4, null, SwingConstants.SOUTH));
    }

    /** Grey wrench, 16x16. */
    public static Icon getToolIcon() {
        return new Glyph(TOOL, 16, 16);
    }

    /** Slider thumb pointing down, 16x16; blue rim while the slider has the focus. */
    public static Icon getHorizontalThumbIcon() {
        return new Glyph(THUMB_HORIZONTAL, 16, 16);
    }

    /** Slider thumb pointing right, 16x16; blue rim while the slider has the focus. */
    public static Icon getVerticalThumbIcon() {
        return new Glyph(THUMB_VERTICAL, 16, 16);
    }

    /**
     * A button icon made of four images (resource paths, loaded next to this class): one per state of the button
     * painted on. Disabled wins, then selected or pressed, then rollover.
     */
    public static Icon createStateIcon(String normal, String rollover, String selected, String disabled) {
        return new StateIcon(load(normal), load(rollover), load(selected), load(disabled));
    }

    /** Radio-button (true) or check-box (false) icon, 13x13, painted for the state of the button. */
    public static Icon createToggleIcon(boolean radio) {
        return new Glyph(radio ? RADIO_BUTTON : CHECK_BOX, 13, 13);
    }

    /** Window with a blue title bar, 16x16: the icon of a frame that has none of its own. */
    public static Icon createDefaultIcon() {
        return new Glyph(WINDOW, 16, 16);
    }

    /**
     * The icon the defaults hold under key, else under fallbackKey, else the image at the resource path.
     */
    public static Icon resolve(String key, String fallbackKey, String path) {
        Icon icon = UIManager.getIcon(key);
        if (icon == null) {
            icon = UIManager.getIcon(fallbackKey);
        }
        return icon != null ? icon : load(path);
    }

    private static Icon load(String path) {
        URL url = UiLookup.class.getResource(path);
        if (url == null) {
            throw new IllegalArgumentException("No icon at " + path);
        }
        return new ImageIcon(url);
    }

    private static final class StateIcon implements Icon, UIResource {
        private final Icon normal;
        private final Icon rollover;
        private final Icon selected;
        private final Icon disabled;

        StateIcon(Icon normal, Icon rollover, Icon selected, Icon disabled) {
            this.normal = normal;
            this.rollover = rollover;
            this.selected = selected;
            this.disabled = disabled;
        }

        @Override
        public int getIconWidth() {
            return normal.getIconWidth();
        }

        @Override
        public int getIconHeight() {
            return normal.getIconHeight();
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            ButtonModel model = c instanceof AbstractButton ? ((AbstractButton) c).getModel() : null;
            Icon icon = normal;
            if (c != null && !c.isEnabled()) {
                icon = disabled;
            } else if (model != null && (model.isSelected() || model.isPressed() && model.isArmed())) {
                icon = selected;
            } else if (model != null && model.isRollover()) {
                icon = rollover;
            }
            icon.paintIcon(c, g, x, y);
        }
    }

    /** A glyph painted on a canvas of its own size. */
    static final class Glyph implements Icon, UIResource {
        private final int kind;
        private final int width;
        private final int height;

        Glyph(int kind, int width, int height) {
            this.kind = kind;
            this.width = width;
            this.height = height;
        }

        @Override
        public int getIconWidth() {
            return width;
        }

        @Override
        public int getIconHeight() {
            return height;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            boolean enabled = c == null || c.isEnabled();
            ButtonModel model = c instanceof AbstractButton ? ((AbstractButton) c).getModel() : null;
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(x, y);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color glyph = enabled ? GLYPH : DISABLED;
            switch (kind) {
            case CLOSE:
            case CLOSE_HOVER:
                if (kind == CLOSE_HOVER) {
                    g2.setColor(ACCENT);
                    g2.fill(new Ellipse2D.Double(1, 1, 14, 14));
                    glyph = Color.WHITE;
                }
                g2.setColor(glyph);
                g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g2.draw(new Line2D.Double(5, 5, 11, 11));
                g2.draw(new Line2D.Double(11, 5, 5, 11));
                break;
            case MINIMIZE:
                g2.setColor(glyph);
                g2.fillRect(4, 10, 8, 2);
                break;
            case MENU_ARROW:
                boolean leftToRight = c == null || c.getComponentOrientation().isLeftToRight();
                new ArrowIcon(width, 4, null, leftToRight ? SwingConstants.EAST : SwingConstants.WEST)
                        .paintIcon(c, g2, 0, 0);
                break;
            case LEAF:
                Path2D.Double page = new Path2D.Double();
                page.moveTo(3.5, 1.5);
                page.lineTo(9.5, 1.5);
                page.lineTo(12.5, 4.5);
                page.lineTo(12.5, 14.5);
                page.lineTo(3.5, 14.5);
                page.closePath();
                fillAndDraw(g2, page, Color.WHITE, BORDER);
                g2.draw(new Line2D.Double(9.5, 1.5, 9.5, 4.5));
                g2.draw(new Line2D.Double(9.5, 4.5, 12.5, 4.5));
                g2.setColor(DISABLED);
                for (int line = 7; line <= 11; line += 2) {
                    g2.draw(new Line2D.Double(5.5, line + 0.5, 10.5, line + 0.5));
                }
                break;
            case OPEN:
            case CLOSED:
                Path2D.Double folder = new Path2D.Double();
                folder.moveTo(1.5, 3.5);
                folder.lineTo(6, 3.5);
                folder.lineTo(7.5, 5);
                folder.lineTo(14.5, 5);
                folder.lineTo(14.5, 13.5);
                folder.lineTo(1.5, 13.5);
                folder.closePath();
                fillAndDraw(g2, folder, FOLDER, FOLDER_DARK);
                if (kind == OPEN) {
                    Path2D.Double flap = new Path2D.Double();
                    flap.moveTo(1.5, 13.5);
                    flap.lineTo(4, 7.5);
                    flap.lineTo(15.5, 7.5);
                    flap.lineTo(13.5, 13.5);
                    flap.closePath();
                    fillAndDraw(g2, flap, FOLDER.brighter(), FOLDER_DARK);
                }
                break;
            case EXPAND:
            case COLLAPSE:
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                g2.setColor(Color.WHITE);
                g2.fillRect(0, 0, width - 1, height - 1);
                g2.setColor(BORDER);
                g2.drawRect(0, 0, width - 1, height - 1);
                g2.setColor(enabled ? TEXT : DISABLED);
                g2.drawLine(2, height / 2, width - 3, height / 2);
                if (kind == EXPAND) {
                    g2.drawLine(width / 2, 2, width / 2, height - 3);
                }
                break;
            case TOOL:
                Area wrench = new Area(new Ellipse2D.Double(7, 1, 8, 8));
                Shape jaw = AffineTransform.getRotateInstance(Math.toRadians(45), 11, 5)
                        .createTransformedShape(new Rectangle2D.Double(9.75, -1, 2.5, 6));
                wrench.subtract(new Area(jaw));
                wrench.add(new Area(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)
                        .createStrokedShape(new Line2D.Double(3, 13, 9, 7))));
                g2.setColor(glyph);
                g2.fill(wrench);
                break;
            case THUMB_HORIZONTAL:
            case THUMB_VERTICAL:
                Path2D.Double thumb = new Path2D.Double();
                boolean down = kind == THUMB_HORIZONTAL;
                double[] points = { 2.5, 1.5, 13.5, 1.5, 13.5, 9.5, 8, 14.5, 2.5, 9.5 };
                thumb.moveTo(down ? points[0] : points[1], down ? points[1] : points[0]);
                for (int i = 2; i < points.length; i += 2) {
                    thumb.lineTo(down ? points[i] : points[i + 1], down ? points[i + 1] : points[i]);
                }
                thumb.closePath();
                JComponent slider = c instanceof JComponent ? (JComponent) c : null;
                boolean held = slider != null && Boolean.TRUE.equals(slider.getClientProperty("pressed"));
                boolean hover = slider != null && slider.getClientProperty(PanelMouseTracker.HOVER) != null;
                g2.setPaint(!enabled ? CONTROL : held ? new GradientPaint(0, 1, SELECTION, 0, 15, SELECTION_DARK)
                        : new GradientPaint(0, 1, Color.WHITE, 0, 15, CONTROL));
                g2.fill(thumb);
                g2.setColor(!enabled ? DISABLED : hover ? ACCENT : c != null && c.hasFocus() ? FOCUS : BORDER);
                g2.draw(thumb);
                break;
            case CHECK_BOX:
            case RADIO_BUTTON:
                boolean radio = kind == RADIO_BUTTON;
                boolean pressed = model != null && model.isPressed() && model.isArmed();
                Shape box = radio ? new Ellipse2D.Double(0.5, 0.5, 12, 12)
                        : new RoundRectangle2D.Double(0.5, 0.5, 12, 12, 3, 3);
                g2.setPaint(!enabled ? CONTROL
                        : pressed ? new GradientPaint(0, 0, SELECTION, 0, 13, SELECTION_DARK)
                        : new GradientPaint(0, 0, Color.WHITE, 0, 13, CONTROL));
                g2.fill(box);
                g2.setColor(!enabled ? DISABLED : model != null && model.isRollover() ? ACCENT : BORDER);
                g2.draw(box);
                if (model != null && model.isSelected()) {
                    g2.setColor(enabled ? TEXT : DISABLED);
                    if (radio) {
                        g2.fill(new Ellipse2D.Double(3.5, 3.5, 6, 6));
                    } else {
                        Path2D.Double mark = new Path2D.Double();
                        mark.moveTo(3, 6.5);
                        mark.lineTo(5.5, 9);
                        mark.lineTo(10, 3.5);
                        g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                        g2.draw(mark);
                    }
                }
                break;
            case KNOB:
                g2.setPaint(new GradientPaint(0, 0, Color.WHITE, 0, height, ColorPalette.lightBorderColor));
                g2.fillOval(0, 0, width - 1, height - 1);
                g2.setColor(enabled && c != null && c.hasFocus() ? MetalLookAndFeel.getFocusColor()
                        : ColorPalette.darkBorderColor);
                g2.drawOval(0, 0, width - 1, height - 1);
                break;
            case SPINNER_ARROWS:
                g2.setColor(glyph);
                int half = width / 2;
                g2.fill(new Polygon(new int[] { 0, half, width }, new int[] { 3, 0, 3 }, 3));
                g2.fill(new Polygon(new int[] { 0, half, width }, new int[] { height - 4, height - 1, height - 4 }, 3));
                break;
            case CHECK_MARK:
                Path2D.Float tick = new Path2D.Float();
                tick.moveTo(1, height / 2f);
                tick.lineTo(width * 0.4f, height - 2);
                tick.lineTo(width - 1, 2);
                g2.setColor(glyph);
                g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g2.draw(tick);
                break;
            default:
                RoundRectangle2D.Double window = new RoundRectangle2D.Double(1.5, 2.5, 13, 11, 2, 2);
                fillAndDraw(g2, window, Color.WHITE, BORDER);
                g2.setColor(SELECTION_DARK);
                g2.fill(new Rectangle2D.Double(2, 3, 12, 3));
                break;
            }
            g2.dispose();
        }

        private static void fillAndDraw(Graphics2D g2, Shape shape, Color fill, Color line) {
            g2.setColor(fill);
            g2.fill(shape);
            g2.setColor(line);
            g2.draw(shape);
        }
    }

}

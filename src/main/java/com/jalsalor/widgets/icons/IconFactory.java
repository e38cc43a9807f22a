package com.jalsalor.widgets.icons;

import com.jalsalor.widgets.util.ImageUtil;
import javax.swing.UIManager;
import javax.swing.JComponent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/** Ready-made icons of the widgets, painted in code: message icons, tool glyphs and state icons. */
public final class IconFactory
{

    private static final int WARNING = 0;
    private static final int INFORMATION = 1;
    private static final int ERROR = 2;
    private static final int SETTINGS = 3;
    private static final int SEARCH = 4;
    private static final int FILTER = 5;

    private static final Color glyphColor = new Color(0x6E6E6E);
    private static final Color accentColor = new Color(244, 117, 0);
    private static final Color infoColor = new Color(68, 144, 223);
    private static final Color errorColor = new Color(214, 57, 45);

    private static final Icon warningIcon = new Glyph(WARNING, 24);
    private static final Icon informationIcon = new Glyph(INFORMATION, 24);
    private static final Icon errorIcon = new Glyph(ERROR, 24);
    private static final Icon settingsIcon = new Glyph(SETTINGS, 16);
    private static final Icon searchIcon = new Glyph(SEARCH, 16);
    private static final Icon filterIcon = new Glyph(FILTER, 10);

    private IconFactory()
    {
    }

    /** Orange triangle with an exclamation mark, 24x24. */
    public static Icon getWarningIcon()
    {
        return warningIcon;
    }

    /** Blue disc with an "i", 24x24. */
    public static Icon getInformationIcon()
    {
        return informationIcon;
    }

    /** Red disc with a cross, 24x24. */
    public static Icon getErrorIcon()
    {
        return errorIcon;
    }

    /** Grey gear, 16x16. */
    public static Icon getSettingsIcon()
    {
        return settingsIcon;
    }

    /** Grey magnifying glass, 16x16. */
    public static Icon getSearchIcon()
    {
        return searchIcon;
    }

    /** Blue funnel marking a filtered column, 10x10. */
    public static Icon getFilterIcon()
    {
        return filterIcon;
    }

    /** A disclosure triangle that points down while the button it is painted on is selected, else forward. */
    public static Icon createStateIcon()
    {
        return new StateIcon();
    }

    /** A transparent 16x16 icon that keeps room free. */
    public static Icon createBlankIcon()
    {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    private static final class StateIcon implements Icon
    {
        @Override
        public int getIconWidth()
        {
            return 12;
        }

        @Override
        public int getIconHeight()
        {
            return 12;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            boolean open = c instanceof AbstractButton && ((AbstractButton) c).isSelected();
            boolean leftToRight = c == null || c.getComponentOrientation().isLeftToRight();
            int direction = open ? SwingConstants.SOUTH : leftToRight ? SwingConstants.EAST : SwingConstants.WEST;
            new ArrowIcon(12, 4, c == null ? glyphColor : null, direction).paintIcon(c, g, x, y);
        }
    }

    /** A glyph drawn on a square canvas of its own size. */
    private static final class Glyph implements Icon
    {
        private final int kind;
        private final int size;

        Glyph(int kind, int size)
        {
            this.kind = kind;
            this.size = size;
        }

        @Override
        public int getIconWidth()
        {
            return size;
        }

        @Override
        public int getIconHeight()
        {
            return size;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(x, y);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
            switch(kind)
            {
                case WARNING:
                    Path2D.Double triangle = new Path2D.Double();
                    triangle.moveTo(12, 1.5);
                    triangle.lineTo(22.5, 21.5);
                    triangle.lineTo(1.5, 21.5);
                    triangle.closePath();
                    paintBadge(g2, triangle, accentColor);
                    g2.fill(new RoundRectangle2D.Double(10.75, 7.5, 2.5, 8, 2, 2));
                    g2.fill(new Ellipse2D.Double(10.75, 17, 2.5, 2.5));
                    break;
                case INFORMATION:
                    paintBadge(g2, new Ellipse2D.Double(1.5, 1.5, 21, 21), infoColor);
                    g2.fill(new Ellipse2D.Double(10.6, 5, 2.8, 2.8));
                    g2.fill(new RoundRectangle2D.Double(10.75, 9.5, 2.5, 9, 1, 1));
                    break;
                case ERROR:
                    paintBadge(g2, new Ellipse2D.Double(1.5, 1.5, 21, 21), errorColor);
                    g2.setStroke(new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    g2.draw(new Line2D.Double(8, 8, 16, 16));
                    g2.draw(new Line2D.Double(16, 8, 8, 16));
                    break;
                case SETTINGS:
                    Area gear = new Area(new Ellipse2D.Double(3, 3, 10, 10));
                    for(int i = 0; i < 8; i++)
                    {
                        AffineTransform turn = AffineTransform.getRotateInstance(Math.toRadians(45 * i), 8, 8);
                        gear.add(new Area(turn.createTransformedShape(new Rectangle2D.Double(6.75, 0.5, 2.5, 4))));
                    }
                    gear.subtract(new Area(new Ellipse2D.Double(5.5, 5.5, 5, 5)));
                    g2.setColor(glyphColor);
                    g2.fill(gear);
                    break;
                case SEARCH:
                    g2.setColor(glyphColor);
                    g2.setStroke(new BasicStroke(1.8f));
                    g2.draw(new Ellipse2D.Double(2, 2, 9, 9));
                    g2.setStroke(new BasicStroke(2.6f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    g2.draw(new Line2D.Double(10.5, 10.5, 14, 14));
                    break;
                default:
                    Path2D.Double funnel = new Path2D.Double();
                    funnel.moveTo(0.5, 1);
                    funnel.lineTo(9.5, 1);
                    funnel.lineTo(6, 5);
                    funnel.lineTo(6, 9.5);
                    funnel.lineTo(4, 8);
                    funnel.lineTo(4, 5);
                    funnel.closePath();
                    g2.setColor(infoColor);
                    g2.fill(funnel);
                    break;
            }
            g2.dispose();
        }

        /** Fills the shape with a top-lit gradient of the colour, outlines it darker and leaves white for the sign. */
        private static void paintBadge(Graphics2D g2, Shape shape, Color color)
        {
            g2.setPaint(new GradientPaint(0, 0, color.brighter(), 0, 22, color));
            g2.fill(shape);
            g2.setColor(color.darker());
            g2.draw(shape);
            g2.setColor(Color.WHITE);
        }
    }


    /** The icon while the component is enabled, else the look-and-feel's disabled variant. */
    public static Icon forComponent(JComponent c, Icon icon)
    {
        return c.isEnabled() ? icon : UIManager.getLookAndFeel().getDisabledIcon(c, icon);
    }


    /** The warning icon at 14x14, shown at a field's right. */
    public static Icon getStatusIcon()
    {
        return IconScaler.scale(warningIcon, 14);
    }


    /** An accent dot, 12x12, marking a flagged field. */
    public static Icon getFlagIcon()
    {
        return new CenteredIcon(12, 12, accentColor, SwingConstants.CENTER);
    }


    /** A busy sign, 16x16: eight dots in a circle whose shades turn with the clock, as a compact progress bar shows. */
    public static Icon getCompactProgressIcon()
    {
        return new Icon()
        {
            public void paintIcon(Component c, Graphics g, int x, int y)
            {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                int step = (int) (System.currentTimeMillis() / 100 % 8);
                for (int i = 0; i < 8; i++)
                {
                    double angle = Math.PI * i / 4;
                    g2.setColor(new Color(glyphColor.getRed(), glyphColor.getGreen(), glyphColor.getBlue(),
                            40 + 215 * ((i + 8 - step) % 8) / 7));
                    g2.fill(new Ellipse2D.Double(x + 8 + 5 * Math.cos(angle) - 1.5, y + 8 + 5 * Math.sin(angle) - 1.5, 3, 3));
                }
                g2.dispose();
            }

            public int getIconWidth()
            {
                return 16;
            }

            public int getIconHeight()
            {
                return 16;
            }
        };
    }


    /** Three dots of a browse button, 16x16. */
    public static Icon getButtonIcon()
    {
        return new Icon()
        {
            public void paintIcon(Component c, Graphics g, int x, int y)
            {
                g.setColor(glyphColor);
                for (int i = 0; i < 3; i++)
                {
                    g.fillRect(x + 3 + i * 4, y + 10, 2, 2);
                }
            }

            public int getIconWidth()
            {
                return 16;
            }

            public int getIconHeight()
            {
                return 16;
            }
        };
    }


    /** The defaults key of the marker shown on a button whose selection was changed. */
    public static String getSelectedIconType()
    {
        return "Badge.icon";
    }


    /** The icon the defaults hold under the key, as an image icon, greyed while the component is disabled. */
    public static ImageIcon createIcon(JComponent c, String key)
    {
        Icon icon = UIManager.getIcon(key);
        if (!c.isEnabled())
        {
            return ImageUtil.toDisabledIcon(c, icon);
        }
        return icon instanceof ImageIcon ? (ImageIcon) icon : new ImageIcon(ImageUtil.iconToImage(c, icon));
    }


    /** The defaults key of the drop-down arrow of a combo box. */
    public static String getDropdownIconKey()
    {
        return "ComboBox.arrowIcon";
    }

    /** State icons of a progress step, 16x16: not started (0), active (1), waiting (2), done (3), failed (4), done with failures (5). */
    public static ImageIcon getLevelIcon0()
    {
        return levelIcon(0);
    }

    public static ImageIcon getLevelIcon1()
    {
        return levelIcon(1);
    }

    public static ImageIcon getLevelIcon2()
    {
        return levelIcon(2);
    }

    public static ImageIcon getLevelIcon3()
    {
        return levelIcon(3);
    }

    public static ImageIcon getLevelIcon4()
    {
        return levelIcon(4);
    }

    public static ImageIcon getLevelIcon5()
    {
        return levelIcon(5);
    }

    private static ImageIcon levelIcon(int level)
    {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.setColor(new Color[] {glyphColor, accentColor, glyphColor, new Color(60, 150, 60), errorColor, accentColor}[level]);
        if (level == 0)
        {
            g2.draw(new Ellipse2D.Double(3, 3, 10, 10));
        }
        else if (level < 3)
        {
            g2.fill(level == 1 ? new Ellipse2D.Double(2, 2, 12, 12) : new Ellipse2D.Double(5, 5, 6, 6));
        }
        else if (level == 4)
        {
            g2.draw(new Line2D.Double(4, 4, 12, 12));
            g2.draw(new Line2D.Double(12, 4, 4, 12));
        }
        else
        {
            Path2D.Double check = new Path2D.Double();
            check.moveTo(3, 8.5);
            check.lineTo(6.5, 12);
            check.lineTo(13, 4);
            g2.draw(check);
        }
        g2.dispose();
        return new ImageIcon(image);
    }

    /** A sheet of paper standing upright, 24x24, for the portrait orientation. */
    public static Icon getPortraitIcon()
    {
        return pageIcon(false);
    }

    /** A sheet of paper lying on its side, 24x24, for the landscape orientation. */
    public static Icon getLandscapeIcon()
    {
        return pageIcon(true);
    }

    private static Icon pageIcon(boolean landscape)
    {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        Rectangle2D.Double page = landscape ? new Rectangle2D.Double(2.5, 5.5, 19, 13) : new Rectangle2D.Double(5.5, 2.5, 13, 19);
        g2.setColor(Color.WHITE);
        g2.fill(page);
        g2.setColor(glyphColor);
        g2.draw(page);
        for (int i = 0; i < 3; i++)
        {
            g2.drawLine((int) page.x + 3, (int) page.y + 4 + 3 * i, (int) page.getMaxX() - 3, (int) page.y + 4 + 3 * i);
        }
        g2.dispose();
        return new ImageIcon(image);
    }

}

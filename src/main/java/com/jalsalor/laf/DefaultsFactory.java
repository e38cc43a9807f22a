package com.jalsalor.laf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.jalsalor.laf.borders.ButtonBorder;
import com.jalsalor.laf.borders.EditorBorder;
import com.jalsalor.laf.borders.FocusBorder;
import com.jalsalor.laf.borders.IconBorder;
import com.jalsalor.laf.borders.PanelBorder;
import com.jalsalor.laf.borders.PopupMenuBorder;
import com.jalsalor.laf.borders.RoundRectBorder;
import com.jalsalor.laf.borders.TableBorder;
import com.jalsalor.laf.tabbedpane.TabbedPaneBorder;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.icons.CenteredIcon;
import com.jalsalor.widgets.icons.IconFactory;

/**
 * Creates the borders and icons of the look-and-feel's defaults table, each one a {@link UIResource}.
 */
public final class DefaultsFactory {


    private DefaultsFactory() {
    }

    /** Gradient button border around the button's margin. */
    public static Border createButtonBorder() {
        // ButtonBorder is outside and the margin border inside, so the button's margin property
        // still adds space.
        return new BorderUIResource.CompoundBorderUIResource(new ButtonBorder(), new BasicBorders.MarginBorder());
    }

    /** Shadowed border of popup menus. */
    public static Border createMenuBorder() {
        return new PopupMenuBorder();
    }

    /** Rounded border of tables and their headers. */
    public static Border createTableBorder() {
        return new TableBorder();
    }

    /** Shadowed, rounded panel border. */
    public static Border createPanelBorder() {
        return new BorderUIResource(new PanelBorder());
    }

    /** Border of editable text fields around the field's margin. */
    public static Border createTextBorder() {
        return new BorderUIResource.CompoundBorderUIResource(new EditorBorder(), new BasicBorders.MarginBorder());
    }

    /** Border that marks a button whose selection differs from its original one. */
    public static Border createIconBorder() {
        return new IconBorder();
    }

    /** Border around the content of a tabbed pane. */
    public static Border createTabBorder() {
        return new TabbedPaneBorder();
    }

    /** Focus-coloured frame, e.g. around the focused cell of a list or table. */
    public static Border createFocusBorder() {
        return new FocusBorder(true);
    }

    /** Empty progress bar border with room above a horizontal bar for the string painted there. */
    public static Border createProgressBarBorder() {
        // Insets are computed on each call from the bar's current state, not fixed at zero.
        return new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0) {
            @Override
            public Insets getBorderInsets(Component c, Insets insets) {
                JProgressBar bar = (JProgressBar) c;
                // Room above is only needed for a painted string on a horizontal bar whose
                // "stringInside" property is not TRUE.
                boolean above = bar.isStringPainted() && bar.getOrientation() == SwingConstants.HORIZONTAL
                        && !Boolean.TRUE.equals(bar.getClientProperty("stringInside"));
                // For example, a font height of 15 gives a top inset of 17.
                insets.set(above ? bar.getFontMetrics(bar.getFont()).getHeight() + 2 : 0, 0, 0, 0);
                return insets;
            }
        };
    }

    /** Separator lines along the long edges of a split pane divider. */
    public static Border createDividerBorder() {
        return new DividerBorder();
    }

    /** Rounded, shadowed tool tip border with some room around the text. */
    public static Border createTooltipBorder() {
        return new BorderUIResource.CompoundBorderUIResource(new RoundRectBorder(), new EmptyBorder(1, 3, 1, 3));
    }

    /** Tool bar border: a separator line under the bar, around the bar's margin. */
    public static Border createToolbarBorder() {
        return new BorderUIResource.CompoundBorderUIResource(new BottomLineBorder(), new BasicBorders.MarginBorder());
    }

    /** Rounded line in the border colour. */
    public static Border createLineBorder() {
        return new BorderUIResource(new LineBorder(ColorPalette.borderColor, 1, true));
    }

    /** Border that shows the information icon at the left of the component. */
    public static Border createIconFactoryBorder() {
        return new MessageIconBorder(IconFactory.getInformationIcon());
    }

    /** Message borders with the information, warning and error icon at their left, in that order. */
    public static Border[] createIconBorderSet() {
        // Each call creates new borders, in the same order as createBorderSet and createIconSet.
        return new Border[] { new MessageIconBorder(IconFactory.getInformationIcon()),
                new MessageIconBorder(IconFactory.getWarningIcon()), new MessageIconBorder(IconFactory.getErrorIcon()) };
    }

    /** Rounded line borders for information, warning and error messages, in that order. */
    public static Border[] createBorderSet() {
        // Information uses Metal's focus colour, warning the accent and error errorColor. The
        // order must match createIconBorderSet and createIconSet.
        return new Border[] { new BorderUIResource(new LineBorder(MetalLookAndFeel.getFocusColor(), 1, true)),
                new BorderUIResource(new LineBorder(ColorPalette.getAccentColor(), 1, true)),
                new BorderUIResource(new LineBorder(ColorPalette.errorColor, 1, true)) };
    }

    /** The information, warning and error icons, in that order. */
    public static Icon[] createIconSet() {
        return new Icon[] { new IconUIResource(IconFactory.getInformationIcon()),
                new IconUIResource(IconFactory.getWarningIcon()), new IconUIResource(IconFactory.getErrorIcon()) };
    }

    /** Round slider knob, 14x14. */
    public static Icon createSliderIcon() {
        return new UiLookup.Glyph(UiLookup.KNOB, 14, 14);
    }

    /** Small up and down arrows above each other, 7x9. */
    public static Icon createSpinnerIcon() {
        return new UiLookup.Glyph(UiLookup.SPINNER_ARROWS, 7, 9);
    }

    /** Arrow down, 8x8, shown where a popup can be scrolled. */
    public static Icon createScrollIcon() {
        return new IconUIResource(new ArrowIcon(8, 4, null, SwingConstants.SOUTH));
    }

    /** Window with a blue title bar, 16x16. */
    public static Icon createFrameIcon() {
        return UiLookup.createDefaultIcon();
    }

    /** Check mark, 12x12. */
    public static Icon createCheckIcon() {
        return new UiLookup.Glyph(UiLookup.CHECK_MARK, 12, 12);
    }

    /** Dot in the accent colour, 10x10. */
    public static Icon createBadgeIcon() {
        return new IconUIResource(new CenteredIcon(10, 10, ColorPalette.getAccentColor(), SwingConstants.CENTER));
    }

    /** A separator line along both long edges of a split pane divider, a white highlight inside it. */
    private static final class DividerBorder extends AbstractBorder implements UIResource {

        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            boolean vertical = isBetweenColumns(c);
            // For example, an upright divider gets (0, 1, 0, 1), one pixel left and right for its
            // lines. A lying one gets (1, 0, 1, 0).
            insets.set(vertical ? 0 : 1, vertical ? 1 : 0, vertical ? 0 : 1, vertical ? 1 : 0);
            return insets;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            boolean vertical = isBetweenColumns(c);
            g.setColor(ColorPalette.separatorColor);
            if (vertical) {
                g.drawLine(x, y, x, y + h - 1);
                g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
            } else {
                g.drawLine(x, y, x + w - 1, y);
                g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
            }
            // The highlight goes one pixel inside the first line, after the lines, so it is not
            // painted over.
            g.setColor(MetalLookAndFeel.getWhite());
            if (vertical) {
                g.drawLine(x + 1, y, x + 1, y + h - 1);
            } else {
                g.drawLine(x, y + 1, x + w - 1, y + 1);
            }
        }

        /** A divider between left and right components stands upright. */
        private static boolean isBetweenColumns(Component c) {
            // A divider whose parent is not a split pane is treated as upright.
            return !(c.getParent() instanceof JSplitPane)
                    || ((JSplitPane) c.getParent()).getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
        }
    }

    /** A separator line at the bottom with a white highlight above it. */
    private static final class BottomLineBorder extends AbstractBorder implements UIResource {

        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            // Two pixels at the bottom: the highlight row, then the separator row.
            insets.set(0, 0, 2, 0);
            return insets;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            g.setColor(MetalLookAndFeel.getWhite());
            // Highlight at h - 2 and separator at h - 1, filling exactly the 2-pixel bottom inset.
            g.drawLine(x, y + h - 2, x + w - 1, y + h - 2);
            g.setColor(ColorPalette.separatorColor);
            g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
        }
    }

    /** Leaves room for an icon at the left of the component and paints it there, centred vertically. */
    private static final class MessageIconBorder extends AbstractBorder implements UIResource {

        private static final int gap = 4;

        private final Icon icon;

        MessageIconBorder(Icon icon) {
            this.icon = icon;
        }

        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            // For example, a 16-pixel-wide icon gives a left inset of 24: 4 pixels before the icon
            // and 4 after it.
            insets.set(0, icon.getIconWidth() + 2 * gap, 0, 0);
            return insets;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            // For example, h = 30 and a 16-pixel-high icon put the icon at y + 7.
            icon.paintIcon(c, g, x + gap, y + (h - icon.getIconHeight()) / 2);
        }
    }
}

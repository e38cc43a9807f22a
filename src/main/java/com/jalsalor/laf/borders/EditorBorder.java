/*
 * Paints and sizes the border of Swing text components. getBorderInsets picks one of several fixed
 * Insets based on flatness, component boolean properties and compact mode. paintBorder draws in a
 * fixed order: a left-side icon, a focus ring and a rounded bottom line, the frame outline, and
 * then right-side adornments such as a status icon, a busy indicator, a shaded arrow area, and
 * flag or button icons. The keys for component properties and UIManager lookups come from
 * lookupKeys, which is decoded once when the class loads. Icons and most Insets are static and
 * shared, so a caller that changed a returned Insets would change it for every field.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.widgets.Borders;
import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.icons.IconScaler;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RectangularShape;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * This border is intended to be used for a text field, a formatted text field,
 * or a password field.
 */
public class EditorBorder extends AbstractInsetsBorder {

    /**
     * Full-size icon loaded once in the static block; paintArrowArea paints it inside the
     * right-hand arrow area in normal mode.
     */
    private static Icon arrowIcon;

    /** The smaller arrow icon, used in compact mode. */
    private static Icon smallIcon;

    /**
     * Width of the right-hand arrow area in normal mode; getArrowAreaWidth substitutes 21 in
     * compact mode, and icon placement and clipping are derived from that result.
     */
    private static final int arrowAreaWidth = 31;

    /**
     * Shared Insets returned by getBorderInsets: flatInsets for flat fields, and the other four
     * for editor-border fields, chosen by the inner flag and compact mode.
     */
    private static Insets normalInsets,
                          compactInsets,
                          spinnerInsets,
                          compactSpinnerInsets,
                          flatInsets;

    /**
     * When false, paintRoundedBackground draws nothing, paintFocusBorder does not use the rounded
     * arc mode, and the gradient border loses 1 pixel of height instead of 2.
     */
    protected boolean useRoundedCorners = true;

    /**
     * Keys decoded at class load and used by fixed index: some are read as component boolean
     * properties (for example 0 for the focus state and 13 for the editor-border layout), others
     * name UIManager colors or color arrays (for example 1, 4 and 6).
     */
    private static final String[] lookupKeys = 
            {
                decode("\035>\022}q\033)\037g"),
                decode("1!\032qL0!\017=G\033=\026qO\027*5r@\031)\005|V\034*"),
                decode("\001?\002rQ\027\017\005aL\005\017\005vB"),
                decode("1!\032qL0!\017=A\007:\003|M5<\026wJ\027 \003"),
                decode("&+\017ge\033+\033w\015\001&\026wL\005"),
                decode("&+\017ge\033+\033w\015\035;\003\177J\034+4|O\035<\004"),
                decode("&+\017ge\033+\033w\015\032'\020{O\033)\037g"),
                decode("\035>\022}q\033)\037g"),
                decode("\024\"\026ga\035:\003|N"),
                decode("\005'\023vo\027/\023zM\025\007\024|M"),
                decode("\020;\003gL\034\007\024|M"),
                decode("\001&\030db\000<\030d"),
                decode("\001&\030dp\006/\003fP;-\030}"),
                decode("\036+\026wJ\034)>pL\034"),
                decode("\002\"\026zM0!\005wF\000"),
                decode("\000!\002}G\027*"),
                decode("\021\"\036cb\000<\030db\000+\026"),
                decode("&+\017ge\033+\033w\015\020!\003gL\037\035\037rG\03594|O\035<\004"),
                decode("\035>\022}a\035:\003|N"),
                decode("&+\017ge\033+\033w\015\006!\007@K\023*\030d`\035\"\030aP"),
                decode("\024\"\026tD\027*"),
                decode("\037/\031wB\006!\005jf\037>\003j"),
                decode("&+\017ge\033+\033w\015\037/\031wB\006!\005ja\035<\023vQ1!\033|Q"),
            };

    static {
        // The same resource is loaded twice; the second copy is scaled to 13 for compact fields.
        arrowIcon = GraphicsUtil.loadIcon(decode("]-\030~\014\030/\033`B\036!\005<O\023(Xz@\035 \004<E\033+\033w|\023<\005|T\\>\031t"));
        smallIcon = IconScaler.scale(GraphicsUtil.loadIcon(decode("]-\030~\014\030/\033`B\036!\005<O\023(Xz@\035 \004<E\033+\033w|\023<\005|T\\>\031t")), 13);

        // Insets are top, left, bottom, right; each compact variant is 8 narrower on the left and
        // 1 smaller at the bottom than its normal counterpart.
        normalInsets = new Insets(2,  28,  2, 20);
        compactInsets = new Insets(2,  20,  1, 20);
        spinnerInsets = new Insets(2,  38,  2, 20);
        compactSpinnerInsets = new Insets(2,  30,  1, 20);
        flatInsets =   new Insets(2,   0,  2,  0);
    }

    /**
     * These 2, 2, 2, 20 insets are handed to the superclass, which getBorderInsets defers to for
     * non-flat, non-editor-border fields outside compact mode.
     */
    public EditorBorder() {
        super(new Insets(2, 2, 2, 20));
    }

    /**
     * Reverses the XOR masking of the stored lookup strings.
     */
    private static String decode(final String s) {
        // Each character is XORed with one of five keys, chosen by its index modulo 5, so the keys
        // repeat along the string; running the loop twice gives back the input. Interning makes
        // equal keys share one String.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Insets getBorderInsets(final Component c) {
        // Supplies a fresh zeroed Insets to the two-argument overload; only the final superclass
        // branch receives it.
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Insets getBorderInsets(final Component c, final Insets insets) {
        // Check order matters: flat beats the editor-border property, which beats compact mode.
        // For example, a compact editor-border field with the inner flag gets (2, 30, 1, 20), but
        // the same field marked flat gets (2, 0, 2, 0).
        if (GraphicsUtil.isFlat(c)) {
            return flatInsets;
        }
        if (isEditorBorder(c)) {
            if (hasInnerFlag(c)) {
                return ComponentUtils.isCompact(c) ? compactSpinnerInsets : spinnerInsets;
            }
            return ComponentUtils.isCompact(c) ? compactInsets : normalInsets;
        }
        // Compact non-editor fields get a new Insets with left 0 and right 10. Because this branch
        // runs only when compact is true, the bottom expression yields 1.
        if (ComponentUtils.isCompact(c)) {
            return new Insets(
                    2,
                    0,
                    useRoundedCorners && !ComponentUtils.isCompact(c) ? 2 : 1,
                    10);
        }
        else {
            return super.getBorderInsets(c, insets);
        }
    }

    /**
     * The cast means a component that is not a JComponent throws ClassCastException here. The
     * result also controls the left icon in paintArrow and the narrower bottom line.
     */
    private boolean isEditorBorder(final Component c) {
        return ComponentProperties
                .getBooleanProperty((JComponent) c, lookupKeys[13]);
    }

    /**
     * Lets subclasses supply their own insets; TableCellEditorBorder passes 2, 2, 1, 20.
     */
    public EditorBorder(final int top, final int left, final int bottom, final int right) {
        super(top, left, bottom, right);
    }

    /**
     * Paints the border of an editable text component.
     */
    @Override
    public void paintBorder(final Component c,
                            final Graphics g,
                            final int x,
                            final int y,
                            final int w,
                            final int h) {
        Graphics2D g2 = (Graphics2D) g;
        Object aa = GraphicsUtil.saveRenderingHints(g2);
        JComponent jc = (JComponent) c;

        boolean isTextComponent = jc instanceof JTextComponent;

        // Non-text components and read-only text components get no painting at all.
        if (!isTextComponent) {
            // Only text components get this border painted.
            return;
        }
        else if (isTextComponent && !((JTextComponent) jc).isEditable()) {
            // Don't render the border of an uneditable text field.
            return;
        }
        // Inside a table the field gets only a frame in the focus color, inset by one pixel, and
        // every other step is skipped.
        if (c.getParent() instanceof JTable) {
            Borders.forColor(CustomMetalLookAndFeel.getFocusColor())
                    .paintBorder(jc, g2, 1, 1, w - 2, h - 2);
            return;
        }

        // Each later step draws over the earlier ones. The ring and bottom line are drawn only for
        // enabled, non-compact fields.
        paintArrow(g, jc);

        int arc = ColorPalette.getArcSize(jc);
        // Focus here comes from a boolean property, not from isFocusOwner; paintFocusBorder and
        // chooseBorderColor also consult isFocusOwner.
        boolean focus = ComponentProperties.getBooleanProperty(jc, lookupKeys[0]);

        if (jc.isEnabled() && !ComponentUtils.isCompact(jc)) {
            paintFocusRing(g, jc, x, y, w, h, arc, focus);
            paintRoundedBackground(g, jc, x, y, w, h, arc);
        }

        paintFocusBorder(g2, jc, x, y, w, h, arc, focus);

        if (!(jc.getParent() instanceof JTable) 
                && !GraphicsUtil.hidesAdornments(jc)) {
            paintAdornments(g2, jc);
        }

        GraphicsUtil.restoreRenderingHints(g2, aa);
    }

    /**
     * Paints the icon on the left side of the field.
     */
    protected void paintArrow(final Graphics g, final JComponent jc) {
        // Only editor-border fields get the left icon. It is the search icon from IconFactory (not
        // arrowIcon), grayed by the look and feel when disabled, and centered vertically: a
        // 16-high icon in a 24-high field is drawn at y = 12 - 8 = 4, at x 10 (5 when compact).
        if (!isEditorBorder(jc)) {
            return;
        }
        Icon icon = IconFactory.getSearchIcon();

        if (!jc.isEnabled()) {
            icon = UIManager.getLookAndFeel().getDisabledIcon(jc, icon);
        }
        icon.paintIcon(jc,
                g,
                ComponentUtils.isCompact(jc) ? 5 : 10,
                jc.getHeight() / 2 - icon.getIconHeight() / 2);
    }

    /**
     * Paint the focus ring.
     */
    protected void paintFocusRing(final Graphics g,
                                  final JComponent jc,
                                  final int x,
                                  final int y,
                                  final int w,
                                  final int h,
                                  final int arc,
                                  final boolean focus) {
        // Each case builds a rounded outline of height h - arc / 2 and clips it. When focused, the
        // shape is 1000 wider than the field, so its right curve falls outside the clip. The clip
        // height is the full height when focused, half the height for editor-border fields, and h
        // - 4 otherwise. The original clip is restored so later steps are not cut.
        g.setColor(UIManager.getColor(lookupKeys[4]));
        Shape clip = g.getClip();
        // When not focused the clip is 1 narrower; for example, a 100-wide field is clipped to 99.
        int adjW = focus ? w : w - 1, extra = 1000;
        Shape focusRing = null;
        if (focus) {
            focusRing = GraphicsUtil.createRoundedShape(
                                    null, x + 1, y + 1, w + extra, h - arc / 2, arc - 1, 5, true);
            g.clipRect(x, y, adjW, h);
        }
        else if (isEditorBorder(jc)) {
            focusRing = GraphicsUtil.createRoundedShape(
                                    null, x, y + 1, w, h - arc / 2, h - 2, 5, true);
            g.clipRect(x, y, adjW, h / 2);
        }
        else {
            focusRing = GraphicsUtil.createRoundedShape(
                                    jc, x + 1, y + 1,
                                    w - 1, h - arc / 2, arc - 2, 5, true);
            g.clipRect(x, y, adjW, h - 4);
        }
        ((Graphics2D) g).draw(focusRing);
        g.setClip(clip);
    }

    /**
     * Paints the rounded background line at the bottom of the field.
     */
    protected void paintRoundedBackground(final Graphics g,
                                          final JComponent jc,
                                          final int x,
                                          final int y,
                                          final int w,
                                          final int h,
                                          final int arc) {
        // Skipped when the index 8 property is set or corners are square. Otherwise it clips to a
        // strip starting 5 pixels above the bottom, so only the lower curve of each round
        // rectangle shows as a line.
        if (ComponentProperties.getBooleanProperty(jc, lookupKeys[8])
                || !useRoundedCorners) {
            return;
        }

        boolean outlined = ComponentUtils.isOutlined(jc);
        g.setColor(UIManager.getColor(lookupKeys[6]));

        int xx = x, ww = w;
        // Editor-border fields inset the line by 4 on each side; for example, a 100-wide field at
        // x 0 draws from x 4 over 92 pixels.
        if (isEditorBorder(jc)) {
            xx += 4;
            ww -= 8;
        }

        Shape clip = g.getClip();

        int extra = 12;
        g.clipRect(xx, y + h - 5, ww, h);

        Object oldAaValue = GraphicsUtil.saveRenderingHints(g);
        // With the index 7 property, the rectangle extends 12 past the strip's right edge, so its
        // right corner is clipped away and the line runs straight to the edge.
        if (ComponentProperties.getBooleanProperty(jc, lookupKeys[7])) {
            g.drawRoundRect(xx, y, ww + extra, y + h - 1, arc + 2, arc + 2);
            if (AbstractInsetsBorder.tallyEnabled != 0) {
                g.drawRoundRect(xx, y, ww - 1, y + h - 1, arc + 2, arc + 2);
            }
        }
        else {
            g.drawRoundRect(xx, y, ww - 1, y + h - 1, arc + 2, arc + 2);
        }

        // Outlined fields redraw the rectangle over the first stroke, in the first color of the
        // index 5 array.
        if (outlined) {
            g.setColor(((Color[]) UIManager.get(lookupKeys[5]))[0]);
            g.drawRoundRect(xx, y, ww - 1, y + h - 1, arc + 2, arc + 2);
        }
        GraphicsUtil.restoreRenderingHints(g, oldAaValue);
        g.setClip(clip);
    }

    private void paintFocusBorder(final Graphics2D g2,
                                  final JComponent jc,
                                  final int x,
                                  final int y,
                                  int w,
                                  int h,
                                  final int arc,
                                  final boolean focus) {
        boolean errorPopup = ComponentProperties
                .getBooleanProperty(jc, lookupKeys[18]);
        boolean noFocusBorder = ComponentProperties.getBooleanProperty(
                jc, lookupKeys[15]);
        boolean hasBorder = ComponentProperties.getBooleanProperty(
                jc, lookupKeys[14]);

        // Focus adds 1000 to w and an error popup adds 1000 to h; these values feed only the
        // gradient border below, pushing its right or bottom edge past the field.
        if (focus) {
            w += 1000;
        }
        if (errorPopup) {
            h += 1000;
        }

        boolean flat = GraphicsUtil.isFlat(jc);
        // Rounded, non-flat borders always pass -1. Otherwise the mode is 1000 with an error popup
        // and 0 without.
        int arcMode = errorPopup ? 1000 : 0;
        if (useRoundedCorners && !flat) {
            arcMode = -1;
        }

        RectangularShape focusBorder = GraphicsUtil.createBorderShape(jc,
                focus ? 1000 : 0,
                arcMode);

        boolean compact = ComponentUtils.isCompact(jc); 

        // The labeled block lets the disabled-or-compact case skip the gradient with break when
        // tallyEnabled is 0; otherwise the gradient is also drawn over the disabled outline.
        paint: {
            if (!jc.isEnabled() || compact) {
                g2.setColor(ColorPalette.getDisabledBorderColor());
                g2.draw(focusBorder);
                if (AbstractInsetsBorder.tallyEnabled == 0) {
                    break paint;
                }
            }

            // The gradient is drawn only for a non-focus-owner that has the border property or is
            // not outlined. With noFocusBorder set, the arc is the field height minus 1, for
            // example 23 in a 24-high field.
            if (!jc.isFocusOwner() && (hasBorder || !ComponentUtils.isOutlined(jc))) {
                GraphicsUtil.paintGradientBorder(g2,
                        (Color[]) UIManager.get(lookupKeys[19]),
                        (Color[]) UIManager.get(lookupKeys[17]),
                        x,
                        y,
                        w - 1,
                        h - (useRoundedCorners ? 2 : 1),
                        (noFocusBorder ? jc.getHeight() - 1 : arc));
            }
        }

        boolean clip = ComponentProperties.getBooleanPropertyOr(jc, lookupKeys[16],
                true);
        Shape clipShape = null;

        // With an arrow area, clipping allowed (index 16, default true) and a non-flat field, the
        // frame stops halfway into the arrow area; for a 120-wide normal field the clip width is
        // 120 - 31 / 2 = 105.
        if (ComponentUtils.hasArrowArea(jc)
                && clip
                && !flat) {
            clipShape = g2.getClip();
            g2.clipRect(0, 0, jc.getWidth() - getArrowAreaWidth(jc) / 2, jc.getHeight());
        }

        Color colorFrame = chooseBorderColor(jc, hasBorder, flat);

        // No frame is drawn when no color was chosen or in compact mode; the clip is restored only
        // if it was replaced above.
        if (colorFrame != null && !compact) {
            g2.setColor(colorFrame);
            g2.draw(focusBorder);
        }

        if (clipShape != null) {
            g2.setClip(clipShape);
        }
    }

    /**
     * Priority order: the outline color for outlined, non-flat fields without the border property;
     * then the theme focus color for an enabled focus owner; then the index 22 UIManager color
     * when the index 21 property is set; otherwise null, which suppresses the frame.
     */
    private Color chooseBorderColor(final JComponent jc, final boolean hasBorder, final boolean flat) {
        Color colorFrame;
        if (ComponentUtils.isOutlined(jc) && !hasBorder && !flat) {
            colorFrame = ColorPalette.getOutlineColor();
        }
        else if (jc.isFocusOwner() && jc.isEnabled()) {
            colorFrame = CustomMetalLookAndFeel.getCurrentTheme().getFocusColor();
        }
        else if (ComponentProperties.getBooleanProperty(jc, lookupKeys[21])) {
            colorFrame = UIManager.getColor(lookupKeys[22]);
        }
        else {
            colorFrame = null;
        }
        return colorFrame;
    }

    /**
     * Paints the icons on the right side of the field.
     */
    public void paintAdornments(final Graphics2D g, final JComponent jc) {

        // Each section returns after painting when boo is 0, so at most one of the busy indicator,
        // arrow area, flag and button is then drawn. The status icon under index 12 always
        // returns.
        int boo = tallyEnabled;
        if (ComponentProperties
                .getBooleanPropertyOr(jc, lookupKeys[12], false)) {
            paintIconAt(g,
                    jc,
                    IconFactory.getStatusIcon(),
                    ComponentUtils.isCompact(jc) ? -5 : 0,
                    0);
            return;
        }

        boolean showArrow = ComponentProperties.getBooleanPropertyOr(jc, lookupKeys[11],  true);

        Insets ins = jc.getInsets();

        // Vertical offset taken from the insets; with compactInsets (top 2, bottom 1) it is 0, and
        // with normalInsets it is -1.
        int yy = ins.top - ins.bottom - 1;

        if (ComponentUtils.isBusy(jc)) {
            int deviation = ComponentUtils.isCompact(jc) ? 3 : 0;
            GraphicsUtil.paintBusyIndicator(g, jc, deviation, ComponentUtils.isCompact(jc) ? yy : 0);
            if (boo == 0) {
                return;
            }
        }

        if (ComponentUtils.hasArrowArea(jc) && showArrow) {
            paintArrowArea(g, jc);
            if (boo == 0) {
                return;
            }
        }

        if (hasClientFlag(jc)) {
            paintIconAt(g,
                    jc,
                    IconFactory.forComponent(jc, IconFactory.getFlagIcon()),
                    ComponentUtils.isCompact(jc) ? -4 : 4,
                    yy);
            if (boo == 0) {
                return;
            }
        }

        // In compact mode the button icon is scaled to 14 and drawn 4 left of the anchor; the
        // full-size icon is drawn 4 right of it only when the compact branch does not return.
        if (ComponentProperties.getBooleanProperty(jc, lookupKeys[10])) {

            if (ComponentUtils.isCompact(jc)) {
                paintIconAt(g, jc, IconScaler.scale(IconFactory.getButtonIcon(), 14), -4, 0);
                if (boo == 0) {
                    return;
                }
            }
            paintIconAt(g, jc, IconFactory.getButtonIcon(), 4, 0);
        }
    }

    /**
     * Paint the arrow icon on top of the arrow area background.
     */
    private void paintArrowArea(final Graphics2D g, final JComponent jc) {
        int boo = tallyEnabled;
        // With the index 2 property the fill is a plain rectangle from x 1 running past the right
        // edge; otherwise it is the border shape.
        RectangularShape fillArea = ComponentProperties.getBooleanProperty(jc,
                lookupKeys[2])
                ? new Rectangle(1, 0, jc.getWidth() + 1, jc.getHeight())
                : GraphicsUtil.createBorderShape(jc, 1, 0);
        Shape origClip = g.getClip();

        int areaWidth = getArrowAreaWidth(jc);
        // The clip starts 2 pixels inside the arrow area and extends 100 past it; for a 120-wide
        // normal field it starts at x 91.
        g.clipRect(jc.getWidth() - areaWidth + 2, 0, areaWidth + 100, jc.getHeight());

        // Enabled fields get the vertical gradient named by index 3, and when boo is nonzero the
        // flat index 1 color is filled over it; disabled fields get only the flat color.
        if (jc.isEnabled()) {
            GradientPaintUtils.paintVerticalGradientShape(jc, g, lookupKeys[3], fillArea);
            if (boo != 0) {
                g.setColor(UIManager.getColor(lookupKeys[1]));
                g.fill(fillArea);
            }
        }
        else {
            g.setColor(UIManager.getColor(lookupKeys[1]));
            g.fill(fillArea);
        }
        g.setClip(origClip);

        // The icon inside the arrow area.
        if (ComponentUtils.isCompact(jc)) {

            paintIconAt(g, jc, smallIcon, -1, -1);
            if (boo == 0) {
                return;
            }
        }
        paintIconAt(g, jc, arrowIcon, 0, 0);
    }

    /**
     * For the editor inside a spinner or editable combo box, the flag property is read from that
     * parent instead.
     */
    private boolean hasClientFlag(final JComponent jc) {
        JComponent comp = jc;

        if (isSpinnerOrEditableCombo(jc)) {
            // The flag is set on the spinner or combo box itself.
            comp = (JComponent) jc.getParent();
        }
        return Boolean.TRUE
                .equals(comp.getClientProperty(lookupKeys[20]));
    }

    private boolean isSpinnerOrEditableCombo(final JComponent comp) {
        return comp.getParent() instanceof JSpinner
                || (comp.getParent() instanceof JComboBox
                        && ((JComboBox) comp.getParent()).isEditable());
    }

    /**
     * Positions are measured from the start of the arrow area. For a 120-wide normal field and a
     * 16-wide icon, x = 120 - 31 + 8 + dx = 97 + dx; y centers the icon and then adds dy.
     */
    private void paintIconAt(final Graphics2D g,
                             final JComponent jc,
                             final Icon icon,
                             final int dx,
                             final int dy) {
        icon.paintIcon(
                jc,
                g,
                jc.getWidth() - getArrowAreaWidth(jc) + icon.getIconWidth() / 2 + dx,

                jc.getHeight() / 2 - icon.getIconHeight() / 2 + dy);
    }

    private static int getArrowAreaWidth(final JComponent jc) {
        return ComponentUtils.isCompact(jc) ? 21 : arrowAreaWidth;
    }

    /**
     * The index 9 property selects the spinner insets, which are 10 wider on the left.
     */
    private boolean hasInnerFlag(final Component c) {
       return ComponentProperties
                .getBooleanProperty((JComponent) c, lookupKeys[9]);
    }
}

package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

import com.jalsalor.widgets.util.ComponentUtils;

/**
 * The look-and-feel's theme: its colours, fonts and shape metrics.
 */
public class ColorPalette extends DefaultMetalTheme {

    // -- Text and surfaces --
    public static final ColorUIResource foreground = new ColorUIResource(0x333333);
    public static final ColorUIResource background = new ColorUIResource(0xEEEEEE);
    /**
     * Both aliases refer to the same object as background, so they always compare equal to it.
     */
    public static final ColorUIResource panelColor = background;
    public static final ColorUIResource PANEL_BACKGROUND = background;
    public static final ColorUIResource CONTROL = new ColorUIResource(0xE6E6E6);
    public static final ColorUIResource controlColor = CONTROL;
    public static final ColorUIResource CONTROL_TEXT = foreground;
    public static final ColorUIResource WINDOW = new ColorUIResource(0xFFFFFF);
    public static final ColorUIResource MENU = new ColorUIResource(0xFAFAFA);
    public static final ColorUIResource INFO = new ColorUIResource(0xF8F8F8);
    public static final ColorUIResource headerColor = new ColorUIResource(0x1F3F6F);
    public static final ColorUIResource tabColor = new ColorUIResource(0xF4F4F4);
    /**
     * Alpha 0, fully transparent, whatever its RGB.
     */
    public static final ColorUIResource transparentColor = new ColorUIResource(new Color(0, 0, 0, 0));

    // -- Greys from light to dark --
    public static final ColorUIResource highlightColor = new ColorUIResource(0xFFFFFF);
    /**
     * Private. It is read through getLightColor and getRolloverColor, which return the same
     * colour.
     */
    private static final ColorUIResource lightColor = new ColorUIResource(0xF4F4F4);
    public static final ColorUIResource lightBorderColor = new ColorUIResource(0xD6D6D6);
    public static final ColorUIResource separatorColor = new ColorUIResource(0xC8C8C8);
    private static final ColorUIResource buttonShadowColor = new ColorUIResource(0xD0D0D0);
    public static final ColorUIResource mediumColor = new ColorUIResource(0xC4C4C4);
    public static final ColorUIResource shadowColor = new ColorUIResource(0xB8B8B8);
    public static final ColorUIResource borderColor = new ColorUIResource(0xA0A0A0);
    public static final ColorUIResource disabledColor = new ColorUIResource(0x999999);
    public static final ColorUIResource DISABLED_TEXT = disabledColor;
    public static final ColorUIResource darkBorderColor = new ColorUIResource(0x8E8E8E);
    public static final ColorUIResource darkColor = new ColorUIResource(0x666666);

    // -- Selection, accent and state colours --
    private static final ColorUIResource selectionColor = new ColorUIResource(190, 217, 253);
    private static final ColorUIResource menuHighlightColor = new ColorUIResource(139, 172, 245);
    public static final ColorUIResource focusBorderColor = new ColorUIResource(0x6A8FD8);
    public static final ColorUIResource activeColor = new ColorUIResource(0x4A90E2);
    /**
     * The one accent colour behind the accent button fill, getOutlineColor and
     * getRolloverForeground.
     */
    public static final ColorUIResource ACCENT = new ColorUIResource(244, 117, 0);
    public static final ColorUIResource accentTextColor = new ColorUIResource(0xFFFFFF);
    public static final ColorUIResource successColor = new ColorUIResource(0x3C9A3C);
    public static final ColorUIResource errorColor = new ColorUIResource(0xD03030);
    public static final ColorUIResource linkColor = new ColorUIResource(0x2F65CA);

    // -- Fonts --
    public static final FontUIResource defaultFont = new FontUIResource(Font.DIALOG, Font.PLAIN, 12);
    public static final FontUIResource boldFont = new FontUIResource(Font.DIALOG, Font.BOLD, 12);
    public static final FontUIResource labelFont = new FontUIResource(Font.DIALOG, Font.PLAIN, 11);
    public static final FontUIResource titleFont = new FontUIResource(Font.DIALOG, Font.BOLD, 14);

    public static ColorUIResource getAccentColor() {
        return ACCENT;
    }

    public static ColorUIResource getSelectionColor() {
        return selectionColor;
    }

    /**
     * Same value as getSelectionColor.
     */
    public static ColorUIResource getSelection() {
        return getSelectionColor();
    }

    public static ColorUIResource getMenuHighlightColor() {
        return menuHighlightColor;
    }

    /** The control colour the gradients and painted colours are built from. */
    public static ColorUIResource getBaseColor() {
        return CONTROL;
    }

    public static ColorUIResource getLightColor() {
        return lightColor;
    }

    public static ColorUIResource getHighlight() {
        return highlightColor;
    }

    public static ColorUIResource getShadow() {
        return shadowColor;
    }

    public static ColorUIResource getBorder() {
        return borderColor;
    }

    public static ColorUIResource getButtonShadowColor() {
        return buttonShadowColor;
    }

    public static ColorUIResource getTextColor() {
        return foreground;
    }

    /** The colour monochrome icons are tinted with by default. */
    public static ColorUIResource getDefaultColor() {
        return darkColor;
    }

    public static ColorUIResource getBorderColor() {
        return borderColor;
    }

    public static ColorUIResource getDisabledColor() {
        return disabledColor;
    }

    /** The corner arc of the look-and-feel's rounded controls. */
    public static int getArcSize() {
        return 10;
    }

    /** The corner arc of a rounded control, smaller for a component shown in compact size. */
    public static int getArcSize(JComponent c) {
        // For example 10 normally and 6 for a compact component.
        return ComponentUtils.isCompact(c) ? getArcSize() - 4 : getArcSize();
    }

    /** The corner arc of a rounded control shown in compact size. */
    public static int getCompactArcSize() {
        // 10 - 4 = 6, the same value getArcSize(c) gives for a compact component.
        return getArcSize() - 4;
    }

    /** Colour of the embossing shadow drawn a pixel below a window title. */
    public static ColorUIResource getTitleShadowColor() {
        return highlightColor;
    }

    /** Fill of a control under the mouse. */
    public static ColorUIResource getRolloverColor() {
        return lightColor;
    }

    /** Colour of separator lines, e.g. between a split button's arrow and its text. */
    public static ColorUIResource getSeparatorColor() {
        return separatorColor;
    }

    /** Colour of the grid lines of tables (the defaults' Table.gridColor holds the same). */
    public static ColorUIResource getGridColor() {
        return lightBorderColor;
    }

    public static ColorUIResource getDisabledBorderColor() {
        return lightBorderColor;
    }

    /** Fill of a disabled table or field. */
    public static ColorUIResource getDisabledBackground() {
        return CONTROL;
    }

    /** Frame of a component marked as outlined (e.g. a field that needs attention). */
    public static ColorUIResource getOutlineColor() {
        return ACCENT;
    }

    /** Text colour of a control's label under the mouse. */
    public static ColorUIResource getRolloverForeground() {
        return ACCENT;
    }

    /** Colour of label text. */
    public static ColorUIResource getLabelText() {
        return foreground;
    }

    /** Colour of links in HTML text (the defaults' TextPane.linkForeground holds the same). */
    public static ColorUIResource getLinkColor() {
        return linkColor;
    }

    /** Colour of links in HTML text of a disabled component. */
    public static ColorUIResource getDisabledLinkColor() {
        return disabledColor;
    }

    /** Width of the arrow area at the end of a combo box: a square of its height, at most 23 pixels. */
    public static int getArrowWidth(JComponent comboBox) {
        // For example, a 20-pixel-high combo box gets 20 and a 30-pixel-high one gets 23.
        return Math.min(comboBox.getHeight(), 23);
    }

    @Override
    public String getName() {
        return "Jalsalor";
    }

    /**
     * Metal's primary colours, dark to light: focus border, menu highlight, selection. Metal's
     * getFocusColor returns primary 2, so DefaultsFactory.createBorderSet frames information
     * messages in menuHighlightColor.
     */
    @Override
    protected ColorUIResource getPrimary1() {
        return focusBorderColor;
    }

    @Override
    protected ColorUIResource getPrimary2() {
        return menuHighlightColor;
    }

    @Override
    protected ColorUIResource getPrimary3() {
        return selectionColor;
    }

    /**
     * Secondary colours, dark to light: border, shadow, control. Metal's control colour comes from
     * secondary 3 and stays equal to CONTROL.
     */
    @Override
    protected ColorUIResource getSecondary1() {
        return borderColor;
    }

    @Override
    protected ColorUIResource getSecondary2() {
        return shadowColor;
    }

    @Override
    protected ColorUIResource getSecondary3() {
        return CONTROL;
    }

    /**
     * Control, system, user and menu text all share defaultFont, plain Dialog 12.
     */
    @Override
    public FontUIResource getControlTextFont() {
        return defaultFont;
    }

    @Override
    public FontUIResource getSystemTextFont() {
        return defaultFont;
    }

    @Override
    public FontUIResource getUserTextFont() {
        return defaultFont;
    }

    @Override
    public FontUIResource getMenuTextFont() {
        return defaultFont;
    }

    @Override
    public FontUIResource getWindowTitleFont() {
        return titleFont;
    }

    @Override
    public FontUIResource getSubTextFont() {
        return labelFont;
    }

}

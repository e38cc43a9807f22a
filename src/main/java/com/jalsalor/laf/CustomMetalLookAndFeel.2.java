package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.jalsalor.laf.borders.CellBorder;
import com.jalsalor.laf.borders.ClearFilterBorder;
import com.jalsalor.laf.borders.ColorModelBorder;
import com.jalsalor.laf.borders.ControlBorder;
import com.jalsalor.laf.borders.DialogPanelBorder;
import com.jalsalor.laf.borders.FieldBorder;
import com.jalsalor.laf.borders.FlatBorder;
import com.jalsalor.laf.borders.FrameBorder;
import com.jalsalor.laf.borders.OutlineBorder;
import com.jalsalor.laf.borders.PaddedBorder;
import com.jalsalor.laf.borders.SelectionBorder;
import com.jalsalor.laf.borders.ToolbarBorder;
import com.jalsalor.laf.painters.FillPainter;
import com.jalsalor.laf.painters.GradientPainter;
import com.jalsalor.laf.scrollbar.ScrollBarBorder;
import com.jalsalor.laf.table.TableHeaderRenderer;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetBorders;
import com.jalsalor.widgets.WidgetState;
import com.jalsalor.widgets.icons.CenteredIcon;
import com.jalsalor.widgets.icons.DefaultIcons;
import com.jalsalor.widgets.icons.SampleIcon;
import com.jalsalor.widgets.icons.StockIcons;
import com.jalsalor.widgets.util.Messages;
import com.jalsalor.widgets.util.ThemeUtil;

public class CustomMetalLookAndFeel extends MetalLookAndFeel
        implements KeyEventPostProcessor, PropertyChangeListener {

    public static final String label, defaultFontFamily;

    private static boolean enabled;
    private static int updateCount;
    private static PropertyChangeListener defaultsListener;
    private static JFrame mainFrame;
    public static int traceLevel;
    private static final String[] encodedStrings;
    
    private static class BrightnessFilter extends RGBImageFilter {
        
        private float offset;
        private float scale;
        
        BrightnessFilter(int min, int max) {
            canFilterIndexColorModel = true;
            offset = min;
            scale = (float) (max - min) / 255;
        }
        
        @Override
        public int filterRGB (int x, int y, int rgb) {
            int r = (rgb >> 16) & 0xFF;
            int g = (rgb >> 8) & 0xFF;
            int b = (rgb >> 0) & 0xFF;
            int v = Math.min(255, (int) ((0.2125f * r + 0.7154f * g + 0.0721f * b + 0.5f) * scale + offset));
            return (rgb & 0xFF000000) | (v << 16) | (v << 8) | (v << 0);
        }
        
    }

    @Override
    protected void initComponentDefaults(UIDefaults defaults) {
        int debug = traceLevel;
        super.initComponentDefaults(defaults);
        Icon oneIcon = UiLookup.getCloseIcon();
        InsetsUIResource tabInset = new InsetsUIResource(3, 0, 4, 2);
        InsetsUIResource toolbarInset = new InsetsUIResource(0, 0, 0, 2);
        Border buttonBorder = DefaultsFactory.createButtonBorder();
        Border menuBorder = DefaultsFactory.createMenuBorder();
        Icon smallOneIcon = UiLookup.getMinimizeIcon();
        ToolbarBorder toolbarBorder = new ToolbarBorder();
        Border tableHeaderBorder = DefaultsFactory.createTableBorder();
        DefaultIcons defaultIcons = new DefaultIcons(16, 16);

        UIDefaults.ActiveValue noFocusCellRenderer = new UIDefaults.ActiveValue() {

            @Override
            public Object createValue(UIDefaults table) {
                return new CellRenderers.NoFocusCellRendererResource();
            }

        };

        BorderUIResource clearFiltersBorder = new BorderUIResource(BorderFactory.createCompoundBorder(
                new ClearFilterBorder(), BorderFactory.createEmptyBorder(3, 5, 2, 5)));
        Color[] triseBottomGradient = new Color[] {
                GraphicsUtil.colorOf(encodedStrings[874]), GraphicsUtil.colorOf(encodedStrings[375]) };
        Color[] triseCenterGradient = new Color[] {
                GraphicsUtil.colorOf(encodedStrings[436]), GraphicsUtil.colorOf(encodedStrings[776]) };
        Color[] triseTopGradient = new Color[] {
                GraphicsUtil.colorOf(encodedStrings[571]), GraphicsUtil.colorOf(encodedStrings[220]) };
        Color[] triseBottomPressedGradient = new Color[] {
                GraphicsUtil.colorOf(encodedStrings[438]), GraphicsUtil.colorOf(encodedStrings[343]) };
        Color[] panelGradient = new Color[] {
                new ColorUIResource(238, 238, 238), new ColorUIResource(232, 232, 232) };
        Color[] panelPressedGradient = panelGradient;
        Color whiteColor = new ColorUIResource(255, 255, 255);
        Color[] warmGradient = new Color[] {
                GraphicsUtil.colorOf(encodedStrings[402]), GraphicsUtil.colorOf(encodedStrings[1094]) };
        Color[] primaryColorsCopy = triseBottomGradient;
        Color[] secondaryColorsCopy = triseCenterGradient;
        Color[] warmColorsCopy = warmGradient;
        Color defaultButtonTopColor = new ColorUIResource(244, 244, 244);
        Color defaultButtonBottomColor = new ColorUIResource(234, 234, 234);
        Color defaultButtonPressedTopColor = new ColorUIResource(218, 218, 218);
        Color defaultButtonPressedBottomColor = new ColorUIResource(213, 213, 213);
        Color[] defaultButtonGradient = new Color[] {
                defaultButtonTopColor, defaultButtonBottomColor,
                defaultButtonPressedTopColor, defaultButtonPressedBottomColor };
        Color defaultButtonTogleTopColor = whiteColor;
        Color defaultButtonTogleBottomColor = whiteColor;
        Color defaultButtonTogglePressedTopColor = new ColorUIResource(242, 242, 242);
        Color defaultButtonTogglePressedBottomColor = new ColorUIResource(237, 237, 237);
        Color[] defaultButtonToggleGradient = new Color[] {
                defaultButtonTogleTopColor, defaultButtonTogleBottomColor,
                defaultButtonTogglePressedTopColor, defaultButtonTogglePressedBottomColor };
        Color defaultButtonDisabledTopColor = new ColorUIResource(204, 204, 204);
        Color defaultButtonDisabledBottomColor = new ColorUIResource(200, 200, 200);
        Color defaultButtonDisabledPressedTopColor = new ColorUIResource(180, 180, 180);
        Color defaultButtonDisabledPressedBottomColor = new ColorUIResource(176, 176, 176);
        Color[] defaultButtonDisabledGradient = new Color[] {
                defaultButtonDisabledTopColor, defaultButtonDisabledBottomColor,
                defaultButtonDisabledPressedTopColor, defaultButtonDisabledPressedBottomColor };
        Color triseButtonTopColor = new ColorUIResource(249, 249, 249);
        Color triseButtonBottomColor = new ColorUIResource(235, 235, 235);
        Color triseButtonPressedTopColor = new ColorUIResource(218, 218, 218);
        Color triseButtonPressedBottomColor = new ColorUIResource(208, 208, 208);
        Color[] triseButtonGradient = new Color[] {
                triseButtonTopColor, triseButtonBottomColor,
                triseButtonPressedTopColor, triseButtonPressedBottomColor };
        Color triseButtonToggleTopColor = whiteColor;
        Color triseButtonToggleBottomColor = whiteColor;
        Color triseButtonTogglePressedTopColor = new ColorUIResource(242, 242, 242);
        Color triseButtonTogglePressedBottomColor = new ColorUIResource(234, 234, 234);
        Color[] triseButtonToggleGradient = new Color[] {
                triseButtonToggleTopColor, triseButtonToggleBottomColor,
                triseButtonTogglePressedTopColor, triseButtonTogglePressedBottomColor };
        Color triseButtonDisabledTopColor = new ColorUIResource(214, 214, 214);
        Color triseButtonDisabledBottomColor = new ColorUIResource(200, 200, 200);
        Color triseButtonDisabledPressedTopColor = new ColorUIResource(180, 180, 180);
        Color triseButtonDisabledPressedBottomColor = new ColorUIResource(174, 174, 174);
        Color[] triseButtonDisabledGradient = new Color[] {
                triseButtonDisabledTopColor, triseButtonDisabledBottomColor,
                triseButtonDisabledPressedTopColor, triseButtonDisabledPressedBottomColor };
        Color flatButtonTopColor = new ColorUIResource(248, 248, 248);
        Color flatButtonBottomColor = new ColorUIResource(235, 235, 235);
        Color flatButtonPressedTopColor = new ColorUIResource(218, 218, 218);
        Color flatButtonPressedBottomColor = new ColorUIResource(211, 211, 211);
        Color[] flatButtonGradient = new Color[] {
                flatButtonTopColor, flatButtonBottomColor,
                flatButtonPressedTopColor, flatButtonPressedBottomColor };
        Color flatButtonToggleTopColor = whiteColor;
        Color flatButtonToggleBottomColor = whiteColor;
        Color flatButtonTogglePressedTopColor = new ColorUIResource(242, 242, 242);
        Color flatButtonTogglePressedBottomColor = new ColorUIResource(235, 235, 235);
        Color[] flatButtonToggleGradient = new Color[] {
                flatButtonToggleTopColor, flatButtonToggleBottomColor,
                flatButtonTogglePressedTopColor, flatButtonTogglePressedBottomColor };
        Color[] selectionGradient = new Color[] {
                new ColorUIResource(190, 217, 253), new ColorUIResource(139, 172, 245) };
        Color[] selectionLightGradient = new Color[] {
                new ColorUIResource(210, 226, 248), new ColorUIResource(183, 202, 244) };
        Color[] highlightGradient = new Color[] {
                new ColorUIResource(255, 240, 0), new ColorUIResource(253, 213, 146) };
        Color[] trackGradient = new Color[] {
                new ColorUIResource(167, 166, 191), new ColorUIResource(254, 254, 254) };
        Color[] paintColors = new Color[] {
                ColorPalette.getBaseColor(), ColorPalette.getBaseColor(),
                ColorPalette.getBaseColor(), ColorPalette.getBaseColor() };
        Color[] translucentSelectionColors = new Color[] {
                new Color(248, 248, 248, 222), new Color(205, 225, 250, 222),
                new Color(205, 225, 250, 222), new Color(205, 225, 250, 222) };
        Color[] trackBorderGradient = new Color[] {
                new ColorUIResource(211, 211, 223), whiteColor };
        ImageIcon logoIcon = new ImageIcon(
                CustomMetalLookAndFeel.class.getResource(encodedStrings[432]));
        InsetsUIResource menuInsets = new InsetsUIResource(4, 5, 3, 5);

        Color shadowColor = null;
        try {
            shadowColor = GraphicsUtil.colorOf(System.getProperty(encodedStrings[1040]));
            if (shadowColor != null) {
                shadowColor = new ColorUIResource(shadowColor);
            }
        } catch (Exception ex) {
        }

        Color[] shadowColors = createAlphaColors(6, 9, 7);
        Color[] dropShadowColors = new Color[] {
                new Color(0, 0, 0, 4), new Color(0, 0, 0, 6), new Color(0, 0, 0, 12) };
        Color controlDarkerColor = new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[697]));
        Color mainColor = GraphicsUtil.colorOf(encodedStrings[600]);
        Color primaryControlColor = new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[555]));
        Color[] greyShadesAlpha = new Color[] {
                GraphicsUtil.grayShade(5),
                GraphicsUtil.grayShade(15),
                GraphicsUtil.grayShade(26),
                GraphicsUtil.grayShade(37),
                GraphicsUtil.grayShade(48),
                GraphicsUtil.grayShade(60),
                GraphicsUtil.grayShade(75),
                GraphicsUtil.grayShade(92) };
        List<Color> shadowList = Arrays.<Color>asList(createAlphaColors(7, 9, 8));
        Collections.reverse(shadowList);
        Color[] shadowsVerticalFlipped = shadowList.toArray(
                new Color[greyShadesAlpha.length]);
        Color[] shadowsVerticalFlippedSubList = shadowList
              .subList(4, shadowList.size()).toArray(new Color[4]);
        Color primaryVeryLightTransparentAlpha = new Color(255, 255, 255, 170);
        int primaryControlTransperancyAlpha = 185;
        Color primaryControlPaintColor0 = new Color(235, 236, 239,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor1 = new Color(229, 230, 232,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor2 = new Color(216, 217, 219,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor3 = new Color(196, 196, 199,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor4 = new Color(183, 183, 186,
                primaryControlTransperancyAlpha);
        ColorUIResource primaryControlDarkShadowColor = new ColorUIResource(
                GraphicsUtil.colorOf(encodedStrings[217]));
        Color[] subtleBlackEnhanclyVeryLightAlpha = createAlphaColors(42, -4, 10);
        UIDefaults.ActiveValue clearActiveValue = new UIDefaults.ActiveValue() {

            @Override
            public Object createValue(UIDefaults table) {
                return new TableHeaderRenderer();
            }

        };

        Color[] selectedButtonGradient = new Color[] {
                GraphicsUtil.colorOf(encodedStrings[880]), GraphicsUtil.colorOf(encodedStrings[479]) };
        ColorUIResource selectedButtonBorderColor = new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[477]));
        DialogPanelBorder defaultPanelBorder = new DialogPanelBorder();
        ColorUIResource searchTextColor = ThemeUtil.isDarkTheme() ? getBlack() : getWhite();

        Object[] defaultsArray = new Object[] {
                encodedStrings[1029], DefaultsFactory.createPanelBorder(),
                encodedStrings[1270], 9,
                encodedStrings[295], 0,
                encodedStrings[783], DefaultsFactory.createSliderIcon(),
                encodedStrings[1091], ColorPalette.foreground,
                encodedStrings[323], ColorPalette.borderColor,
                encodedStrings[1107], ColorPalette.background,
                encodedStrings[877], ColorPalette.disabledColor,
                encodedStrings[673], ColorPalette.getSelectionColor(),
                encodedStrings[913], Boolean.TRUE,
                encodedStrings[647], getFocusColor(),
                encodedStrings[584], getFocusColor(),
                encodedStrings[260], 7,
                encodedStrings[663], ColorPalette.getAccentColor(),
                encodedStrings[1099], ColorPalette.accentTextColor,
                encodedStrings[715], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[972])),
                encodedStrings[428], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1105])),
                encodedStrings[589], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[154])),
                encodedStrings[568], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[433])),
                encodedStrings[987], new Color[] { Color.decode(encodedStrings[1266]), Color.decode(encodedStrings[1168]) },
                encodedStrings[529], new ColorUIResource(GraphicsUtil.withAlpha(Color.decode(encodedStrings[649]), 116)),
                encodedStrings[652], new ColorUIResource(GraphicsUtil.withAlpha(Color.decode(encodedStrings[374]), 74)),
                encodedStrings[1052], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[462])),
                encodedStrings[902], triseBottomGradient,
                encodedStrings[121], triseBottomGradient,
                encodedStrings[266], triseCenterGradient,
                encodedStrings[1128], triseBottomPressedGradient,
                encodedStrings[100], new Color[] { GraphicsUtil.colorOf(encodedStrings[543]), GraphicsUtil.colorOf(encodedStrings[596]) },
                encodedStrings[128], triseTopGradient,
                encodedStrings[126], panelGradient,
                encodedStrings[132], panelPressedGradient,
                encodedStrings[91], new Color[] { GraphicsUtil.colorOf(encodedStrings[1232]), GraphicsUtil.colorOf(encodedStrings[944]) },
                encodedStrings[373], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[271])),
                encodedStrings[301], new InsetsUIResource(6, 18, 6, 18),
                encodedStrings[736], new InsetsUIResource(9, 22, 9, 22),
                encodedStrings[685], new InsetsUIResource(4, 13, 4, 13),
                encodedStrings[553], new InsetsUIResource(6, 8, 6, 18),
                encodedStrings[423], new InsetsUIResource(9, 12, 9, 22),
                encodedStrings[1260], new InsetsUIResource(4, 3, 4, 12),
                encodedStrings[1135], new InsetsUIResource(7, 7, 7, 7),
                encodedStrings[646], new InsetsUIResource(3, 3, 3, 3),
                encodedStrings[1219], ColorPalette.getMenuHighlightColor(),
                encodedStrings[55], new Color[] {
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 16),
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 30),
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 68)},
                encodedStrings[459], new Color[] {
                    new Color(0, 0, 0, 8),
                    new Color(0, 0, 0, 14),
                    new Color(0, 0, 0, 37) },
                encodedStrings[1044], new Color[] {
                    new Color(0, 0, 0, 8),
                    new Color(0, 0, 0, 28) },
                encodedStrings[934], new Color[] {
                    new Color(0, 0, 0, 0),
                    new Color(0, 0, 0, 20) },
                encodedStrings[565], new Color[] {
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 16),
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 55)},
                encodedStrings[312], new Color[] {
                    new Color(0, 0, 0, 7),
                    new Color(0, 0, 0, 14),
                    new Color(0, 0, 0, 28) },
                encodedStrings[1058], new Color[] {
                    new Color(0, 0, 0, 6),
                    new Color(0, 0, 0, 16),
                    new Color(0, 0, 0, 32) },
                encodedStrings[1193], new Color[] {
                    new Color(255, 255, 255, 255),
                    GraphicsUtil.colorOf(encodedStrings[760])},
                encodedStrings[768], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[919]),
                      GraphicsUtil.colorOf(encodedStrings[801])},
                encodedStrings[486], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[688])),
                encodedStrings[993], Color.decode(encodedStrings[464]),
                encodedStrings[224], Color.decode(encodedStrings[812]),
                encodedStrings[740], Color.decode(encodedStrings[1115]),
                encodedStrings[969], new Color[] { getWhite(), Color.decode(encodedStrings[548])},
                encodedStrings[841], new Color[] {
                    new Color(244, 117, 0, 60),
                    new Color(244, 117, 0, 80),
                    new Color(244, 117, 0, 100) },
                encodedStrings[833], new ColorUIResource(244, 244, 244),
                encodedStrings[601], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[114])),
                encodedStrings[1059], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[798])),
                encodedStrings[970], GraphicsUtil.colorOf(encodedStrings[650]),
                encodedStrings[140], ColorPalette.getAccentColor(),
                encodedStrings[309], GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 100),
                encodedStrings[1222], GraphicsUtil.colorOf(encodedStrings[178]),
                encodedStrings[730], primaryControlPaintColor0,
                encodedStrings[896], primaryControlPaintColor1,
                encodedStrings[403], primaryControlPaintColor2,
                encodedStrings[524], primaryControlPaintColor3,
                encodedStrings[484], primaryControlPaintColor4,
                encodedStrings[408], GraphicsUtil.colorOf(encodedStrings[197]),
                encodedStrings[473], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[591]), GraphicsUtil.colorOf(encodedStrings[1102]),
                    GraphicsUtil.colorOf(encodedStrings[771]), GraphicsUtil.colorOf(encodedStrings[597]),
                    GraphicsUtil.colorOf(encodedStrings[54]), GraphicsUtil.colorOf(encodedStrings[800]) },
                encodedStrings[77], GraphicsUtil.colorOf(encodedStrings[669]),
                encodedStrings[829], GraphicsUtil.colorOf(encodedStrings[66]),
                encodedStrings[326], GraphicsUtil.colorOf(encodedStrings[925]),
                encodedStrings[455], GraphicsUtil.colorOf(encodedStrings[728]),
                encodedStrings[291], GraphicsUtil.colorOf(encodedStrings[209]),
                encodedStrings[228], GraphicsUtil.colorOf(encodedStrings[1267]),
                encodedStrings[485], GraphicsUtil.colorOf(encodedStrings[804]),
                encodedStrings[222], GraphicsUtil.colorOf(encodedStrings[110]),
                encodedStrings[809], GraphicsUtil.colorOf(encodedStrings[1184]),
                encodedStrings[330], primaryVeryLightTransparentAlpha,
                encodedStrings[370], selectionGradient,
                encodedStrings[854], selectionLightGradient,
                encodedStrings[1022], DefaultsFactory.createFocusBorder(),
                encodedStrings[1127], 0,
                encodedStrings[160], DefaultsFactory.createTextBorder(),
                encodedStrings[738], getFocusColor(),
                encodedStrings[547], getFocusColor(),
                encodedStrings[75], new Color[] {
                    Color.decode(encodedStrings[424]), Color.decode(encodedStrings[967])},
                encodedStrings[661], new InsetsUIResource(6, 19, 6, 19),
                encodedStrings[255], new InsetsUIResource(4, 13, 4, 13),
                encodedStrings[1014], new InsetsUIResource(6, 10, 6, 5),
                encodedStrings[882], new InsetsUIResource(3, 5, 3, 5),
                encodedStrings[360], new InsetsUIResource(7, 7, 7, 7),
                encodedStrings[545], new InsetsUIResource(3, 3, 3, 3),
                encodedStrings[549], new InsetsUIResource(6, 19, 6, 19),
                encodedStrings[264], new InsetsUIResource(3, 13, 3, 13),
                encodedStrings[211], new InsetsUIResource(8, 8, 8, 8),
                encodedStrings[1003], new InsetsUIResource(3, 3, 3, 3),
                encodedStrings[429], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[181]),
                    GraphicsUtil.colorOf(encodedStrings[582])},
                encodedStrings[1265], triseCenterGradient,
                encodedStrings[1170], triseTopGradient,
                encodedStrings[250], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[609]),
                      GraphicsUtil.colorOf(encodedStrings[786])},
                encodedStrings[354], triseBottomPressedGradient,
                encodedStrings[445], panelGradient,
                encodedStrings[914], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[1112]),
                      GraphicsUtil.colorOf(encodedStrings[242])},
                encodedStrings[319], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[1154]),
                      GraphicsUtil.colorOf(encodedStrings[641])},
                encodedStrings[1101], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[778])),
                encodedStrings[248], triseTopGradient,
                encodedStrings[303], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[305])),
                encodedStrings[392], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[411])),
                encodedStrings[261], 7,
                encodedStrings[851], DefaultsFactory.createIconBorder(),
                encodedStrings[221], new InsetsUIResource(6, 9, 6, 10),
                encodedStrings[615], new InsetsUIResource(2, 5, 1, 6),
                encodedStrings[782], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[929])),
                encodedStrings[982], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[299])),
                encodedStrings[756], ColorPalette.getButtonShadowColor(),
                encodedStrings[282], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1009])),
                encodedStrings[727], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1215])),
                encodedStrings[674], triseTopGradient,
                encodedStrings[836], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[151]), GraphicsUtil.colorOf(encodedStrings[875])},
                encodedStrings[1096], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[380])),
                encodedStrings[976], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[918])),
                encodedStrings[483], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[150])),
                encodedStrings[122], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[907])),
                encodedStrings[480], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[533]),
                    GraphicsUtil.colorOf(encodedStrings[662])},
                encodedStrings[230], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[458]), GraphicsUtil.colorOf(encodedStrings[365])},
                encodedStrings[289], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[503]), GraphicsUtil.colorOf(encodedStrings[995])},
                encodedStrings[1272], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[716]), GraphicsUtil.colorOf(encodedStrings[1078])},
                encodedStrings[952], ColorPalette.lightBorderColor,
                encodedStrings[333], ColorPalette.darkBorderColor,
                encodedStrings[927], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[593])),
                encodedStrings[406], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[580]),
                    GraphicsUtil.colorOf(encodedStrings[1208])},
                encodedStrings[147], triseCenterGradient,
                encodedStrings[959], new Dimension(24, 24),
                encodedStrings[890], UiLookup.getToolIcon(),
                encodedStrings[832], ColorPalette.separatorColor,
                encodedStrings[463], new ColorUIResource(Color.decode(encodedStrings[1057])),
                encodedStrings[818], Color.decode(encodedStrings[1143]),
                encodedStrings[852], Color.WHITE,
                encodedStrings[670], BorderFactory.createEmptyBorder(1, 2, 1, 2),
                encodedStrings[617], getBlack(),
                encodedStrings[107], 8,
                encodedStrings[723], UiLookup.getExpandIcon(),
                encodedStrings[1273], UiLookup.getCollapseIcon(),
                encodedStrings[1185], new BorderUIResource.CompoundBorderUIResource(
                        new ControlBorder(),
                        new BasicBorders.MarginBorder()),
                encodedStrings[425], tabInset,
                encodedStrings[888], toolbarInset,
                encodedStrings[853], null,
                encodedStrings[1002], 10,
                encodedStrings[1173], oneIcon,
                encodedStrings[814], UiLookup.getCloseHoverIcon(),
                encodedStrings[1056], new BorderUIResource.CompoundBorderUIResource(
                        new ControlBorder(),
                        new BasicBorders.MarginBorder()),
                encodedStrings[813], tabInset,
                encodedStrings[797], toolbarInset,
                encodedStrings[917], new EmptyBorder(4, 4, 2, 0) {
                    @Override
                    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                        CustomMetalLookAndFeel.applyRenderingHints(g);
                    }
                },
                encodedStrings[183], new FontUIResource(ColorPalette.defaultFont.deriveFont(16F)),
                encodedStrings[975], ColorPalette.background,
                encodedStrings[737], new FontUIResource(ColorPalette.defaultFont.deriveFont(20F)),
                encodedStrings[1043], ColorPalette.headerColor,
                encodedStrings[104], new Color[] { getWhite(), new Color(255, 255, 255, 89) },
                encodedStrings[979], new Color[] { 
                      GraphicsUtil.colorOf(encodedStrings[640]),
                      new Color(255, 255, 255) },
                encodedStrings[1166], new Color[] { getWhite(), Color.decode(encodedStrings[162]) },
                encodedStrings[563], null,
                encodedStrings[117], null,
                encodedStrings[1216], false,
                encodedStrings[443], 4,
                encodedStrings[376], ColorPalette.disabledColor,
                encodedStrings[195], ColorPalette.shadowColor,
                encodedStrings[1121], ColorPalette.shadowColor,
                encodedStrings[700], ColorPalette.borderColor,
                encodedStrings[895], ColorPalette.highlightColor,
                encodedStrings[229], ColorPalette.foreground,
                encodedStrings[632], new BorderUIResource.EmptyBorderUIResource(20, 20, 20, 20),
                encodedStrings[966], 17,
                encodedStrings[799], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[892])),
                encodedStrings[165], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1233])),
                encodedStrings[1217], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[750]), GraphicsUtil.colorOf(encodedStrings[1175]) },
                encodedStrings[1084], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[1148]), GraphicsUtil.colorOf(encodedStrings[1221]) },
                encodedStrings[146], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[1237]), GraphicsUtil.colorOf(encodedStrings[624]) },
                encodedStrings[118], ColorPalette.getSelectionColor(),
                encodedStrings[1030], ColorPalette.controlColor,
                encodedStrings[1210], getWhite(),
                encodedStrings[320], getControlShadow(),
                encodedStrings[1020], ColorPalette.getSelectionColor(),
                encodedStrings[133], ColorPalette.borderColor,
                encodedStrings[848], ColorPalette.foreground,
                encodedStrings[308], GraphicsUtil.colorOf(encodedStrings[1116]),
                encodedStrings[453], GraphicsUtil.colorOf(encodedStrings[1145]),
                encodedStrings[1090], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[602])),
                encodedStrings[653], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1247])),
                encodedStrings[385], new DimensionUIResource(12, 12),
                encodedStrings[259], controlDarkerColor,
                encodedStrings[586], getControl(),
                encodedStrings[1204], ColorPalette.panelColor,
                encodedStrings[879], ColorPalette.borderColor,
                encodedStrings[1179], ColorPalette.foreground,
                encodedStrings[1118], getFocusColor(),
                encodedStrings[317], ColorPalette.getSelectionColor(),
                encodedStrings[951], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[789])),
                encodedStrings[72], ColorPalette.getLightColor(),
                encodedStrings[612], ColorPalette.darkColor,
                encodedStrings[345], ColorPalette.getLightColor(),
                encodedStrings[492], controlDarkerColor,
                encodedStrings[294], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[997]), GraphicsUtil.colorOf(encodedStrings[1149]) },
                encodedStrings[1206], ColorPalette.shadowColor,
                encodedStrings[1264], ColorPalette.borderColor,
                encodedStrings[460], ColorPalette.getLightColor(),
                encodedStrings[643], ColorPalette.foreground,
                encodedStrings[631], defaultButtonGradient,
                encodedStrings[163], defaultButtonToggleGradient,
                encodedStrings[313], defaultButtonDisabledGradient,
                encodedStrings[710], triseButtonGradient,
                encodedStrings[331], triseButtonToggleGradient,
                encodedStrings[830], triseButtonDisabledGradient,
                encodedStrings[189], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[923]), GraphicsUtil.colorOf(encodedStrings[290]) },
                encodedStrings[223], 4,
                encodedStrings[523], 4,
                encodedStrings[103], Boolean.FALSE,
                encodedStrings[371], GraphicsUtil.colorOf(encodedStrings[1001]),
                encodedStrings[598], new Color[] {
                    new Color(255, 255, 255, 255), GraphicsUtil.colorOf(encodedStrings[396])},
                encodedStrings[175], Boolean.TRUE,
                encodedStrings[588], new FlatBorder(),
                encodedStrings[451], new ScrollBarBorder(),
                encodedStrings[623], new BorderUIResource(BorderFactory.createEmptyBorder()),
                encodedStrings[288], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[472]),
                    GraphicsUtil.colorOf(encodedStrings[1097])},
                encodedStrings[1242], GraphicsUtil.colorOf(encodedStrings[1213]),
                encodedStrings[910], GraphicsUtil.colorOf(encodedStrings[1241]),
                encodedStrings[397], createAlphaColors(10, 16, 4),
                encodedStrings[95], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[1130]),
                    GraphicsUtil.colorOf(encodedStrings[431]) },
                encodedStrings[210], clearActiveValue,
                encodedStrings[506], DefaultsFactory.createTabBorder(),
                encodedStrings[416], greyShadesAlpha,
                encodedStrings[152], shadowsVerticalFlipped,
                encodedStrings[407], shadowsVerticalFlippedSubList,
                encodedStrings[536], primaryControlDarkShadowColor,
                encodedStrings[658], GraphicsUtil.colorOf(encodedStrings[202]),
                encodedStrings[742], getWhite(),
                encodedStrings[157], primaryControlDarkShadowColor,
                encodedStrings[1227], 8,
                encodedStrings[510], menuBorder,
                encodedStrings[491], getControlTextFont(),
                encodedStrings[1013], menuInsets,
                encodedStrings[772], ColorPalette.defaultFont,
                encodedStrings[656], new ColorUIResource(Color.decode(encodedStrings[1055])),
                encodedStrings[1230], new ColorUIResource(Color.decode(encodedStrings[578])),
                encodedStrings[1161], "+",
                encodedStrings[450], getWhite(),
                encodedStrings[850], new ColorUIResource(141, 174, 245),
                encodedStrings[931], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[755])),
                encodedStrings[297], new ColorUIResource(123, 165, 225),
                encodedStrings[315], new ColorUIResource(19, 43, 78),
                encodedStrings[196], new ColorUIResource(123, 165, 225),
                encodedStrings[213], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[714])),
                encodedStrings[1114], defaultIcons,
                encodedStrings[942], primaryControlDarkShadowColor,
                encodedStrings[603], 8,
                encodedStrings[1034], getWhite(),
                encodedStrings[1089], smallOneIcon,
                encodedStrings[871], menuBorder,
                encodedStrings[58], getControlTextFont(),
                encodedStrings[988], menuInsets,
                encodedStrings[1131], ColorPalette.background,
                encodedStrings[904], ColorPalette.background,
                encodedStrings[575], primaryControlDarkShadowColor,
                encodedStrings[1136], 8,
                encodedStrings[340], getWhite(),
                encodedStrings[955], UiLookup.getMenuCheckIcon(),
                encodedStrings[1007], menuBorder,
                encodedStrings[1220], getControlTextFont(),
                encodedStrings[300], menuInsets,
                encodedStrings[610], ColorPalette.background,
                encodedStrings[50], ColorPalette.background,
                encodedStrings[1039], primaryControlDarkShadowColor,
                encodedStrings[467], DefaultsFactory.createSpinnerIcon(),
                encodedStrings[96], new InsetsUIResource(4, 3, 3, 3),
                encodedStrings[1211], -1,
                encodedStrings[1261], 0,
                encodedStrings[745], -5,
                encodedStrings[233], Boolean.TRUE,
                encodedStrings[279], getControlTextFont(),
                encodedStrings[1155], defaultIcons,
                encodedStrings[469], UiLookup.getMenuArrowIcon(),
                encodedStrings[805], ColorPalette.getAccentColor(),
                encodedStrings[203], getWhite(),
                encodedStrings[496], getWhite(),
                encodedStrings[92], DefaultsFactory.createScrollIcon(),
                encodedStrings[393], ColorPalette.getSelectionColor(),
                encodedStrings[1197], ColorPalette.activeColor,
                encodedStrings[619], GraphicsUtil.colorOf(encodedStrings[504]),
                encodedStrings[1209], getWhite(),
                encodedStrings[1141], new ColorUIResource(selectedButtonGradient[0]),
                encodedStrings[946], DefaultsFactory.createFrameIcon(),
                encodedStrings[843], new DimensionUIResource(19, 6),
                encodedStrings[625], Boolean.TRUE,
                encodedStrings[638], new ColorUIResource(245, 240, 171),
                encodedStrings[502], primaryControlColor,
                encodedStrings[1190], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[166])),
                encodedStrings[1035], buttonBorder,
                encodedStrings[909], new InsetsUIResource(4, 6, 4, 8),
                encodedStrings[834], new InsetsUIResource(1, 3, 1, 3),
                encodedStrings[334], new InsetsUIResource(0, 3, 1, 6),
                encodedStrings[350], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[457])),
                encodedStrings[980], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[60])),
                encodedStrings[1235], ColorPalette.foreground,
                encodedStrings[1212], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[691])),
                encodedStrings[427], ColorPalette.separatorColor,
                encodedStrings[73], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1079])),
                encodedStrings[1236], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[447])),
                encodedStrings[989], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[369]),
                      GraphicsUtil.colorOf(encodedStrings[454])},
                encodedStrings[729], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[161])),
                encodedStrings[627], Boolean.FALSE,
                encodedStrings[733], new IconUIResource(logoIcon),
                encodedStrings[263], highlightGradient,
                encodedStrings[1180], getFocusColor(),
                encodedStrings[113], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[541])),
                encodedStrings[89], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1008])),
                encodedStrings[1163], new UIDefaults.LazyInputMap(new Object[] {
                    encodedStrings[868], encodedStrings[1159], encodedStrings[862], encodedStrings[1081], encodedStrings[926], encodedStrings[1067], encodedStrings[562],
                    encodedStrings[984], encodedStrings[521], encodedStrings[943], encodedStrings[936], encodedStrings[1110], encodedStrings[1031],
                    encodedStrings[174], encodedStrings[78], encodedStrings[421], encodedStrings[388], encodedStrings[973], encodedStrings[1122],
                    encodedStrings[310], encodedStrings[538], encodedStrings[1060], encodedStrings[52], encodedStrings[744], encodedStrings[741],
                    encodedStrings[1200], encodedStrings[377], encodedStrings[318], encodedStrings[724], encodedStrings[810], encodedStrings[621],
                    encodedStrings[347], encodedStrings[487], encodedStrings[1063], encodedStrings[702], encodedStrings[1254], encodedStrings[136],
                    encodedStrings[1228], encodedStrings[56], encodedStrings[357], encodedStrings[961], encodedStrings[384], encodedStrings[865],
                    encodedStrings[838], encodedStrings[1012], encodedStrings[1004], encodedStrings[359], encodedStrings[356], encodedStrings[1041],
                    encodedStrings[353], encodedStrings[732], encodedStrings[1026], encodedStrings[1187], encodedStrings[1048], encodedStrings[1080],
                    encodedStrings[867] }),
                encodedStrings[560], new Color[] { GraphicsUtil.colorOf(encodedStrings[1183]) },
                encodedStrings[418], new Color[] { GraphicsUtil.colorOf(encodedStrings[1117]) },
                encodedStrings[241], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[785])),
                encodedStrings[559], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[172])),
                encodedStrings[881], new InsetsUIResource(3, 6, 4, 6),
                encodedStrings[419], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[314])),
                encodedStrings[950], new InsetsUIResource(3, 6, 4, 6),
                encodedStrings[277], new InsetsUIResource(0, 3, 1, 6),
                encodedStrings[1252], buttonBorder,
                encodedStrings[355], ColorPalette.focusBorderColor,
                encodedStrings[897], ColorPalette.foreground,
                encodedStrings[626], getFocusColor(),
                encodedStrings[886], primaryControlColor,
                encodedStrings[1108], new CellBorder(),
                encodedStrings[348], Boolean.TRUE,
                encodedStrings[709], getFocusColor(),
                encodedStrings[286], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1053])),
                encodedStrings[872], new InsetsUIResource(1, 0, 3, 2),
                encodedStrings[1046], ColorPalette.borderColor,
                encodedStrings[1134], true,
                encodedStrings[920], new ColorUIResource(Color.decode(encodedStrings[134])),
                encodedStrings[236], new ColorUIResource(Color.decode(encodedStrings[80])),
                encodedStrings[777], new ColorUIResource(Color.decode(encodedStrings[410])),
                encodedStrings[1198], ColorPalette.successColor,
                encodedStrings[306], ColorPalette.errorColor,
                encodedStrings[1129], GraphicsUtil.colorOf(encodedStrings[256]),
                encodedStrings[1021], GraphicsUtil.colorOf(encodedStrings[878]),
                encodedStrings[657], GraphicsUtil.colorOf(encodedStrings[869]),
                encodedStrings[978], searchTextColor,
                encodedStrings[1147], new CompoundBorder(new FieldBorder(), new BasicBorders.MarginBorder()),
                encodedStrings[296], new CompoundBorder(new PaddedBorder(8, 8, 8, 8), null),
                encodedStrings[327], DefaultsFactory.createToolbarBorder(),
                encodedStrings[344], new Insets(0, 1, 0, 4),
                encodedStrings[156], primaryColorsCopy,
                encodedStrings[901], secondaryColorsCopy,
                encodedStrings[148], warmColorsCopy,
                encodedStrings[722], new Color[] {
                    new Color(0, 0, 0, 8), new Color(0, 0, 0, 23), new Color(0, 0, 0, 40) },
                encodedStrings[247], BorderFactory.createEmptyBorder(5, 3, 5, 11),
                encodedStrings[981], BorderFactory.createEmptyBorder(5, 3, 5, 26),
                encodedStrings[791], BorderFactory.createEmptyBorder(1, 4, 2, 19),
                encodedStrings[329], BorderFactory.createEmptyBorder(5, 3, 5, 0),
                encodedStrings[604], BorderFactory.createEmptyBorder(1, 5, 2, 4),
                encodedStrings[1113], BorderFactory.createEmptyBorder(0, 2, 0, 0),
                encodedStrings[125], BorderFactory.createEmptyBorder(1, 5, 1, 24),
                encodedStrings[173], BorderFactory.createEmptyBorder(5, 10, 5, 4),
                encodedStrings[576], BorderFactory.createEmptyBorder(3, 5, 3, 4),
                encodedStrings[1100], BorderFactory.createEmptyBorder(3, 2, 3, 3),
                encodedStrings[954], BorderFactory.createEmptyBorder(3, 1, 3, 16),
                encodedStrings[1223], BorderFactory.createEmptyBorder(3, 5, 3, 5),
                encodedStrings[448], BorderFactory.createEmptyBorder(5, 3, 5, 16),
                encodedStrings[894], BorderFactory.createEmptyBorder(0, 3, 0, 16),
                encodedStrings[417], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1246])),
                encodedStrings[1229], ColorPalette.mediumColor,
                encodedStrings[866], ColorPalette.borderColor,
                encodedStrings[456], ColorPalette.foreground,
                encodedStrings[863], ColorPalette.borderColor,
                encodedStrings[507], ColorPalette.disabledColor,
                encodedStrings[215], new GradientPainter(paintColors),
                encodedStrings[1120], new CompoundBorder(new FieldBorder(), new BasicBorders.MarginBorder()),
                encodedStrings[839], UiLookup.getLeafIcon(),
                encodedStrings[346], UiLookup.getOpenIcon(),
                encodedStrings[535], UiLookup.getClosedIcon(),
                encodedStrings[1205], 3,
                encodedStrings[884], 0,
                encodedStrings[1181], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1162])),
                encodedStrings[245], new Insets(0, 0, 0, 12),
                encodedStrings[960], new Insets(1, 0, 0, 1),
                encodedStrings[404], DefaultsFactory.createBadgeIcon(),
                encodedStrings[336], BorderFactory.createEmptyBorder(),
                encodedStrings[307], new PaddedBorder(),
                encodedStrings[908], new ColorUIResource(172, 172, 172),
                encodedStrings[939], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[246])),
                encodedStrings[119], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[996])),
                encodedStrings[694], searchTextColor,
                encodedStrings[572], ColorPalette.disabledColor,
                encodedStrings[262], ColorPalette.foreground,
                encodedStrings[680], ColorPalette.darkColor,
                encodedStrings[108], tableHeaderBorder,
                encodedStrings[826], ColorPalette.getSelectionColor(),
                encodedStrings[449], new ColorUIResource(new Color(255, 255, 255)),
                encodedStrings[1103], new ColorUIResource(new Color(245, 245, 245)),
                encodedStrings[501], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1225])),
                encodedStrings[394], new ColorUIResource(128, 128, 128),
                encodedStrings[82], getCurrentTheme().getControlTextFont(),
                encodedStrings[696], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[1199]),
                    GraphicsUtil.colorOf(encodedStrings[437]) },
                encodedStrings[1076], Color.decode(encodedStrings[1218]),
                encodedStrings[948], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1070])),
                encodedStrings[957], subtleBlackEnhanclyVeryLightAlpha,
                encodedStrings[465], createAlphaColors(32, -3, 10),
                encodedStrings[137], ColorPalette.labelFont,
                encodedStrings[1082], ColorPalette.boldFont,
                encodedStrings[1074], new FontUIResource(ColorPalette.defaultFont.deriveFont(Font.BOLD)),
                encodedStrings[827], Color.decode(encodedStrings[254]),
                encodedStrings[225], ColorPalette.background,
                encodedStrings[269], (shadowColor != null) ? shadowColor : getSystemTextColor(),
                encodedStrings[764], ColorPalette.transparentColor,
                encodedStrings[482], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[556])),
                encodedStrings[513], new FontUIResource(ColorPalette.defaultFont.deriveFont(40F)),
                encodedStrings[283], new FontUIResource(ColorPalette.titleFont.deriveFont(21F)),
                encodedStrings[947], new FontUIResource(ColorPalette.defaultFont.deriveFont(18F)),
                encodedStrings[883], new FontUIResource(ColorPalette.defaultFont.deriveFont(14F)),
                encodedStrings[655], new FontUIResource(ColorPalette.defaultFont),
                encodedStrings[693], new FontUIResource(ColorPalette.titleFont.deriveFont(12F)),
                encodedStrings[958], new FontUIResource(ColorPalette.defaultFont.deriveFont(12F).deriveFont(Font.BOLD)),
                encodedStrings[900], ColorPalette.background,
                encodedStrings[509], Pattern.compile(encodedStrings[105]),
                encodedStrings[846], ColorPalette.getSelectionColor(),
                encodedStrings[219], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[280])),
                encodedStrings[613], getBlack(),
                encodedStrings[390], getWhite(),
                encodedStrings[831], getBlack(),
                encodedStrings[276], DefaultsFactory.createIconSet(),
                encodedStrings[1172], UiLookup.getUpIcon(),
                encodedStrings[824], UiLookup.getDownIcon(),
                encodedStrings[816], new ColorUIResource(121, 121, 121),
                encodedStrings[753], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[337]), GraphicsUtil.colorOf(encodedStrings[1177])},
                encodedStrings[933], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[153])),
                encodedStrings[773], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[718])),
                encodedStrings[81], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1142])),
                encodedStrings[759], new Color[] { Color.WHITE, Color.decode(encodedStrings[204]) },
                encodedStrings[1064], Color.decode(encodedStrings[1075]),
                encodedStrings[115], Boolean.TRUE,
                encodedStrings[637], Boolean.FALSE,
                encodedStrings[611], getCurrentTheme().getControlTextFont(),
                encodedStrings[1054], ColorPalette.defaultFont,
                encodedStrings[184], DefaultsFactory.createIconBorderSet(),
                encodedStrings[1243], ColorPalette.boldFont,
                encodedStrings[765], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[569]), GraphicsUtil.colorOf(encodedStrings[1061])},
                encodedStrings[708], new ColorUIResource(new Color(0, 0, 0, 90)),
                encodedStrings[192], new ColorUIResource(new Color(0, 0, 0, 30)),
                encodedStrings[840], new ColorUIResource(46, 186, 24),
                encodedStrings[1144], new Color(255, 255, 255, 190),
                encodedStrings[341], 30,
                encodedStrings[130], 8010,
                encodedStrings[143], DefaultsFactory.createBorderSet(),
                encodedStrings[412], BorderFactory.createEmptyBorder(),
                encodedStrings[1250], new Color[] { ColorPalette.getBaseColor().darker(), ThemeUtil.isDarkTheme() ? ColorPalette.getBaseColor().brighter() : Color.decode(encodedStrings[200])},
                encodedStrings[751], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1086])),
                encodedStrings[435], new Color[] {
                    new Color(0, 0, 0, 6), new Color(0, 0, 0, 13), new Color(0, 0, 0, 27),
                    new Color(0, 0, 0, 52) },
                encodedStrings[605], ColorPalette.transparentColor,
                encodedStrings[239], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[599])),
                encodedStrings[497], ColorPalette.transparentColor,
                encodedStrings[468], ColorPalette.background,
                encodedStrings[620], ColorPalette.boldFont,
                encodedStrings[574], clearFiltersBorder,
                encodedStrings[405], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1011])),
                encodedStrings[83], clearFiltersBorder,
                encodedStrings[208], ColorPalette.darkColor,
                encodedStrings[141], new BorderUIResource(WidgetBorders.getHeader()),
                encodedStrings[238], tableHeaderBorder,
                encodedStrings[1017], new FontUIResource(ColorPalette.defaultFont.deriveFont(14F)),
                encodedStrings[1015], getSystemTextColor(),
                encodedStrings[158], new IconUIResource(StockIcons.getWarningIcon()),
                encodedStrings[274], new IconUIResource(StockIcons.getInfoIcon()),
                encodedStrings[170], new IconUIResource(StockIcons.getErrorIcon()),
                encodedStrings[668], getControlInfo(),
                encodedStrings[1092], getControlInfo(),
                encodedStrings[1201], getControlInfo(),
                encodedStrings[793], null,
                encodedStrings[761], getBlack(),
                encodedStrings[905], new BorderUIResource(BorderFactory.createEmptyBorder(3, 3, 2, 3)),
                encodedStrings[413], 6,
                encodedStrings[1164], 7,
                encodedStrings[258], getCurrentTheme().getControlInfo(),
                encodedStrings[1274], getWhite(),
                encodedStrings[86], new ColorUIResource(146, 145, 140),
                encodedStrings[583], ColorPalette.getLightColor(),
                encodedStrings[825], ColorPalette.getSelectionColor(),
                encodedStrings[911], UiLookup.getHorizontalThumbIcon(),
                encodedStrings[187], UiLookup.getVerticalThumbIcon(),
                encodedStrings[1132], new Dimension(200, 21),
                encodedStrings[1018], new Dimension(21, 200),
                encodedStrings[822], new ColorUIResource(166, 202, 240),
                encodedStrings[634], new ColorUIResource(68, 144, 223),
                encodedStrings[747], new ColorUIResource(56, 128, 224),
                encodedStrings[218], ColorPalette.getBaseColor(),
                encodedStrings[335], new ImageIcon(UiLookup.class.getResource(encodedStrings[514])),
                encodedStrings[859], new ImageIcon(UiLookup.class.getResource(encodedStrings[823])),
                encodedStrings[1160], new ImageIcon(UiLookup.class.getResource(encodedStrings[321])),
                encodedStrings[667], new ImageIcon(UiLookup.class.getResource(encodedStrings[127])),
                encodedStrings[1072], new ImageIcon(UiLookup.class.getResource(encodedStrings[977])),
                encodedStrings[328], new ImageIcon(UiLookup.class.getResource(encodedStrings[531])),
                encodedStrings[1071], new ImageIcon(UiLookup.class.getResource(encodedStrings[324])),
                encodedStrings[616], new ImageIcon(UiLookup.class.getResource(encodedStrings[915])),
                encodedStrings[1138], new ImageIcon(UiLookup.class.getResource(encodedStrings[1025])),
                encodedStrings[1188], new ImageIcon(UiLookup.class.getResource(encodedStrings[564])),
                encodedStrings[1251], new ImageIcon(UiLookup.class.getResource(encodedStrings[665])),
                encodedStrings[1005], new ImageIcon(UiLookup.class.getResource(encodedStrings[1125])),
                encodedStrings[1065], Color.decode(encodedStrings[757]),
                encodedStrings[721], Color.decode(encodedStrings[474]),
                encodedStrings[550], ColorPalette.getTextColor(),
                encodedStrings[395], GraphicsUtil.withAlpha(ColorPalette.getTextColor(), 160),
                encodedStrings[1202], Color.decode(encodedStrings[1245]),
                encodedStrings[1189], ColorPalette.disabledColor,
                encodedStrings[338], new Color[] {
                    Color.decode(encodedStrings[111]), Color.decode(encodedStrings[983]) },
                encodedStrings[434], new Color[] {
                    Color.decode(encodedStrings[990]),
                    Color.decode(encodedStrings[573])},
                encodedStrings[681], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[201]),
                    GraphicsUtil.colorOf(encodedStrings[567]) },
                encodedStrings[1249], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[120]),
                    GraphicsUtil.colorOf(encodedStrings[893])},
                encodedStrings[281], ColorPalette.shadowColor,
                encodedStrings[540], ColorPalette.foreground,
                encodedStrings[1140], ColorPalette.panelColor,
                encodedStrings[265], new Color[] {
                    new Color(0, 0, 0, 6),
                    new Color(0, 0, 0, 17),
                    new Color(0, 0, 0, 28) },
                encodedStrings[1268], Color.decode(encodedStrings[1257]),
                encodedStrings[1137], GraphicsUtil.colorOf(encodedStrings[534]),
                encodedStrings[622], ColorPalette.defaultFont,
                encodedStrings[1109], Boolean.TRUE,
                encodedStrings[1000], new InsetsUIResource(0, 0, 0, 0),
                encodedStrings[566], getFocusColor(),
                encodedStrings[381], new InsetsUIResource(4, 10, 0, 10),
                encodedStrings[206], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[847])),
                encodedStrings[268], new InsetsUIResource(1, 10, 1, 9),
                encodedStrings[367], new InsetsUIResource(1, 1, 0, 1),
                encodedStrings[845], new InsetsUIResource(3, 0, 3, 0),
                encodedStrings[770], new InsetsUIResource(3, 0, 0, 4),
                encodedStrings[518], ColorPalette.disabledColor,
                encodedStrings[287], new InsetsUIResource(3, 3, 5, 4),
                encodedStrings[237], new ColorUIResource(233, 233, 233),
                encodedStrings[803], flatButtonGradient,
                encodedStrings[787], flatButtonToggleGradient,
                encodedStrings[1037], DefaultsFactory.createCheckIcon(),
                encodedStrings[176], new UIDefaults.LazyInputMap(new Object[] {
                    encodedStrings[1085], encodedStrings[660], encodedStrings[1150], encodedStrings[68], encodedStrings[717],
                    encodedStrings[752], encodedStrings[116], encodedStrings[690], encodedStrings[292], encodedStrings[965],
                    encodedStrings[595], encodedStrings[1019], encodedStrings[587], encodedStrings[471], encodedStrings[1157],
                    encodedStrings[332], encodedStrings[1240], encodedStrings[167], encodedStrings[517], encodedStrings[1174],
                    encodedStrings[1195], encodedStrings[532], encodedStrings[198], encodedStrings[227], encodedStrings[493],
                    encodedStrings[522] }),
                encodedStrings[808], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[358]), GraphicsUtil.colorOf(encodedStrings[994]) },
                encodedStrings[65], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[1010]), GraphicsUtil.colorOf(encodedStrings[1066]) },
                encodedStrings[1196], new Color(0, 0, 0, 5),
                encodedStrings[495], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[186])),
                encodedStrings[713], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[705])),
                encodedStrings[953], getControlInfo(),
                encodedStrings[387], selectedButtonBorderColor,
                encodedStrings[928], Color.decode(encodedStrings[725]),
                encodedStrings[1234], selectedButtonBorderColor,
                encodedStrings[234], ColorPalette.mediumColor,
                encodedStrings[695], ColorPalette.foreground,
                encodedStrings[79], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[775])),
                encodedStrings[887], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[856])),
                encodedStrings[577], selectedButtonBorderColor,
                encodedStrings[481], selectedButtonBorderColor,
                encodedStrings[821], GraphicsUtil.colorOf(encodedStrings[864]),
                encodedStrings[61], new ColorUIResource(GraphicsUtil.withAlpha(Color.decode(encodedStrings[781]), 180)),
                encodedStrings[1119], Color.decode(encodedStrings[699]),
                encodedStrings[1171], new ColorUIResource(230, 230, 230),
                encodedStrings[383], new ColorUIResource(Color.decode(encodedStrings[273])),
                encodedStrings[964], selectedButtonBorderColor,
                encodedStrings[251], getCurrentTheme().getControlInfo(),
                encodedStrings[194], new Color(0, 0, 0, 13),
                encodedStrings[592], toolbarBorder,
                encodedStrings[561], toolbarBorder,
                encodedStrings[956], getCurrentTheme().getControlInfo(),
                encodedStrings[193], ColorPalette.borderColor,
                encodedStrings[389], ColorPalette.disabledColor,
                encodedStrings[185], searchTextColor,
                encodedStrings[835], ColorPalette.getBaseColor(),
                encodedStrings[145], ColorPalette.getBaseColor(),
                encodedStrings[188], new ColorUIResource(238, 238, 238),
                encodedStrings[790], new ColorUIResource(230, 230, 230),
                encodedStrings[628], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[515])),
                encodedStrings[579], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[426])),
                encodedStrings[190], Color.decode(encodedStrings[1271]),
                encodedStrings[1124], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[1248])),
                encodedStrings[739], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[648])),
                encodedStrings[135], ColorPalette.tabColor,
                encodedStrings[179], new BorderUIResource(new EmptyBorder(0, 0, 0, 13)),
                encodedStrings[842], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[516])),
                encodedStrings[807], ColorPalette.controlColor,
                encodedStrings[704], ColorPalette.borderColor,
                encodedStrings[552], new GradientPainter.Flat(paintColors),
                encodedStrings[885], new BorderUIResource.CompoundBorderUIResource(
                      new FrameBorder(),
                      new BasicBorders.MarginBorder()),
                encodedStrings[1156], Color.decode(encodedStrings[520]),
                encodedStrings[325], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[932])),
                encodedStrings[59], new ColorUIResource(Color.decode(encodedStrings[731])),
                encodedStrings[527], Color.decode(encodedStrings[651]),
                encodedStrings[124], new ColorUIResource(Color.decode(encodedStrings[945])),
                encodedStrings[99], new ColorUIResource(Color.decode(encodedStrings[664])),
                encodedStrings[985], DefaultsFactory.createLineBorder(),
                encodedStrings[937], ColorPalette.background,
                encodedStrings[1182], ColorPalette.disabledColor,
                encodedStrings[820], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[891]),
                    GraphicsUtil.colorOf(encodedStrings[677])},
                encodedStrings[101], ColorPalette.mediumColor,
                encodedStrings[1226], ColorPalette.borderColor,
                encodedStrings[780], getBlack(),
                encodedStrings[991], ColorPalette.controlColor,
                encodedStrings[69], new OutlineBorder(),
                encodedStrings[500], toolbarBorder,
                encodedStrings[144], ColorPalette.borderColor,
                encodedStrings[938], ColorPalette.boldFont,
                encodedStrings[409], ColorPalette.borderColor,
                encodedStrings[401], new SelectionBorder(),
                encodedStrings[391], DefaultsFactory.createTooltipBorder(),
                encodedStrings[1146], new FillPainter.Plain(paintColors),
                encodedStrings[683], getFocusColor(),
                encodedStrings[941], ColorPalette.disabledColor,
                encodedStrings[1258], Messages.getMessage(encodedStrings[968]),
                encodedStrings[659], new FillPainter.Plain(paintColors),
                encodedStrings[1016], new FillPainter.Plain(paintColors),
                encodedStrings[94], translucentSelectionColors,
                encodedStrings[109], dropShadowColors,
                encodedStrings[352], new Color[] {
                      new Color(0, 0, 0, 5),
                      new Color(0, 0, 0, 10),
                      new Color(0, 0, 0, 18) },
                encodedStrings[766], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[645])),
                encodedStrings[1262], Color.decode(encodedStrings[642]),
                encodedStrings[505], Color.decode(encodedStrings[796]),
                encodedStrings[837], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[698])),
                encodedStrings[849], 7,
                encodedStrings[1153], false,
                encodedStrings[1194], selectedButtonBorderColor,
                encodedStrings[1068], 4,
                encodedStrings[590], 25,
                encodedStrings[608], 19,
                encodedStrings[322], new BorderUIResource.LineBorderUIResource(new Color(141, 174, 245)),
                encodedStrings[971], new UIDefaults.LazyValue() {
                    @Override
                    public Object createValue(UIDefaults table) {
                        return UiLookup.createToggleIcon(true);
                    }
                },
                encodedStrings[98], new UIDefaults.LazyValue() {
                    @Override
                    public Object createValue(UIDefaults table) {
                        return UiLookup.createToggleIcon(false);
                    }
                },
                encodedStrings[806], new UIDefaults.LazyValue() {
                    @Override
                    public Object createValue(UIDefaults table) {
                        return UiLookup.createDefaultIcon();
                    }
                },
                encodedStrings[361], new IconUIResource(new DefaultIcons(0, 0)),
                encodedStrings[1176], new IconUIResource(new DefaultIcons(0, 0)),
                encodedStrings[1106], getBlack(),
                encodedStrings[47], false,
                encodedStrings[139], new ColorUIResource(198, 216, 252),
                encodedStrings[1253], new ColorUIResource(198, 216, 252),
                encodedStrings[743], new InsetsUIResource(0, 2, 0, 0),
                encodedStrings[351], new Color(ColorPalette.getBaseColor().getRGB()),
                encodedStrings[304], new Color(ColorPalette.getBaseColor().getRGB()),
                encodedStrings[784], searchTextColor,
                encodedStrings[585], ColorPalette.getBaseColor(),
                encodedStrings[912], new BorderUIResource(BorderFactory.createEmptyBorder(1, 6, 0, 4)),
                encodedStrings[226], GraphicsUtil.colorOf(encodedStrings[570]),
                encodedStrings[1051], GraphicsUtil.colorOf(encodedStrings[168]),
                encodedStrings[379], DefaultsFactory.createIconFactoryBorder(),
                encodedStrings[676], new ColorModelBorder(),
                encodedStrings[488], new ColorModelBorder(),
                encodedStrings[1045], noFocusCellRenderer,
                encodedStrings[1098], new GradientPainter.Flat(paintColors),
                encodedStrings[298], searchTextColor,
                encodedStrings[466], new BorderUIResource(BorderFactory.createEmptyBorder()),
                encodedStrings[630], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[422])),
                encodedStrings[802], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[415])),
                encodedStrings[446], GraphicsUtil.colorOf(encodedStrings[963]),
                encodedStrings[207], 83,
                encodedStrings[475], new UIDefaults.LazyInputMap(new Object[] {
                    encodedStrings[243], encodedStrings[712], encodedStrings[558], encodedStrings[235], encodedStrings[684],
                    encodedStrings[1069], encodedStrings[898], encodedStrings[857] }),
                encodedStrings[1238], 79,
                encodedStrings[636], new CenteredIcon(18, 18, GraphicsUtil.namedColor(encodedStrings[811]), 0),
                encodedStrings[861], new CenteredIcon(18, 18, GraphicsUtil.namedColor(encodedStrings[828]), 0),
                encodedStrings[1038], new CenteredIcon(18, 18, StockIcons.getSettingsIcon(), 0),
                encodedStrings[1192], new CenteredIcon(18, 18, GraphicsUtil.namedColor(encodedStrings[87]), 0),
                encodedStrings[470], new CenteredIcon(18, 18, GraphicsUtil.namedColor(encodedStrings[1191]), 0),
                encodedStrings[949], new IconUIResource(StockIcons.getSearchIcon()),
                encodedStrings[746], makeIcon(getClass(), encodedStrings[1231]),
                encodedStrings[257], makeIcon(getClass(), encodedStrings[76]),
                encodedStrings[1269], new CenteredIcon(16, 16, GraphicsUtil.namedColor(encodedStrings[1224]), 0),
                encodedStrings[815], makeIcon(getClass(), encodedStrings[97]),
                encodedStrings[399], new Color(0, 0, 0, 3),
                encodedStrings[149], buttonBorder,
                encodedStrings[844], new InsetsUIResource(6, 6, 5, 6),
                encodedStrings[1255], new InsetsUIResource(1, 6, 2, 6),
                encodedStrings[64], ColorPalette.focusBorderColor,
                encodedStrings[272], ColorPalette.foreground,
                encodedStrings[526], primaryControlColor,
                encodedStrings[1033], UiLookup.createStateIcon(
                     encodedStrings[795], encodedStrings[400], encodedStrings[1203], encodedStrings[1178]),
                encodedStrings[992], UiLookup.createStateIcon(
                     encodedStrings[639], encodedStrings[889], encodedStrings[267], encodedStrings[498]),
                encodedStrings[1093], UiLookup.createStateIcon(
                     encodedStrings[1049], encodedStrings[285], encodedStrings[88], encodedStrings[164]),
                encodedStrings[85], UiLookup.createStateIcon(
                     encodedStrings[544], encodedStrings[860], encodedStrings[528], encodedStrings[414]),
                encodedStrings[855], new ColorUIResource(213, 213, 218),
                encodedStrings[253], ColorPalette.getLightColor(),
                encodedStrings[1139], Boolean.FALSE,
                encodedStrings[1152], 160,
                encodedStrings[240], trackGradient,
                encodedStrings[231], trackBorderGradient,
                encodedStrings[692], DefaultsFactory.createDividerBorder(),
                encodedStrings[629], ColorPalette.separatorColor,
                encodedStrings[214], Boolean.FALSE,
                encodedStrings[155], Boolean.FALSE,
                encodedStrings[1207], Boolean.FALSE,
                encodedStrings[672], Boolean.FALSE,
                encodedStrings[1167], new SampleIcon(),
                encodedStrings[270], makeIcon(getClass(), encodedStrings[1062]),
                encodedStrings[368], makeIcon(getClass(), encodedStrings[607]),
                encodedStrings[1036], makeIcon(getClass(), encodedStrings[63]),
                encodedStrings[1259], ColorPalette.separatorColor,
                encodedStrings[302], ColorPalette.separatorColor,
                encodedStrings[819], new Color[] {
                    GraphicsUtil.colorOf(encodedStrings[74]), GraphicsUtil.colorOf(encodedStrings[1133]) },
                encodedStrings[940], shadowColors,
                encodedStrings[452], ColorPalette.disabledColor,
                encodedStrings[554], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[922]),
                      GraphicsUtil.colorOf(encodedStrings[1244])},
                encodedStrings[439], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[57]),
                      GraphicsUtil.colorOf(encodedStrings[249])},
                encodedStrings[284], new Color[] {
                      GraphicsUtil.colorOf(encodedStrings[398]),
                      GraphicsUtil.colorOf(encodedStrings[1263])},
                encodedStrings[112], Color.decode(encodedStrings[546]),
                encodedStrings[720], new Color[] {
                    ColorPalette.getBaseColor(),
                    ColorPalette.getBaseColor().brighter(),
                    Color.decode(encodedStrings[1165]) },
                encodedStrings[635], getCurrentTheme().getControlTextFont().deriveFont(14f),
                encodedStrings[364], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, mainColor),
                encodedStrings[182], defaultPanelBorder,
                encodedStrings[606], defaultPanelBorder,
                encodedStrings[711], defaultPanelBorder,
                encodedStrings[726], defaultPanelBorder,
                encodedStrings[420], defaultPanelBorder,
                encodedStrings[876], defaultPanelBorder,
                encodedStrings[499], defaultPanelBorder,
                encodedStrings[748], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, mainColor),
                encodedStrings[870], new Color[] {
                        new Color(0, 0, 0, 3),
                        new Color(0, 0, 0, 8),
                        new Color(0, 0, 0, 15),
                        new Color(0, 0, 0, 24),
                        new Color(0, 0, 0, 34),
                        new Color(0, 0, 0, 42),
                        new Color(0, 0, 0, 52),
                        new Color(0, 0, 0, 62),
                        new Color(0, 0, 0, 74),
                        new Color(0, 0, 0, 86) },
                encodedStrings[769], new Color[] {
                        GraphicsUtil.colorOf(encodedStrings[1186]),
                        GraphicsUtil.colorOf(encodedStrings[106]) },
                encodedStrings[199], new Color[] {
                        GraphicsUtil.colorOf(encodedStrings[703]),
                        GraphicsUtil.colorOf(encodedStrings[794]) },
                encodedStrings[930], new Color[] {
                        GraphicsUtil.colorOf(encodedStrings[275]),
                        GraphicsUtil.colorOf(encodedStrings[1169]) },
                encodedStrings[1126], new Color[] {
                        new Color(216, 140, 125),
                        new Color(216, 140, 125) },
                encodedStrings[1050], new Color[] {
                        GraphicsUtil.colorOf(encodedStrings[654]),
                        GraphicsUtil.colorOf(encodedStrings[84]) },
                encodedStrings[858], new Color[] {
                        GraphicsUtil.colorOf(encodedStrings[644]),
                        GraphicsUtil.colorOf(encodedStrings[1006]) },
                encodedStrings[903], new ColorUIResource(GraphicsUtil.colorOf(encodedStrings[679])),
                encodedStrings[551], selectedButtonGradient,
                encodedStrings[461], Boolean.TRUE,
                encodedStrings[1083], Boolean.TRUE,
                encodedStrings[682], Color.decode(encodedStrings[678]),
                encodedStrings[1256], Color.decode(encodedStrings[788]),
                encodedStrings[1111], new Color[] {
                        Color.decode(encodedStrings[442]),
                        Color.decode(encodedStrings[539])},
                encodedStrings[490], new Color[] {
                        Color.decode(encodedStrings[762]),
                        Color.decode(encodedStrings[71])},
                encodedStrings[49], 22,
                encodedStrings[293], 5,
                encodedStrings[508], null,
                encodedStrings[311], Color.decode(encodedStrings[817]),
                encodedStrings[123], Color.decode(encodedStrings[48]),
                encodedStrings[633], new Color[] {
                        GraphicsUtil.colorOf(encodedStrings[735]),
                        GraphicsUtil.colorOf(encodedStrings[779]),
                        Color.decode(encodedStrings[278])},
                encodedStrings[212], new Color[] {
                        GraphicsUtil.colorOf(encodedStrings[1028]),
                        GraphicsUtil.colorOf(encodedStrings[542]),
                        Color.decode(encodedStrings[525])},
                encodedStrings[129], new UIDefaults.LazyInputMap(new Object[] {
                        encodedStrings[675], encodedStrings[159], encodedStrings[478], encodedStrings[974],
                        encodedStrings[476], encodedStrings[916], encodedStrings[1073], encodedStrings[378],
                        encodedStrings[999], encodedStrings[180], encodedStrings[1077], encodedStrings[998],
                        encodedStrings[142], encodedStrings[512], encodedStrings[1024], encodedStrings[1123],
                        encodedStrings[719], encodedStrings[349], encodedStrings[1239], encodedStrings[244],
                        encodedStrings[1027], encodedStrings[899], encodedStrings[339], encodedStrings[921],
                        encodedStrings[618], encodedStrings[754], encodedStrings[758], encodedStrings[191],
                        encodedStrings[906], encodedStrings[701], encodedStrings[366], encodedStrings[51],
                        encodedStrings[372], encodedStrings[530], encodedStrings[1095], encodedStrings[1087],
                        encodedStrings[519], encodedStrings[363], encodedStrings[671], encodedStrings[594],
                        encodedStrings[924], encodedStrings[689], encodedStrings[774], encodedStrings[216],
                        encodedStrings[93], encodedStrings[441], encodedStrings[749], encodedStrings[444],
                        encodedStrings[687], encodedStrings[70], encodedStrings[169], encodedStrings[1088],
                        encodedStrings[62], encodedStrings[1214], encodedStrings[382], encodedStrings[138],
                        encodedStrings[1151], encodedStrings[707], encodedStrings[177], encodedStrings[53],
                        encodedStrings[232], encodedStrings[614], encodedStrings[1042], encodedStrings[873],
                        encodedStrings[494], encodedStrings[935], encodedStrings[666], encodedStrings[362],
                        encodedStrings[1104], encodedStrings[1023], encodedStrings[1047], encodedStrings[386],
                        encodedStrings[986], encodedStrings[686], encodedStrings[1032], encodedStrings[537],
                        encodedStrings[440], encodedStrings[430], encodedStrings[511], encodedStrings[1158],
                        encodedStrings[734], encodedStrings[316], encodedStrings[90], encodedStrings[131],
                        encodedStrings[489], encodedStrings[763], encodedStrings[342], encodedStrings[557],
                        encodedStrings[581], encodedStrings[252], encodedStrings[706], encodedStrings[767],
                        encodedStrings[67], encodedStrings[102], encodedStrings[962], encodedStrings[792],
                        encodedStrings[205], encodedStrings[171] }),
            };
        defaults.putDefaults(defaultsArray);
        if (ThemeUtil.isDarkTheme()) {
            addColorDefaults(defaults);
        }

        // count this initialisation while tracing is switched on
        if (debug != 0) {
            WidgetState.counter++;
        }
    }

}

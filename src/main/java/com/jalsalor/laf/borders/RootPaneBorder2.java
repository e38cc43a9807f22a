/*
 * Paints the window frame around a decorated JRootPane with insets of 4, 4, 5 and 4. paintBorder
 * draws the outer line rings first, then a top line and a bevel gradient title band. A left block,
 * accent lines and, for an active framed window, a small left-edge highlight follow, each drawn
 * over the earlier ones. Colours come from UIManager under keys chosen by the window decoration
 * style: warning, error or other. The AbstractInsetsBorder.tallyEnabled flag alters several
 * branches, cutting steps short when zero and adding extra paints when nonzero.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class RootPaneBorder2 extends AbstractInsetsBorder {
    /**
     * Nine keys decoded at class load. Index 0 is the bottom-line colour, 1 to 3 the decoration
     * colour sets, 4 a named colour, 5 to 7 the accent colour sets and 8 the icon-edge accent.
     */
    private static final String[] strings;
    
    public RootPaneBorder2() {
        super(4, 4, 5, 4);
    }
    
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        int topMargin = 2;
        int thickness = 1;
        
        // The border assumes it is installed on a JRootPane; anything else throws
        // ClassCastException.
        JRootPane frame = (JRootPane) c;
        // This is null until the root pane sits in a window; paintWindowBorders and the final
        // icon-edge test both check for that.
        Window window = SwingUtilities.getWindowAncestor(c);
        
        paintWindowBorders(c, g, x, y, width, height, window);

        // The chosen array must have at least one entry for the left block, and two for error
        // dialogs, which read colors[1].
        Color[] colors = (Color[]) UIManager.get(getDecorationColorsKey(frame));
        boolean activeWindow = false;

        // The labeled block sets the colour for the line below. When tallyEnabled is zero, a
        // warning dialog breaks out with the named colour and activeWindow false. When it is
        // nonzero, a warning dialog falls through to the else branch and is treated as active.
        decoration: {
            if (frame.getWindowDecorationStyle() == JRootPane.WARNING_DIALOG) {
                g.setColor( GraphicsUtil.namedColor(strings[4]) );
                if ( AbstractInsetsBorder.tallyEnabled == 0 ) break decoration;
            }
            if (frame.getWindowDecorationStyle() == JRootPane.ERROR_DIALOG) {
                g.setColor(colors[1]);
                if ( AbstractInsetsBorder.tallyEnabled != 0 ) {
                    activeWindow = true;

                    g.setColor( CustomMetalLookAndFeel.getWhite() );
                    // A white 1 px row at y+2, width-2 wide, is drawn just under the top line.
                    g.fillRect(x + 1, y + thickness + 1, width - (2 * thickness), 1);
                }
            } else {
                activeWindow = true;
                
                g.setColor( CustomMetalLookAndFeel.getWhite() );
                g.fillRect(x + 1, y + thickness + 1, width - (2 * thickness), 1);
            }
        }
        // Drawn in whichever colour the block left set, meaning the named colour, colors[1] or
        // white.
        g.drawLine(x + 1, y + 1, width - (2 * thickness), y + 1);

        Insets insets = getBorderInsets(c);
        
        // The title band always ends at y+32. A flat decoration starts it at y+2, for a height of
        // 30; otherwise it starts at the top inset.
        int outerY = GraphicsUtil.isFlatDecoration(frame) ? topMargin : insets.top;
        GradientPaintUtils.paintBevelGradient((JComponent) c, g, colors, 
                x + 5, y + outerY,
                width - 6, 
                32 - outerY);

        g.setColor(colors[0]);
        // A 4×9 block in colors[0] at the left edge, starting at y+2.
        g.fillRect(x + thickness, y + 2, 4, 9);

        if (activeWindow) {
            g.setColor( CustomMetalLookAndFeel.getWhite() );
            // These two white lines use absolute rows 2 and 3 and do not add y.
            g.drawLine(x + thickness, 2, x + width - (2 * thickness), 2);
            g.drawLine(x + thickness, 3, x + width - (2 * thickness), 3);
        }
        
        paintTitleAccents(g, x, y, width, frame);
        
        // The icon edge needs all four conditions: an active style, an attached window, that
        // window being active, and a non-flat decoration.
        if (activeWindow && window != null && window.isActive() && !GraphicsUtil.isFlatDecoration(frame) ) {
            paintIconEdge(g, frame);
        }
    }

    private void paintTitleAccents(Graphics g, int x, int y, int width, JRootPane frame) {
        // Reads the accent set matching the decoration style: index 0 colours a short line at the
        // left, index 1 one at the right.
        Color[] colors = (Color[]) UIManager.get(getFrameColorsKey(frame));

        g.setColor(colors[0]);
        g.drawLine(x + 1, y + 10, x + 4, y + 10);

        g.setColor(colors[1]);
        g.drawLine(x + width - 5, y + 31, x + width - 2, y + 31);

        g.setColor( CustomMetalLookAndFeel.getWhite() );
        // A zero-length line paints the single pixel at (x+width-4, y+32).
        g.drawLine(x + width - 4, y + 32, x + width - 4, y + 32);
    }

    private void paintWindowBorders(Component c, Graphics g, int x, int y, int width, int height, Window window) {
        // In an active window, the last row gets the strings[0] colour, and height shrinks by one
        // so the rings stop above it.
        if (window != null && window.isActive()) {
            g.setColor( UIManager.getColor(strings[0]) );
            g.drawLine(0, height - 1, width - 1, height - 1);
            --height;
            
            // This is to give a faded look at the borders
            BorderFactory.createLineBorder(new Color(250, 250, 250), 4).paintBorder(c, g, x, y, width, height);
            BorderFactory.createLineBorder(new Color(255, 255, 255), 3).paintBorder(c, g, x, y, width, height);
            BorderFactory.createLineBorder(CustomMetalLookAndFeel.getFocusColor(), 1).paintBorder(c, g, x, y, width, height);
            
            // When tallyEnabled is nonzero, the inactive rings are also painted over the active
            // ones, using the reduced height.
            if ( AbstractInsetsBorder.tallyEnabled == 0 ) return;
        }
        
        // Inactive result: the outer pixel is 180 grey, the next two are 235 and the fourth is
        // white.
        BorderFactory.createLineBorder(new Color(255, 255, 255), 4).paintBorder(c, g, x, y, width, height);
        BorderFactory.createLineBorder(new Color(235, 235, 235), 3).paintBorder(c, g, x, y, width, height);
        BorderFactory.createLineBorder(new Color(180, 180, 180), 1).paintBorder(c, g, x, y, width, height);
    }
    
    private void paintIconEdge(Graphics g, JRootPane frame) {
        g.setColor( CustomMetalLookAndFeel.getWhite() );
        // This method uses absolute coordinates and ignores the border's x and y. A white 3×3
        // square is laid down first, then three accent rows are drawn over it.
        g.fillRect(1, 8, 3, 3);

        Color[] accent = (Color[]) UIManager.get(strings[8]);
        Color accentColor = accent[0];

        g.setColor(GraphicsUtil.withAlpha(accentColor, 255));
        g.drawLine(1, 10, 3, 10);

        // Alpha falls from 255 to 90 to 9 going up rows 10, 9 and 8 for an active root pane.
        // Otherwise the middle and top rows use 130 and 14.
        g.setColor( GraphicsUtil.withAlpha(accentColor, GraphicsUtil.isActiveRootPane(frame) ? 90 : 130) );
        g.drawLine(1, 9, 3, 9);

        g.setColor( GraphicsUtil.withAlpha(accentColor, GraphicsUtil.isActiveRootPane(frame) ? 9 : 14) );
        g.drawLine(1, 8, 3, 8);
    }
    
    private String getFrameColorsKey(JRootPane frame) {
        // Unlisted decoration styles all fall to the default key.
        switch (frame.getWindowDecorationStyle()) {
            case JRootPane.WARNING_DIALOG: 
                return strings[6];
            case JRootPane.ERROR_DIALOG:        
                return strings[7];
            default:                     
                return strings[5];
        }
    }

    private String getDecorationColorsKey(JRootPane frame) {
        // Same three-way choice as getFrameColorsKey, but returns the decoration colour keys.
        switch (frame.getWindowDecorationStyle()) {
            case JRootPane.WARNING_DIALOG: 
                return strings[3];
            case JRootPane.ERROR_DIALOG:        
                return strings[2];
            default:                     
                return strings[1];
        }
    }

    // Reverses the XOR encoding of the embedded strings
    private static String decode(String value) {
        // Same position-cycled XOR as in the other borders, here with its own five keys.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        // Fills all nine keys at class load, before any paint reads them by index.
        String[] values = new String[9];
        values[0] = decode("G\006?f\006t\0075<0g\010=w\024z\0334w$V\006<}$");
        values[1] = decode("G\006?f\006t\0075<\"|\035<w\021g\0104{3{\035");
        values[2] = decode("G\006?f\006t\0075<3g\033?`\022|\010<}1A\000$~3R\0331v?p\007$");
        values[3] = decode("G\006?f\006t\0075<!t\033>{8r-9s:z\016\004{\"y\014\027`7q\0005|\"");
        values[4] = decode("z\0331|1p");
        values[5] = decode("G\006?f\006t\0075<0g\010=w\027v\0125|\"V\006<}$f");
        values[6] = decode("G\006?f\006t\0075<!t\033>{8r-9s:z\016\021q5p\007$Q9y\006\"a");
        values[7] = decode("G\006?f\006t\0075<3g\033?`\022|\010<}1T\0123w8a*?~9g\032");
        values[8] = decode("G\006?f\006t\0075<?v\006>S5v\014>f\025z\005?`%");
        strings = values;
    }
}

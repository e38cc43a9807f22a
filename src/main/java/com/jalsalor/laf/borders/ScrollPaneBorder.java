/*
 * Supplies the insets and painting for scroll panes, starting from base insets of 0, 0, 1 and 0.
 * getBorderInsets and paintBorder apply the same rules in the same order. Inside a JSplitPane,
 * both hand everything to a shared PanelBorder. A JPanel view with an invisible viewport border
 * gets zero insets and no painting. An optional line bottomGap px above the bottom is switched by
 * client properties or a UIManager default. The keys and the shared split-pane border are created
 * once at class load.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public class ScrollPaneBorder extends AbstractInsetsBorder {
    private static final String[] strings;
    /**
     * The same 10 is both the bottom inset and the line's distance from the bottom, so the line
     * sits at the top of the reserved gap.
     */
    private int bottomGap = 10;
    /**
     * Shared by every instance and created in the static initializer.
     */
    private static Border splitPaneBorder;
    
    public ScrollPaneBorder() {
        super(new Insets(0, 0, 1, 0));
    }
    
    @Override
    public Insets getBorderInsets(Component c) {
        // A fresh Insets per call keeps callers from sharing one mutable object.
        return this.getBorderInsets(c, new Insets(0, 0, 0, 0));
    }
    
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        Insets result = super.getBorderInsets(c, insets);
        
        Component parent = c.getParent();
        // In a split pane, all four sides come from PanelBorder and the method returns at once,
        // skipping the bottom-gap and zeroing rules.
        if ( parent instanceof JSplitPane ) {
            Insets inset = splitPaneBorder.getBorderInsets(c);
            result.top = inset.top;
            result.left = inset.left;
            result.right = inset.right;
            result.bottom = inset.bottom;
            return result;
        }

        if ( isBottomBorderEnabled(c) ) {
            result.bottom = bottomGap;
            // The gap is also written into the caller's insets object.
            insets.bottom = result.bottom;
        }

        if (c instanceof JScrollPane) {
            JScrollPane sp = (JScrollPane) c;
            // Either condition zeroes every side, overriding the bottom gap set above.
            if (
                     sp.getViewport().getView() instanceof JPanel && isViewportBorderInvisible(sp)
                ||   ComponentProperties.getBooleanProperty( sp, strings[4] )
            ) {
                result.top = 0;
                result.left = 0;
                result.right = 0;
                result.bottom = 0;
            }
        }
        return result;
    }

    private boolean isViewportBorderInvisible(JScrollPane sp) {
        Border viewportBorder = sp.getViewportBorder();
        // An EmptyBorder counts as invisible whatever its insets; any other border counts only if
        // all four insets are zero.
        if ( viewportBorder == null || viewportBorder instanceof EmptyBorder ) {
            return true;
        }
        Insets insets = viewportBorder.getBorderInsets(sp);
        return insets.top == 0 && insets.left == 0 && insets.right == 0 && insets.bottom == 0; 
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Only scroll panes are painted; any other component gets nothing.
        if ( ! (c instanceof JScrollPane) ) return;
        
        JScrollPane sp = (JScrollPane) c;
        
        Component parent = sp.getParent();
        if ( parent instanceof JSplitPane ) {
            paintSplitPaneBorder(sp, g, x, y, width, height);
            return;
        }
        
        // Mirrors the zeroing rule in getBorderInsets, so no line is drawn where no space was
        // reserved.
        if ( sp.getViewport() != null && sp.getViewport().getView() instanceof JPanel && isViewportBorderInvisible(sp) ) {
            return;
        }
        
        // The caller's colour is put back on every exit path after this point.
        Color color = g.getColor();
        g.setColor( UIManager.getColor(strings[3]) );
        
        Border viewportBorder = sp.getViewportBorder();
        
        int widthAdjust = 1;
        // With both bars showing, the line stops short of the corner box. For example, width 200
        // and a 15 px vertical bar end it at x+184.
        if ( GraphicsUtil.isVisible(sp.getVerticalScrollBar()) && GraphicsUtil.isVisible(sp.getHorizontalScrollBar()) ) {
            widthAdjust += sp.getVerticalScrollBar().getWidth();
        }
        
        if ( isBottomBorderEnabled(sp) ) {
            g.drawLine( x, height - bottomGap, x + width - widthAdjust, height - bottomGap );
            
            // When tallyEnabled is zero, the bottom line is the only one drawn; otherwise the
            // viewport bottom line may follow.
            if ( AbstractInsetsBorder.tallyEnabled == 0 ) {
                g.setColor(color);
                return;
            }
        }
        
        if (       viewportBorder != null 
                && viewportBorder.getBorderInsets(c).bottom > 0 
                && ! (viewportBorder instanceof EmptyBorder)
        ) {
            // Drawn on the last row between x=4 and width-6, only for a non-empty viewport border
            // with a bottom inset.
            g.drawLine( 4, height - 1, width - 6, height - 1 );
        }
        g.setColor(color);
    }

    private void paintSplitPaneBorder(JScrollPane sp, Graphics g, int x, int y, int width, int height) {
        Component view = sp.getViewport().getView();
        // List and tree views get a rounded fill in the view's background, inset 2 by 1, before
        // PanelBorder paints over it.
        if ( view instanceof JList ||  view instanceof JTree ) {
            g.setColor( view.getBackground() );
            Object savedHints = GraphicsUtil.saveRenderingHints(g);
            ((Graphics2D) g).fill(
                    GraphicsUtil.createRoundedShape(sp, 
                            2, 1, sp.getWidth() - 4, sp.getHeight() - 3, ColorPalette.getArcSize(), SwingConstants.CENTER
                    )
            );
            GraphicsUtil.restoreRenderingHints(g, savedHints);
        }
        splitPaneBorder.paintBorder(sp, g, x, y, width, height);
    }
    
    private boolean isBottomBorderEnabled(Component c) {
        if ( !(c instanceof JScrollPane) ) return false;
        
        JScrollPane sp = (JScrollPane) c;
        // Indices 0 and 2 decode from the same literal, so the opt-in check and the final lookup
        // read one key.
        Object prop = sp.getClientProperty(strings[0]);
        // Without that property, text component views and viewports with zero insets never get the
        // bottom line.
        if ( 
                prop == null && sp.getViewport().getView() instanceof JTextComponent
                || (prop == null && hasZeroViewportInsets(sp))
        ) {
            return false;
        }

        // Otherwise the client property decides, falling back to the UIManager boolean under
        // strings[1].
        return ComponentProperties.getBooleanPropertyOr( sp, strings[2], UIManager.getBoolean(strings[1]) );
    }
    
    public static boolean hasZeroViewportInsets(JScrollPane sp) {
        // Same test as isViewportBorderInvisible, exposed for other callers: null or EmptyBorder
        // counts as zero at once.
        if ( sp.getViewportBorder() == null || sp.getViewportBorder() instanceof EmptyBorder ) return true;
        Insets insets = sp.getViewportBorder().getBorderInsets(sp);
        return insets.top == 0 && insets.bottom == 0 && insets.left == 0 && insets.right == 0;
    }

    // Reverses the XOR encoding of the embedded strings
    private static String decode(String value) {
        // Same position-cycled XOR as the sibling borders, with this class's own five keys.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Runs once at class load; it must also create splitPaneBorder, which both getBorderInsets
        // and paintBorder use without a null check.
        String[] values = new String[5];
        values[0] = decode("F(apxI\013|jr");
        values[1] = decode("w$gk{H\027tjr\0127tmyP\005zpcK*YmyA");
        values[2] = decode("F(apxI\013|jr");
        values[3] = decode("w$gk{H\027tjr\0124}esK0");
        values[4] = decode("F(g`rV+pwd");
        strings = values;
        splitPaneBorder = new PanelBorder();
    }
    
}

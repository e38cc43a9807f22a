/*
 * Paints a popup border in three layers over reserved insets of 5 top, 4 left, 10 bottom and 4
 * right. paintBorder first finds the invoker: a JPopupMenu's own invoker, or for any other
 * component a client property. It then decides whether that invoker is a top-level JMenu. It calls
 * paintInvokerBorder, paintPopupOutline and paintPopupFrame in that order, so each later fill
 * lands over the earlier ones. The top-level flag decides how the gradient border is split by
 * clipping and which corners of the top strip are rounded. Its lookup keys come from a string
 * table decoded once at class load.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class PopupMenuBorder extends AbstractInsetsBorder
{
    /**
     * Decoded once in the static initializer: index 0 is the client property key read by
     * getInvoker2, and index 1 is the UIManager key for the gradient colours.
     */
    private static final String[] strings;
    
    public PopupMenuBorder() {
        super(new Insets(5, 4, 10, 4));
    }

    /* (non-Javadoc)
     * @see javax.swing.border.AbstractBorder#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        // Saved before any drawing so that whatever hint changes the three painting steps make are
        // undone on the shared Graphics at the end.
        Object savedHints = GraphicsUtil.saveRenderingHints(g);

        // The cast limits this border to JComponents; any other component throws
        // ClassCastException here.
        JComponent comp = (JComponent) c;
        int cornerRadius = ColorPalette.getArcSize(comp);
        Component invoker = getInvoker2(comp);
        boolean topLevelMenu = isTopLevelMenuInvoker(comp, invoker);
        // Only the gradient painter uses these insets; they are handed to
        // GraphicsUtil.paintGradientBorder as they stand.
        Insets focusInsets = new Insets(1, 4, 5, 4);
        
        Graphics2D g2d = (Graphics2D) g;
        // The order is the z-order: the gradient border goes first, and the top strip and bottom
        // strip are filled over it.
        paintInvokerBorder(g2d, comp, invoker, x, y, w, h, cornerRadius, focusInsets, topLevelMenu);
        paintPopupOutline(g2d, comp, x, y, w, h, cornerRadius, focusInsets, topLevelMenu);
        paintPopupFrame(g2d, comp, x, y, w, h, cornerRadius, focusInsets);
        
        GraphicsUtil.restoreRenderingHints(g, savedHints);
    }

    protected boolean isTopLevelMenuInvoker(JComponent comp, Component invoker) {
        // Only a JPopupMenu can yield true, so for other components a top-level JMenu held in the
        // client property still gives false.
        return comp instanceof JPopupMenu ? (invoker instanceof JMenu && ((JMenu) invoker).isTopLevelMenu()) : false;
    }

    /**
     * @param comp
     * @return either the actual invoker for the <tt>comp</tt> JPopupMenu or the client property defined on <tt>comp</tt> which should be a reference to the invoker component 
     */
    protected Component getInvoker2(JComponent comp) {
        if ( comp instanceof JPopupMenu ) {
            return ((JPopupMenu) comp).getInvoker();
        } else {
            // The client property may be absent, giving null; paintInvokerBorder then takes its
            // plain full-border branch.
            return (Component) comp.getClientProperty(strings[0]);
        }
    }

    private void paintPopupFrame(Graphics2D g2d, JComponent comp, int x, int y, int w, int h, int cornerRadius, Insets focusInsets) {
        // Bottom strip, 12 px tall and starting 16 px above the bottom edge; for example, w=100
        // and h=80 give a strip at (x+4, y+64) that is 93 wide.
        Shape popupPath = GraphicsUtil.createRoundedShape(comp, x + 4, y + h - 16, w - 7, 12, cornerRadius, SwingConstants.NORTH);
        GraphicsUtil.fillShape(comp, g2d, popupPath);
    }

    private void paintPopupOutline(Graphics2D g2d, JComponent comp, int x, int y, int w, int h, int cornerRadius, Insets focusInsets, boolean topLevelMenu) {
        Shape popupPath = createPopupShape(comp, 
                x, y, w, h, cornerRadius, focusInsets, topLevelMenu 
        );
        
        GraphicsUtil.fillShape(comp, g2d, popupPath);
    }
    
    private Shape createPopupShape(JComponent comp, int x, int y, int w, int h, int cornerRadius, Insets focusInsets, 
            boolean topLevelMenu) {
        // Top strip geometry: 4 px in from the left, 1 px down, 9 px tall and w-7 wide, so w=100
        // gives 93.
        int x1 = x + 4;
        int y1 = y + 1;
        int w1 = w - 7;
        int h1 = 9;

        // A top-level menu popup, or a non-popup component, rounds only the EAST and SOUTH
        // corners; an ordinary popup passes SOUTH to createRoundedShape. Both use a radius one
        // below the outer border's.
        if ( topLevelMenu || !(comp instanceof JPopupMenu) ) {
            return GraphicsUtil.createCornerRoundedShape( comp, 
                    x1, y1, w1, h1, cornerRadius - 1, 
                    SwingConstants.EAST, SwingConstants.SOUTH 
            );
        } else {
            return GraphicsUtil.createRoundedShape( comp, 
                    x1, y1, w1, h1, cornerRadius - 1, 
                    SwingConstants.SOUTH 
            );
        }
    }

    private void paintInvokerBorder(Graphics2D g2d, JComponent comp, Component invoker, int x, int y, int w, int h, int cornerRadius, Insets focusInsets, boolean topLevelMenu) {
        // The array is passed straight to every gradient pass; a UIManager value that is not a
        // Color[] fails this cast.
        Color[] gradient = (Color[]) UIManager.get(PopupMenuBorder.strings[1]);

        // Ordinary popups, and components with no invoker, get one full gradient border. A
        // top-level menu popup, or a non-popup with an invoker, takes the split path.
        if ( (comp instanceof JPopupMenu || invoker == null) && !topLevelMenu ) {
            GraphicsUtil.paintGradientBorder(g2d, gradient, focusInsets, x, y, w, h, cornerRadius);
        } else {
            Shape savedClip1 = g2d.getClip();
            // First pass covers the invoker's width only: the shape is stretched 1000 px above, so
            // its top edge and top corners fall outside the clip and only the sides and bottom
            // show.
            g2d.clipRect(0, 1, invoker.getWidth(), h);
            GraphicsUtil.paintGradientBorder(g2d, gradient, focusInsets, x, y - 1000, w, h + 1000, cornerRadius);
            g2d.setClip(savedClip1);
            
            // clipRect intersects with the clip just restored, so this second pass covers from the
            // invoker's right edge onward, with a radius one smaller.
            g2d.clipRect(invoker.getWidth(), 0, w, h);
            GraphicsUtil.paintGradientBorder(g2d, gradient, focusInsets, x, y, w, h, cornerRadius - 1);
            g2d.setClip(savedClip1);

            // When tallyEnabled is nonzero, a third pass with no extra clip paints the full border
            // over both halves.
            if ( AbstractInsetsBorder.tallyEnabled != 0 ) {
                GraphicsUtil.paintGradientBorder(g2d, gradient, focusInsets, x, y, w, h, cornerRadius);
            }
        }
    }

    // Reverses the XOR encoding of the embedded strings
    private static String decode(String value) {
        // Each char is XORed with one of five keys picked by its position modulo 5. Interning lets
        // equal results share one instance.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        // Runs once at class load, before any instance can paint, so both keys exist by the first
        // paintBorder.
        String[] values = new String[2];
        values[0] = decode("0D~U`<X");
        values[1] = decode("\011ExO{\024OfO%*Bi^d.igVd+Y");
        strings = values;
    }
}

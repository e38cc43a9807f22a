/*
 * Supplies the Swing UI delegate for text areas in this look and feel; createUI hands
 * ReadOnlyTextArea instances to PaintedTextAreaUI and gives every other area this class.
 * Installing adds a CustomCaret, extra defaults and keyboard actions from GraphicsUtil, a
 * TextComponentListener and a registration with the shared UiRefreshListener; uninstalling
 * reverses the listener steps and drops a popup menu that came from the UI. The keymap is wrapped
 * in a FilteredKeymap when the component reports read-only. Painting applies rendering hints, lets
 * the base class paint, then adds an overlay, while paintBackground picks between the parent
 * container's look, a Painter background and a plain color fill.
 */
package com.jalsalor.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import com.jalsalor.laf.painters.Painter;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.laf.util.UiRefreshListener;
import com.jalsalor.widgets.util.ComponentUtils;

/**
 * Text area UI with a custom caret, keymap and background painting.
 */
public class LafTextAreaUI extends BasicTextAreaUI
{
    /**
     * Created in installListeners and released in uninstallListeners; it is null until install, so
     * uninstallListeners relies on installListeners having run first.
     */
    protected com.jalsalor.laf.text.TextComponentListener textHandler;

    /**
     * Client property key read in paintBackground, set once by the static block at the end of the
     * class.
     */
    private static final String strings;
    
    // -------------------------------------------------------------------------

    /** Creates the UI for the given component; read-only text areas get a
     * {@link PaintedTextAreaUI}.
     * @param component the text area
     * @return the UI delegate
     * @see javax.swing.plaf.basic.BasicTextAreaUI#createUI */
    public static ComponentUI createUI(final JComponent component)
    {
        // The type is checked before any delegate exists, so a ReadOnlyTextArea never gets a plain
        // LafTextAreaUI; PaintedTextAreaUI extends this class and still inherits the hooks below.
        if (component instanceof com.jalsalor.widgets.labels.ReadOnlyTextArea)
        {
            return PaintedTextAreaUI.createUI(component);
        }
        else
        {
            return new LafTextAreaUI();
        }
    }
    
    // -------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    protected Caret createCaret()
    {
        // Each call returns a new caret, so no two text areas share one.
        return new com.jalsalor.laf.text.FlagHolder.CustomCaret();
    }
    
    // -------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        // Runs after super so the base defaults are already in place when GraphicsUtil adds its
        // own.
        GraphicsUtil.installDefaults(getComponent());
    }

    // -------------------------------------------------------------------------
    
    /** {@inheritDoc} */
    @Override
    protected void uninstallDefaults()
    {
        super.uninstallDefaults();
        // Only a popup menu marked UIResource is cleared; a menu the application set itself stays
        // on the component when the UI is swapped.
        if (getComponent().getComponentPopupMenu() instanceof UIResource)
        {
            getComponent().setComponentPopupMenu(null);
        }
    }
    
    // -------------------------------------------------------------------------
        
    /** {@inheritDoc} */
    @Override
    protected void installListeners()
    {
        super.installListeners();
        // Kept in a field so uninstallListeners can detach it from the same component.
        textHandler =
            new com.jalsalor.laf.text.TextComponentListener(getPropertyPrefix(), getComponent());
        UiRefreshListener.getInstance().install(getComponent());
    }

    // -------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        textHandler.uninstall(getComponent());
        UiRefreshListener.getInstance().uninstall(getComponent());
    }

    // -------------------------------------------------------------------------
    
    @Override
    protected void installKeyboardActions()
    {
        super.installKeyboardActions();
        GraphicsUtil.installKeyboardActions(getComponent());
    }

    // -------------------------------------------------------------------------

    @Override
    protected Keymap createKeymap()
    {
        Keymap keymap = super.createKeymap();
        // Read-only is checked only when the keymap is built; nothing here rebuilds it if that
        // state changes later.
        if (ComponentUtils.isReadOnly(getComponent()))
        {
            keymap = new com.jalsalor.laf.text.FilteredKeymap(keymap);
        }
        return keymap;
    }
    
    // -------------------------------------------------------------------------
    
    /** {@inheritDoc} */
    @Override
    protected void paintSafely(Graphics graphics)
    {
        // Hints are set before super paints so background and text both use them; the overlay is
        // drawn last so it lies on top of the text.
        CustomMetalLookAndFeel.applyRenderingHints(graphics);
        super.paintSafely(graphics);
        GraphicsUtil.paintOverlay(graphics, getComponent());
    }

    // -------------------------------------------------------------------------
    
    /** {@inheritDoc} */
    @Override
    protected void paintBackground(final Graphics graphics)
    {
        // guard decides whether each branch below ends the method or falls through to the next; at
        // zero, the first matching branch is the only one that paints.
        int guard = CustomMetalLookAndFeel.guard;
        JTextComponent tc = getComponent();
        Boolean clientProperty = (Boolean)tc.getClientProperty(strings);
        // An absent property counts as false, so the unboxing below never meets null.
        boolean propertyEnabled = clientProperty == null ? false : clientProperty;

        // The container look is used only for a UI-default background outside a viewport when the
        // area is disabled, read-only, or not editable without the property set; for example an
        // enabled, non-editable area in a plain panel with the property absent takes this branch.
        if (tc.getBackground() instanceof UIResource
            && !(tc.getParent() instanceof JViewport)
            && (!tc.isEnabled() || (!tc.isEditable() && !propertyEnabled) || ComponentUtils.isReadOnly(tc)))
        {
            // the container's look, laid at the area's place in the container
            Graphics g = graphics.create();
            // Shifting by the area's own position lines up the parent's painting with the area; an
            // area at (20, 30) shows the parent's pixels from (20, 30) at its own origin.
            g.translate(-tc.getX(), -tc.getY());
            // An area with no parent paints its own bounds instead.
            GradientPaintUtils.paintContainerBounds(tc.getParent() == null ? tc : tc.getParent(), g);
            // Disposing the copy keeps its translation out of the caller's Graphics.
            g.dispose();
            if (guard == 0) return;
        }

        // The background color is tested for the Painter type, so a color object that also
        // implements Painter draws itself.
        if (tc.getBackground() instanceof Painter)
        {
            Painter painter = (Painter) tc.getBackground();
            painter.paint(graphics, tc);
            // Both paint overloads run, the second given the area's full width and height.
            painter.paint(graphics, tc, tc.getWidth(), tc.getHeight());
            
            if (guard == 0) return;
        }
        
        // Plain fill over the whole area, reached when neither branch above returned.
        graphics.setColor(tc.getBackground());
        graphics.fillRect(0, 0, tc.getWidth(), tc.getHeight());
    }

    // -------------------------------------------------------------------------
    
    // Decodes the obfuscated string constant.
    static
    {
        // Each character is XORed with one of five keys chosen by its position mod 5; position 7
        // gives 7 % 5 = 2 and key 36.
        char[] chars = "9{Ez-%r]\\\003(uCl\015>p@".toCharArray();
        for (int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch (pos % 5)
            {
                case 0:
                    mask = 75;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 36;
                    break;
                case 3:
                    mask = 30;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }
        // Interning makes the key the same instance as other equal interned strings.
        strings = new String(chars).intern();
    }
}

/*
 * Supplies the Swing UI delegate for text panes, matching LafTextAreaUI in caret, keymap
 * filtering, listener setup and popup cleanup. Before the base defaults install, it registers an
 * editor kit class for a content type on JTextPane, and afterwards sets a client property to TRUE
 * on the pane. The content type, class name and property key come from a string table the static
 * block fills when the class loads. Painting lets the base class draw first and applies rendering
 * hints afterwards; there is no background or overlay override.
 */
package com.jalsalor.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.Caret;
import javax.swing.text.Keymap;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.laf.util.UiRefreshListener;
import com.jalsalor.widgets.util.ComponentUtils;

/**
 * Extends BasicTextPaneUI with a custom caret and keymap.
 */
public class LafTextPaneUI extends BasicTextPaneUI
{
    /**
     * Set by installListeners and dereferenced by uninstallListeners, so install must come first.
     */
    private com.jalsalor.laf.text.TextComponentListener textHandler;

    /**
     * Three entries filled by the static block and read by index in installDefaults.
     */
    private static final String[] strings;

    // -------------------------------------------------------------------------

    /**
     * Macro for {@link BasicTextPaneUI#createUI}.
     * @param component
     *            the text pane
     * @return an instance.
     */
    public static ComponentUI createUI(final JComponent component)
    {
        return new LafTextPaneUI();
    }

    // -------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    protected Caret createCaret()
    {
        return new com.jalsalor.laf.text.FlagHolder.CustomCaret();
    }

    // -------------------------------------------------------------------------

    /**
     * Initializes the defaults for this instance. Registers an editor kit for
     * a content type before the defaults are installed.
     */
    @Override
    protected void installDefaults()
    {
        // registerEditorKitForContentType is a static JTextPane registry, so its effect reaches
        // all text panes, not just this one, and it repeats on every install; index 1 is passed as
        // the content type and index 0 as the kit class name.
        JTextPane.registerEditorKitForContentType(strings[1], strings[0]);
        super.installDefaults();
        GraphicsUtil.installDefaults(getComponent());
        // Set after the defaults are in place; uninstallDefaults does not remove it.
        getComponent().putClientProperty(strings[2], Boolean.TRUE);
    }

    // -------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    protected void uninstallDefaults()
    {
        super.uninstallDefaults();
        // Only a UIResource popup menu is dropped; an application menu is left on the pane.
        if (getComponent().getComponentPopupMenu() instanceof UIResource)
        {
            getComponent().setComponentPopupMenu(null);
        }
    }

    // -------------------------------------------------------------------------

    @Override
    protected void paintSafely(Graphics graphics)
    {
        super.paintSafely(graphics);
        // These hints are set after super has painted, so they apply only to drawing done later
        // with this Graphics.
        CustomMetalLookAndFeel.applyRenderingHints(graphics);
    }

    // -------------------------------------------------------------------------

    @Override
    protected Keymap createKeymap()
    {
        Keymap keymap = super.createKeymap();
        // Checked only when the keymap is built; a later read-only change does not rebuild it
        // here.
        if (ComponentUtils.isReadOnly(getComponent()))
        {
            keymap = new com.jalsalor.laf.text.FilteredKeymap(keymap);
        }
        return keymap;
    }

    // -------------------------------------------------------------------------

    @Override
    protected void installListeners()
    {
        super.installListeners();
        // Kept so uninstallListeners can detach it from the same component.
        textHandler =
            new com.jalsalor.laf.text.TextComponentListener(getPropertyPrefix(), getComponent());
        UiRefreshListener.getInstance().install(getComponent());
    }

    //--------------------------------------------------------------------------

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

    // Decodes the obfuscated string table.
    static
    {
        // Each entry is decoded on its own with positions restarting at zero, XORing every
        // character with one of this class's five keys picked by position mod 5; position 3 uses
        // key 115.
        String[] encoded = { "J\036J]\\H\035T\022ZF\003\011\037WO_S\026N]_k\032XB9N\024^E\030@\033Bl\025N\007Y[:N\007",
            "]\024_\007\031A\005J\037", "c4C\032BF\003w\022XL_O\034XF\003c\032EY\035F\012f[\036W\026D]\030B\000" };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++)
            {
                int mask;
                switch (pos % 5)
                {
                    case 0:
                        mask = 41;
                        break;
                    case 1:
                        mask = 113;
                        break;
                    case 2:
                        mask = 39;
                        break;
                    case 3:
                        mask = 115;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            // Strings are stored in the same order as the encoded entries, so indices match those
            // used in installDefaults.
            strings[index] = new String(chars).intern();
        }
    }
}

//------------------------------------------------------------------------------

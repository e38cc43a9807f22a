/*
 * Supplies the UI for read-only text areas, reached through LafTextAreaUI.createUI. It builds a
 * ComponentHandler in installDefaults, attaches it in installUI, attaches it again when a property
 * named in the string table changes, and detaches and drops it in uninstallDefaults. A null or
 * UI-default background is replaced with a color from UIManager. Painting sets rendering hints and
 * then runs the parent's painting.
 */
package com.jalsalor.laf;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class PaintedTextAreaUI extends LafTextAreaUI
{
    /**
     * Non-null only between installDefaults and uninstallDefaults; propertyChange checks for null
     * to skip events outside that span.
     */
    private ComponentHandler handler;

    /**
     * Two entries from the static block: index 0 is compared with property names in propertyChange
     * and index 1 is a UIManager color key.
     */
    private static final String[] strings;

    // -------------------------------------------------------------------------

    /** Creates a new UI delegate.
     * @param component the text area
     * @return the UI delegate
     * @see javax.swing.plaf.basic.BasicTextAreaUI#createUI */
    public static ComponentUI createUI(final JComponent component)
    {
        return new PaintedTextAreaUI();
    }

    // -------------------------------------------------------------------------

    @Override
    public void installDefaults()
    {
        super.installDefaults();
        // Created here because the base installUI calls installDefaults, so the handler already
        // exists when installUI attaches it.
        handler = new ComponentHandler();

        // Only a null or UIResource background is replaced, so a color the application set itself
        // survives.
        if ((getComponent().getBackground() == null) || (getComponent().getBackground() instanceof UIResource))
        {
            getComponent().setBackground(UIManager.getColor(strings[1]));
        }
    }

    // -------------------------------------------------------------------------

    @Override
    public void installUI(JComponent component)
    {
        super.installUI(component);
        // Must run after super.installUI, which creates the handler through installDefaults;
        // called earlier, handler would still be null.
        handler.install(component);
    }

    //--------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    protected void paintSafely(final Graphics graphics)
    {
        CustomMetalLookAndFeel.applyRenderingHints(graphics);
        super.paintSafely(graphics);
    }

    // -------------------------------------------------------------------------

    @Override
    public void uninstallDefaults()
    {
        super.uninstallDefaults();
        handler.uninstall();
        // Cleared so property events that arrive after uninstall no longer reattach it.
        handler = null;
    }

    // -------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    public void propertyChange(final PropertyChangeEvent event)
    {
        super.propertyChange(event);

        // The base class handles the event first; the handler is then attached again to the
        // source, only while the UI is installed.
        if (event.getPropertyName().equals(strings[0]) && handler != null)
        {
            handler.install((JComponent) event.getSource());
        }
    }

    //--------------------------------------------------------------------------

    // Decodes the obfuscated string table.
    static
    {
        // Same per-position XOR as the other string tables, with this class's five keys; position
        // 6 gives 6 % 5 = 1 and key 9.
        String[] encoded = { ";g\017Mw.f\036", "\026h\016Mhtk\015Ko={\003]j>" };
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
                        mask = 90;
                        break;
                    case 1:
                        mask = 9;
                        break;
                    case 2:
                        mask = 108;
                        break;
                    case 3:
                        mask = 40;
                        break;
                    default:
                        mask = 4;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            strings[index] = new String(chars).intern();
        }
    }

}

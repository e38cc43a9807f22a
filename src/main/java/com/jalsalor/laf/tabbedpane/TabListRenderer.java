/*
 * Renders each entry of a list whose values are Integer tab indices by copying that tab's title,
 * icons, mnemonic and tooltip from the given JTabbedPane onto this renderer. The row for the
 * pane's selected tab gets the palette selection colours, and rows for disabled tabs revert to the
 * list background.
 */
package com.jalsalor.laf.tabbedpane;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.NoFocusCellRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

/**
 * Renderer used by the popup menu shown to the user to display overflow tabs.
 */
public class TabListRenderer extends NoFocusCellRenderer
{
    private static Border emptyBorder = BorderFactory.createEmptyBorder(2, 10, 2, 15);

    private JTabbedPane tabbedPane;
    private Font font;

    public TabListRenderer(JTabbedPane tabbedPane)
    {
        this.tabbedPane = tabbedPane;
        // The renderer's own starting font is captured once and reapplied to every row after the
        // superclass call.
        font = getFont();
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                    boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setBorder(emptyBorder);
        boolean isEnabled;

        // Set the various properties from the tab.
        int tabIndex = (Integer)value;
        isEnabled = tabbedPane.isEnabledAt(tabIndex);
        // Highlighting follows the tab selected in the pane, not the list's isSelected flag.
        if (tabbedPane.getSelectedIndex() == tabIndex)
        {
            setBackground(ColorPalette.getSelectionColor());
            setForeground(list.getSelectionForeground());
        }
        setEnabled(isEnabled);
        setFont(font);
        setText(tabbedPane.getTitleAt(tabIndex));
        setIcon(tabbedPane.getIconAt(tabIndex));
        setDisabledIcon(tabbedPane.getDisabledIconAt(tabIndex));
        setDisplayedMnemonic(tabbedPane.getMnemonicAt(tabIndex));
        setToolTipText(tabbedPane.getToolTipTextAt(tabIndex));
        setDisplayedMnemonicIndex(tabbedPane.getDisplayedMnemonicIndexAt(tabIndex));

        // This runs after the highlight above, so a disabled selected tab shows the plain list
        // background.
        if (!isEnabled)
        {
            setBackground(list.getBackground());
        }

        return this;
    }
}

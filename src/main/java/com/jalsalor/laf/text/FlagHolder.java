package com.jalsalor.laf.text;

import java.awt.event.FocusEvent;

import javax.swing.plaf.basic.BasicTextUI;

/**
 * Holds the caret of the look-and-feel's text delegates (the guard flag of the text classes is in LayoutFlags).
 */
public class FlagHolder
{
    /**
     * The caret of the look-and-feel's text areas and panes: the selection stays shown while the component has no
     * focus, so that what was selected in a text, read-only or not, can still be seen.
     */
    public static class CustomCaret extends BasicTextUI.BasicCaret
    {
        /**
         * The order matters: super.focusLost hides the selection, and it is shown again only after
         * that.
         */
        @Override
        public void focusLost(FocusEvent e)
        {
            super.focusLost(e);
            // The selection stays visible while another component has focus.
            setSelectionVisible(true);
        }
    }
}

/*
 * Drives the font chooser dialog through an OK and through a cancel, then checks the font and
 * colour it reports. choose installs the look and feel and builds the dialog on the event thread
 * with a bold 14-point Dialog font and blue. It starts a Swing timer before the modal setVisible
 * call blocks, and that timer closes the dialog from inside the modal event loop. Each test reads
 * the selection only after choose returns.
 */
package com.jalsalor.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class FontChooserDialogTest {

    // shows the modal dialog; once the fonts are loaded, presses OK (the default button) or Escape's cancel
    static FontChooserDialog choose(boolean ok) throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        // A one-slot array lets the lambda hand the dialog back out, because a lambda can capture
        // only effectively final locals.
        FontChooserDialog[] dialog = new FontChooserDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new FontChooserDialog((Window) null, new Font(Font.DIALOG, Font.BOLD, 14), Color.blue);
            JButton okButton = dialog[0].getRootPane().getDefaultButton();
            int[] ticks = { 0 };
            Timer timer = new Timer(200, e -> {
                // Because && short-circuits, ticks counts only the ticks that find OK enabled. The
                // dialog is closed on the third of those, so at 200 ms per tick that is at the
                // earliest about 600 ms in.
                if (okButton.isEnabled() && ++ticks[0] == 3) {
                    ((Timer) e.getSource()).stop();
                    if (ok) {
                        okButton.doClick();
                    } else {
                        dialog[0].cancel();
                    }
                }
            });
            timer.start();
            // setVisible blocks inside invokeAndWait until the timer closes the modal dialog, so
            // choose returns only after OK or cancel has run.
            dialog[0].setVisible(true);
        });
        return dialog[0];
    }

    @Test
    void fontChooserReturnsTheAcceptedFontAndColor() throws Exception {
        FontChooserDialog dialog = choose(true);
        assertEquals(new Font(Font.DIALOG, Font.BOLD, 14), dialog.getSelectedFont());
        assertEquals(Color.blue, dialog.getSelectedFontColor());
        assertEquals("Font", dialog.getTitle());
        assertEquals(dialog.getPreferredSize(), dialog.getSize()); // sized again once the fonts loaded: no squeezed size column
    }

    @Test
    void aCanceledChooserSelectsNothing() throws Exception {
        FontChooserDialog dialog = choose(false);
        assertNull(dialog.getSelectedFont());
        assertNull(dialog.getSelectedFontColor());
        // The reused dialog was accepted with OK first, so the later cancel must still clear the
        // accepted font.
        FontChooserDialog reused = choose(true);
        SwingUtilities.invokeAndWait(reused::cancel);
        assertNull(reused.getSelectedFont(), "a cancel after an earlier OK");
    }
}

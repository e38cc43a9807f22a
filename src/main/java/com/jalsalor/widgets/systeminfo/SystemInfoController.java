package com.jalsalor.widgets.systeminfo;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Controls the system info dialog.
 *
 */
public class SystemInfoController  {
    private InfoDialog dialog;
    
    /**
     * Sets the dialog controlled by this controller.
     * @param dialog the info dialog
     */
    public void setDialog(InfoDialog dialog) {
        this.dialog = dialog;
    }
    
    public InfoDialog getDialog() {
        return dialog;
    }

    /**
     * Copies the text of the info dialog to the clipboard.
     * 
     *
     */
    public void copyToClipboard() {
        try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                new StringSelection(dialog.getInfoText()),
                null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the system info dialog.
     * 
     */
    public void show() {
        dialog.setVisible(true);
    }
    
    /**
     * Hides the dialog.
     */
    public void hide() {
        dialog.setVisible(false);
    }
}

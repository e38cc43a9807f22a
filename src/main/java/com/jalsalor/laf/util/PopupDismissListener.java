package com.jalsalor.laf.util;

import java.awt.AWTEvent;
import java.awt.IllegalComponentStateException;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPopupMenu;

/**
 * Hides a popup menu when a mouse click lands outside of it or when the window is deactivated
 * or changes state, and then removes itself from the toolkit.
 *
 */
public class PopupDismissListener implements AWTEventListener {
    private JPopupMenu popupMenu;

    public PopupDismissListener(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        if (event instanceof MouseEvent) {
            final MouseEvent mouseEvent = (MouseEvent) event;

            boolean sameLocation = true;
            boolean clickedInPopup = true;

            if (mouseEvent.getID() == MouseEvent.MOUSE_CLICKED && !hasNoClickTarget(mouseEvent)) {
                clickedInPopup = popupMenu.equals(mouseEvent.getComponent().getParent());

                try {
                    sameLocation = mouseEvent.getLocationOnScreen().equals(popupMenu.getLocationOnScreen());
                } catch (IllegalComponentStateException ignore) {
                    // popup is not on screen, keep it
                }
            }

            // If the click is neither within the popup menu nor at its location then kill the menu.
            if ((mouseEvent.getID() == MouseEvent.MOUSE_CLICKED) && !clickedInPopup && !sameLocation) {
                setPopupVisible(false);
                Toolkit.getDefaultToolkit().removeAWTEventListener(this);
            }
        }

        if (event instanceof WindowEvent) {
            final WindowEvent windowEvent = (WindowEvent) event;

            if ((windowEvent.getID() == WindowEvent.WINDOW_DEACTIVATED) || (windowEvent.getID() == WindowEvent.WINDOW_STATE_CHANGED)) {
                setPopupVisible(false);
                Toolkit.getDefaultToolkit().removeAWTEventListener(this);
            }
        }
    }

    private boolean hasNoClickTarget(MouseEvent event) {
        if ((popupMenu == null) || (event.getComponent() == null) || (event.getComponent().getParent() == null)) {
            return true;
        }

        return false;
    }

    private void setPopupVisible(boolean visible) {
        if (popupMenu != null) {
            popupMenu.setVisible(visible);
        }
    }
}

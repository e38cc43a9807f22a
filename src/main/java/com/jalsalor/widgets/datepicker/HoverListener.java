/*
 * Tracks the pointer over popup parts: entering, pressing or releasing turns off the popup's hide
 * flag, and only leaving turns it back on.
 */
package com.jalsalor.widgets.datepicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
	final DatePopup popup;
	
	HoverListener(DatePopup popup) {
		this.popup = popup;
	}
	
	public void mouseReleased(MouseEvent e) {
		popup.setHideEnabled(false);
	}
	
	public void mousePressed(MouseEvent e) {
		popup.setHideEnabled(false);
	}
	
	public void mouseEntered(MouseEvent e) {
		popup.setHideEnabled(false);
	}

	public void mouseExited(MouseEvent e) {
		popup.setHideEnabled(true);
	}
}

package com.jalsalor.widgets.datepicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
	final DatePopup popup;
	
	HoverListener(DatePopup popup) {
		this.popup = popup;
	}
	
	public void mouseReleased(MouseEvent e) {
		DatePopup.access$200(popup, false);
	}
	
	public void mousePressed(MouseEvent e) {
		DatePopup.access$200(popup, false);
	}
	
	public void mouseEntered(MouseEvent e) {
		DatePopup.access$200(popup, false);
	}

	public void mouseExited(MouseEvent e) {
		DatePopup.access$200(popup, true);
	}
}

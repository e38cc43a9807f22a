package com.jalsalor.widgets.text;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter for a clickable area of a component, added as mouse and motion listener: the cursor the component
 * had when the mouse entered comes back when the mouse leaves, whatever cursor the area set meanwhile.
 */
public class HoverClickListener extends MouseAdapter {

	private Cursor entryCursor;

	@Override
	public void mouseEntered(MouseEvent e) {
		entryCursor = e.getComponent().getCursor();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (entryCursor != null) {
			e.getComponent().setCursor(entryCursor);
		}
	}
}

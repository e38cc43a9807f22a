package com.jalsalor.laf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Marks a component (client property "hover") while the mouse is over it and repaints it when the mouse comes or goes.
 */
public class PanelMouseTracker extends MouseAdapter {

	public static final String HOVER = "hover";

	public void install(JComponent component) {
		component.addMouseListener(this);
	}

	public void uninstall(JComponent component) {
		component.removeMouseListener(this);
		// Clears the mark, so a component whose mouse was still over it does not stay marked as
		// hovered.
		component.putClientProperty(HOVER, null);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		update((JComponent) e.getComponent(), Boolean.TRUE);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Passing null removes the client property, so "hover" is either TRUE or absent, never
		// FALSE.
		update((JComponent) e.getComponent(), null);
	}

	private void update(JComponent component, Boolean hover) {
		component.putClientProperty(HOVER, hover);
		component.repaint();
	}
}

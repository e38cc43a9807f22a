package com.jalsalor.laf.toolbar;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.Messages;

/**
 * The overflow button beside a wrapped toolbar: it shows the toolbar's components that do not fit in a popup panel,
 * in rows (kept together between separators when the toolbar has "toolBarWrapping" set), and gives them back when
 * the popup closes. Also holds the guard flag the toolbar layouts read.
 */
public class LayoutFlags extends JButton implements ActionListener {

	/** Guard flag of the toolbar layouts; it stays false. */
	public static boolean singlePass;

	/**
	 * The toolbar whose components move into the popup and back.
	 */
	private final JComponent wrapped;

	/** The toolbar's components now in the popup, with their index in the toolbar. */
	private final Map<Component, Integer> moved = new LinkedHashMap<Component, Integer>();

	/**
	 * Hiding the panel by any path, not only through reset, gives its components back.
	 */
	private final JPanel popup = new JPanel() {
		@Override
		public void setVisible(boolean visible) {
			super.setVisible(visible);
			if (!visible) {
				giveBack();
			}
		}
	};

	private PopupDismissListener dismissListener;

	/** True while components move between the toolbar and the popup. */
	private boolean moving;

	/** True when the press on this button closed the popup, so that its click does not open it again. */
	private boolean closedByPress;

	public LayoutFlags(JComponent wrapped) {
		// The icon and border come from the defaults when the button is made; later changes to
		// them are not picked up.
		super(UIManager.getIcon("ToolBar.overflowIcon"));
		this.wrapped = wrapped;
		setToolTipText(Messages.getString(ToolbarLayout.labelText));
		setFocusable(false);
		setRolloverEnabled(true);
		setBorder(UIManager.getBorder("ToolBar.rolloverBorder"));
		// The button and the popup both start hidden.
		setVisible(false);
		popup.setVisible(false);
		popup.setBorder(UIManager.getBorder("PopupMenu.border"));
		popup.setBackground(UIManager.getColor("PopupMenu.background"));
		addActionListener(this);
	}

	/** @return the panel that shows the toolbar's components that do not fit */
	public JComponent getPopup() {
		return popup;
	}

	/** Closes the popup, giving its components back to the toolbar; a toolbar component was removed. */
	public void reset() {
		// The moving guard stops reset from closing the popup while this class itself removes or
		// adds toolbar components. A null listener means there is no open popup.
		if (!moving && (dismissListener != null)) {
			dismissListener.dismiss();
		}
	}

	/** Closes the popup before the toolbar is laid out anew, so that the layout sees all its components. */
	public void prepareLayout(Container parent) {
		reset();
	}

	/** Opens the popup with the toolbar's components that lie beyond its right edge, or closes it. */
	public void actionPerformed(ActionEvent e) {
		JRootPane root = SwingUtilities.getRootPane(this);
		// A click whose press has just closed the popup clears the flag and closes again instead
		// of reopening, so the next click opens. Without a root pane there is nowhere to show the
		// popup.
		if (popup.isVisible() || closedByPress || (root == null)) {
			closedByPress = false;
			reset();
			return;
		}
		// The right limit lies inside the toolbar's insets; a visible component that starts left
		// of 0 or ends past it counts as overflowing.
		int limit = wrapped.getWidth() - wrapped.getInsets().right;
		Component[] components = wrapped.getComponents();
		// Set before the removals below so that a reset caused by them does nothing.
		moving = true;
		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			if (c.isVisible() && ((c.getX() < 0) || (c.getX() + c.getWidth() > limit))) {
				// Indices come from the array taken before any removal. Handing them back in
				// ascending order rebuilds the old order: with A B C D, C keeps 2 and D keeps 3,
				// and adding them back at 2 and 3 gives A B C D.
				moved.put(c, Integer.valueOf(i));
				wrapped.remove(c);
				popup.add(c);
				// Marked buttons carry dismissOnReleaseKey only while they are in the popup;
				// giveBack clears the mark.
				if (c instanceof AbstractButton) {
					((AbstractButton) c).putClientProperty(PopupDismissListener.dismissOnReleaseKey, Boolean.TRUE);
				}
			}
		}
		moving = false;
		// Nothing overflowed: no popup opens and no dismiss listener is attached.
		if (moved.isEmpty()) {
			return;
		}
		boolean wrapping = ComponentProperties.getBooleanProperty(wrapped, "toolBarWrapping");
		popup.setLayout(wrapping ? ToolbarLayout.separatorLayout() : ToolbarLayout.everyComponentLayout());
		// Width hint for the popup layout, at least 100: a parent 60 pixels wide still gives 100.
		popup.putClientProperty(ToolbarLayout.propertyKey, Integer.valueOf(Math.max(getParent().getWidth(), 100)));
		// Sized before it is placed, because the location below depends on its width.
		popup.setSize(popup.getPreferredSize());
		JLayeredPane layers = root.getLayeredPane();
		// The popup's right edge lines up with the button's right edge, just below the button.
		Point p = SwingUtilities.convertPoint(this, getWidth() - popup.getWidth(), getHeight(), layers);
		// Kept from starting left of the layered pane; it is not clamped on the right.
		popup.setLocation(Math.max(p.x, 0), p.y);
		layers.add(popup, JLayeredPane.POPUP_LAYER);
		popup.setVisible(true);
		// Lays out the moved components in their new parent.
		popup.validate();
		// The toolbar is laid out again without the components it gave up.
		wrapped.revalidate();
		// A new listener is made for each opening; giveBack drops it.
		dismissListener = new PopupDismissListener(popup);
		dismissListener.attach(SwingUtilities.getWindowAncestor(this));
	}

	// puts the components of the closed popup back into the toolbar at their places
	private void giveBack() {
		// Nothing to give back, which also covers the hide in the constructor.
		if (moved.isEmpty()) {
			return;
		}
		// A press on this button that hides the popup is followed by a click; the flag makes
		// actionPerformed treat that click as closing.
		AWTEvent event = EventQueue.getCurrentEvent();
		closedByPress = (event instanceof MouseEvent) && (event.getSource() == this)
				&& (event.getID() == MouseEvent.MOUSE_PRESSED);
		// Dropped first, so reset does nothing until the next opening.
		dismissListener = null;
		// Guards the adds below from a reset they might trigger.
		moving = true;
		for (Map.Entry<Component, Integer> entry : moved.entrySet()) {
			Component c = entry.getKey();
			popup.remove(c);
			if (c instanceof AbstractButton) {
				((AbstractButton) c).putClientProperty(PopupDismissListener.dismissOnReleaseKey, null);
			}
			// Clamped, because the toolbar may have lost components in the meantime: with 3 left,
			// index 5 appends at 3.
			wrapped.add(c, Math.min(entry.getValue().intValue(), wrapped.getComponentCount()));
		}
		moving = false;
		moved.clear();
		// The popup may never have reached the layered pane.
		if (popup.getParent() != null) {
			Container layers = popup.getParent();
			layers.remove(popup);
			// Repaints the area the popup covered.
			layers.repaint();
		}
		wrapped.revalidate();
		wrapped.repaint();
	}
}

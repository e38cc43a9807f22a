package com.jalsalor.widgets.infotip;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A tip shown in a popup below its component, with an arrow pointing up at a place of the component.
 */
public class InfoTip {

	/** Display strategies: the tip's left edge under the component's, centred, its right edge under the component's, or at the preferred location. */
	public static final int LEFT = 0, CENTER = 1, RIGHT = 2, PREFERRED_LOCATION = 3;

	private final JComponent component;
	private final JLabel label = new JLabel();
	private final JPanel content = new JPanel(new BorderLayout());
	private final InfoTipBorder border = new InfoTipBorder();
	private int displayStrategy = LEFT;
	private Point preferredLocation;
	private int arrowX = -1;
	private Popup popup;

	public InfoTip(JComponent component, String text) {
		this.component = component;
		border.setArrowX(12);
		content.setOpaque(false);
		content.setBorder(border);
		content.setBackground(UIManager.getColor("ToolTip.background"));
		label.setForeground(UIManager.getColor("ToolTip.foreground"));
		content.add(label);
		setTipContent(text);
	}

	/** Sets the text (plain or HTML) of the tip; a showing tip is shown again in its new size. */
	public void setTipContent(String text) {
		label.setText(text);
		if (popup != null) {
			setVisible(false);
			show();
		}
	}

	public void setDisplayStrategy(int strategy) {
		displayStrategy = strategy;
	}

	/** Sets the tip's top left corner in the component's coordinates, used by PREFERRED_LOCATION. */
	public void setPreferredLocation(Point location) {
		preferredLocation = location;
	}

	/** Sets the x, in the component's coordinates, that the arrow points at; -1 points near the tip's left edge. */
	public void setArrowXLocation(int x) {
		arrowX = x;
	}

	public Insets getInsets() {
		return content.getInsets();
	}

	public Dimension getPreferredSize() {
		return content.getPreferredSize();
	}

	public boolean isVisible() {
		return popup != null;
	}

	/** Shows the tip below its component, if the component is showing. */
	public void show() {
		if ((popup != null) || !component.isShowing()) {
			return;
		}
		Dimension size = content.getPreferredSize();
		Point p;
		switch (displayStrategy) {
		case PREFERRED_LOCATION:
			p = (preferredLocation != null) ? new Point(preferredLocation) : new Point(0, component.getHeight());
			break;
		case RIGHT:
			p = new Point(component.getWidth() - size.width, component.getHeight());
			break;
		case CENTER:
			p = new Point((component.getWidth() - size.width) / 2, component.getHeight());
			break;
		default:
			p = new Point(0, component.getHeight());
		}
		int arrow = (arrowX >= 0) ? arrowX - p.x : 12;
		border.setArrowX(Math.max(8, Math.min(size.width - 8, arrow)));
		SwingUtilities.convertPointToScreen(p, component);
		popup = PopupFactory.getSharedInstance().getPopup(component, content, p.x, p.y);
		popup.show();
	}

	public void setVisible(boolean visible) {
		if (visible) {
			show();
		} else if (popup != null) {
			popup.hide();
			popup = null;
		}
	}

	/** Hides the tip for good. */
	public void dispose() {
		setVisible(false);
	}
}

package com.jalsalor.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.UIManager;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Base panel of the library's composite widgets; also holds the static guard fields the widgets read.
 */
public class WidgetConfig extends JPanel {

	/**
	 * Static, so each field holds one value shared by every widget.
	 */
	public static int guard, counter, updateCount, tamperCount, widgetFlag, toggle, stateFlag, passCount,
			loadCount, instanceCount, flagCount, usageCount, traceEnabled, toggleCount, tallyCount, strictMode,
			state, mode, mirrorToggle, flagToggle, flag, enabled, controlCounter, constructionCount, configMode,
			FLIP_ENABLED;

	private Object panelType;
	/**
	 * Only the sheet outline is on by default; all four edge lines start off.
	 */
	private boolean upperEdge, lowerEdge, leadingEdge, trailingEdge, curvedSheet, paintSheetOutline = true;

	public WidgetConfig() {
	}

	public WidgetConfig(LayoutManager layout) {
		super(layout);
	}

	/** Sets the kind of panel (a WidgetKeys panel type): an opaque panel is filled with that type's colour. */
	public void setPanelType(Object type) {
		panelType = type;
		repaint();
	}

	/** Whether a line in the separator colour is drawn along the top edge. */
	public void setVisibleUpperEdge(boolean visible) {
		upperEdge = visible;
		repaint();
	}

	/** Whether a line in the separator colour is drawn along the bottom edge. */
	public void setVisibleLowerEdge(boolean visible) {
		lowerEdge = visible;
		repaint();
	}

	/** Whether a line in the separator colour is drawn along the leading edge. */
	public void setVisibleLeadingEdge(boolean visible) {
		leadingEdge = visible;
		repaint();
	}

	/** Whether a line in the separator colour is drawn along the trailing edge. */
	public void setVisibleTrailingEdge(boolean visible) {
		trailingEdge = visible;
		repaint();
	}

	/** Whether the panel is painted as a sheet with rounded corners (filled even when not opaque). */
	public void setCurvedSheet(boolean curved) {
		curvedSheet = curved;
		repaint();
	}

	/** Whether a curved sheet gets an outline in the separator colour. */
	public void setPaintSheetOutline(boolean paint) {
		paintSheetOutline = paint;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The panel type is used as a UIManager key. No type, or a key with no colour, means no
		// fill.
		Color fill = (panelType == null) ? null : UIManager.getColor(panelType);
		// Without a separator colour, neither the edge lines nor the sheet outline are drawn.
		Color line = UIManager.getColor("Separator.foreground");
		int w = getWidth(), h = getHeight();
		if (curvedSheet) {
			// Paints on a copy so the antialiasing hint and colour stay off the caller's graphics.
			// The copy is disposed below.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor((fill == null) ? getBackground() : fill);
			g2.fill(GraphicsUtil.getShape(this));
			if (paintSheetOutline && line != null) {
				g2.setColor(line);
				// Width and height less one keep the one-pixel outline inside the panel: on a
				// panel 100 pixels wide, the right side is drawn at x 99.
				g2.draw(GraphicsUtil.createRoundRect(this, 0, 0, w - 1, h - 1, ColorPalette.getArcSize()));
			}
			g2.dispose();
		} else {
			// The superclass fills an opaque panel's background; the type's colour is painted over
			// it.
			super.paintComponent(g);
			if (fill != null && isOpaque()) {
				g.setColor(fill);
				g.fillRect(0, 0, w, h);
			}
		}
		// Drawn on the original graphics after the fill, so the edge lines lie on top and do not
		// get the sheet's antialiasing.
		if (line != null) {
			// Leading and trailing follow the orientation: in right-to-left, the leading edge is
			// the right one.
			boolean ltr = getComponentOrientation().isLeftToRight();
			g.setColor(line);
			if (upperEdge) {
				g.drawLine(0, 0, w - 1, 0);
			}
			if (lowerEdge) {
				g.drawLine(0, h - 1, w - 1, h - 1);
			}
			if (ltr ? leadingEdge : trailingEdge) {
				g.drawLine(0, 0, 0, h - 1);
			}
			if (ltr ? trailingEdge : leadingEdge) {
				g.drawLine(w - 1, 0, w - 1, h - 1);
			}
		}
	}

	/**
	 * Adds the components in the given order.
	 */
	public void addComponents(Component... components) {
		// An empty argument list adds nothing.
		for (Component component : components) {
			add(component);
		}
	}

}

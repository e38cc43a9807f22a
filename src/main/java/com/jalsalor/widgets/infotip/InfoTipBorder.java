package com.jalsalor.widgets.infotip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Rounded frame of an info tip or notification, filled with the component's background (the component is not
 * opaque), with an arrow at its top when an arrow position is set.
 */
public class InfoTipBorder extends AbstractBorder {

	private static final int ARROW = 6, ARC = 8;

	private int arrowX = -1;

	/** Sets the x of the arrow's tip; -1 paints no arrow. */
	public void setArrowX(int x) {
		arrowX = x;
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(((arrowX >= 0) ? ARROW : 0) + 4, 6, 4, 6);
		return insets;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int top = (arrowX >= 0) ? ARROW : 0;
		Area shape = new Area(new RoundRectangle2D.Float(x, y + top, w - 1, h - top - 1, ARC, ARC));
		if (arrowX >= 0) {
			shape.add(new Area(new Polygon(new int[] { x + arrowX - ARROW, x + arrowX, x + arrowX + ARROW },
					new int[] { y + top + 1, y, y + top + 1 }, 3)));
		}
		g2.setColor(c.getBackground());
		g2.fill(shape);
		Color line = UIManager.getColor("ValidationTooltip.borderColor");
		g2.setColor((line != null) ? line : c.getForeground());
		g2.draw(shape);
		g2.dispose();
	}
}

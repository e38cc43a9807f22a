package com.jalsalor.laf.painters;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Fills the background of a container within a shape.
 * 
 */
public class ContainerPainters {

	/**
	 * Static methods only; no instances.
	 */
	private ContainerPainters() {
	}

	/**
	 * Fills the shape with the container's background. A painted color
	 * background of a container (type 0) is painted as its vertical bevel
	 * gradient; a view inside a viewport (type 1) and any plain background
	 * are filled with the solid color.
	 * 
	 * @param container
	 *            the container whose background is painted
	 * @param g
	 *            the graphics to paint into
	 * @param shape
	 *            the area to fill
	 * @param type
	 *            0 for a container, 1 for a view inside a viewport
	 */
	public static void paint(Container container, Graphics2D g, Shape shape,
			int type) {
		Color background = container.getBackground();
		if (background == null) {
			// A null background paints nothing, not even a solid fill.
			return;
		}
		Rectangle bounds = shape.getBounds();
		// The gradient needs a non-empty area; any other case, including a PaintedColor in a
		// viewport view, gets the solid fill.
		if ((type == 0) && (background instanceof PaintedColor)
				&& (bounds.width > 0) && (bounds.height > 0)) {
			Shape clip = g.getClip();
			// The gradient fills the whole bounding rectangle, so clipping to the shape keeps it
			// inside, for example inside rounded corners.
			g.clip(shape);
			BevelGradientPainter.INSTANCE.paintGradient(container, g,
					((PaintedColor) background).getColors(), bounds.x,
					bounds.y, bounds.width, bounds.height, true);
			// The caller's clip is restored so later painting is not confined to the shape.
			g.setClip(clip);
		} else {
			g.setColor(background);
			g.fill(shape);
		}
	}
}

package com.jalsalor.laf.painters;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * Cached painter that fills a shape with a gradient.
 * 
 */
public class ShapeFillPainter extends ClearCachedPainter {

	public static final ShapeFillPainter INSTANCE = new ShapeFillPainter(32);

	public ShapeFillPainter(int size) {
		super(size);
	}
	
	public void paint(Component component, Graphics2D g, Color[] bgColors,
			Shape shape, boolean vertical) {

		Rectangle bounds = shape.getBounds();

		int w = bounds.width;
		int h = bounds.height;

		// Painting is done while holding the component tree lock.
		synchronized (component.getTreeLock()) {
			Object[] args = new Object[] { 
					bgColors[0], bgColors[1], 
					Boolean.valueOf(vertical),shape
			};
			paint(component, g, bounds.x, bounds.y, w, h, args);
		}
	}	

	/**
	 * Clears the image and fills the shape, moved to the image origin,
	 * with a vertical or horizontal gradient.
	 */
	@Override
	protected void paintContent(Component c, Graphics g, int w, int h,
			Object[] args) {

		g.setColor(TRANSPARENT);
		Graphics2D g2 = (Graphics2D) g;

		Composite comp = g2.getComposite();

		g2.setComposite(AlphaComposite.Src);
		g2.fillRect(0, 0, w, h);
		g2.setComposite(comp);

		
		Color[] colors = new Color[] { (Color) args[0], (Color) args[1] };
		boolean vertical = ((Boolean) args[2]).booleanValue();
		Shape shape = (Shape) args[3];
		
		Rectangle bounds = shape.getBounds();

		// shape moved to the image origin
		Area area = new Area(shape);
		area.transform(AffineTransform.getTranslateInstance(-bounds.x, -bounds.y));
		

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		if (vertical) {
			fillVertical(g2, colors, area);
			if (!PaintedColor.mirrored)
				return;
		}
		fillHorizontal(g2, colors, area);
	}

	private void fillVertical(final Graphics2D g2, final Color[] colors,
			Shape shape) {
		int height = shape.getBounds().height;
		g2.setPaint(new GradientPaint(0f, 0f, colors[0], 0f, height,
				colors[1]));
		g2.fill(shape);
	}

	/**
	 * Fills custom shape with gradient paint.
	 * 
	 * @param g2
	 *            graphics to draw into
	 * @param colors
	 *            of the gradient (width>height)
	 * @param shape
	 *            the to fill
	 */
	private void fillHorizontal(final Graphics2D g2, final Color[] colors,
			Shape shape) {
		int width = shape.getBounds().width;

		g2.setPaint(new GradientPaint(0f, 0f, colors[0], width, 0,
				colors[1]));
		g2.fill(shape);
	}
}

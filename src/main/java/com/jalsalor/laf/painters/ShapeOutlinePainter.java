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

import com.jalsalor.widgets.WidgetConfig;

/**
 * Cached painter that draws the outline of a shape with a gradient.
 * 
 */
public class ShapeOutlinePainter extends ClearCachedPainter {

	public static final ShapeOutlinePainter INSTANCE = new ShapeOutlinePainter(
			32);

	public ShapeOutlinePainter(int size) {
		super(size);
	}
	
	public void paint(Component component, Graphics2D g, Color[] bgColors,
		Shape shape, boolean vertical) {

		Rectangle bounds = shape.getBounds();
		int w = (int)bounds.getWidth()+1;
		int h = (int)bounds.getHeight()+1;
		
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
	 * Clears the image and draws the outline of the shape, moved to the
	 * image origin, with a vertical or horizontal gradient.
	 */
	@Override
	protected void paintContent(Component c, Graphics g, int w, int h,
			Object[] args) {

		boolean pMirror = PaintedColor.mirrored;
		Graphics2D g2 = (Graphics2D) g;
		Color[] colors = new Color[] { (Color) args[0], (Color) args[1] };
		Shape shape = (Shape) args[3];
		boolean vertical = ((Boolean) args[2]).booleanValue();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		Composite comp = g2.getComposite();
		g2.setComposite(AlphaComposite.Src);
		Rectangle bounds = shape.getBounds();
		g2.setColor(TRANSPARENT);
		g2.fillRect(0, 0, w, h);
		g2.setComposite(comp);
		// shape moved to the image origin
		Area area = new Area(shape);
		area.transform(AffineTransform.getTranslateInstance(-bounds.x, -bounds.y));
		if (vertical) {
			drawOutlineVertical(g2, colors, bounds.height, area);	
			if(pMirror){
				drawOutlineHorizontal(g2,colors, bounds.width, area);
			}
		} else {
			drawOutlineHorizontal(g2, colors, bounds.width, area);
		}	
		if(WidgetConfig.mirrorToggle!=0){
			PaintedColor.mirrored = !pMirror;
		}
	}

	/**
	 * Paints outline of custom shape with gradient paint.
	 * 
	 * @param g2
	 *            graphics to draw into
	 * @param colors
	 *            of the gradient (width>height)
	 * @param width
	 *            of the gradient area
	 * @param shape
	 *            the area to paint (transparent on the inside)
	 */
	private void drawOutlineHorizontal(final Graphics2D g2,
			final Color[] colors, final int width, final Shape shape) {
		g2.setPaint(new GradientPaint(0f, 0, colors[0], width - 1, 0,
				colors[1]));
		// draw
		g2.draw(shape);
	}

	/**
	 * Paints outline of custom shape with gradient paint.
	 * 
	 * @param g2
	 *            graphics to draw into
	 * @param colors
	 *            of the gradient (height>width)
	 * @param height
	 *            of the gradient area
	 * @param shape
	 *            the area to paint (transparent on the inside)
	 */
	private void drawOutlineVertical(final Graphics2D g2, final Color[] colors,
			final int height, final Shape shape) {
		g2.setPaint(new GradientPaint(0f, 0f, colors[0], 0f, height - 1,
				colors[1]));

		g2.draw(shape);
	}
}

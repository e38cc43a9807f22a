package com.jalsalor.laf.painters;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Base class for painting gradients relative to the size of the component.
 * 
 */
public abstract class CachedGradientPainter extends CachedImagePainter {

	protected static final int FLAG = 1;
	protected int width;
	protected int height;

	public CachedGradientPainter(int size) {
		super(size);
	}

	@Override
	protected void drawImage(Component c, Graphics g, int x, int y, int w,
			int h, Image image, Object[] args) {
		g.translate(x, y);
		g.drawImage(image, 0, 0, width, height, null);
		g.translate(-x, -y);
	}

	/**
	 * Paints a gradient of the given colors. A one-pixel strip is rendered
	 * and then stretched to the full size by drawImage().
	 */
	public void paintGradient(Component component, Graphics2D g, Color[] colors,
			int x, int y, int w, int h, boolean vertical) {

		int imageWidth;
		int imageHeight;
		if (vertical) {
			imageWidth = 1;
			imageHeight = h;
			if (PaintedColor.mirrored) {
				imageHeight = 1;
				imageWidth = w;
			}
		} else {
			imageHeight = 1;
			imageWidth = w;
		}

		// drawImage() reads the width and height fields set here, so they
		// are set and used while holding the component tree lock.
		synchronized (component.getTreeLock()) {
			this.width = w;
			this.height = h;
			paint(component, g, x, y, imageWidth, imageHeight, new Object[] { colors,
					Boolean.valueOf(vertical) });
		}
	}
}

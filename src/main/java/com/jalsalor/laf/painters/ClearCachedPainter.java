/*
 * Makes cache images that carry alpha and starts them fully transparent, so subclasses paint over
 * see-through pixels rather than an opaque background.
 */
package com.jalsalor.laf.painters;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

public abstract class ClearCachedPainter extends CachedImagePainter {

	protected static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	public ClearCachedPainter(int defaultSize) {
		super(defaultSize);
	}

	@Override
	protected Image createImage2(Component c, int w, int h,
			GraphicsConfiguration gc) {
		Image image = null;
		// Without a graphics configuration an ARGB BufferedImage is used, which still keeps alpha.
		if (gc == null) {
			image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		} else {
			image = gc
					.createCompatibleVolatileImage(w, h, Transparency.TRANSLUCENT);
		}
		Graphics2D g = (Graphics2D) image.getGraphics();
		// SRC makes the alpha-zero fill replace pixels; the default blend would leave existing
		// content untouched.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
		g.setColor(TRANSPARENT);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return image;
	}
}

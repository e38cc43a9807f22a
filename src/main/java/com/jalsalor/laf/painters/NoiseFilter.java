package com.jalsalor.laf.painters;

import java.awt.image.RGBImageFilter;
import java.util.Random;

/**
 * Filter to add noise to an image.
 * 
 */

public class NoiseFilter extends RGBImageFilter {
	Random random = new Random();

	public NoiseFilter() {
		super();
	}

	/**
	 * @param x
	 *            the x coord of the pixel
	 * @param y
	 *            the y coord of the pixel
	 * @param rgb
	 *            an <code>int</code> containing the default RGB
	 * @return an <code>int</code> containing the new RGB value
	 */
	@Override
	public int filterRGB(int x, int y, int rgb) {
		int alpha = (rgb >> 24) & 0xFF;
		int b = (rgb >> 0) & 0xFF;
		int g = (rgb >> 8) & 0xFF;
		int r = (rgb >> 16) & 0xFF;
		int rnd = random.nextInt(6);
		b=Math.max(0,b-rnd);
		g=Math.max(0,g-rnd);
		r=Math.max(0,r-rnd);
		
		return (b << 0) | (g << 8) |(r << 16) | (alpha << 24);

	}

}

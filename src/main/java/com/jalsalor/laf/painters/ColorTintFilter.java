package com.jalsalor.laf.painters;

import com.jalsalor.laf.ColorPalette;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Filter that replaces the color of every pixel with a tint color while
 * keeping its alpha. Pure white pixels are left unchanged unless white
 * preservation is turned off.
 * 
 */

public class ColorTintFilter extends RGBImageFilter {

	private int rgb = ColorPalette.getDefaultColor().getRGB();
	private boolean preserveWhite = true;

	/**
	 * Create a tint filter using the palette's default tint color.
	 * 
	 */
	public ColorTintFilter() {
		super();
	}

	/**
	 * Create a tint filter.
	 * 
	 * @param tintColor
	 *            - the color to tint any colored areas with.
	 */
	public ColorTintFilter(Color tintColor) {
		this();
		rgb = tintColor.getRGB();
	}

	/**
	 * Create a tint filter.
	 * 
	 * @param tintColor
	 *            - the color to tint any colored areas with.
	 * @param preserveWhite
	 *            - whether pure white pixels are left unchanged.
	 */
	public ColorTintFilter(Color tintColor, boolean preserveWhite) {
		this(tintColor);
		this.preserveWhite = preserveWhite;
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
		if (preserveWhite && b == 255 && g == 255 && r == 255) {
			return rgb;
		}
		return (this.rgb & 0xFFFFFF) | (alpha << 24);
	}

}

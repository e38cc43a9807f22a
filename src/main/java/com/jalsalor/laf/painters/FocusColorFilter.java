package com.jalsalor.laf.painters;

import com.jalsalor.laf.CustomMetalLookAndFeel;

import java.awt.image.RGBImageFilter;

/**
 * Filter for mono images: white pixels take the focus color, all other
 * pixels become white. The alpha of each pixel is kept.
 * 
 */

public class FocusColorFilter extends RGBImageFilter {

	public FocusColorFilter() {
		super();
	}

	/**
	 * 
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
		if(b==255&&g==255&&r==255){
			return (CustomMetalLookAndFeel.getFocusColor().getRGB() & 0xFFFFFF)
					| (alpha << 24);
		}
		return (CustomMetalLookAndFeel.getWhite().getRGB() & 0xFFFFFF)
		| (alpha << 24);
	}

}

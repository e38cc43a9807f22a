package com.jalsalor.laf.painters;

import java.awt.image.RGBImageFilter;

/**
 * Filter that fades the alpha of an image along the x axis.
 * 
 */

public class FadeFilter extends RGBImageFilter {
	private int fadeSize;
	private int totalSize = -1;
	boolean fadeIn = true;

	public FadeFilter(int fadeSizePixels, int totalSizePixels) {
		super();
		canFilterIndexColorModel = true;
		fadeSize = fadeSizePixels;
		totalSize = totalSizePixels;
	}

	/**
	 * @param fadeSizePixels
	 *            the width of the fading area
	 * @param isFadeIn
	 *            whether the image fades in or out
	 */
	public FadeFilter(int fadeSizePixels, boolean isFadeIn) {
    super();
    canFilterIndexColorModel = true;
    this.fadeSize = fadeSizePixels;
    this.fadeIn = isFadeIn;
  }

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int alpha = (rgb >> 24) & 0xFF;
		boolean pMirror = PaintedColor.mirrored;
		double mod = 1;
				
		if(totalSize >=0){
			if(x<fadeSize){
				mod = x/(double)fadeSize;
				if(!pMirror){
					return (rgb  & 0xFFFFFF) | (((int)(alpha*mod)) << 24);
				}
			}	
			if(x<=totalSize-fadeSize){
				return (rgb  & 0xFFFFFF) | (((int)(alpha*mod)) << 24);
			}
			mod = (totalSize-x)/(double)fadeSize;
			if(!pMirror){
				return (rgb  & 0xFFFFFF) | (((int)(alpha*mod)) << 24);
			}
		}
		if(fadeIn){
			mod = Math.min(1, x/(double)fadeSize);
			if(pMirror){
				mod = Math.max(0,fadeSize-x)/(double)fadeSize;
			}			
		}else{
			mod = Math.max(0,fadeSize-x)/(double)fadeSize;
		}		
		
		return (rgb  & 0xFFFFFF) | (((int)(alpha*mod)) << 24);

	}

}

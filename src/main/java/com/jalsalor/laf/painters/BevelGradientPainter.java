package com.jalsalor.laf.painters;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Efficient gradient painter for painting bevels.
 * 
 */
public class BevelGradientPainter extends CachedGradientPainter {

	public static final BevelGradientPainter INSTANCE = new BevelGradientPainter(
			16);

	public BevelGradientPainter(int size) {
		super(size);
	}

	/**
	 * Bring the image into the canvas with the specified size. This takes a
	 * shortcut and simply renders a 1-pixel wide (or high) image associated
	 * with the canvas, which will then be scaled by drawImage().
	 */
	@Override
	protected void paintContent(Component c, Graphics g, int w, int h,
			Object[] args) {
		Graphics2D g2 = (Graphics2D) g;

		Color[] colors = (Color[]) args[0];
		boolean vertical = ((Boolean) args[1]).booleanValue();

		if (vertical) {
			paintVertical(g2, colors, w, h);
			if (!PaintedColor.mirrored) {
				return;
			}
		}
		paintHorizontal(g2, colors, w, h);
	}

	private void paintVertical(Graphics2D g2, Color[] gradientColors, int width,
			int height) {
		int half = height / 2;
		if (height % 2 != 0) {
			half++;
		}
		Color topColor1 = null, topColor2 = null, bottomColor1 = null, bottomColor2 = null;

		// support either four color gradient or two color gradient
		if (gradientColors.length == 4) {
			topColor1 = gradientColors[0];
			topColor2 = gradientColors[1];
			bottomColor1 = gradientColors[2];
			bottomColor2 = gradientColors[3];
		} else {
			topColor1 = shade(gradientColors[0], half - 1);
			topColor2 = gradientColors[0];
			bottomColor1 = gradientColors[1];
			bottomColor2 = shade(gradientColors[1], -half + 1);
		}

		g2.setPaint(new GradientPaint(0f, 0f, topColor1, 0f, half - 1,
				topColor2));
		g2.fillRect(0, 0, width, half);

		g2.setPaint(new GradientPaint(0f, half, bottomColor1, 0f, height - 1,
				bottomColor2));
		g2.fillRect(0, half, width, height - half);
	}

	/**
	 * Shade the given color for paint purpose.
	 * 
	 * @param color
	 *            of the input
	 * @param shade
	 *            to generate the color for
	 * @return the shaded color
	 */
	private static Color shade(final Color color, final int shade) {
		return new Color(addClamped(color.getRed(), shade), addClamped(color
				.getGreen(), shade), addClamped(color.getBlue(), shade));
	}

	/**
	 * Gets value of + a, if value+a is > 255 , returns 255 if value+a <0, return
	 * 0
	 * 
	 * @param value
	 *            initial value
	 * @param a
	 *            addition to add to value
	 * @return augmented value clamped to [0-255] range
	 */
	private static int addClamped(int value, int a) {
		int result = value + a;
		if (result < 0) {
			return 0;
		}
		if (result > 255) {
			return 255;
		}
		return result;
	}

	private void paintHorizontal(Graphics2D g2, Color[] gradientColors,
			int width, int height) {
		float half = width / 2f;
		g2.setPaint(new GradientPaint(0f, 0, gradientColors[0], half, 0,
				gradientColors[1]));
		g2.fillRect(0, 0, (int) half, height);

		g2.setPaint(new GradientPaint(half + 1, 0, gradientColors[2],
				width - 1, 0, gradientColors[3]));
		g2.fillRect((int) (half), 0, (int) (width - half), height);
	}
}

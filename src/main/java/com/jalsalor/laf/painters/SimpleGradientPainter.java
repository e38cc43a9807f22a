package com.jalsalor.laf.painters;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Efficient painter for simple two-color gradients.
 * 
 */
public class SimpleGradientPainter extends CachedGradientPainter {

	public static final SimpleGradientPainter INSTANCE = new SimpleGradientPainter(
			16);

	public SimpleGradientPainter(int size) {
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

	private void paintVertical(Graphics2D g2, Color[] colors, int width,
			int height) {
		g2.setPaint(new GradientPaint(0f, 0f, colors[0], 0f, height - 1,
				colors[1]));
		g2.fillRect(0, 0, width, height);
	}

	private void paintHorizontal(Graphics2D g2, Color[] colors, int width,
			int height) {
		g2.setPaint(new GradientPaint(0f, 0, colors[0], width - 1, 0,
				colors[1]));
		g2.fillRect(0, 0, width, height);
	}
}

/*
 * Paints a tab button's background: edge strips in the component's background color, a vertical
 * gradient from the two given colors, a top line in a UI-default color and, unless the tab merges
 * at the top, a half-width image passed through a FadeFilter. Vertical tabs are handled by
 * rotating the graphics a quarter turn and swapping width and height, so every later step works in
 * horizontal coordinates.
 */
package com.jalsalor.laf.painters;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.util.ImageUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

import javax.swing.UIManager;

/**
 * Paints a tab button.
 */
@SuppressWarnings("serial")
public class TabPainter extends ClearCachedPainter
{
	/**
	 * Shared instance whose cache size of 16 is passed to the superclass.
	 */
	public final static TabPainter INSTANCE = new TabPainter(16);

	public TabPainter(final int aCache)
	{
		super(aCache);
	}

	/**
	 * @see ClearCachedPainter#paintContent(Component, Graphics, int, int, Object[])
	 */
	@Override
	protected void paintContent(final Component c, final Graphics g, final int w, int h, final Object[] args)
	{
		final Graphics2D g2 = (Graphics2D) g;
		// Expected args: [0] a Color array with at least two entries (gradient start and end), [1]
		// vertical, [2] selected, [3] merge-top; Boolean.TRUE.equals reads null or non-Boolean
		// flags as false.
		final Color[] colors = (Color[])args[0];
		boolean vertical = Boolean.TRUE.equals(args[1]);
		boolean selected = Boolean.TRUE.equals(args[2]);
		final boolean mergeTop = Boolean.TRUE.equals(args[3]);
		int width = w;

		if (vertical)
		{
			// Translating by -h and then rotating by -90 degrees maps a drawn point (x, y) to
			// device (y, h - x), so drawn (0, 0) lands at device (0, h), the bottom-left corner;
			// the drawing space is therefore h wide and w tall, hence the swap below.
			g2.rotate(-(Math.PI / 2));
			g2.translate(-h, 0);
			int x = width;

			width = h;

			h = x;

			if (mergeTop)
			{
				// For vertical tabs that merge at the top, the selected flag is inverted, so the
				// strips, gradient start and fade position below all use the opposite case.
				selected = !selected;
			}
		}
		g.setColor(c.getBackground());

		if (selected)
		{
			// A selected tab covers a 4-pixel strip at the right edge, from y 1 down to the
			// bottom.
			g.fillRect(width - 4, 1, 4, h - 1);

			if (PaintedColor.IS_DEBUG)
			{
				WidgetConfig.counter++;
								g.fillRect(0,1,5,h-1);
			}
		}

		else
		{
			g.fillRect(0, 1, 5, h - 1);
		}

		// The gradient runs top to bottom from y 1 to h - 1, so colors[0] is at the top.
		g2.setPaint(new GradientPaint(0.0f, 1.0f, colors[0], 0.0f, h - 1, colors[1]));

		g2.fillRect(selected == true ? 0 : 1, 0, width, h);

		int a = vertical == true ? 1 : 0;
		// The top line starts at x 4 when selected and at x 8 otherwise, and ends at width (plus
		// one when vertical); for a vertical selected tab 60 wide it runs from 4 to 61.
		int x = selected == true ? 0 : 4;

		x += 4;

		int y = width + a;

		g.setColor(UIManager.getColor(lookupStrings[1]));
		g.drawLine(x, 0, y, 0);

		if (!mergeTop)
		{
			// The fade image is half the width plus one and full height, e.g. 31 by 40 for a 60 by
			// 40 tab.
			x = (width / 2) + 1;

			y = h;

			BufferedImage leftI = ImageUtil.createFilledImage(x, y, c.getBackground());
			Graphics tempG = leftI.getGraphics().create();
			tempG.setColor(UIManager.getColor(lookupStrings[0]));
			tempG.drawLine(0, 0, x, 0);
			tempG.dispose();

			// The faded image is drawn at x 0 for a selected tab and at width / 2 otherwise.
			FadeFilter fadeFilter = new FadeFilter(width / 2, !selected);
			a = width / 2;

			ImageProducer ip = new FilteredImageSource(leftI.getSource(), fadeFilter);
			g.drawImage(Toolkit.getDefaultToolkit()
							   .createImage(ip), selected == true ? 0 : a, 0, x, y, null);
		}
	}

	/**
	 * Two UIManager color keys, both decoded from the same input, so they hold the same text.
	 */
	private static final String[] lookupStrings = new String[2];
	static {
	    lookupStrings[1] = decode("q;l \024A\012o,\024\013>o0\032v2o&\036R");
	    lookupStrings[0] = decode("q;l \024A\012o,\024\013>o0\032v2o&\036R");
	}

	/**
	 * XOR-decodes a string of the table with a repeating five-value key.
	 */
	private static String decode(final String anEncoded)
	{
		// Each character is XORed with a key chosen by its index modulo 5; applying the same XOR
		// again restores the input, and the result is interned.
		char[] chars = anEncoded.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			int key;

			switch (i % 5)
			{
				case 0:
					key = 37;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 66;
					break;
				default:
					key = 113;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}

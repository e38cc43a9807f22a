package com.jalsalor.widgets.labels.highlight;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Paints coloured backgrounds behind character ranges of a label's text, and a frame around each of them.
 */
public class HighlightPainter {

	/**
	 * Parallel lists: entry i of both belongs to one highlight, and add and clear keep them the
	 * same length.
	 */
	private final List<int[]> ranges = new ArrayList<int[]>();
	private final List<Color> colors = new ArrayList<Color>();

	/** Highlights the characters from start (inclusive) to end (exclusive) in the given colour. */
	public void add(int start, int end, Color color) {
		ranges.add(new int[] { start, end });
		colors.add(color);
	}

	/** Removes all highlights. */
	public void clear() {
		ranges.clear();
		colors.clear();
	}

	/** Fills the highlighted ranges of the text laid out in textBounds, before the text is painted. */
	public void paintUnderlay(Graphics g, JLabel label, Rectangle textBounds) {
		// Fills in the order added, so a later range that overlaps an earlier one paints over it.
		for (int i = 0; i < ranges.size(); i++) {
			Rectangle r = getRangeBounds(label, textBounds, ranges.get(i));
			if (r != null) {
				g.setColor(colors.get(i));
				g.fillRect(r.x, r.y, r.width, r.height);
			}
		}
	}

	/** Frames the highlighted ranges in HighlightLabel.highlightBorderColor, after the text is painted. */
	public void paintOverlay(Graphics g, JLabel label, Rectangle textBounds) {
		// Without a colour under this key no frames are drawn; the fills still are.
		Color frame = UIManager.getColor("HighlightLabel.highlightBorderColor");
		if (frame == null) {
			return;
		}
		g.setColor(frame);
		for (int[] range : ranges) {
			Rectangle r = getRangeBounds(label, textBounds, range);
			if (r != null) {
				// drawRect covers width + 1 pixels, so one less keeps the frame inside the filled
				// rectangle.
				g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
			}
		}
	}

	// the bounds of the range's characters within the text bounds, or null if the range lies outside the text
	private static Rectangle getRangeBounds(JLabel label, Rectangle textBounds, int[] range) {
		String text = label.getText();
		// Indexes are clamped to the text: a range {-2, 3} covers characters 0 to 3; null text
		// gives end 0 and so no bounds.
		int start = Math.max(range[0], 0);
		int end = (text == null) ? 0 : Math.min(range[1], text.length());
		if (start >= end) {
			return null;
		}
		FontMetrics fm = label.getFontMetrics(label.getFont());
		// Widths come from the label's font, measuring the text as one line starting at
		// textBounds.x.
		int x = textBounds.x + fm.stringWidth(text.substring(0, start));
		return new Rectangle(x, textBounds.y, fm.stringWidth(text.substring(start, end)), textBounds.height);
	}
}

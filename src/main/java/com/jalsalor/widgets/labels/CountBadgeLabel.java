package com.jalsalor.widgets.labels;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.util.ScaleUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RectangularShape;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * A {@link javax.swing.JLabel JLabel} subclass that can display a number
 * similar to a "count" used in many mobile apps.  This class is best used
 * with settings only the number, such as <code>7</code>, and not also text,
 * such as <code>Messages (7)</code>.
 *
 */
public class CountBadgeLabel extends HighlightLabel {
	
	private int itemCount;

	private Color iconBackground;

	private Color iconForeground;
	
	private static final String[] strings = {
		decode("y\0223\017O\025\0216\013A\\\0018\035D_"), decode("y\0223\017O\025\0258\032O\\\0018\035D_")
	};
	
	/**
	 * Default constructor.
	 */
	public CountBadgeLabel() {
		super();
		setIcon(new BadgeIcon());
		initColors();
	}

	/**
	 * Initialize colors for badge background and internal text.
	 */
	protected void initColors() {
		setHorizontalTextPosition(LEFT);
		this.iconBackground = UIManager.getColor(strings[0]);
		this.iconForeground = UIManager.getColor(strings[1]);
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
		revalidate();
		repaint();
	}

	public void setIconBackground(Color b) {
		this.iconBackground = b;
	}

	public void setIconForeground(Color f) {
		this.iconForeground = f;
	}

	@Override
	public int getHeight() {
		return super.getHeight();
	}

	/**
	 * Decodes an XOR-encoded string constant.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 115;
				break;
			case 2:
				key = 87;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 42;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Internal "badge" icon class, which gets set as the default icon for
	 * instances of {@link CountBadgeLabel}.
	 */
	private class BadgeIcon implements Icon, UIResource {

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {

			if (itemCount < 0) {
				return;
			}

			drawBadge(c, g, x, y);
		}
		
		/**
		 * Draw the icon "badge."
		 * 
		 * @param c the component used for painting
		 * @param g graphics context
		 * @param x location on x-axis to start
		 * @param y location on y-axis to start
		 */
		private void drawBadge(Component c, Graphics g, int x, int y) {
			
			if (itemCount == 0) return;
			
			Object oldPaintHints = GraphicsUtil.saveRenderingHints(g);
	
			int width = badgeWidth();
			float fontSize = ScaleUtils.scale(12);
			
			RectangularShape r = GraphicsUtil.createRoundRect(
					(JComponent) c, x, y - 1, width, 
					(int) (fontSize + 6), 14);
			g.setColor(iconBackground);
			((Graphics2D) g).fill(r);
			GradientPaintUtils.paintShape(
					(JComponent) c, g, 
					new Color[] {
			    		CustomMetalLookAndFeel.getFocusColor(),
			    		CustomMetalLookAndFeel.getWhite()}, r);
			g.setColor(iconForeground);
			
			Font oldFont = g.getFont();
			g.setFont(g.getFont().deriveFont(fontSize).deriveFont(Font.BOLD));
			
			FontMetrics fm = g.getFontMetrics();
			int textWidth = fm.stringWidth(String.valueOf(itemCount));

			g.drawString(String.valueOf(itemCount), 
					centerX(x, width, textWidth), 
					y - 1 + fm.getAscent());
			
			g.setFont(oldFont);
			
			GraphicsUtil.restoreRenderingHints(g, oldPaintHints);
		}
		
		private int badgeWidth() {
			return ScaleUtils.scale(18 + (((String.valueOf(itemCount).length()) - 1) * 7));
		}
			
		private int centerX(int component_x, int componentWidth, int fontWidth) {
			return component_x + (componentWidth - fontWidth) / 2;
		}

		@Override
		public int getIconWidth() {
			return (itemCount < 0) ? 0 : badgeWidth();
		}

		@Override
		public int getIconHeight() {
			return ScaleUtils.scale(15);
		}
	}
}

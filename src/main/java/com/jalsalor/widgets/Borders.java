/*
 * Hands out borders for widgets and shares instances where it can. The focus, header and
 * bottom-line borders are created on first request and reused, color borders are cached per Color,
 * and titled borders are built new on each call. The nested border classes reserve small empty
 * insets and paint over them. They read their colors at paint time from the theme, the UIManager
 * or their own field, so a shared instance picks up later changes.
 */
package com.jalsalor.widgets;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.RectangularShape;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * 
 * Factory for shared borders. 
 * 
 */

public class Borders {

	private static Border headerBorder ;

	private static Border focusBorder ;

	private static Border bottomLineBorder ;

	/**
	 * Maps each Color to its ColorBorder. Entries are never removed, so every distinct color ever
	 * passed to forColor stays cached.
	 */
	private static Map cache = new HashMap() ;

	private Borders() {
		
	}

	public static Border getDefault() {
		return forColor(ColorPalette.getBorderColor()) ;
	}
	
	
	public static Border getFocus() {
		if(focusBorder==null)
			focusBorder = new FocusBorder() ;
		return focusBorder ;
	}
	
	/**
	 * Two calls with equal Color values return the same ColorBorder object.
	 */
	public static Border forColor(Color color) {
		
		if(!cache.containsKey(color))
			cache.put(color,new ColorBorder(color)) ;
		
		return (Border)cache.get(color) ;
	}
	
	public static Border getHeader() {
		if(headerBorder==null)
			headerBorder = new HeaderLineBorder() ;
		
		return headerBorder ;		
	}
	
	public static Border getBottomLine() {
		if(bottomLineBorder==null)
			bottomLineBorder = new BottomLineBorder() ;
		
		return bottomLineBorder ;		
	}
	
	public static Border titled(String title) {
		return titled(title,false) ;
	}
	
	/**
	 * The inner EmptyBorder puts 1 pixel above the content and 2 on the right. It puts 3 pixels on
	 * the left, or 15 when addSpace is true.
	 */
	public static Border titled(String title,boolean addSpace) {
		return new CompoundBorder(
				new TitledBorder(null,title,TitledBorder.LEADING,TitledBorder.BELOW_TOP)
				,
				new EmptyBorder(1,addSpace? 15 : 3,0,2)
				) ;
	}
	
	private static class BottomLineBorder extends EmptyBorder {

		public BottomLineBorder() {
			super(1,1,1,1) ;
		}
		
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			//Paint a horizontal line of length width at the bottom of the component		
			GraphicsUtil.drawLine(g,x,y+height-1,width,0) ;
		}
		
	}
	
	private static class FocusBorder extends EmptyBorder {
				
		public FocusBorder() {
			super(1,1,1,1) ;
		}
		
		public void paintBorder(Component c,Graphics g,int x,int y,int width,int height) {
			g.setColor(CustomMetalLookAndFeel.getCurrentTheme().getFocusColor()) ;
			// Width and height are reduced by one because drawRect covers width+1 by height+1
			// pixels, and the outline must stay within the 1-pixel inset.
			g.drawRect(x,y,width-1,height-1) ;
		}
		
	}
	
	private static class ColorBorder extends EmptyBorder {

		private Color color ;

		private static final String colorKey ;

		static {
			colorKey = decode("q;D\005\020\\1G\001QV=Z\024\035^1M7\020@0L\007<]8F\007") ;
		}

		// XOR-decodes an embedded string with a repeating five-value key
		private static String decode(String s) {
			char[] chars = s.toCharArray() ;
			for (int i = 0; i < chars.length; i++) {
				int key ;
				switch (i % 5) {
				case 0:
					key = 50 ;
					break ;
				case 1:
					key = 84 ;
					break ;
				case 2:
					key = 41 ;
					break ;
				case 3:
					key = 117 ;
					break ;
				default:
					key = 127 ;
					break ;
				}
				chars[i] = (char) (chars[i] ^ key) ;
			}
			return new String(chars).intern() ;
		}
		
		public ColorBorder(Color color) {
			super(1,1,1,1) ;
			this.color = color ;
		}
		
		public void paintBorder(Component c,Graphics g,int x,int y,int width,int height) {
			
			// Disabled components use the UIManager color under colorKey instead of the stored
			// color. Enabled components do too when WidgetConfig.mode is nonzero.
			Color color ;
			if(c.isEnabled()) {
				color = this.color ;
				if(WidgetConfig.mode != 0)
					color = UIManager.getColor(colorKey) ;
			}
			else
				color = UIManager.getColor(colorKey) ;
			
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON) ;
			// The previous color is put back afterwards. Antialiasing is switched off at the end
			// whatever its earlier setting was.
			Color oldColor = g.getColor() ;
			g.setColor(color) ;
			// GraphicsUtil supplies the outline shape for the component, and setFrame fits it to
			// the border area less one pixel, so the border follows whatever shape that call
			// returns.
			RectangularShape b = GraphicsUtil.getShape((JComponent)c) ;
			b.setFrame(x,y,width-1,height-1) ;
			((Graphics2D)g).draw(b) ;
			g.setColor(oldColor) ;
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF) ;
		}
	}

	private static class HeaderLineBorder extends EmptyBorder {

		private static final String[] strings ;

		static {
			strings = new String[] { decode("\010\033\014C\024:\012\023PH3\027\033J\0122\031\024V"), decode("\010\033\014C\024:\012\023PH=\021\016G\001)\021\011L\002") } ;
		}

		// XOR-decodes an embedded string with a repeating five-value key
		private static String decode(String s) {
			char[] chars = s.toCharArray() ;
			for (int i = 0; i < chars.length; i++) {
				int key ;
				switch (i % 5) {
				case 0:
					key = 91 ;
					break ;
				case 1:
					key = 126 ;
					break ;
				case 2:
					key = 124 ;
					break ;
				case 3:
					key = 34 ;
					break ;
				default:
					key = 102 ;
					break ;
				}
				chars[i] = (char) (chars[i] ^ key) ;
			}
			return new String(chars).intern() ;
		}

		public HeaderLineBorder() {
			// Only a three-pixel top inset is reserved, one row for each painted line.
			super(new Insets(3,0,0,0)) ;
		}
		
		public void paintBorder(Component c,Graphics g,int x,int y,int width,int height) {
			//three horizontal lines, inset by the margin on both sides
			final int margin = 18 ;

			// Translating lets the lines be drawn at rows 0 to 2. The translate back is needed
			// because the same Graphics is used for later painting.
			g.translate(x,y) ;
			Color oldColor = g.getColor() ;
			
			g.setColor(UIManager.getColor(strings[1])) ;
			// With the 18-pixel margin, a 200-pixel-wide border draws each line from x 18 to 181.
			// Widths under 37 put the end point before the start.
			g.drawLine(margin,0,width-1-margin,0) ;
			
			
			g.setColor(UIManager.getColor(strings[0])) ;
			g.drawLine(margin,1,width-1-margin,1) ;
			
			g.setColor(new Color(240,240,240)) ;
			g.drawLine(margin,2,width-1-margin,2) ;
			
			g.translate(-x,-y) ;
			g.setColor(oldColor) ;
		}
	}

}

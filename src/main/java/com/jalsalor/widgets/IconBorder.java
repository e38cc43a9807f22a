/*
 * Reserves room for one icon on a chosen side of a component and paints the icon there.
 * getBorderInsets turns the alignment, icon size, gap and padding into insets. paintBorder places
 * the icon using only the alignment and padding. When WidgetConfig.mode is nonzero, left or bottom
 * alignment also reserves room on the opposite side, and the painted position falls through to
 * later cases.
 */
package com.jalsalor.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;

public class IconBorder extends AbstractBorder {

	private transient Icon icon = com.jalsalor.widgets.icons.IconFactory.getInformationIcon() ;
	
	private int gap = 0 ;
	
	/**
	 * The padding is added to every side, whatever the alignment. setPadding keeps the object it
	 * is given rather than a copy.
	 */
	private Insets padding = new Insets(0,0,0,0) ;
	
	private int horizontalAlign = SwingConstants.LEFT ;
	private int verticalAlign = SwingConstants.CENTER ;
	
	/**
	 * Instantiate a new border with default icon
	 * and no padding and no gap.
	 */
	public IconBorder() {
	}
	
	/**
	 * Instantiate a new border with default icon
	 * and specified padding and no gap.
	 *
	 */
	public IconBorder(int topPad,int bottomPad,int leftPad,int rightPad) {
		padding.top = topPad ;
		padding.bottom = bottomPad ;
		padding.left = leftPad ;
		padding.right = rightPad ;
	}
	
	/**
	 *  Instantiate a new border with default icon,
	 *  and specified padding and gap between the item 
	 *  and the edges of the bordered component.
	 */
	public IconBorder(int topPad,int bottomPad,int leftPad,int rightPad,int gap) {
		this(topPad,bottomPad,leftPad,rightPad) ;
		this.gap = gap ;
		
	}
	
	public IconBorder(Icon icon) {
		this.icon = icon ;
	}
	
	public void setIcon(Icon icon) {
		this.icon = icon ;

	}
	
	public void setPadding(Insets padding) {
		this.padding = padding ;
	}
	
	public Insets getPadding() {
		// Returns a copy, so callers cannot change this border's padding through it.
		return new Insets(padding.top,padding.left,padding.bottom,padding.right) ;
	}
	
	public void setVerticalAlign(int verticalAlign) {
		this.verticalAlign = verticalAlign ;
	}
	
	public void setHorizontalAlign(int horizontalAlign) {
		this.horizontalAlign = horizontalAlign ;
	}
	
	public void setGap(int gap) {
		this.gap = gap ;
	}
	
	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c,new Insets(0,0,0,0)) ;
	}
	
	/**
	 * Example: a 16 by 16 icon aligned LEFT and CENTER, with gap 4 and padding 2 on each side,
	 * gives top 2, left 22, bottom 2 and right 2 when mode is zero.
	 */
	public Insets getBorderInsets(Component c,Insets insets) {
			
		insets.right = 0 ;
		insets.left = 0 ;
		insets.bottom = 0 ;
		insets.top = 0 ;
		
		int iconWidth = icon.getIconWidth() ;
		int iconHeight = icon.getIconHeight() ;
		
		switch(horizontalAlign) {
			case SwingConstants.RIGHT :
				insets.right = iconWidth + gap ;
				break ;
			case SwingConstants.LEFT :
				insets.left = iconWidth + gap ;
				if(WidgetConfig.mode != 0)
					insets.right = iconWidth + gap ;
				break ;
			// CENTER and unknown values reserve no room on either side, leaving only the padding.
			case SwingConstants.CENTER : 
			default :
		} 
		
		
		switch(verticalAlign) {
			case SwingConstants.TOP : 
					insets.top = iconHeight + gap ; 
					break ;
			case SwingConstants.BOTTOM : 
					insets.bottom = iconHeight + gap ;
					if(WidgetConfig.mode != 0)
						insets.top = iconHeight + gap ;
					break ;
			case SwingConstants.CENTER : default : 
		}
		
		insets.top += padding.top ;
		insets.bottom += padding.bottom ;
		insets.left += padding.left ;
		insets.right += padding.right ;

		return insets ;
	}
	
	public void paintBorder(Component c,Graphics g,int x,int y, int width, int height) {	
			
			int ix = 0 ;
			int iy = 0 ;
			
			// When WidgetConfig.mode is nonzero, LEFT and RIGHT fall through into CENTER, so the
			// icon ends up horizontally centered. Unknown values leave ix at 0 rather than at x.
			switch(horizontalAlign) {
				case SwingConstants.LEFT : 
						ix = x + padding.left ;
						if(WidgetConfig.mode == 0) break ;
				case SwingConstants.RIGHT : 
						ix = x+width-icon.getIconWidth() - padding.right ;
						if(WidgetConfig.mode == 0) break ;
				case SwingConstants.CENTER : 
						ix = x + (width - icon.getIconWidth())/2 ;
						break ;
				default :
			}
			
			// Vertical alignment falls through the same way: when mode is nonzero, BOTTOM and TOP
			// end at the centered position.
			switch(verticalAlign) {
			
				case SwingConstants.BOTTOM : 
						iy = y + height - icon.getIconHeight() - padding.bottom ;
						if(WidgetConfig.mode == 0) break ;
				case SwingConstants.TOP : 
						iy = y + padding.top ;
						if(WidgetConfig.mode == 0) break ;
				case SwingConstants.CENTER : 
						iy = y+(height-icon.getIconHeight())/2 ;
						break ;
				default : 
			}
			
			icon.paintIcon(c,g,ix,iy) ;
	}
 }

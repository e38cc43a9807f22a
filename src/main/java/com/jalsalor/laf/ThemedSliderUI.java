/*
 * Paints a Swing slider over the Metal delegate. The track is drawn from three image icons looked
 * up in UIManager: a stretched body plus two end pieces. Optionally a solid fill runs up to the
 * thumb centre, the thumb is an icon, and ticks are lines in theme colours. Colours are loaded
 * into static fields on the first installUI and shared by every instance. Sliders that
 * ComponentUtils reports as read-only lose keyboard bindings and Metal's track dragging, and get
 * focus traversal keys disabled. A nested listener sets a slider client property to true on press
 * and false on release.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalSliderUI;

import com.jalsalor.laf.painters.Painter;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.UiRefreshListener;
import com.jalsalor.widgets.util.ComponentUtils;

public class ThemedSliderUI extends MetalSliderUI {

	/**
	 * Holds the 22 UIManager keys used for icons and colours, built once in the static block so
	 * createUI and installUI can read them before any instance exists.
	 */
	private static final String[] resourceKeys;

	static {
		String[] s = new String[22];
		s[0] = decodeKey("]\016Hm\011|LWl\036z\013Bh\000Z\020@j\007L\015U}\003c+Bf\002");
		s[1] = decodeKey("]\016Hm\011|LE`\037o\000Ml\010F\015S`\026a\014Uh\000Z\020@j\007G\001Ng");
		s[2] = decodeKey("]\016Hm\011|LIf\036g\030Ng\030o\016u{\015m\011hj\003`");
		s[3] = decodeKey("]\016Hm\011|LIf\036g\030Ng\030o\016u{\015m\011ml\012z+Bf\002");
		s[4] = decodeKey("]\016Hm\011|LIf\036g\030Ng\030o\016u{\015m\011s`\013f\026hj\003`");
		s[5] = decodeKey("]\016Hm\011|LE`\037o\000Ml\010F\015S`\026a\014Uh\000Z\020@j\007B\007G}%m\015O");
		s[6] = decodeKey("]\016Hm\011|LE`\037o\000Ml\010F\015S`\026a\014Uh\000Z\020@j\007\\\013Fa\030G\001Ng");
		s[7] = decodeKey("]\016Hm\011|LWl\036z\013Bh\000Z\020@j\007G\001Ng");
		s[8] = decodeKey("]\016Hm\011|LU{\015m\011g`\000b N{\010k\020bf\000a\020");
		s[9] = decodeKey("]\016Hm\011|LE`\037o\000Ml\010X\007S}\005m\003M]\036o\001JK\003z\026Nd%m\015O");
		s[10] = decodeKey("]\016Hm\011|LE`\037o\000Ml\010X\007S}\005m\003M]\036o\001J@\017a\014");
		s[11] = decodeKey("]\016Hm\011|LE`\037o\000Ml\010X\007S}\005m\003M]\036o\001J]\003~+Bf\002");
		s[12] = decodeKey("]\016Hm\011|LU{\015m\011g`\000b!Ne\003|");
		s[13] = decodeKey("]\016Hm\011|LWl\036z\013Bh\000Z\020@j\007Z\015Q@\017a\014");
		s[14] = decodeKey("]\016Hm\011|LWl\036z\013Bh\000Z\012Td\016G\001Ng");
		s[15] = decodeKey("]\016Hm\011|LIf\036g\030Ng\030o\016ua\031c\000hj\003`");
		s[16] = decodeKey("]\016Hm\011|LU`\017e!Ne\003|");
		s[17] = decodeKey("]\016Hm\011|LE`\037o\000Ml\010Z\013Bb/a\016N{");
		s[18] = decodeKey("]\016Hm\011|LG`\000b!Ne\003|");
		s[19] = decodeKey("]\016Hm\011|LGf\017{\021bf\000a\020");
		s[20] = decodeKey("]\016Hm\011|LCf\036j\007SJ\003b\015S");
		s[21] = decodeKey("]\016Hm\011|LUa\031c\000bf\000a\020");
		resourceKeys = s;
	}

	// Restores a key string stored in masked form.
	private static String decodeKey(String encoded) {
		// Each char is XORed with a mask picked by its index mod 5, cycling through five values;
		// for example the char at index 7 uses index 7 % 5 = 2, so mask 33. XOR undoes itself, so
		// the same loop maps between both forms, and intern returns the canonical String instance.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 98;
					break;
				case 2:
					mask = 33;
					break;
				case 3:
					mask = 9;
					break;
				default:
					mask = 108;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	// Restores a client property key stored in masked form.
	private static String decodeListenerKey(String encoded) {
		// Same XOR scheme as decodeKey but with its own five-value mask cycle.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 117;
					break;
				case 1:
					mask = 108;
					break;
				case 2:
					mask = 102;
					break;
				case 3:
					mask = 76;
					break;
				default:
					mask = 124;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Protected so that instances come from createUI, which Swing calls through UIDefaults.
	 */
	protected ThemedSliderUI() {
	}

	/**
	 * Each slider gets its own delegate, which matters because mouseListener and trackHelper are
	 * per-instance fields installed on one slider.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new ThemedSliderUI();
    }
	
	@Override
	protected void installKeyboardActions(JSlider slider) {
		// Read-only sliders get no key bindings, so arrow keys cannot change their value.
		if (ComponentUtils.isReadOnly(slider)) { return; }
		super.installKeyboardActions(slider);
	};
	
	/**
	 * These colours are static and shared. They are reloaded only while fillColor is null, so a
	 * later theme change keeps the earlier values unless fillColor is reset to null.
	 */
	protected static Color fillColor;
	protected static Color disabledTickColor;
	protected static Color tickColor;
	public static Color focusColor;
	public static Color thumbColor;
	public static Color borderColor;
	/**
	 * Pixel offset from the tick area edge at which every tick line starts; set to 2 in installUI.
	 */
	public static int tickOffset;
	
	@Override
	public void installUI(JComponent c) {
		// If UIManager has no fill colour, fillColor stays null and this loading block runs again
		// on every install.
		if (fillColor == null)
		{    
			fillColor = UIManager.getColor(resourceKeys[18]);
			disabledTickColor = UIManager.getColor(resourceKeys[17]);
			tickColor = UIManager.getColor(resourceKeys[16]);
			focusColor = UIManager.getColor(resourceKeys[19]);
			thumbColor = UIManager.getColor(resourceKeys[21]);
			borderColor = UIManager.getColor(resourceKeys[20]);
			tickOffset = 2;
		}

		// The colours are loaded first, then the Metal install runs, which calls installListeners
		// and installKeyboardActions on this slider.
		super.installUI(c);
	}
	
	@Override
	protected void installListeners(JSlider slider) {
		// Metal's install adds trackListener; removing it for read-only sliders stops clicks and
		// drags from moving the thumb.
		super.installListeners(slider);
		boolean readOnly = ComponentUtils.isReadOnly(slider); 
		if (readOnly) {
			slider.removeMouseListener(trackListener);
			slider.removeMouseMotionListener(trackListener);
			if (CustomMetalLookAndFeel.guard != 0) {
				trackHelper.install(slider);
				slider.addMouseListener(mouseListener);
			}
		} else {
			trackHelper.install(slider);
			slider.addMouseListener(mouseListener);
		}
		// Added for every slider, whether read-only or not, and removed again in
		// uninstallListeners.
		UiRefreshListener.getInstance().install(slider);
		// With traversal keys disabled on a read-only slider, Tab and Shift-Tab reach it as key
		// events instead of moving focus.
		slider.setFocusTraversalKeysEnabled(!readOnly);
	}
	
	@Override
	public int getTickLength() {
		// Horizontal sliders reserve tickLength + 2 pixels and vertical ones tickLength + 7; with
		// tickLength 6 that is 8 and 13.
		return slider.getOrientation() == JSlider.HORIZONTAL ? 4 + tickLength
				- 2 : 4 + tickLength + 3;
	}
	
	/**
	 * Created with the delegate so installListeners can attach it and uninstallListeners can
	 * remove the same object.
	 */
	protected MouseInputListener mouseListener = new SliderMouseListener();
	PanelMouseTracker trackHelper = new PanelMouseTracker();

	@Override
	protected void uninstallListeners(JSlider slider) {
		super.uninstallListeners(slider);
		trackHelper.uninstall(slider);
		slider.removeMouseListener(mouseListener);
		UiRefreshListener.getInstance().uninstall(slider);
	}
	
	@Override
	protected int getTrackWidth() {
		// Track is one pixel thinner than Metal's, which also changes getThumbOverhang and every
		// track coordinate in paintTrack.
		return super.getTrackWidth()-1;
	}
	
	@Override
	protected Dimension getThumbSize() {
		// Fixed 16 by 16 thumb whatever the theme; layout and overhang are derived from it.
		Dimension result = new Dimension();
		result.width = 16;
		result.height = 16;
		return result;
	}

	@Override
	protected int getThumbOverhang() {
		// Overhang is half of what the thumb extends beyond the track across its axis, with
		// integer division; if the track width is 6, (16 - 6) / 2 = 5.
		return slider.getOrientation() == JSlider.HORIZONTAL ? 
			(int)(getThumbSize().getHeight()- getTrackWidth()) / 2        
			: (int)(getThumbSize().getWidth() - getTrackWidth()) / 2;        
	}
	
	@Override
	public void update(Graphics g, JComponent c) {
		// Only opaque sliders get a background: a Painter set as the background paints it,
		// otherwise GradientPaintUtils fills the bounds. Non-opaque sliders go straight to paint.
		if(c.isOpaque()) {
			if (c.getBackground() instanceof Painter) {
				Painter  painter = (Painter)c.getBackground();
				painter.paint(g, c);
				painter.paint(g, c, c.getWidth(), c.getHeight());
				if(CustomMetalLookAndFeel.guard != 0)						
					GradientPaintUtils.paintContainerBounds(c, g);
			} else {
				GradientPaintUtils.paintContainerBounds(c, g);
			}
		}
		paint(g, c);
	}
	
	@Override
	protected void paintHorizontalLabel(Graphics g, int labelTop, Component label) {
		if (label != null) {
			// Only a UIResource foreground is replaced with the theme colour, so a colour set by
			// application code is kept.
			if (label.getForeground() instanceof UIResource) {
			   	label.setForeground(CustomMetalLookAndFeel.getCurrentTheme().getControlInfo());
			}
			super.paintHorizontalLabel(g, labelTop, label);
		}
	}

	@Override
	protected void paintVerticalLabel(Graphics g, int labelLeft, Component label) {
		if (label != null) {
			if (label.getForeground() instanceof UIResource) {
			   	label.setForeground(CustomMetalLookAndFeel.getCurrentTheme().getControlInfo());
			}
			super.paintVerticalLabel(g, labelLeft, label);
		}
	}

	@Override
	public void paintTrack(Graphics g) {		        
		int guard = CustomMetalLookAndFeel.guard;	
		boolean leftToRight = ComponentUtils.isLeftToRight(slider);
		int left = 0, top = 0, right = 0, bottom = 0;
		// Track coordinates below are relative to trackRect; the matching translate at the end
		// must stay paired, or the thumb and ticks painted afterwards would be shifted.
		g.translate(trackRect.x, trackRect.y);		        

		if (slider.getOrientation() == JSlider.HORIZONTAL) {        
			left = 0;
			// The band ends overhang pixels above the track bottom and is getTrackWidth pixels
			// tall; with height 21, overhang 5 and width 6 this gives bottom 15 and top 10.
			top = (trackRect.height - 1 - getThumbOverhang()) - (getTrackWidth() - 1);
			right = trackRect.width - 1;
			bottom =  (trackRect.height - 1 - getThumbOverhang());
		}

		if (slider.getOrientation() == JSlider.VERTICAL || guard != 0) {        
			// Left-to-right vertical tracks sit against the right edge, with the overhang kept
			// beyond them; right-to-left tracks start overhang pixels from the left.
			if (leftToRight) {        
				left = trackRect.width - getThumbOverhang() - getTrackWidth();
				right = trackRect.width - getThumbOverhang() - 1;
				if(guard != 0) {
					left =  getThumbOverhang();
					right = getThumbOverhang() + getTrackWidth() - 1;
				}
			} else {        
				left = getThumbOverhang();
				right = getThumbOverhang() + getTrackWidth() - 1;
			}
			bottom = trackRect.height - 1;
		}
		
		if (slider.getOrientation() == JSlider.HORIZONTAL) {
			ImageIcon sb, sm, se;
			// Enabled, editable sliders use one icon set; disabled or read-only sliders use
			// another.
			if(slider.isEnabled() && !ComponentUtils.isReadOnly(slider)) {        
				sb = (ImageIcon) UIManager.get(resourceKeys[2]);
				sm = (ImageIcon) UIManager.get(resourceKeys[3]);
				se = (ImageIcon) UIManager.get(resourceKeys[4]);
				if(guard != 0) {
					sb = (ImageIcon) UIManager.get(resourceKeys[1]);        
					sm = (ImageIcon) UIManager.get(resourceKeys[5]);        
					se = (ImageIcon) UIManager.get(resourceKeys[6]);        
				}
			} else {        
				sb = (ImageIcon) UIManager.get(resourceKeys[1]);        
				sm = (ImageIcon) UIManager.get(resourceKeys[5]);        
				se = (ImageIcon) UIManager.get(resourceKeys[6]);        
			}
	        
			// The body icon is stretched across the band first, then the start and end icons are
			// drawn unscaled over its two ends, all 2 pixels above top.
			g.drawImage(sb.getImage(), left, top - 2, right - left - 1, sb.getIconHeight(), null);
			g.drawImage(sm.getImage(), left, top - 2, sm.getIconWidth(), sm.getIconHeight(), null);
			g.drawImage(se.getImage(), right - 1, top - 2, se.getIconWidth(), se.getIconHeight(), null);
		}
	        
		if (slider.getOrientation() == JSlider.VERTICAL || guard != 0) {        
			ImageIcon sb, sm, se;
			if(slider.isEnabled() && !ComponentUtils.isReadOnly(slider)) {        
				sb = (ImageIcon) UIManager.get(resourceKeys[7]);
				sm = (ImageIcon) UIManager.get(resourceKeys[13]);
				se = (ImageIcon) UIManager.get(resourceKeys[0]);
				if(guard != 0) {
					sb = (ImageIcon) UIManager.get(resourceKeys[10]);        
					sm = (ImageIcon) UIManager.get(resourceKeys[11]);        
					se = (ImageIcon) UIManager.get(resourceKeys[9]);        
				}
			} else {        
				sb = (ImageIcon) UIManager.get(resourceKeys[10]);        
				sm = (ImageIcon) UIManager.get(resourceKeys[11]);        
				se = (ImageIcon) UIManager.get(resourceKeys[9]);        
			}
	        
			// The vertical body is stretched down to bottom - top - 1, with the start piece at top
			// - 1 and the end piece at bottom - 5.
			g.drawImage(sb.getImage(), left, top, sb.getIconWidth(), bottom - top - 1, null);        
			g.drawImage(sm.getImage(), left, top - 1, sm.getIconWidth(), sm.getIconHeight(), null);
			g.drawImage(se.getImage(), left, bottom - 5, se.getIconWidth(), se.getIconHeight(), null);        
		}        
	        
		// filledSlider is inherited from MetalSliderUI; when false only the track images are
		// shown.
		if (filledSlider) {              
			// Fill left or top of thumb        
			int middleOfThumb = 0;        
			int fillTop = 0;        
			int fillLeft = 0;        
			int fillBottom = 0;        
			int fillRight = 0;        
	        
			if (slider.getOrientation() == JSlider.HORIZONTAL) {      
				// The thumb centre is moved into track coordinates because the Graphics is
				// translated; for thumbRect.x 50, width 16 and trackRect.x 10 it is 50 + 8 - 10 =
				// 48.
				middleOfThumb = thumbRect.x + (thumbRect.width / 2);  
				middleOfThumb -= trackRect.x;     
				fillTop = !slider.isEnabled() ? top : top - 1;        
				fillBottom = !slider.isEnabled() ? bottom - 1 : bottom - 1;        
				// Normal horizontal sliders fill from the left end to the thumb centre; inverted
				// ones fill from the thumb centre to the right end.
				if (!drawInverted()) {        
					fillLeft = !slider.isEnabled() ? left : left + 1;
					fillRight = middleOfThumb;
					if (guard != 0) {
						fillLeft = middleOfThumb;        
						fillRight = !slider.isEnabled() ? right - 1 : right - 2;        
					}
				} else {        
					fillLeft = middleOfThumb;        
					fillRight = !slider.isEnabled() ? right - 1 : right - 2;        
				}        
			}
			if (slider.getOrientation() == JSlider.VERTICAL || guard != 0) {        
				middleOfThumb = thumbRect.y + (thumbRect.height / 2);        
				middleOfThumb -= trackRect.y;
				fillLeft = !slider.isEnabled() ? left : left;      
				fillRight = !slider.isEnabled() ? right - 1 : right + 1;
				// Vertical values grow upward, so a normal slider fills from the thumb centre down
				// to the bottom and an inverted one from the top down to the thumb.
				if (!drawInverted()) {        
					fillTop = middleOfThumb;        
					fillBottom = !slider.isEnabled() ? bottom - 1 : bottom;        
					if (guard != 0) {
						fillTop = !slider.isEnabled() ? top : top + 1;        
						fillBottom = middleOfThumb;        
					}						
				} else {        
					fillTop = !slider.isEnabled() ? top : top + 1;        
					fillBottom = middleOfThumb;        
				}        
			}              
			// The fill is drawn only when the slider is enabled.
			if (slider.isEnabled()) {
				g.setColor(fillColor);	      
				if (slider.getOrientation() == JSlider.HORIZONTAL) {
					g.fillRect(fillLeft, fillTop, fillRight - fillLeft,  fillBottom - fillTop + 1);
					// An oval whose diameter is the band height rounds off the left end of the
					// horizontal fill.
					g.fillOval(left , top, bottom - top, bottom - top);
					g.setColor(UIManager.getColor(resourceKeys[12]));
					if (guard != 0) {
						g.fillRect(fillLeft+1, fillTop+1, fillRight - fillLeft,  fillBottom - fillTop - 3);
						g.fillOval(left+2 , bottom - 7, right - left, right - left);
						g.setColor(UIManager.getColor(resourceKeys[8]));
					}
				} else {
					// The vertical fill is inset by one pixel, and an oval as wide as the band
					// rounds its bottom end.
					g.fillRect(fillLeft+1, fillTop+1, fillRight - fillLeft,  fillBottom - fillTop - 3);
					g.fillOval(left+2 , bottom - 7, right - left, right - left);
					g.setColor(UIManager.getColor(resourceKeys[8]));
				}		
			}
		}              
		// Undoes the translate made at the start of this method.
		g.translate(-trackRect.x, -trackRect.y);        
	}

	@Override
	public void setThumbLocation(int x, int y) {
		super.setThumbLocation(x, y);
		// Vertical sliders repaint the whole component on every thumb move, so the fill and track
		// are redrawn fully; horizontal ones rely on Metal's repaint.
		if (slider.getOrientation() == JSlider.VERTICAL) {
			slider.repaint();
		}
	}

	@Override
	protected void paintMinorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x) {
		g.setColor(slider.isEnabled() ? tickColor : disabledTickColor);
		// Minor ticks are half as long as major ones; with tickLength 6, minor ticks cover 2 to 4
		// and major ticks 2 to 7.
		g.drawLine(x, tickOffset, x, tickOffset + tickLength / 2 - 1);
	}
	
	@Override
	protected void paintMajorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x) {
		g.setColor(slider.isEnabled() ? tickColor : disabledTickColor);
		g.drawLine(x, tickOffset, x, tickOffset + tickLength - 1);
	}
	
	@Override
	protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
		g.setColor(slider.isEnabled() ? tickColor : disabledTickColor);
		// Left-to-right ticks start at tickOffset; right-to-left ticks are drawn from x = 0 and
		// reach tickLength / 2.
		if (ComponentUtils.isLeftToRight(slider)) {
			g.drawLine(tickOffset, y, tickOffset + tickLength / 2 - 1, y);
			if(CustomMetalLookAndFeel.guard == 0) return;			
		}
		g.drawLine(0, y, tickLength / 2, y);
	}
	
	@Override
	protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
		g.setColor(slider.isEnabled() ? tickColor : disabledTickColor);
		// Same layout as the minor vertical tick, but at full tickLength.
		if (ComponentUtils.isLeftToRight(slider)) {
			g.drawLine(tickOffset, y, tickOffset + tickLength - 1, y);
			if (CustomMetalLookAndFeel.guard == 0) return;
		}
		g.drawLine(0, y, tickLength, y);
	}

	@Override
	public void paintThumb(Graphics g) {
		// Horizontal and vertical thumbs use different icons, each painted at the thumbRect
		// origin.
		if (slider.getOrientation() == JSlider.HORIZONTAL) {
	        UIManager.getIcon(resourceKeys[15]).paintIcon(slider, g, thumbRect.x, thumbRect.y);
	        if (CustomMetalLookAndFeel.guard == 0) return;
		}
        UIManager.getIcon(resourceKeys[14]).paintIcon(slider, g, thumbRect.x, thumbRect.y);
	}

	/**
	 * An inner, non-static class, so it uses the enclosing delegate's slider field directly.
	 */
	public class SliderMouseListener extends MouseInputAdapter {
		
		/**
		 * Both entries hold the same key, so press and release write the same client property.
		 */
		private static final String[] strings;
		static {
			String[] s = new String[2];
			s[0] = decodeListenerKey("\005\036\003?\017\020\010");
			s[1] = decodeListenerKey("\005\036\003?\017\020\010");
			strings = s;
		}

	    @Override
		public void mouseEntered(MouseEvent e) {
			mouseMoved(e);
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
            // Marks the slider as pressed and repaints it at once; mouseReleased clears the
            // property without repainting, so that change shows on the next repaint.
            slider.putClientProperty(strings[0], true);
            slider.repaint();
		}

		@Override
        public void mouseReleased(MouseEvent e)
		{
			super.mouseReleased(e);
            slider.putClientProperty(strings[1], false);
		}
	}
}

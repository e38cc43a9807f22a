/*
 * Builds and paints rounded tab outlines whose corner size follows ColorPalette.getArcSize().
 * paintTab fills only the top 8 pixel rows with a two-color gradient, adds highlight pixels along
 * the top edge and draws the side borders below. Colors come from UIManager keys decoded at class
 * load. A non-zero TabFlags.mode makes the switch fall through and makes paintTab increment
 * WidgetConfig.counter.
 */
package com.jalsalor.laf.tabbedpane;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class TabPainter {

	/**
	 * Drawn at the origin, then translated to (x, y); each outline is left open on the side facing
	 * the content. With an arc size of 6, rounding is 8, so TOP corners curve in 8/2 + 1 = 5
	 * pixels. Each case starts a new subpath with moveTo, so when mode is non-zero a TOP placement
	 * collects all four outlines; an unknown placement gives an empty path.
	 */
	public static Shape createTabShape(int placement, int x, int y, int width, int height) {
		int mode = TabFlags.mode;
		GeneralPath path = new GeneralPath();

		int rounding = ColorPalette.getArcSize() + 2;
		switch (placement) {
		case JTabbedPane.TOP:
			path.moveTo(0, height - 1);
			path.lineTo(0, rounding / 2 + 1);
			path.quadTo(0, 0, rounding / 2 + 1, 0);
			path.lineTo(width - rounding / 2 - 2, 0);
			path.quadTo(width - 1, 0, width - 1, rounding / 2 + 1);
			path.lineTo(width - 1, height - 1);
			if (mode == 0)
				break;
		case JTabbedPane.BOTTOM:
			path.moveTo(0, 0);
			path.lineTo(0, height - rounding / 2 - 1);
			path.quadTo(0, height - 1, rounding / 2 + 1, height - 1);
			path.lineTo(width - rounding / 2 - 2, height - 1);
			path.quadTo(width - 1, height - 1, width - 1, height - rounding / 2 - 1);
			path.lineTo(width - 1, 0);
			if (mode == 0)
				break;
		case JTabbedPane.LEFT:
			path.moveTo(width - 1, 0);
			path.lineTo(rounding / 2, 0);
			path.quadTo(0, 0, 0, rounding / 2);
			path.lineTo(0, height - rounding / 2);
			path.quadTo(0, height - 1, rounding / 2, height - 1);
			path.lineTo(width - 1, height - 1);
			if (mode == 0)
				break;
		case JTabbedPane.RIGHT:
			path.moveTo(0, 0);
			path.lineTo(width - rounding / 2, 0);
			path.quadTo(width - 1, 0, width - 1, rounding / 2);
			path.lineTo(width - 1, height - rounding / 2);
			path.quadTo(width - 1, height - 1, width - 1 - rounding / 2, height - 1);
			path.lineTo(0, height - 1);
			break;
		}
		path.transform(AffineTransform.getTranslateInstance(x, y));
		return path;
	}

	/**
	 * The clip keeps 8 rows while the shape is 9 high, so its bottom edge lies outside the clip
	 * and only the rounded top is filled; the original clip is then restored.
	 */
	public static void paintTab(JComponent component, int placement, Graphics2D g, int x, int y, int width, int height,
			boolean isSelected, Color selectedColor) {
		int mode = TabFlags.mode;

		Color topColor = UIManager.getColor(lookupKeys[1]);
		Shape clipShape = g.getClip();
		g.clipRect(x, y, width, 8);
		Shape shape = createTabShape(placement, x, y, width, 9);
		GradientPaintUtils.paintShape(component, g, new Color[] { topColor, isSelected ? selectedColor : UIManager.getColor(lookupKeys[0]) }, shape);
		g.setClip(clipShape);

		//highlight top of the Tab
		g.setColor(UIManager.getColor(lookupKeys[5]));
		g.drawLine(x + 4, y + 1, x + width - 5, y + 1);
		// The alpha values are out of 255, so 110 is about 43 percent opaque; entries 2, 3 and 4
		// of lookupKeys decode the same text.
		g.setColor(GraphicsUtil.colorWithAlpha(lookupKeys[4], 110));
		g.drawLine(x + 3, y + 2, x + 3, y + 2);
		g.drawLine(x + width - 4, y + 2, x + width - 4, y + 2);
		g.setColor(GraphicsUtil.colorWithAlpha(lookupKeys[2], 200));
		g.drawLine(x + 4, y + 1, x + 4, y + 1);
		g.drawLine(x + width - 5, y + 1, x + width - 5, y + 1);
		
		g.setColor(isSelected ? selectedColor : UIManager.getColor(lookupKeys[3]));
		
		//left border
		g.drawLine(x, y + 8, x , y + height - 1);
		//right border
		g.drawLine(x + width - 1, y + 8, x + width - 1, y + height - 1);

		// ArrowButton's constructor toggles ArrowScrollPaneLayout.layoutFlag whenever this counter
		// is non-zero.
		if (mode != 0) {
			WidgetConfig.counter++;
		}
	}


	// keys are stored XOR-encoded
	private static final String[] lookupKeys;
	static {
		// Each entry is decoded by tab once when the class loads.
		String[] steal = new String[6];
	    steal[0] = tab("8HVNS\010yUBSB\\Z_S\000LWXS\010}UNt\015J_KD\003\\ZH".toCharArray());
	    steal[1] = tab("8HVNS\010yUBSB]UNu\003E[^".toCharArray());
	    steal[2] = tab("8HVNS\010yUBSB]UNt\003[PID/FXCD".toCharArray());
	    steal[3] = tab("8HVNS\010yUBSB]UNt\003[PID/FXCD".toCharArray());
	    steal[4] = tab("8HVNS\010yUBSB]UNt\003[PID/FXCD".toCharArray());
	    steal[5] = tab("8HVNS\010yUBSBA]K^\000@SDB".toCharArray());
	   	lookupKeys = steal;
	}
	
	/**
	 * XORs the array in place with a five-character key that repeats by position and returns the
	 * interned result.
	 */
	private static String tab(char data[]){
   		for (int w = 0; w < data.length; w++) {
    		data[w] = (char) (data[w] ^ (w%5==0?'l':w%5==1?')':w%5==2?'4':w%5==3?',':'6'));
   		}
	    return new String(data).intern();
	}
}

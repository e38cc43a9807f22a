/*
 * Holds eight fixed opaque colors as static fields created when the class loads, and hands them
 * out through getters, so every caller shares the same immutable Color instances. Values are given
 * as hex components; gold is 0xFF, 0xCC, 0, which is 255, 204, 0.
 */
package com.jalsalor.widgets.util;

import java.awt.Color;

public class PaletteColors {
	private static Color gold = new Color(0xFF,0xCC,0);
	private static Color orange = new Color(0xFF,0x99,0);
	private static Color purple = new Color(0x66,0,0x66);
	private static Color darkGray = new Color(0x33,0x33,0x33);
	private static Color mediumGray = new Color(0x66,0x66,0x66);
	private static Color lightGray = new Color(0x99,0x99,0x99);
	private static Color maroon = new Color(0x97,0x23,0x3F);
	private static Color green = new Color(0x34,0xC3,0x33);
	
	
	public static Color getGold() {
		return gold;
	}
	
	public static Color getOrange() {
		return orange;
	}
	
	public static Color getPurple() {
		return purple;
	}
	
	public static Color getDarkGray() {
		return darkGray;
	}
	
	public static Color getMediumGray() {
		return mediumGray;
	}
	
	public static Color getLightGray() {
		return lightGray;
	}
	
	public static Color getMaroon() {
		return maroon;
	}
	
	public static Color getGreen() {
		return green;
	}
}

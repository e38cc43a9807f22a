/*
 * Static 2D point helpers: the y at a given x on the line through two points, truncated to int,
 * and Euclidean distance.
 */
package com.jalsalor.widgets.util;

import java.awt.Point;

public class GeometryUtil {
	
	public static int interpolateY(Point a, Point b, int x) {
		int dx = b.x - a.x;
		int dy = b.y - a.y;
		double slope = (double) dy / dx;
		
		return (int)(slope * (x - a.x) + a.y);
	}

	public static double distance(Point a, Point b) {
		int dx = b.x - a.x;
		int dy = b.y - a.y;
		
		return Math.sqrt(dx * dx + dy * dy);
	}
}

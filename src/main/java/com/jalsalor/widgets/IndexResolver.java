package com.jalsalor.widgets;

import java.awt.Rectangle;

/**
 * Maps positions within a rendered element of a component
 * to indices and the titles belonging to them.
 */

public interface IndexResolver {
	
	public int indexAt(Rectangle shapeToCheck, int y);
	
	public String getTitle(int index);

}

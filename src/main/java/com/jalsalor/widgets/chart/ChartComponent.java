/*
 * Contract for a Swing chart widget: its panel and rendered image, a string-keyed property map,
 * axes looked up by index, text captions, CSV export and disposal.
 */
package com.jalsalor.widgets.chart;

import java.awt.Image;
import java.util.Map;

import javax.swing.JPanel;

public interface ChartComponent
{
	public void repaint2();
	JPanel getPanel();
	Image getImage();
	Map<String, ?> getProperties();
	void setProperty(String key, Object value);
	Object getProperty(String key);
	void setAxis(AxisModel axis);
	void setTitle(Object obj);
	AxisModel getAxis(int index);
	void setHint(String s);
	void setAutomaticRepaintEnabled(boolean b);
	void setCaption(String s);
	void revalidate();
	void exportToCsv();
	void dispose();
}

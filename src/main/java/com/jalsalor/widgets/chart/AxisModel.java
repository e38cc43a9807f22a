/*
 * Mutable description of one chart axis that AxisScaler fills in: range, tick layout, orientation,
 * caption and value formatting.
 */
package com.jalsalor.widgets.chart;

import java.util.List;

import javax.swing.text.InternationalFormatter;

import com.jalsalor.widgets.chart.impl.DefaultAxisModel.AxisLabel;

public interface AxisModel
{
	/**
	 * AxisScaler stores Double bounds here, and its applyFormat casts both getters back to Double.
	 */
	void setMinimum(Object minimum);
	
	void setMaximum(Object maximum);
	
	void setValues(List<?> values);
	
	/**
	 * AxisScaler's fillRange treats a count of 0 as unset and then applies its 11-tick cap.
	 */
	void setTickCount(int tickCount);
	
	void setPrecision(int precision);
	
	/**
	 * AxisScaler compares this with the ChartOrientation constants, and gives depth axes values
	 * without range scaling.
	 */
	void setOrientation(int orientation);
	
	void setLabel(String label);
	
	void setFormatter(InternationalFormatter formatter);
	
	void setRange(Object minimum, Object maximum);
	
	void setRangeWithLabel(Object minimum, Object maximum, String label);
	
	void setRangeWithStyle(Object minimum, Object maximum, ChartDefaults.Style style);
	
	void setRangeWithLabelAndStyle(Object minimum, Object maximum, String label, ChartDefaults.Style style);
	
	List<AxisLabel> getTicks(); 
	
	void setBounds(Object minimum, Object maximum);
	
	Object getMinimum();
	
	Object getMaximum();
	
	List<?> getValues();
	
	int getTickCount();
	
	int getPrecision();
	
	int getOrientation();
	
	String getLabel();
	
	InternationalFormatter getFormatter();
	
	int getLength();
	
	void setValueLabel(Object value, String text);
	
	void setTickLabel(int tickIndex, String text);
	
	void setUnit(String unit);
	
	void setFormat(String format);
}

package com.jalsalor.widgets.table;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.table.TableModel;

/**
 * 
 * Used to format any type of objects contained in tables. Use the class  
 * if setting the default formatting as the defauls values 
 * can be overridden by inheriting from this class. 
 *
 */
public class ValueFormatter {
    private DateFormat dateFormat = DateFormat.getDateInstance();
    
    /**
     * Sets the date format.
     * @param dateFormat date format
     */
    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Returns value as text.
     */
    public String format(Object value, int rowView, int columnView, TableModel tableModel) {
        if (value instanceof Date && dateFormat != null) {
            return dateFormat.format(value);
        }
        return value != null ? value.toString() : "";
    }
}

/*
 * Rejects document text that parses to a number outside an inclusive minimum-to-maximum range,
 * while allowing blank text. validate reads the whole document and parses it. It throws
 * ValueNotAllowedException with a localized message for an out-of-range number, or without a
 * message for unparsable text. The bounds can be changed through the setters or, when the object
 * is registered as a listener, by property change events that carry Numbers.
 */
package com.jalsalor.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.text.BadLocationException;

import com.jalsalor.widgets.util.Messages;

public class RangeValidator implements TextValidator, PropertyChangeListener {

	
	public RangeValidator(double min, double max){
		minimum = min;
		maximum = max;
	}

	
	public void setMinimum(double value){
		minimum = value;
	}
	public void setMaximum(double value){
		maximum = value;
	}
	public double getMinimum(){
		return minimum;
	}
	public double getMaximum(){
		return maximum;
	}

	
	public void validate(DocumentChangeEvent modificationEvent) 
																				 throws ValueNotAllowedException {
		
		String newString = null;

		try{
			newString = modificationEvent.getDocument().getText(0, 
																			 modificationEvent.getDocument().getLength());
		}catch(BadLocationException ble){
			throw new ValueNotAllowedException();
		}

		// Empty or whitespace-only text passes, so clearing the field is never refused here.
		if(newString.trim().length() == 0)
			return;


		double value = 0;

		try{
			value = Double.parseDouble(newString);

			if(isOutOfRange(value)){

				
				String rangeError = Messages.getString(STRINGS[0]);

				// Integer and long documents get rounded bounds, so a range of 1.0 to 10.0 is
				// shown as 1 and 10 instead of 1.0 and 10.0.
				if(modificationEvent.getDocument() != null && (modificationEvent.getDocument() instanceof IntegerDocument || 
																																		modificationEvent.getDocument() instanceof LongRangeDocument))
					rangeError = MessageFormat.format(rangeError, new Object[]{newString, 
																																		 String.valueOf(Math.round(minimum)), 
																																		 String.valueOf(Math.round(maximum))});

				rangeError = MessageFormat.format(rangeError, new Object[]{newString, 
																																	 String.valueOf(minimum), 
																																	 String.valueOf(maximum)});

				throw new ValueNotAllowedException(rangeError);

			}
		}catch(NumberFormatException e){
			throw new ValueNotAllowedException();
		}

	}

	
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if(newValue instanceof Number){
			// Any Number subclass is accepted through doubleValue; non-numeric or null new values
			// are ignored.
			Double v = Double.valueOf(((Number)newValue).doubleValue());

			if(STRINGS[2].equals(property))
				minimum = v.doubleValue();

			else if(STRINGS[1].equals(property))
				maximum = v.doubleValue();
		}
	}

	protected boolean isOutOfRange(double value){
		// Bounds are inclusive: with minimum 1 and maximum 10, both 1 and 10 pass and 10.5 fails.
		if(value < minimum || value > maximum)
			return true;
		return false;
	}

	/**
	 * Field initializers run before the constructor body, which then overwrites both bounds.
	 */
	private double minimum = Double.MIN_VALUE;
	private double maximum = Double.MAX_VALUE;

	private static final String[] STRINGS;

	static {
		STRINGS = new String[] { decode("URUk&BGPm,\015AXl%F"), decode("NRAT#OF\\"), decode("NZWT#OF\\") };
	}

	/**
	 * Decodes an encoded string constant.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int position = 0;
		do {
			int key;
			switch (position % 5) {
			case 0:
				key = 35;
				break;
			case 1:
				key = 51;
				break;
			case 2:
				key = 57;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 66;
				break;
			}
			chars[position] = (char) (chars[position] ^ key);
			position++;
		} while (position < chars.length);
		return new String(chars).intern();
	}
}

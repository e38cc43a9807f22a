package com.jalsalor.widgets.text;

import javax.swing.JTextField;

/**
 * Creates the text fields of the dialogs.
 */
public class TextFieldFactory {

	/** A right-aligned field that takes whole numbers from min to max, as many columns wide as the longest of them. */
	public static PTextField create(int min, int max) {
		int columns = Math.max(String.valueOf(min).length(), String.valueOf(max).length());
		PTextField field = new PTextField(new IntegerDocument(min, max), null, columns);
		field.setHorizontalAlignment(JTextField.RIGHT);
		return field;
	}
}

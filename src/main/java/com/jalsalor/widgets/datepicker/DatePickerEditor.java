/*
 * Edits the picker's date as text in a PTextField and keeps the picker in sync while typing. Every
 * insert, remove or change runs changedUpdate, which passes text to DatePicker.setDateText only
 * after the picker's DateFormat accepts it. When focus is lost, validate rejects non-empty text
 * that does not parse. setDatePicker must be called before editing starts, since both paths read
 * the picker's format. The messages array holds the property and logger keys used for alignment,
 * border and client properties.
 */
package com.jalsalor.widgets.datepicker;

import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.text.DocumentChangeEvent;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.text.TextValidator;
import com.jalsalor.widgets.text.ValueNotAllowedException;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Component;
import java.awt.Insets;
import java.text.ParseException;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class DatePickerEditor extends BasicComboBoxEditor implements TextValidator, DocumentListener {
	private DatePicker datePicker;
	
	private static final String[] messages = new String[] {
		decode("<Q@\004_;PF\014I\025R[\012K9[\\\031"), //$NON-NLS-1$
		decode(";NW\003g;JF\002H"), //$NON-NLS-1$
		decode("\020_F\010u=]Y\010Wz[V\004Q;Lp\002W0[@"), //$NON-NLS-1$
		decode(";NW\003w=YZ\031"), //$NON-NLS-1$
		decode("7Q_CO5RA\014I;L\034\032L0YW\031VzZS\031@$WQ\006@&\020v\014Q1n[\016N1Lw\011L Q@W\005") //$NON-NLS-1$
	};

	// Decodes the obfuscated string constants.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 84;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 37;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
	
	public DatePickerEditor() {
		// Setting identical text returns early, so no remove and insert document events fire and
		// changedUpdate does not run again.
		editor = new PTextField("", 9) {
			public void setText(String string){
				if(getText().equals(string)) {
					return;
				}
				super.setText(string);
			}
		};
		
		editor.setMargin(new Insets(0, 3, 0, 6));
		// The border comes from a UIManager key; the next line sets a client property on the field
		// to true.
		editor.setBorder(UIManager.getBorder(messages[2]));
		editor.putClientProperty(messages[3], true);
		editor.addFocusListener(this);
		((PTextField)editor).setValidateOnFocusLost(true);
		((PTextField)editor).setValidator(this);
		((PTextField)editor).addDocumentListener(this);
	}
	
	public Component getEditorComponent() {
		// Alignment is applied only when the picker's property differs from
		// WidgetKeys.DEFAULT_INTEGER.
		Integer horizontalAlignment = ComponentProperties.getIntegerProperty(datePicker, messages[0]);
		if (!WidgetKeys.DEFAULT_INTEGER.equals(horizontalAlignment)) {
			editor.setHorizontalAlignment(horizontalAlignment.intValue());
		}
		
		// While the popup is showing, the field is marked with a client property.
		if(datePicker != null && datePicker.isPopupVisible()) {
			editor.putClientProperty(messages[1], Boolean.TRUE);
		}

		return super.getEditorComponent();
	}
	
	void setDatePicker(DatePicker picker) {
		datePicker = picker;
	}

	private String getItemText() {
		return (getItem() != null ? getItem().toString() : ""); //$NON-NLS-1$
	}

	/**
	 * Empty text passes. Any exception thrown while parsing is reported as
	 * ValueNotAllowedException.
	 */
	public void validate(DocumentChangeEvent event) throws ValueNotAllowedException {
		String text = getItemText();

		try {
			if (text.length() > 0) {
				datePicker.getDateFormat().parse(text);
			}
		}
		catch (Exception e) {
			throw new ValueNotAllowedException();
		}
	}

	public void insertUpdate(DocumentEvent e) {
		this.changedUpdate(e);
	}

	public void removeUpdate(DocumentEvent e) {
		changedUpdate(e);
	}

	public void changedUpdate(DocumentEvent e) {
		String text = getItemText();
		
		try {
			// Parsing first means partial text such as a half-typed month never reaches
			// setDateText. A failure leaves the picker unchanged, and the only effect is getting a
			// logger named from messages[4] plus the exception message.
			datePicker.getDateFormat().parse(text);
			datePicker.setDateText(text);
		}
		catch (ParseException pe) {
			Logger.getLogger(messages[4]+pe.getMessage());
		}
	}
}

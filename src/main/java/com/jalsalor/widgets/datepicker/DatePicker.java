/*
 * Holds a date as formatted text in a one-item combo model, parses that text back with a
 * DateFormat, and mirrors each accepted date into the DatePopup owned by DatePickerUI. A static
 * block registers DatePickerUI with UIManager, so updateUI and getUIClassID resolve to it. Typed
 * text arrives through DatePickerEditor, which calls setDateText. Dates chosen in the calendar
 * arrive through setCalendar. The constructor has to finish the calendar and format before it
 * builds the model and configures the popup.
 */
package com.jalsalor.widgets.datepicker;

import com.jalsalor.widgets.Settings;
import com.jalsalor.widgets.WidgetConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.UIManager;

/**
 * The DatePicker is a graphical component that allows the user to select a date.
 * It consists of an editor on which dates can be typed in, together with a
 * drop-down button that pops up a calendarView from which a date can be selected.
 * 
 * @see DatePopup
 */
public class DatePicker extends Settings {
	private static final String spareString;
	private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
	private Date date;
	private Calendar calendar = null;
	private boolean editable = true;
	private boolean nullable = true;
	private static final String uiClassId;

	static {
		// The key given to UIManager.put is decoded from the same literal, so the ID returned by
		// getUIClassID matches the registered entry and UIManager.getUI builds a DatePickerUI.
		uiClassId = decode("\024\"}\012\0329 b\0128\005\012"); //$NON-NLS-1$
		spareString = decode("\024\"}\012\0329 b\0128"); //$NON-NLS-1$
		UIManager.put(decode("\024\"}\012\0329 b\0128\005\012"), DatePickerUI.class.getName()); //$NON-NLS-1$
	}

	// Decodes the obfuscated string constants.
	private static String decode(String text) {
		// Each character is XORed with one of five keys, picked by its index mod 5: index 7 gives
		// 7 % 5 = 2, so key 9. Applying the same pass twice gives back the input.
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 74;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Creates a date picker showing today's date.
	 */
	public DatePicker() {
		// Reaches the four-argument constructor through the two-argument one, so both editable and
		// nullable end up false.
		this(null, null);
	}

	/**
	 * Creates a date picker with the specified editability.
	 * 
	 * @param editable
	 *            The editability
	 */
	public DatePicker(boolean editable) {
		this(null, null, editable,false);
	}
	
	public DatePicker(boolean editable, boolean nullable) {
		this(null, null, editable,nullable);
	}
	
	public DatePicker(DateFormat dateFormat) {
		this(dateFormat, null);
	}
	
	public DatePicker(DateFormat dateFormat, boolean editable) {
		this(dateFormat, null, editable,false);
	}
	
	public DatePicker(DateFormat dateFormat, boolean editable, boolean nullable) {
		this(dateFormat, null, editable,nullable);
	}
	
	public DatePicker(Calendar calendar) {
		this(null,calendar);
	}
	
	public DatePicker(Calendar calendar,boolean editable) {
		this(null,calendar, editable,false);
	}	
	
	public DatePicker(Calendar calendar,boolean editable,  boolean nullable) {
		this(null,calendar, editable,nullable);
	}
	
	public DatePicker(DateFormat dateFormat, Calendar calendar,boolean editable) {
		this(dateFormat, calendar, editable,false);
	}	
	
	public DatePicker(DateFormat dateFormat, Calendar calendar) {
		this(dateFormat, calendar, false,false);
	}

	/**
	 * Every overload ends here, and these arguments replace the field defaults of true. A null
	 * format keeps the LONG default instance. A null calendar gives the current time in a
	 * non-lenient calendar.
	 */
	public DatePicker(DateFormat dateFormat, Calendar calendar, boolean editable,  boolean nullable) {
		int state  = DatePopup.flag;
		if(calendar!=null){
			// A supplied calendar is cloned, so later changes made by the caller do not reach the
			// picker.
			this.calendar = (Calendar) calendar.clone();
			// When DatePopup.flag is nonzero, the clone is dropped, WidgetConfig.counter is
			// incremented, and a fresh non-lenient calendar for the current time is used instead.
			if (state != 0) {
				WidgetConfig.counter = WidgetConfig.counter + 1;
				this.calendar = Calendar.getInstance();
				this.calendar.setLenient(false);
			}
		}
		else{
			this.calendar = Calendar.getInstance();
			this.calendar.setLenient(false);
		}
		// Only the default format is made non-lenient; a format passed in keeps its own leniency.
		this.dateFormat.setLenient(false);
		if(dateFormat!=null){
			this.dateFormat = dateFormat;
		}
		this.editable = editable;
		this.nullable = nullable;
		// The model formats calendar.getTime() with dateFormat, so this must run after both are
		// assigned.
		setModel(new DateComboModel());
		// Depends on the UI having already built its popup; getPopup returns null until
		// createPopup runs.
		DatePopup popup = ((DatePickerUI) getUI()).getPopup();
		popup.setCalendar(this.calendar);		
		popup.setDateFormat(this.dateFormat);
		// The combo is made editable in every case; the editable argument is only reported by
		// isTextEditable.
		setEditable(true);
	}

	public String getUIClassID() {
		return uiClassId;
	}

	public void updateUI() {
		setUI((DatePickerUI) UIManager.getUI(this));
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Returns null when the shown text does not parse, including empty text.
	 */
	public Date getDate() {
		String selectedDate = getSelectedItem().toString();
		try {
			return dateFormat.parse(selectedDate);
		} catch (ParseException pe) {
			return null;
		}
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}

	public boolean isTextEditable() {
		return editable;
	}

	public boolean isNullable() {
		return nullable;
	}
	
	/**
	 * The model takes the text before parsing, so text that fails to parse stays shown while the
	 * ParseException propagates and the popup keeps its previous date.
	 */
	protected void setDateText(String dateText) throws ParseException {
		this.dataModel.setSelectedItem(dateText);
		date = dateFormat.parse(dateText);
		DatePopup popup = ((DatePickerUI) getUI()).getPopup();
		popup.setDate(date);
	}
	
	/**
	 * Formats the calendar's time and pushes that text into both the model and the combo
	 * selection.
	 */
	protected void setCalendar(Calendar calendar) {
		date = calendar.getTime();
		String formattedDate = dateFormat.format(date);
		dataModel.setSelectedItem(formattedDate);
		setSelectedItem(formattedDate);
	}

	/**
	 * Has exactly one element, the current text; getElementAt ignores its index.
	 */
	private class DateComboModel extends AbstractListModel implements
			ComboBoxModel {
		private String text;

		public DateComboModel() {
			text = dateFormat.format(calendar.getTime());
		}

		public void setSelectedItem(Object anItem) {
			text = anItem.toString();
			// Tells listeners the single entry has changed.
			fireContentsChanged(this, 0, 1);
		}

		public Object getSelectedItem() {
			return text;
		}

		public int getSize() {
			return 1;
		}

		public Object getElementAt(int index) {
			return text;
		}
	}
}

/*
 * Exercises DatePicker through its display text, its text editor and the DatePopup that its UI
 * delegate owns. Popup controls are reached by walking the component tree for a type, and buttons
 * are picked by their text; the test clicks them and reads back the picker's selected text or
 * date. Expected strings come from the same formats the picker uses, so they follow the default
 * locale.
 */
package com.jalsalor.widgets.datepicker;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.buttons.ToolButton;
import com.jalsalor.widgets.text.PTextField;

class DatePickerTest {

	/**
	 * Has a time of day so the popup test can check that choosing a day keeps the hour and minute.
	 */
	static final Calendar MARCH_15 = new GregorianCalendar(2024, Calendar.MARCH, 15, 9, 30);

	@BeforeAll
	static void install() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	/**
	 * Walks depth-first and collects matches in tree order. A matching container is still
	 * searched, so nested matches are collected too. The list passed in is filled and returned.
	 */
	static <T> List<T> find(Container parent, Class<T> type, List<T> found) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				find((Container) c, type, found);
			}
		}
		return found;
	}

	static AbstractButton button(DatePicker picker, String text) {
		DatePopup popup = ((DatePickerUI) picker.getUI()).getPopup();
		// Takes the first button whose text equals the label; get() throws if there is none.
		return find(popup, AbstractButton.class, new ArrayList<>()).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	@Test
	void showsItsDateWithTheCalendarButton() {
		DatePicker picker = new DatePicker(MARCH_15);
		DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
		// The default display text is the locale's long date format.
		assertEquals(format.format(MARCH_15.getTime()), picker.getSelectedItem());
		picker.setSize(200, 24);
		picker.doLayout();
		BufferedImage image = new BufferedImage(200, 24, BufferedImage.TYPE_INT_RGB);
		picker.paint(image.getGraphics());
		boolean iconPainted = false;
		// Only the rightmost 24 pixels of the middle row are scanned, which is where the calendar
		// button is laid out, looking for one pixel of the expected icon colour.
		for (int x = 176; x < 200; x++) {
			iconPainted |= (image.getRGB(x, 12) & 0xFFFFFF) == 0x8E8E8E;
		}
		assertTrue(iconPainted);
	}

	@Test
	void typedDateBecomesTheDateAndOtherTextIsRefused() {
		DatePicker picker = new DatePicker(MARCH_15);
		PTextField editor = (PTextField) picker.getEditor().getEditorComponent();
		Calendar day = new GregorianCalendar(2024, Calendar.JANUARY, 2);
		// Text in the picker's own format is parsed and becomes the date.
		editor.setText(picker.getDateFormat().format(day.getTime()));
		assertEquals(day.getTime(), picker.getDate());
		editor.setText("someday");
		// revalidateEntry runs the check that isEntryValid then reports.
		editor.revalidateEntry();
		assertFalse(editor.isEntryValid());
		// Refused text leaves the last valid date in place.
		assertEquals(day.getTime(), picker.getDate());
	}

	@Test
	void popupSwitchesMonthsAndPicksToday() {
		DatePicker picker = new DatePicker(MARCH_15);
		DatePopup popup = ((DatePickerUI) picker.getUI()).getPopup();
		SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy");
		JLabel label = find(popup, JLabel.class, new ArrayList<>()).stream()
				.filter(l -> month.format(MARCH_15.getTime()).equals(l.getText())).findFirst().get();
		// The second ToolButton found is taken to be the forward arrow, so the month label should
		// then show the next month.
		List<ToolButton> arrows = find(popup, ToolButton.class, new ArrayList<>());
		arrows.get(1).doClick();
		assertEquals(month.format(new GregorianCalendar(2024, Calendar.APRIL, 1).getTime()), label.getText());
		button(picker, "Today").doClick();
		assertEquals(picker.getDateFormat().format(Calendar.getInstance().getTime()), picker.getSelectedItem());
	}

	@Test
	void okTakesTheSelectedDayWithTheSpinnersTime() {
		DatePicker picker = new DatePicker(new SimpleDateFormat("yyyy-MM-dd HH:mm"), MARCH_15, true, true);
		JTable table = find(((DatePickerUI) picker.getUI()).getPopup(), JTable.class, new ArrayList<>()).get(0);
		// Cells are matched by their string form, and the cell showing 20 is selected.
		for (int row = 0; row < table.getRowCount(); row++) {
			for (int col = 0; col < table.getColumnCount(); col++) {
				if ("20".equals(table.getValueAt(row, col).toString())) {
					table.changeSelection(row, col, false, false);
				}
			}
		}
		button(picker, "OK").doClick();
		// The day comes from the table, and the hour and minute are kept from the starting
		// calendar.
		assertEquals("2024-03-20 09:30", picker.getSelectedItem());
	}
}

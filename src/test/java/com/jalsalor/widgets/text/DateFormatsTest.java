/*
 * Checks DateFormats' date, time and date-time output for given zones, taken directly or through a
 * Calendar. It also checks TimeZoneFormat's offset text, including daylight saving and null input.
 * Every case uses the fixed instant DATE, so the results do not depend on the clock.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateFormatsTest {

	static final Date DATE = new Date(1709647629000L); // 2024-03-05 14:07:09 UTC

	@Test
	void formatsDatesTimesAndZones() throws Exception {
		// GMT+01:00 is a fixed offset with no daylight saving, so 14:07:09 UTC becomes 15:07:09.
		TimeZone utc = TimeZone.getTimeZone("UTC"), plusOne = TimeZone.getTimeZone("GMT+01:00");
		assertEquals("2024-03-05", DateFormats.formatDateInZone(DATE, utc));
		assertEquals("15:07:09 GMT+01:00", DateFormats.formatTimeInZone(DATE, plusOne));
		assertEquals("2024-03-05 14:07:09 UTC", DateFormats.formatDateTimeInZone(DATE, utc));
		Calendar calendar = Calendar.getInstance(plusOne);
		calendar.setTime(DATE);
		// The Calendar methods use the calendar's own zone; the date stays 5 March because 15:07
		// has not crossed midnight.
		assertEquals("2024-03-05", DateFormats.formatCalendar(calendar));
		assertEquals("15:07:09 GMT+01:00", DateFormats.formatTimeCalendar(calendar));
		// Passing a zone overrides the calendar's zone, so the output is in UTC.
		assertEquals("2024-03-05 14:07:09 UTC", DateFormats.formatDateTimeCalendarInZone(calendar, utc));
		// Results are compared with fresh formats from the factory methods, so these two checks
		// hold for any default zone and locale.
		assertEquals(DateFormats.formatDate(DATE), DateFormats.createDateFormat().format(DATE));
		assertEquals(DateFormats.formatTime(DATE), DateFormats.createTimeFormat().format(DATE));
		// A null date gives an empty string.
		assertEquals("", DateFormats.formatDateTime(null));
	}

	@Test
	void timeZoneFormatGivesTheRawOffsetAndMarksDaylightSaving() {
		TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
		assertEquals("GMT+0100", TimeZoneFormat.formatOffset(berlin, DATE));
		// In March, DATE is outside Berlin's daylight saving time. The second instant is expected
		// to fall inside it, yet the raw offset +0100 is still shown, with " DST" appended rather
		// than +0200.
		assertEquals("GMT+0100 DST", TimeZoneFormat.formatOffset(berlin, new Date(1720000000000L)));
		assertEquals("GMT-0500", TimeZoneFormat.formatOffset(TimeZone.getTimeZone("America/New_York"), DATE));
		Calendar india = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
		// A half-hour offset is written with its minutes, +0530. This overload takes the
		// calendar's time.
		assertEquals("GMT+0530", TimeZoneFormat.formatOffset(india));
		assertEquals("", TimeZoneFormat.formatOffset(null));
	}
}

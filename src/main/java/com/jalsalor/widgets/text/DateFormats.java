package com.jalsalor.widgets.text;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormats {

	private DateFormats() {
		/* Don't instantiate */
	}

	// Key for decoding the string constants below
	private static final char[] KEY = { 6, 71, 64, 42, 4 };

	private static final String zonePattern = decode("|");
	private static final String datePattern = decode("\177>9S)K\012mN`");
	private static final String timePattern = decode("N\017zGi<43");

	// Format patterns, stored encoded
	private static final String[] strings = { decode("\177>9S)K\012mN`"), decode("\177>9S)K\012mN`"),
			decode("N\017zGi<43"), decode("N\017zGi<43\012~"), decode("\177>9S)K\012mN`&\017\010\020ik}3Y$|"), decode("|"), decode("\177>9S)K\012mN`"),
			decode("\177>9S)K\012mN`&\017\010\020ik}3Y$|"), decode("N\017zGi<43\012~"), decode("N\017zGi<43"), decode("\177>9S)K\012mN`&\017\010\020ik}3Y"), decode("\177>9S)K\012mN`") };

	private static final DateFormat dateFormat = new SimpleDateFormat(
			strings[11]);
	private static final DateFormat timeFormat = new SimpleDateFormat(
			strings[9]);
	private static final DateFormat dateTimeFormat = new SimpleDateFormat(
			strings[10]);

	/**
	 * Format date with the shared date format.
	 * 
	 * @param date
	 *            for the date
	 * @return formatted presentation for the date.
	 */
	public static String formatDate(Date date) {
		if (null == date)
			return "";
		return dateFormat.format(date);
	}

	/**
	 * Format calendar as date in the timezone of the calendar.
	 * 
	 * @param calendar
	 *            for the date
	 * @return formatted presentation for the date.
	 */
	public static String formatCalendar(Calendar calendar) {
		if (null == calendar)
			return "";
		SimpleDateFormat sdf = new SimpleDateFormat(strings[1]);
		sdf.setTimeZone(calendar.getTimeZone());
		return sdf.format(calendar.getTime());
	}

	/**
	 * Format date as time with the shared time format.
	 * 
	 * @param date
	 *            for the time
	 * @return formatted presentation for the time.
	 */
	public static String formatTime(Date date) {
		if (null == date)
			return "";
		return timeFormat.format(date);
	}

	/**
	 * Format calendar as time in the timezone of the calendar.
	 * 
	 * @param calendar
	 *            for the time
	 * @return formatted presentation for the time.
	 */
	public static String formatTimeCalendar(Calendar calendar) {
		if (null == calendar)
			return "";
		SimpleDateFormat sdf = new SimpleDateFormat(strings[8]);
		sdf.setTimeZone(calendar.getTimeZone());
		return sdf.format(calendar.getTime());
	}

	/**
	 * Format date time with the shared date time format.
	 * 
	 * @param date
	 *            for the time
	 * @return formatted presentation for the date-time.
	 */
	public static String formatDateTime(Date date) {

		if (null == date)
			return "";
		return dateTimeFormat.format(date);
	}

	/**
	 * Format date time. The date time is shown with timezone of the
	 * calendar.
	 * 
	 * @param calendar
	 *            for the date
	 * @return formatted presentation for the date and time.
	 */
	public static String formatDateTimeCalendar(Calendar calendar) {
		if (null == calendar)
			return "";
		SimpleDateFormat sdf = new SimpleDateFormat(strings[7]);
		sdf.setTimeZone(calendar.getTimeZone());
		return sdf.format(calendar.getTime());
	}

	/**
	 * Format date in the specified time zone.
	 * 
	 * @param date
	 *            the time to format
	 * @param zone
	 *            in which time to format
	 * @return formatted presentation for the date.
	 */
	public static String formatDateInZone(Date date, TimeZone zone) {
		return formatWithPattern(date, zone, strings[6]);
	}

	/**
	 * Format calendar as date in the specified time zone ignoring the timezone
	 * of the calendar.
	 * 
	 * @param calendar
	 *            the date to format
	 * @param toShowInZone
	 *            in which time to format
	 * @return formatted presentation for the date.
	 */
	public static String formatCalendarInZone(Calendar calendar,
			TimeZone toShowInZone) {
		if (null == calendar)
			return "";
		return formatDateInZone(calendar.getTime(), toShowInZone);
	}

	/**
	 * Format date as time in the specified time zone.
	 * 
	 * @param date
	 *            the time to format
	 * @param zone
	 *            in which time to format
	 * @return formatted presentation for the time.
	 */
	public static String formatTimeInZone(Date date, TimeZone zone) {
		return formatWithPattern(date, zone, strings[3]);
	}

	/**
	 * Format calendar as time in the specified time zone ignoring the timezone
	 * of the calendar.
	 * 
	 * @param calendar
	 *            the time to format
	 * @param toShowInZone
	 *            in which time to format
	 * @return formatted presentation for the time.
	 */
	public static String formatTimeCalendarInZone(Calendar calendar,
			TimeZone toShowInZone) {
		if (null == calendar)
			return "";
		return formatTimeInZone(calendar.getTime(), toShowInZone);
	}

	/**
	 * Format date time in the specified time zone.
	 * 
	 * @param date
	 *            for the time
	 * @param zone
	 *            the zone to show the time in
	 * @return formatted presentation for the date-time in zone.
	 */
	public static String formatDateTimeInZone(Date date, TimeZone zone) {
		return formatWithPattern(date, zone, strings[4]);
	}

	/**
	 * Format calendar as date time in the specified time zone ignoring the
	 * timezone of the calendar.
	 * 
	 * @param calendar
	 *            for the date
	 * @param toShowInZone
	 *            the zone to show the time in
	 * @return formatted presentation for the date and time.
	 */
	public static String formatDateTimeCalendarInZone(Calendar calendar,
			TimeZone toShowInZone) {
		if (null == calendar)
			return "";
		return formatDateTimeInZone(calendar.getTime(), toShowInZone);
	}

	/**
	 * Format date using given pattern
	 * 
	 * @param date
	 *            for the time
	 * @param zone
	 *            the zone to show the time in
	 * @param pattern
	 *            the date formatting pattern
	 * @return formatted presentation for the date-time in zone.
	 */
	private static String formatWithPattern(Date date, TimeZone zone,
			String pattern) {
		if (null == date)
			return "";

		DateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setTimeZone(zone);
		return sdf.format(Long.valueOf(date.getTime()));

	}

	/**
	 * Create format to parse formatted timezone back.
	 * 
	 * @return new formatter.
	 */
	public static DateFormat createZoneFormat() {
		return new SimpleDateFormat(strings[5]);
	}

	/**
	 * Create formatter for date.
	 * 
	 * @return new formatter.
	 */
	public static DateFormat createDateFormat() {
		return new SimpleDateFormat(strings[0]);
	}

	/**
	 * Create formatter for time.
	 * 
	 * @return new formatter.
	 */
	public static DateFormat createTimeFormat() {
		return new SimpleDateFormat(strings[2]);
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] ^= KEY[i % KEY.length];
		return new String(chars).intern();
	}
};

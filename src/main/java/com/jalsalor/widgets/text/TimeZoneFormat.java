package com.jalsalor.widgets.text;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class implements ability to display timezone raw offsets as hours
 * followed by minutes, with a marker when daylight saving time is in effect.
 * 
 */
public final class TimeZoneFormat {

	// Key for decoding the string constants below
	private static final char[] KEY = { 4, 17, 80, 92, 27 };

	// String constants, stored encoded
	private static final String[] strings = { decode("C\\\004"), decode("$U\003\010"), decode("QE\023") };

	private TimeZoneFormat() {
		/* Don't instantiate */
	}

	/**
	 * Format raw timezone offset of the calendar. The timezone
	 * field of the calendar is used as a source.
	 * 
	 * @param calendar
	 *            the date within timezone.
	 * @return formatted offset presentation.
	 */
	public static String formatOffset(Calendar calendar) {
		if (null == calendar)
			return "";

		TimeZone zone = calendar.getTimeZone();
		long offset = zone.getRawOffset();
		Calendar offsetCal = calendarForOffset(offset);
		boolean dst = zone.inDaylightTime(calendar.getTime());
		return buildOffsetString(offset, offsetCal, dst);
	}

	/**
	 * Format raw timezone offset of the zone.
	 * 
	 * @param zone
	 *            timezone to format.
	 * @param date
	 *            the date within timezone.
	 * @return formatted offset presentation.
	 */
	public static String formatOffset(TimeZone zone, Date date) {
		if (null == zone || null == date)
			return "";

		long offset = zone.getRawOffset();
		Calendar offsetCal = calendarForOffset(offset);
		boolean dst = zone.inDaylightTime(date);
		return buildOffsetString(offset, offsetCal, dst);
	}

	private static String buildOffsetString(long offset, Calendar offsetCal,
			boolean dst) {
		String sign = offset < 0 ? "-" : "+";
		StringBuilder buf = new StringBuilder(strings[0]).append(sign).append(twoDigits(
				offsetCal, Calendar.HOUR_OF_DAY)).append(
				twoDigits(offsetCal, Calendar.MINUTE)).append(
				dst ? strings[1] : "");

		return buf.toString();
	}

	private static Calendar calendarForOffset(long absOffset) {
		Calendar offsetCal = Calendar
				.getInstance(TimeZone.getTimeZone(strings[2]));
		offsetCal.setTimeInMillis(Math.abs(absOffset));
		return offsetCal;
	}

	private static String twoDigits(Calendar calendar, int field) {
		String val = String.valueOf(calendar.get(field));
		return val.length() == 1 ? "0" + val : val;
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] ^= KEY[i % KEY.length];
		return new String(chars).intern();
	}
};

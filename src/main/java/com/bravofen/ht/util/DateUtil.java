package com.bravofen.ht.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Times of the open API's requests.
 */
public class DateUtil {

	/** The current time in GMT, in milliseconds since 1970. */
	public static long getGMTUnixTimeByCalendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
	}
}

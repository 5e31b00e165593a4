package com.bravofen.ht.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Times of the signed requests of the open data API.
 */
public class DateUtil {

	/** Now, as milliseconds since 1970 (UTC). */
	public static long getGMTUnixTimeByCalendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
	}
}

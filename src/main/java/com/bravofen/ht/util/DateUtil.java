/*
 * Returns the current time as milliseconds since the epoch; the GMT zone does not change this
 * number.
 */
package com.bravofen.ht.util;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtil {

	public static long getGMTUnixTimeByCalendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
	}
}

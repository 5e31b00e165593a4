/*
 * Turns a Unix time in seconds into a month-day string in the default time zone; for example,
 * 86400 gives "01-02" under UTC.
 */
package com.bravofen.ht.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

	public static String getDate(long seconds) {
		return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
	}
}

package com.bravofen.ht.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the line lists.
 */
public class AppUtil {

	/** The day of a time given in seconds, as month-day. */
	public static String getDate(long seconds) {
		return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
	}
}

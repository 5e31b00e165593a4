package com.bravofen.ht.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravofen.ht.util.Myappliaction;

/**
 * Flags kept across runs of the app (such as whether this is the first run).
 */
public class ShareUtil {
	private static final String FILE = "share";

	private static SharedPreferences prefs() {
		return Myappliaction.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/** An unset flag reads true: a first run has set nothing yet. */
	public static boolean getBoolean(String key) {
		return prefs().getBoolean(key, true);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}
}

/*
 * Keeps boolean flags in the private preferences file "share", reached through the application
 * instance that Myappliaction.onCreate sets.
 */
package com.bravofen.ht.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravofen.ht.util.Myappliaction;

public class ShareUtil {
	private static final String FILE = "share";

	private static SharedPreferences prefs() {
		return Myappliaction.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/** 未设过的为 true（首次运行） */
	public static boolean getBoolean(String key) {
		return prefs().getBoolean(key, true);
	}

	public static void putBoolean(String key, boolean value) {
		// commit writes to disk before returning.
		prefs().edit().putBoolean(key, value).commit();
	}
}

/*
 * Stand-in for the Umeng analytics SDK (MobclickAgent), which no registry here serves.
 * It records nothing and sends nothing: the app's calls simply return.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

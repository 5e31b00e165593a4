/*
 * Opens the dialer with a number filled in, leaving the call itself to the user.
 */
package com.bravofen.ht.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ComponentInteractive {

	public static void launchPhone(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		// NEW_TASK lets a non-activity context, such as the application, start the dialer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

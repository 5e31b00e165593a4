/*
 * Stand-in for the Umeng share SDK's UMShareAPI, which no registry here serves: it keeps the
 * share that ShareAction started and, when the chooser comes back, tells its listener how it
 * ended (done, or cancelled).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
	static final int REQUEST_SHARE = 10103;
	private static final UMShareAPI INSTANCE = new UMShareAPI();
	private SHARE_MEDIA platform;
	private UMShareListener listener;

	public static UMShareAPI get(Context context) {
		return INSTANCE;
	}

	synchronized void pending(SHARE_MEDIA platform, UMShareListener listener) {
		this.platform = platform;
		this.listener = listener;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_SHARE) {
			return;
		}
		SHARE_MEDIA sharedTo;
		UMShareListener told;
		synchronized (this) {
			sharedTo = platform;
			told = listener;
			platform = null;
			listener = null;
		}
		if (told == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			told.onResult(sharedTo);
		} else {
			told.onCancel(sharedTo);
		}
	}
}

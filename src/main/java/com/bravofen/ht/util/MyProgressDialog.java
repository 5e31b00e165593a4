/*
 * Wraps a MyProgress loading dialog that has a fixed message.
 */
package com.bravofen.ht.util;

import android.app.Dialog;
import android.content.Context;

public class MyProgressDialog {
	private final Context context;
	private final String message;
	private Dialog dialog;

	public MyProgressDialog(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	public void initDialog() {
		// Each call makes a new dialog and keeps only the newest one, which is the one colseDialog
		// closes.
		dialog = MyProgress.createLoadingDialog(context, message);
		dialog.show();
	}

	public void colseDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}

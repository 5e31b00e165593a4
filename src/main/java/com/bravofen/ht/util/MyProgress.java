/*
 * Builds, but does not show, a loading dialog whose layout displays the given message.
 */
package com.bravofen.ht.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravofen.ht.ui.R;

public class MyProgress {

	public static Dialog createLoadingDialog(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		TextView tipText = (TextView) view.findViewById(R.id.tipTextView);
		tipText.setText(msg);
		Dialog loadingDialog = new Dialog(context);
		// Not cancelable, so back presses and outside touches leave the dialog open until code
		// dismisses it.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(view);
		return loadingDialog;
	}
}

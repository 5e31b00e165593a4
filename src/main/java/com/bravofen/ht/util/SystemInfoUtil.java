/*
 * Static helpers for an Android screen: hiding the title bar for full screen, checking for an
 * active network, showing a custom-layout toast, showing or hiding the soft keyboard, and cutting
 * substrings. isNet combines the two network checks. Every toast goes through one shared Toast
 * instance, which each call gives a freshly inflated view before showing it.
 */
package com.bravofen.ht.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.ui.R;

public class SystemInfoUtil {
	public static int NEXT_CLICK = 0;

	/**
	 * 设置全屏
	 * 
	 * @param mActivity
	 */
	public static void setFullScreen(Activity mActivity) {
		// requestWindowFeature only takes effect before the activity sets its content view, so
		// call this early in onCreate.
		mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conn != null) {
				NetworkInfo info = conn.getActiveNetworkInfo();
				// getActiveNetworkInfo returns null when no network is active, and that case
				// counts as offline.
				return info != null ? info.isAvailable() : false;
			}
		}
		return false;
	}

	/*
	 * 判断无线状态
	 */
	public static boolean isWifiNetWork(Context mContext) {
		boolean isWifiNetWork = false;
		ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				// Only an available Wi-Fi network returns true; an available mobile connection
				// returns false here.
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					isWifiNetWork = true;
				}
			}
		}
		return isWifiNetWork;
	}

	/*
	 * 综合判断有没有网络
	 */
	public static boolean isNet(Context mContext) {
		boolean isNet = false;
		// Both checks read the same active network, and the second is only reached when the first
		// returns false.
		if (isNetworkAvailable(mContext) || isWifiNetWork(mContext)) {
			isNet = true;
		}
		return isNet;
	}
	
	/**
	 * Created once from the application context and reused by every showToast call.
	 */
	private static Toast mToast;
	
	/*
	 * 提示
	 */
	public static void showToast(Context context, int resourceId) {
		// Resolves the string resource and hands it to the String overload.
		showToast(context, context.getString(resourceId));
	}
	
	public static void showToast1(Context context, String sequence) {
		showToast(context, sequence);
	}

	public static void showToast(Context context, String sequence) {
		// A new view is inflated from item_toast on every call, and its tv_toast text view
		// receives the message.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.item_toast, null);
		TextView textview = (TextView) view.findViewById(R.id.tv_toast);
		if (mToast == null) {
			mToast = new Toast(context.getApplicationContext());
			mToast.setView(view);
			textview.setText(sequence);
		} else {
			mToast.setView(view);
			textview.setText(sequence);
		}
		mToast.show();
	}
	
	/*
	 * 隐藏键盘
	 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token names the window whose input should close, so the view must be
		// attached; flag 0 sets no hide conditions.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	/*
	 * 显示键盘
	 * 
	 * @param context
	 * @param view
	 */
	public static void showSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	public static String SubString(String Mystr, int i, int y) throws Exception {
		String myreturnstr = "";

		// Characters from index i up to but not including y, e.g. SubString("abcdef", 1, 4) gives
		// "bcd"; String.substring throws on out-of-range indices.
		myreturnstr = Mystr.substring(i, y);
		return myreturnstr;
	}

	// 取字符串末尾的 i 个字符
	public static String SubStringEnd(String Mystr, int i, int y) throws Exception {
		String myreturnstr1 = "";

		// Starts i characters before the end, e.g. "abcdef" with i = 2 gives "ef"; an i larger
		// than the length throws.
		myreturnstr1 = Mystr.substring(Mystr.length() - i, Mystr.length());

		return myreturnstr1;
	}
}

/*
 * Loads a fixed download page in a WebView with JavaScript on and shows a progress dialog until
 * the page finishes. On finish, the client closes the dialog and runs a script that passes the
 * page's html scrollWidth back through the HTMLOUT bridge into webviewContentWidth.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravofen.ht.util.MyProgressDialog;

@SuppressLint("SetJavaScriptEnabled")
public class Download_Seller_activity extends Activity {
	private String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.tripb2b.ui";
	private WebView web;
	private MyProgressDialog dialog;// 加载动画
	private int webviewContentWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloa_seller_activity);
		initView();
	}

	private void initView() {
		web = (WebView) findViewById(R.id.web);

		WebSettings settings = web.getSettings();
		// 设置支持javascript
		settings.setJavaScriptEnabled(true);
		// 设置保存页面状态
		web.setSaveEnabled(true);
		// Registered before loadUrl so the page script can reach window.HTMLOUT when
		// onPageFinished injects the call.
		web.addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// dialog is assigned later in initView, but loadUrl returns at once and this
				// callback runs later on the main thread, after initView has finished.
				dialog.colseDialog();
				// js通信接口
				web.loadUrl("javascript:window.HTMLOUT.getContentWidth"
						+ "(document.getElementsByTagName('html')[0].scrollWidth);");
			}

		});
		web.loadUrl(url);
		dialog = new MyProgressDialog(this, "正在加载,请稍后...");
		dialog.initDialog();
	}

	class JavaScriptInterface {
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void getContentWidth(String value) {
			// scrollWidth arrives as a string, for example "1080", which parseInt turns into 1080.
			if (value != null) {
				webviewContentWidth = Integer.parseInt(value);
			}
		}
	}

}

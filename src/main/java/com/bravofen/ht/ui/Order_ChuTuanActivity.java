/*
 * Shows an order's tour sheet in a WebView. onCreate appends the orderid to a base address and
 * stores that address and a title in ApplicationContext, then initLayout loads it with JavaScript
 * on. After each page load, a script reports the page's scroll width through the HTMLOUT bridge
 * into webviewContentWidth. The share button opens CustomPlatform_OrderActivity.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;

@SuppressLint("JavascriptInterface")
public class Order_ChuTuanActivity extends Activity {

	private TextView registion_title_tv, registion_return_tv;
	private ImageButton share_btn;
	private Myappliaction app;
	/**
	 * The base address ends in a question mark, so appending "orderid=" forms the query: orderid
	 * 123 gives ...?orderid=123.
	 */
	private String dateid = "", orderid = "",
			url = "http://wap.tourprint.example/print.single.html?",
			share_url;
	private WebView webview;
	/**
	 * Static, so one value is shared by every instance and kept after the screen closes. It stays
	 * 0 until the page script reports.
	 */
	private static int webviewContentWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_chutuan_dan);
		app = (Myappliaction) getApplication();
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		dateid = extras.getString("dateid");
		orderid = extras.getString("orderid");

		share_url = url + "orderid=" + orderid;
		// Set in onCreate, before the share button can be tapped.
		ApplicationContext.setShare_url(share_url);
		ApplicationContext.setShare_title("出团单");
		initLayout();
		initListener();
	}

	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		webview = (WebView) findViewById(R.id.wv_oauth);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setSaveEnabled(true);
		// The bridge and the width script in onPageFinished sit behind the same API 17 check, so
		// on older devices the width stays 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webview.addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");
		}
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// 页面加载完成后读取内容宽度
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// Passes the root html element's scrollWidth to getContentWidth. This runs
					// again after every page finish.
					webview.loadUrl("javascript:window.HTMLOUT.getContentWidth(document.getElementsByTagName('html')[0].scrollWidth);");
				}
			}
		});
		webview.loadUrl(share_url);
	}

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("出团单");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		share_btn.setOnClickListener(new layoutClickListener());
	}

	// 点击事件 类
	class layoutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The title view also uses this listener, but its id matches neither branch, so its
			// clicks do nothing.
			if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			} else if (id == R.id.share_btn) {

				Intent intent = new Intent(Order_ChuTuanActivity.this,
						CustomPlatform_OrderActivity.class);
				startActivity(intent);
			}

		}
	}

	class JavaScriptInterface {
		@JavascriptInterface
		public void getContentWidth(String contentWidth) {
			if (contentWidth != null) {
				// A null value is skipped; text that is not an integer makes parseInt throw
				// NumberFormatException.
				webviewContentWidth = Integer.parseInt(contentWidth);
			}
		}
	}
}

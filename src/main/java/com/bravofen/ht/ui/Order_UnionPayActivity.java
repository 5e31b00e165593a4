/*
 * Opens a payment page in a WebView, taking its address from the "mobile_data" extra. onCreate
 * normalises the address and binds the title bar through initLayout and initListener. It then
 * turns on JavaScript, sets a client that keeps every link inside the view, and queues the load
 * through LoadUrl. The back button in the title bar just finishes the activity.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class Order_UnionPayActivity extends Activity {
	private TextView install_title_tv, install_return_tv;
	private WebView web_view;
	private String mobile_data = "";
	private String url ="";
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_unionpay);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// Trimmed so stray spaces around the address reach neither the scheme check nor the
		// WebView.
		url=bundle.getString("mobile_data").trim();
		if(url.indexOf("https://")!=-1){
			mobile_data=url;
		}else if(url.startsWith("http://")){
			mobile_data="https://"+url.substring("http://".length());
		}else{
			mobile_data="https://"+bundle.getString("mobile_data").trim();
		}
		System.out.println("mobile_data=========="+mobile_data);
		initLayout();
		initListener();
		web_view=(WebView)findViewById(R.id.wv_oauth);

		web_view.getSettings().setJavaScriptEnabled(true);
		//设置滚动样式
		web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		web_view.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		LoadUrl(web_view, mobile_data);
	}


	/**
	 * Posting to the view's queue defers loadUrl until the main thread has finished its current
	 * work, after onCreate returns.
	 */
	private void LoadUrl(final WebView webView,final String urlToLoad) {
		webView.post(new Runnable() {

			@Override
			public void run() {
				webView.loadUrl(urlToLoad);
			}
		});
	}

	@SuppressLint("JavascriptInterface")
	private void initLayout() {
		install_title_tv = (TextView) findViewById(R.id.main_title);
		install_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}

	private void initListener() {
		install_title_tv.setOnClickListener(new viewClickListener());
		install_title_tv.setText("银联支付");
		install_return_tv.setOnClickListener(new viewClickListener());
	}

	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			default:
				break;
			}
		}
	}

}

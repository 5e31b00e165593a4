/*
 * Shows the tourist list page for one order in a WebView, with a back button and a share button.
 * onCreate reads orderid and dateid from the launching intent and builds share_url. It publishes
 * that URL with its title through ApplicationContext, then sets up views and loads the page. After
 * each page load the page reports its scroll width through the HTMLOUT bridge, and that width is
 * kept in a static field.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravofen.ht.bean.Person;
import com.bravofen.ht.util.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class Order_TouristListActivity extends Activity {
	private WebView webview;
	private TextView registion_title_tv;
	private TextView registion_return_tv;
	private static int webviewContentWidth = 0;
	private ImageButton share_btn;
	public List<Person> listData = new ArrayList<Person>();
	private String share_url;
	private String orderid = "", dateid = "";
	private String url = "http://wap.tourprint.example/print.guest.html?";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_chutuan_dan);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		orderid = bundle.getString("orderid");
		dateid = bundle.getString("dateid");

		share_url = url + "dateid=" + dateid + "&orderid=" + orderid;
		System.out.println("share_url========" + share_url);

		ApplicationContext.setShare_url(share_url);
		ApplicationContext.setShare_title("游客名单");
		initLayout();
		initListener();
	}

	@SuppressLint("JavascriptInterface")
	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		webview = (WebView) findViewById(R.id.wv_oauth);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webview.setSaveEnabled(true);// 保存视图状态
		// Registers the bridge object under the name the onPageFinished script calls,
		// window.HTMLOUT.
		webview.addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every page load and passes the html element's scrollWidth to
				// JavaScriptInterface.getContentWidth.
				webview.loadUrl("javascript:window.HTMLOUT.getContentWidth(document.getElementsByTagName('html')[0].scrollWidth);");
			}

		});
		webview.loadUrl(share_url);
	};

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("游客名单");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		share_btn.setOnClickListener(new layoutClickListener());
	}

	/**
	 * 点击事件
	 */
	class layoutClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.share_btn:
				// Opens the share screen; share_url and the title were already published in
				// onCreate.
				Intent intent2 = new Intent(Order_TouristListActivity.this, CustomPlatform_OrderActivity.class);
				startActivity(intent2);
				break;
			default:
				break;
			}
		}

	}

	@SuppressLint("JavascriptInterface")
	class JavaScriptInterface {
		/**
		 * 将获取的网页document.getElementsByTagName('html')[0].scrollWidth;
		 * 
		 * @param value
		 *            网页的宽度
		 */
		public void getContentWidth(String value) {
			if (value != null) {
				// Static and shared by every instance, and overwritten on each page load; a
				// non-numeric value makes parseInt throw NumberFormatException.
				webviewContentWidth = Integer.parseInt(value);
			}
		}
	}
}

/*
 * Shows a window with no title bar and a single control that closes it, and reports the page to
 * Umeng analytics while it is visible.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 类名: Invoice_SuccessActivity
 * 功能：开票成功页面
 */
public class Invoice_SuccessActivity extends Activity {
	/** 确定控件*/
	private TextView dingdanlist_txt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invoice_success_window);
		initLayout();
		initListener();
	}

	/**
	 * 控件初始化
	 */
	private void initLayout() {
		dingdanlist_txt=(TextView) findViewById(R.id.dingdanlist_txt);
	}

	/**
	 * 事件监听
	 */
	private void initListener() {
		dingdanlist_txt.setOnClickListener(new viewClickListener());
	}
	/**
	 * 内部类:控件点击事件监听
	 */
	class viewClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dingdanlist_txt:
				finish();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 统计时长
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The event is logged on every resume, so coming back to this window counts it again.
		MobclickAgent.onEvent(this, "Line_Success");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		// onPause pairs with MobclickAgent.onResume so the time spent on the page can be measured.
		MobclickAgent.onPause(this);
	}
}

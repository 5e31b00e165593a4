/*
 * Shows a screen where the user picks one of two invoice content options and reports the pick to
 * the rest of the app as a broadcast. onCreate registers a receiver, binds the title bar and the
 * two option rows, and then gives all of them the same click listener. Each option sends the
 * action Line_FaPiaoActivity with its label under its own extra key, invoice_tuanfei or
 * invoice_lvyoufei, and then closes the screen. A receiver can tell the two choices apart by which
 * key is present.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类名: Invoice_ContentActivity
 * 功能：发票页面
 */
public class Invoice_ContentActivity extends Activity {
	/** 标题控件 */
	private TextView registion_title_tv;
	/** 返回控件 */
	private TextView registion_return_tv;
	/** 团费控件 */
	private LinearLayout invoice_tuanfei;
	/** 旅游费控件 */
	private LinearLayout invoice_lvyoufei;
	/** 广播 */
	private SendCityBroadCast sCast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_content);
		RegisterBroadcast();//注册广播
		initLayout();
		initListener();
	}

	/**
	 * 控件初始化
	 */
	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		invoice_lvyoufei = (LinearLayout) findViewById(R.id.invoice_lvyoufei);
		invoice_tuanfei = (LinearLayout) findViewById(R.id.invoice_tuanfei);
	}

	/**
	 * 事件监听
	 */
	private void initListener() {
		// The title also gets the listener, but its id matches no case in onClick, so a tap on it
		// falls through to default and does nothing.
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("填写发票");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		invoice_tuanfei.setOnClickListener(new layoutClickListener());
		invoice_lvyoufei.setOnClickListener(new layoutClickListener());
	}
	/**
	 * 功能：注册一个广播
	 */
	private void RegisterBroadcast() {
		// 动态注册一个广播
		IntentFilter m_Filter = new IntentFilter();
		// This action string must match the one compared in onReceive, or the receiver's branch
		// never runs.
		m_Filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, m_Filter);
	}
	/**
	 * 内部类:广播接收器
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String mAction = intent.getAction();
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(mAction)) {
				System.out.println("接受到广播");
			}
		}
	}
	/**
	 * 内部类:控件点击事件监听
	 */
	class layoutClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The branch is chosen by the clicked view's id, so one listener class can serve every
			// control on the screen.
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.invoice_tuanfei:
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Line_FaPiaoActivity");
				// setPackage limits delivery to receivers inside this app's own package.
				intent.setPackage(getPackageName());
				intent.putExtra("invoice_tuanfei", "团费");
				sendBroadcast(intent);
				// finish runs after sendBroadcast, so the choice is already sent when the screen
				// closes.
				finish();
				break;
			case R.id.invoice_lvyoufei:
				Intent intent1=new Intent();
				intent1.setAction("com.neter.broadcast.receiver.Line_FaPiaoActivity");
				intent1.setPackage(getPackageName());
				intent1.putExtra("invoice_lvyoufei", "旅游费");
				sendBroadcast(intent1);
				finish();
				break;
			default:
				break;
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(sCast);
	}
}

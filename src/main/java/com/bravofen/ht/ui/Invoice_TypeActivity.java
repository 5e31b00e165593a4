/*
 * Shows a screen for choosing between two invoice types and broadcasts the choice within the app.
 * onCreate registers a receiver, binds the title bar and two option rows, and attaches one click
 * listener to all of them. Each option sends the same action, Line_FaPiaoActivity, that the
 * invoice content screen uses, and then finishes. Receivers tell the cases apart by the extra key
 * present: invoice_zhuanyong, invoice_putong, or one of the content screen's keys.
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
 * 类名: Invoice_TypeActivity
 * 功能：选择发票种类页面
 */
public class Invoice_TypeActivity extends Activity {
	/** 标题控件 */
	private TextView registion_title_tv;
	/** 返回控件 */
	private TextView registion_return_tv;
	/** 增值税专用发票 */
	private LinearLayout invoice_zhuanyong;
	/** 增值税普通发票 */
	private LinearLayout invoice_putong;
	/** 广播 */
	private SendCityBroadCast sCast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_type);
		// The receiver is registered before the views are bound, and because it only logs, this
		// order does not affect the layout.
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
		invoice_putong = (LinearLayout) findViewById(R.id.invoice_putong);
		invoice_zhuanyong = (LinearLayout) findViewById(R.id.invoice_zhuanyong);
	}

	/**
	 * 事件监听
	 */
	private void initListener() {
		// The title's id has no case in onClick, so a tap on it ends in the default branch.
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("选择发票种类");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		invoice_putong.setOnClickListener(new layoutClickListener());
		invoice_zhuanyong.setOnClickListener(new layoutClickListener());
	}
	
	/**
	 * 功能：注册一个广播
	 */
	private void RegisterBroadcast() {
		// 动态注册一个广播
		IntentFilter m_Filter = new IntentFilter();
		// This action must equal the string checked in onReceive.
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
			// Dispatch is by view id, so one listener class serves the return button and both
			// options.
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.invoice_zhuanyong:
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Line_FaPiaoActivity");
				// The package restriction keeps the broadcast inside this app.
				intent.setPackage(getPackageName());
				// The key carries the meaning and the value is only the display label, so renaming
				// the key breaks any receiver that reads it.
				intent.putExtra("invoice_zhuanyong","增值税专用发票");
				sendBroadcast(intent);
				// Finishing after the send returns the user to the previous screen with the choice
				// already sent.
				finish();
				break;
			case R.id.invoice_putong:
				Intent intent1=new Intent();
				intent1.setAction("com.neter.broadcast.receiver.Line_FaPiaoActivity");
				intent1.setPackage(getPackageName());
				intent1.putExtra("invoice_putong", "增值税普通发票");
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

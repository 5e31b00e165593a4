/*
 * Shows a list of order-state choices; when one is tapped, it broadcasts a fixed code string and
 * the tapped label to the listing screen and closes itself. initLayout binds five TextViews, and
 * initListener attaches an id-dispatching click handler to each one. A receiver registered in
 * onCreate is released in onDestroy. The broadcast uses the same action as the date-range screen
 * but carries only pay_state and pay_statename, with no date extras.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

//支付状态
public class Order_Search_Pay_StateActivity extends Activity {

	private Intent intent;
	private TextView state_bx_txt,state_wqr_txt,state_mdbq_txt,state_qx_txt,state_ycp_txt;
	
	
	private SendCityBroadCast sCast;
	
	/**
	 * Code string sent as the pay_state extra; each branch assigns a fixed literal, and the
	 * receiver gets it as a string rather than a number.
	 */
	private  String pay_state;//支付标签
	/**
	 * Visible label of the tapped state, read at click time, so changing the layout text changes
	 * what is sent.
	 */
	private String pay_statename;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_pay_state_dialog);

		initLayout();
		initListener();
		RegisterBroadcast();		
	}
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);

	}
	
	private void initLayout() {
		state_bx_txt = (TextView) findViewById(R.id.state_bx_txt);//保险订单
		state_wqr_txt = (TextView) findViewById(R.id.state_wqr_txt);//未确认
		state_mdbq_txt = (TextView) findViewById(R.id.state_mdbq_txt);//满单并确认
		state_qx_txt = (TextView) findViewById(R.id.state_qx_txt);//取消
		state_ycp_txt = (TextView) findViewById(R.id.state_ycp_txt);//已出票
	}
	private void initListener() {
		state_bx_txt.setOnClickListener(new viewClickListener());
		state_wqr_txt.setOnClickListener(new viewClickListener());
		state_mdbq_txt.setOnClickListener(new viewClickListener());
		state_qx_txt.setOnClickListener(new viewClickListener());
		state_ycp_txt.setOnClickListener(new viewClickListener());
	}
	
	
	class viewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The branches differ only in the code literal and the label view, so adding a state
			// takes a view id in the layout, a lookup in initLayout, a listener in initListener
			// and a branch here.
			int id = v.getId();
			if (id == R.id.state_bx_txt) {//保险单
				pay_state = "0";
				pay_statename = state_bx_txt.getText().toString();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("pay_state", pay_state);
				intent.putExtra("pay_statename", pay_statename);
				sendBroadcast(intent);
				finish();
			} else if (id == R.id.state_wqr_txt) {//未确认
				pay_state = "1";
				pay_statename = state_wqr_txt.getText().toString();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("pay_state", pay_state);
				intent.putExtra("pay_statename", pay_statename);
				sendBroadcast(intent);
				finish();
			} else if (id == R.id.state_mdbq_txt) {//满单并确认
				pay_state = "2";
				pay_statename = state_mdbq_txt.getText().toString();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("pay_state", pay_state);
				intent.putExtra("pay_statename", pay_statename);
				sendBroadcast(intent);
				finish();
			} else if (id == R.id.state_qx_txt) {//取消
				// The cancel code is the only negative value and is sent with its minus sign as
				// part of the string.
				pay_state = "-3";
				pay_statename = state_qx_txt.getText().toString();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("pay_state", pay_state);
				intent.putExtra("pay_statename", pay_statename);
				sendBroadcast(intent);
				finish();
			} else if (id == R.id.state_ycp_txt) {//已出票
				pay_state = "6";
				pay_statename = state_ycp_txt.getText().toString();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("pay_state", pay_state);
				intent.putExtra("pay_statename", pay_statename);
				sendBroadcast(intent);
				finish();
			}
		}
		
	}
	
	/***
	 * 点击时关闭弹出的dialog
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch events not consumed by an option label end up here, so tapping elsewhere closes
		// the screen without broadcasting a state.
		finish();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in onCreate, keeping registration and unregistration
		// tied to the activity lifetime.
		unregisterReceiver(sCast);
	}
	
	public class SendCityBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is read but not used, so receiving this broadcast has no effect.
			intent.getAction();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		 //友盟
	    MobclickAgent.onEvent(this, "Order_Search_StateActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();		
		 //友盟
        MobclickAgent.onPause(this);
	}
}

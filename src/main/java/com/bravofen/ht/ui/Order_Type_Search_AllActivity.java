/*
 * Shows a small menu of order-type choices, reports the pick as a broadcast with the
 * "Seller_PrivateLineActivity" action, and closes. initLayout binds six text views and
 * initListener gives each its own click handler. onClick maps four choices to a linetype code, one
 * to an isActivity flag, and the last opens B2C_OrderActivity instead. Any touch the views don't
 * consume also closes the screen. A receiver for the "SendDownXMLBroadCast" action is registered
 * in onCreate and unregistered in onDestroy, and MobclickAgent is told of each resume and pause.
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

public class Order_Type_Search_AllActivity extends Activity {

	private TextView order_all_txt;
	private TextView order_zb_txt;
	private TextView order_gn_txt;
	private TextView order_gj_txt;
	private TextView order_ct_txt;
	private TextView order_bc_txt;
	/**
	 * Sent only by the order_ct_txt choice; it stays "" until that choice sets it to "1".
	 */
	private String isActivity="";
	/**
	 * Code sent with the first four choices: "-1" for all, then "0", "1" and "2" for the zb, gn
	 * and gj views.
	 */
	private String linetype;
	/**
	 * Text of the tapped view, sent as the "name" extra so the receiver gets the label that was
	 * picked.
	 */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_all);
		initLayout();
		initListener();
		// sCast is created here and is the same instance onDestroy unregisters, so the register
		// and unregister calls must stay paired one to one.
		RegisterBroadcast();
	}

	/**
	 * 注册广播
	 */
	private void RegisterBroadcast() {
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast=new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}

	private void initLayout(){
		order_all_txt = (TextView) findViewById(R.id.order_all_txt);
		order_zb_txt = (TextView) findViewById(R.id.order_zb_txt);
		order_gn_txt = (TextView) findViewById(R.id.order_gn_txt);
		order_gj_txt = (TextView) findViewById(R.id.order_gj_txt);
		order_ct_txt = (TextView) findViewById(R.id.order_ct_txt);
		order_bc_txt = (TextView) findViewById(R.id.order_bc_txt);

	}
	private void initListener() {
		order_all_txt.setOnClickListener(new viewClickListener());
		order_zb_txt.setOnClickListener(new viewClickListener());
		order_gn_txt.setOnClickListener(new viewClickListener());
		order_gj_txt.setOnClickListener(new viewClickListener());
		order_ct_txt.setOnClickListener(new viewClickListener());
		order_bc_txt.setOnClickListener(new viewClickListener());
	}

	/**
	 * Touches on empty space reach the activity rather than a child view, so tapping outside the
	 * menu dismisses it without sending anything; returning true marks the event as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.order_all_txt:
				linetype="-1";
				name=order_all_txt.getText().toString();
				// Here finish() comes before the broadcast while the other cases send first;
				// finish only schedules the close, so the broadcast is still sent from this call.
				finish();
				intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("linetype", linetype);
				intent.putExtra("name", name);
				sendBroadcast(intent);
				break;
			case R.id.order_zb_txt:
				linetype="0";
				name=order_zb_txt.getText().toString();
				intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("linetype", linetype);
				intent.putExtra("name", name);
				sendBroadcast(intent);
				finish();
				break;
			case R.id.order_gn_txt:
				linetype="1";
				name=order_gn_txt.getText().toString();
				intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("linetype", linetype);
				intent.putExtra("name", name);
				sendBroadcast(intent);
				finish();
				break;
			case R.id.order_gj_txt:
				linetype="2";
				name=order_gj_txt.getText().toString();
				intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("linetype", linetype);
				intent.putExtra("name", name);
				sendBroadcast(intent);
				finish();
				break;

			case R.id.order_ct_txt:
				// This choice sends isActivity instead of linetype, so the receiver gets no
				// "linetype" extra for it.
				isActivity="1";
				name=order_ct_txt.getText().toString();
				intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("isActivity", isActivity);
				intent.putExtra("name", name);
				sendBroadcast(intent);
				finish();
				break;
			case R.id.order_bc_txt:
				// Only this choice starts a screen directly instead of broadcasting a selection.
				intent = new Intent(Order_Type_Search_AllActivity.this, B2C_OrderActivity.class);
				startActivity(intent);
				finish();
				break;

			default:
				break;
			}
		}
	}


	private SendCityBroadCast sCast;

	public  class SendCityBroadCast extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only logs; no other work is done when this action arrives.
			if("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())){
				System.out.println("接受到广播");
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in RegisterBroadcast so the receiver does not outlive
		// the activity.
		unregisterReceiver(sCast);
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(Order_Type_Search_AllActivity.this, "Order_Search_AllActivity");
		MobclickAgent.onResume(Order_Type_Search_AllActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(Order_Type_Search_AllActivity.this);
	}

}

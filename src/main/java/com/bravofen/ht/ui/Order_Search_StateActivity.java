/*
 * Shows nine tappable order-state labels as a title-less screen, and a tap on one broadcasts a
 * state code and that label's text, then closes the screen. Touches that no label consumes close
 * the screen without sending anything. A broadcast receiver is registered in onCreate and removed
 * in onDestroy. MobclickAgent is told of each resume and pause.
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

public class Order_Search_StateActivity extends Activity {
	private SendCityBroadCast sCast;
	private Intent intent;
	private TextView state_bx_txt,state_wqr_txt,state_yqr_txt,state_mdbq_txt,state_qx_txt,state_ycp_txt,state_dsh_txt,state_dhk_txt,state_yq_txt;
	/**
	 * Both are overwritten on every click before going into the outgoing broadcast: state holds
	 * the numeric code as a string, and statename holds the tapped view's current text.
	 */
	private String statename,state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_state_dialog);
		
		// initLayout must run before initListener, which attaches listeners to the fields it
		// fills; in the reverse order those fields are still null.
		initLayout();
		initListener();
		RegisterBroadcast();
	}
	
	/**
	 * 注册接收消息
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		// The receiver listens only for this action; the same instance is unregistered in
		// onDestroy, so sCast must not be replaced in between.
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		this.registerReceiver(sCast, filter);
	}
	/**
	 * 接收消息，目前不做处理
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			@SuppressWarnings("unused")
			String action = intent.getAction();
		}
	}

	private void initLayout() {
		state_bx_txt=(TextView)findViewById(R.id.state_bx_txt);
		state_wqr_txt=(TextView)findViewById(R.id.state_wqr_txt);
		state_yqr_txt=(TextView)findViewById(R.id.state_yqr_txt);
		state_mdbq_txt=(TextView)findViewById(R.id.state_mdbq_txt);
		state_qx_txt=(TextView)findViewById(R.id.state_qx_txt);
		state_ycp_txt=(TextView)findViewById(R.id.state_ycp_txt);
		state_dsh_txt=(TextView)findViewById(R.id.state_dsh_txt);
		state_dhk_txt=(TextView)findViewById(R.id.state_dhk_txt);
		state_yq_txt=(TextView)findViewById(R.id.state_yq_txt);
	}
	/**
	 * 监听
	 */
	private void initListener() {
		state_bx_txt.setOnClickListener(new viewClickListener());
		state_wqr_txt.setOnClickListener(new viewClickListener());
		state_yqr_txt.setOnClickListener(new viewClickListener());
		state_mdbq_txt.setOnClickListener(new viewClickListener());
		state_qx_txt.setOnClickListener(new viewClickListener());
		state_ycp_txt.setOnClickListener(new viewClickListener());
		state_dsh_txt.setOnClickListener(new viewClickListener());
		state_dhk_txt.setOnClickListener(new viewClickListener());
		state_yq_txt.setOnClickListener(new viewClickListener());
	}

	/**
	 * 点击屏幕关闭Activity
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so taps on the nine
		// labels reach their click listeners and any other touch closes the screen with no result
		// broadcast.
		finish();
		return true;
	}
	
	class viewClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			// Each branch sets a code, reads the label, broadcasts it with the "state" and
			// "statename" extras and finishes. The codes do not follow view order: bx is -1, wqr
			// 0, yqr 1, mdbq 3, qx 2, ycp 4, dsh 5, dhk 6 and yq 7. For example, tapping
			// state_qx_txt sends state "2" with that view's text. An id that matches no branch
			// does nothing, and the screen stays open.
			int v_id=v.getId();
			if(v_id==R.id.state_bx_txt){
				state = "-1";
				statename = state_bx_txt.getText().toString();
				Intent intent=new Intent();
				// Whichever component registers for this action string is the one that receives
				// the chosen state, so this string and the extra keys must stay in step with that
				// receiver.
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_wqr_txt){
				state = "0";
				statename = state_wqr_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_yqr_txt){
				state = "1";
				statename = state_yqr_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_mdbq_txt){
				state = "3";
				statename = state_mdbq_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_qx_txt){
				state = "2";
				statename = state_qx_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_ycp_txt){
				state = "4";
				statename = state_ycp_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_dsh_txt){
				state = "5";
				statename = state_dsh_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_dhk_txt){
				state = "6";
				statename = state_dhk_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}else if(v_id==R.id.state_yq_txt){
				state = "7";
				statename = state_yq_txt.getText().toString();
				Intent intent=new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("state", state);
				intent.putExtra("statename", statename);
				sendBroadcast(intent);
				finish();
			}
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This undoes the registration made in onCreate; without it, the receiver would outlive
		// the activity.
		unregisterReceiver(sCast);
	}
	
	public void onResume() {
		super.onResume();
		// The event is counted on every resume, including when the user returns from another
		// screen, not only on the first launch.
		MobclickAgent.onEvent(this, "Order_Search_StateActivity"); // 监测到每次启动
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		// This is paired with MobclickAgent.onResume, so the library sees a pause for each resume
		// of this screen.
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows a full-screen notice after the one-tap cache clear and closes on a tap on ll or on the
 * Back key. Both exits send the same broadcast, with action "yijianqingchu" and a "tag" extra,
 * before finishing, so a receiver for that action learns the notice was dismissed.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 一键清除缓存提示界面
 */
public class DeleteSuccessActivity extends Activity{
	private LinearLayout ll;
	private ImageView iv_success;
	/**
	 * Sent as the "tag" extra; it equals the action string, so a receiver can match on either one.
	 */
	private String tag="yijianqingchu";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_all_popupwindow);
	      iv_success =(ImageView)findViewById(R.id.iv_success);
	      ll = (LinearLayout)findViewById(R.id.ll);
	      
	      Window lp = getWindow();
			lp.setGravity(Gravity.CENTER);//在屏幕中显示
			// MATCH_PARENT on both axes makes the window cover the screen instead of wrapping the
			// layout.
			lp.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		initListener();
	}

	private void initListener() {
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("yijianqingchu");
				intent.putExtra("tag", tag);
				sendBroadcast(intent);
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of Back is consumed; returning true skips the default handling, so
		// the broadcast goes out before the single finish.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent();
			intent.setAction("yijianqingchu");
			intent.putExtra("tag", tag);
			sendBroadcast(intent);
			finish();
			return true;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}

	
}

/*
 * Help screen for red envelopes. Tapping hongbao_tel_btn passes the button's current text to
 * ComponentInteractive.launchPhone as the number. The back button finishes the screen, and
 * onResume and onPause report to Umeng analytics like the other envelope screens.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravofen.ht.util.ComponentInteractive;
import com.umeng.analytics.MobclickAgent;

public class Buyser_Hongbao_BangzhuActivity extends Activity {
	private TextView registion_return_tv;
	private TextView registion_title_tv;
	private TextView hongbao_tel_btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.buyser_red_envelope_bangzhu);
		
		initLayout();
		initListener();
	}

	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.title);
		registion_return_tv = (TextView) findViewById(R.id.ivTitleBtnLeft);
		hongbao_tel_btn = (TextView)findViewById(R.id.hongbao_tel_btn);
	}

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("红包");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		hongbao_tel_btn.setOnClickListener(new layoutClickListener());
	}

	class layoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if (id == R.id.ivTitleBtnLeft) {
				finish();
			} else if (id == R.id.hongbao_tel_btn) {
				// The number is read at tap time rather than stored, so whatever text the view
				// shows when tapped is what gets passed on.
				String mobile = hongbao_tel_btn.getText().toString();
				ComponentInteractive.launchPhone(
						Buyser_Hongbao_BangzhuActivity.this, mobile);
			} 

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Buyser_Hongbao_BangzhuActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 友盟
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}
}

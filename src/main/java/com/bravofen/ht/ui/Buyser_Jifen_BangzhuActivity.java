/*
 * Shows the points rules screen, with a back button and a text view whose own text is used as the
 * phone number to dial through ComponentInteractive.launchPhone when it is tapped. onResume and
 * onPause report the screen to Umeng analytics.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravofen.ht.util.ComponentInteractive;
import com.umeng.analytics.MobclickAgent;

/**
 * 积分帮助界面
 *
 */
public class Buyser_Jifen_BangzhuActivity extends Activity {
	private TextView registion_title_tv,registion_return_tv ;
	private TextView hongbao_tel_btn;//拨打电话
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyser_jifen_bangzhu);
		// 初始化布局文件中的控件
		initLayout();
		// 监听
		initListener();
	}

	// 初始化布局文件中的控件
	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv= (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		hongbao_tel_btn=(TextView)findViewById(R.id.hongbao_tel_btn);
	}
	 // 监听
	private void initListener() {
		// The title shares this listener, but its id matches neither branch, so tapping it does
		// nothing.
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("积分规则");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		 hongbao_tel_btn.setOnClickListener(new layoutClickListener());
	}
    //监听函数
	class layoutClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.hongbao_tel_btn) {
				// The number is read from the view's displayed text at click time, so whatever the
				// layout puts in hongbao_tel_btn is what gets dialed.
				String mobile=hongbao_tel_btn.getText().toString();
				ComponentInteractive.launchPhone(Buyser_Jifen_BangzhuActivity.this, mobile) ;
			} else if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			}
		}
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(Buyser_Jifen_BangzhuActivity.this, "Buyser_Jifen_BangzhuActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows a red packet help page: a click on the back view closes it, and a click on the phone text
 * passes that text to ComponentInteractive.launchPhone.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravofen.ht.util.ComponentInteractive;

public class Seller_Hongbao_BangzhuActivity  extends Activity{
	private TextView registion_return_tv,hongbao_tel_btn,registion_title_tv;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_red_envelope_bangzhu);
		initLayout();
		initListener();
	}
	 private void initLayout() {
		registion_title_tv=(TextView)findViewById(R.id.main_title);//标题
		registion_return_tv=(TextView)findViewById(R.id.main_ivTitleBtnLeft);//返回
		hongbao_tel_btn = (TextView) findViewById(R.id.hongbao_tel_btn);//客服电话
	}
	 private void initListener() {//标题、返回的点击事件监听。
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("红包");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		hongbao_tel_btn.setOnClickListener(new layoutClickListener());//拨打电话的点击事件监听。
	}
	 class layoutClickListener implements View.OnClickListener {//各个控件的点击事件
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {//点击返回执行的代码
				finish();
			}  else if (id == R.id.hongbao_tel_btn) {//点击电话号码执行的动作
				// The number dialled is whatever text the view shows, so changing the displayed
				// number in the layout also changes the number dialled.
				String mobile = hongbao_tel_btn.getText().toString();
				ComponentInteractive.launchPhone(Seller_Hongbao_BangzhuActivity.this,mobile);
			}
		}
	}
}

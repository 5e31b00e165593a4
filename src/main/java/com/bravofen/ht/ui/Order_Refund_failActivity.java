/*
 * Shown after a refund request fails: it sets the title, and both the title-bar back control and
 * the in-page return text close the activity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 申请退款失败页面
 * 
 */
public class Order_Refund_failActivity extends Activity {
	
	private TextView registion_title_tv;  //标题文本控件
	private TextView registion_return_tv;  //返回按钮
	private TextView tuikuai_fanhui; //返回
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuikuan_fail);
		
		initLayout();   //初始化控件 
		initListener();  //初始化数据
	}
	/**
	 * 此方法用来初始化应该显示的控件
	 */	
	private void initLayout() {
		registion_title_tv=(TextView) findViewById(R.id.main_title);
		tuikuai_fanhui=(TextView) findViewById(R.id.tuikuai_fanhui);
		registion_return_tv=(TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}
			
	/**
	 * 此方法用来初始化应该响应的控件，或者添加点击事件
	 */	
	private void initListener() {
		// The title gets the shared listener too, but onClick has no branch for its id, so tapping
		// it does nothing.
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("申请退款");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		tuikuai_fanhui.setOnClickListener(new layoutClickListener());
	}
		
	/**
	 * 点击事件类
	*/
	class layoutClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			// Both return controls only finish this activity, going back to whatever started it.
			if (id == R.id.main_ivTitleBtnLeft) {
				//返回
				Order_Refund_failActivity.this.finish();
			} else if (id == R.id.tuikuai_fanhui) {
				//返回
				Order_Refund_failActivity.this.finish();
			}
		}
	}
}

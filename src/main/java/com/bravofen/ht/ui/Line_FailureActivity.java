/*
 * Shows a fixed failure screen whose title is set in initLayout and whose only action, the back
 * button, closes it. onResume and onPause report the screen to Umeng analytics.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class Line_FailureActivity extends Activity {

	private TextView return_tex,title_name_Tex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // must be before content view.
		setContentView(R.layout.reserve_failure);

		initLayout();
		initListener();
	}
	
	private void initLayout(){
		title_name_Tex = (TextView) findViewById(R.id.main_title);
		title_name_Tex.setText("预定失败");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}
	
	private void initListener(){
		return_tex.setOnClickListener(new viewClickListener());
	}
	
	class viewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if(viewId == R.id.main_ivTitleBtnLeft){
				Line_FailureActivity.this.finish();
			}
		}	
	}
	/**
	 * onEvent counts a visit under the id Line_FailureActivity on every resume.
	 * MobclickAgent.onResume and onPause bracket session timing, so the two must stay paired.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this,"Line_FailureActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

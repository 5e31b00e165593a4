/*
 * Shows the user's points using two values already held by the application object, without loading
 * anything, and links to the points detail screen. The activity registers itself with
 * Myappliaction when it is created. The back title button finishes it, and tapping the points
 * layout opens Buyser_IntegralActivity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

public class Busyer_EnvelopeActivity extends Activity{

	private TextView  buyers_used_txt,buyers_total_txt,
	install_title_tv, install_return_tv;	
	private LinearLayout seller__integral_layout;
	private Myappliaction app;	
	private String  canuse,used;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_integral);
		
		// Registers this activity in the application's activity list.
		Myappliaction.getInstance().addActivity(this);
		app = (Myappliaction)getApplication();
		
		// Both values are read before initLayout runs, because initLayout writes them into the
		// text views.
		canuse = app.getCanuse();
		used = app.getUsed();
		
		initLayout();
	}
	
	private void initLayout() {
	
		install_title_tv = (TextView) findViewById(R.id.main_title);
		install_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);	
		buyers_used_txt = (TextView) findViewById(R.id.buyers_used_txt);	
		buyers_total_txt = (TextView)findViewById(R.id.buyers_total_txt);
	
		install_title_tv.setText("我的积分");
		install_return_tv.setOnClickListener(new viewClickListener());
		
		// The values are shown exactly as read from the application, with no formatting.
		buyers_used_txt.setText(used);
		buyers_total_txt.setText(canuse);
		
		seller__integral_layout = (LinearLayout)findViewById(R.id.seller__integral_layout);
	    seller__integral_layout.setOnClickListener(new viewClickListener());
		
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	
	}
	

	public void onResume() {
		super.onResume();
		// Logs an analytics event named after this screen on every resume, alongside the session
		// call.
		MobclickAgent.onEvent(this, "Busyer_EnvelopeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.seller__integral_layout:
				
				Intent intent = new Intent(Busyer_EnvelopeActivity.this,Buyser_IntegralActivity.class);
		   		startActivity(intent);
				break;

		
			}
		}
	}
}

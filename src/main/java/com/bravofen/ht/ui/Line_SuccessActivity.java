/*
 * Shows a confirmation screen with three exits, and every one of them finishes it. The button
 * simply closes it, jidiao_txt dials the number passed in as jidiao_telephone, and dingdanlist_txt
 * opens My_OrderActivity. Visits are reported to Umeng analytics in onResume and onPause.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class Line_SuccessActivity extends Activity {
	
	private Button line_chakan;
	private TextView install_title_tv,jidiao_txt,dingdanlist_txt;
	private String jidiao_telephone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // must be before content view.
		setContentView(R.layout.yuding_success_window);
		
		Intent intent = getIntent();
		// Read once at creation and used only to build the tel: URI when jidiao_txt is tapped.
		jidiao_telephone =intent.getStringExtra("jidiao_telephone");
		
		initLayout();
		initListener();
	}
	
	private void initLayout(){
		jidiao_txt = (TextView) findViewById(R.id.jidiao_txt);
		dingdanlist_txt = (TextView) findViewById(R.id.dingdanlist_txt);
		line_chakan = (Button) findViewById(R.id.line_chakan);
	}
	
	private void initListener(){
		jidiao_txt.setOnClickListener(new viewClickListener());
		dingdanlist_txt.setOnClickListener(new viewClickListener());
		line_chakan.setOnClickListener(new viewClickListener());
	}
	
	class viewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if(viewId == R.id.line_chakan){
				Line_SuccessActivity.this.finish();
			}
			else if(viewId == R.id.jidiao_txt){
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// Android allows only with the CALL_PHONE permission. Finishing afterwards keeps
				// back from returning to this screen.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+jidiao_telephone));
				startActivity(intent);
				
				Line_SuccessActivity.this.finish();
			}
			else if(viewId == R.id.dingdanlist_txt){
				// The order list is started before finish, so pressing back from the list skips
				// this screen.
				Intent intent = new Intent(Line_SuccessActivity.this, My_OrderActivity.class);
				startActivity(intent);
				
				Line_SuccessActivity.this.finish();
			}
		}	
	}
	@Override
	public void onResume() {
		super.onResume();
		// Counts a visit under the event id Line_Success on every resume; onResume and onPause
		// must stay paired for session timing.
		MobclickAgent.onEvent(this,"Line_Success");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows the red envelope record screen with two tabs, name_start and name_seach. Tapping a tab
 * paints that tab and its paired label blue and the other tab and label white. It then opens
 * Buyers_Envelope_JiLuActivity with an int extra "type" of 1 for name_start or 0 for name_seach.
 * The back button finishes the screen, and onResume and onPause report the screen to Umeng
 * analytics.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class BuyserEnvelope_JiLuActivity extends Activity {
	private TextView registion_return_tv;
	private TextView registion_title_tv;
	private Intent intent;
	private TextView name_start;
	private TextView name_seach;
	private TextView quanbujifen_txt;// 全部积分
	private TextView keyongjifen_txt;// 可用积分
	/**
	 * The content view must be set before initLayout looks up views in it, and initListener must
	 * run after initLayout because it calls methods on those views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.envelope_jilu);
	
		initLayout();
		initListener();
	}

	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		name_start = (TextView)findViewById(R.id.name_start);
		name_seach = (TextView)findViewById(R.id.name_seach);
		quanbujifen_txt = (TextView)findViewById(R.id.quanbujifen_txt);
		keyongjifen_txt = (TextView)findViewById(R.id.keyongjifen_txt);
	}

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("云帆红包记录");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		name_start.setOnClickListener(new layoutClickListener());
		name_seach.setOnClickListener(new layoutClickListener());
	}

	/**
	 * One listener class serves every clickable view and picks the action from the view id; the
	 * title also gets an instance but matches no branch, so tapping it does nothing.
	 */
	class layoutClickListener implements View.OnClickListener {

		@Override
			public void onClick(View v) {

				int id = v.getId();
				if (id==R.id.main_ivTitleBtnLeft) {
					finish();
				}else if(id==R.id.name_start){
					name_start.setBackgroundColor(getResources().getColor(R.color.blue));
					name_seach.setBackgroundColor(getResources().getColor(R.color.white));
					// name_start is paired with keyongjifen_txt and name_seach with
					// quanbujifen_txt, so only one tab and its label are highlighted at a time.
					keyongjifen_txt.setBackgroundColor(getResources().getColor(R.color.blue));
					quanbujifen_txt.setBackgroundColor(getResources().getColor(R.color.white));
					// The intent field is replaced on every tab tap, so it only ever holds the
					// last launch.
					intent = new Intent(BuyserEnvelope_JiLuActivity.this, Buyers_Envelope_JiLuActivity.class);
					intent.putExtra("type", 1);// 可用
					startActivity(intent);
				}else if(id==R.id.name_seach){
					name_start.setBackgroundColor(getResources().getColor(R.color.white));
					name_seach.setBackgroundColor(getResources().getColor(R.color.blue));
					keyongjifen_txt.setBackgroundColor(getResources().getColor(R.color.white));
					quanbujifen_txt.setBackgroundColor(getResources().getColor(R.color.blue));
					intent = new Intent(BuyserEnvelope_JiLuActivity.this, Buyers_Envelope_JiLuActivity.class);
					intent.putExtra("type", 0);// 全部
					startActivity(intent);
				}
			}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "BuyserEnvelope_JiLuActivity"); 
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

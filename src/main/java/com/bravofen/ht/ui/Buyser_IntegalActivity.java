/*
 * Shows the signed-in member's used and available points and links to three related screens.
 * onCreate starts a background thread that fetches the points info for the member id held by the
 * application object and parses it. The thread copies the values into fields and into the
 * application's global available-points value, then posts a message to mUIHandler, which writes
 * those fields into two text views on the main thread. Clicks on the back button and three rows
 * open other activities, and onResume/onPause report to Umeng analytics.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.My_InfoMation;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Buyser_IntegalActivity extends Activity {
	private TextView install_title_tv,install_return_tv;//标题 left
	private TextView buyers_used_txt;//已用积分
	private TextView buyers_total_txt;//可用积分
	private String used,canuse,freeze ;
	private static final int WHAT_DID_INFO_DATA = 1;//消息
	private Myappliaction app;
	private String memberid;
	private LinearLayout my_jifenshangcheng_layout,seller__integral_layout,seller__integral_bangzhulayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_integral);
		Myappliaction.getInstance().addActivity(this);
		app=(Myappliaction) getApplication();
		memberid=app.getId();
		// The fetch starts before initLayout binds the views. This works because mUIHandler is
		// created on the main thread and its message is only handled after onCreate returns, by
		// which time buyers_used_txt and buyers_total_txt are assigned.
		IntegalInfo();
		initLayout();
	}
	
	private  void  initLayout(){
		install_title_tv=(TextView)findViewById(R.id.main_title);
		install_return_tv=(TextView)findViewById(R.id.main_ivTitleBtnLeft);
		buyers_used_txt=(TextView)findViewById(R.id.buyers_used_txt);
		buyers_total_txt=(TextView)findViewById(R.id.buyers_total_txt);
		my_jifenshangcheng_layout=(LinearLayout)findViewById(R.id.my_jifenshangcheng_layout);
		seller__integral_bangzhulayout=(LinearLayout)findViewById(R.id.seller__integral_bangzhulayout);
		
		install_title_tv.setText("我的积分");
		install_return_tv.setOnClickListener(new viewClickListener());
		 my_jifenshangcheng_layout.setOnClickListener(new viewClickListener());
		seller__integral_bangzhulayout.setOnClickListener(new viewClickListener());
		
		seller__integral_layout=(LinearLayout)findViewById(R.id.seller__integral_layout);
		seller__integral_layout.setOnClickListener(new viewClickListener());
	}
	class viewClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			} else if (id == R.id.seller__integral_layout) {
				Intent intent_detail=new Intent(Buyser_IntegalActivity.this,Buyser_IntegralActivity.class);
				Buyser_IntegalActivity.this.startActivity(intent_detail);
			} else if (id == R.id.my_jifenshangcheng_layout) {
				Intent intent_road=new Intent(Buyser_IntegalActivity.this,My_IntegralActivity.class);
				Buyser_IntegalActivity.this.startActivity(intent_road);
			} else if (id == R.id.seller__integral_bangzhulayout) {
				Intent intent=new Intent(Buyser_IntegalActivity.this,Buyser_Jifen_BangzhuActivity.class);
				Buyser_IntegalActivity.this.startActivity(intent);
			}
		}
	}
	private void IntegalInfo() {
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getIntegalInfo(memberid);
				ArrayList<My_InfoMation> mLogList=new ArrayList<My_InfoMation>();
				// A null response skips parsing but still posts an empty list, so the handler runs
				// anyway and shows whatever used and canuse hold, which is null on a first load.
				if(logStr!= null){
					ArrayList<My_InfoMation> list= JsonUtils.parseIntegalInfo(logStr);
					// Each entry overwrites the fields, so when the parser returns several entries
					// the last one's values are shown and stored in the application.
					for (My_InfoMation body : list) {
						canuse = body.getCanuse();// 可用积分
						freeze = body.getFreeze();// 冻结积分
						used = body.getUsed();
						app.setCanuse(canuse);//设置可用积分全局变量
						mLogList.add(body);		
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_INFO_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}
	private Handler mUIHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WHAT_DID_INFO_DATA:
				// msg.obj is always the list built in IntegalInfo, so this check passes; the shown
				// text comes from the fields, not from that list.
				if (msg.obj != null) {
					buyers_used_txt.setText(used);
					buyers_total_txt.setText(canuse);
				}
				break;
			}
		};
	};

	public void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(Buyser_IntegalActivity.this, "Buyser_IntegalActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

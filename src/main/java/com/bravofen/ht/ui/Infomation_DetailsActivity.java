/*
 * Shows the item list for one information record. onCreate reads the record id from the "N_Id"
 * extra, sets up a ListView backed by mendLogData and calls loadData. loadData fetches and parses
 * the record on a worker thread and posts the result to mUIHandler. The handler appends it to
 * mendLogData on the main thread and notifies the adapter, which reads that same list.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.adapter.Information_ItemAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Information;
import com.bravofen.ht.json.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Infomation_DetailsActivity extends Activity {

	private static final int WHAT_DID_LOAD_DATA = 0;

	/**
	 * 标题栏
	 */
	private TextView title_name_Tex, return_tex;
	private ImageButton info_shar_btn;

	private ListView mListView;
	private BaseAdapter adapter;

	private String id;

	private ArrayList<Information> mendLogData = new ArrayList<Information>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, so the title bar is removed
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.information_details);

		initLayout();
		initListener();

		Intent intent = getIntent();
		// getExtras is used directly, so the launching intent must carry an extras bundle. A
		// missing N_Id leaves id null, and that null is passed to the request.
		id = intent.getExtras().getString("N_Id");

		mListView = (ListView) findViewById(R.id.listView);

		mListView.setBackgroundColor(getResources().getColor(
				R.color.logListBgColor));
		mListView.setDivider(getResources().getDrawable(R.color.blackColor));
		mListView.setCacheColorHint(getResources()
				.getColor(R.color.transparent));
		mListView.setScrollingCacheEnabled(false);

		if (mendLogData != null) {
			// The adapter is built on mendLogData itself, so items added to the list later appear
			// after notifyDataSetChanged.
			adapter = new Information_ItemAdapter(this, mendLogData);
			mListView.setAdapter(adapter);
		}
		loadData();

	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				// A null response still posts an empty list, so the handler notifies the adapter
				// on every load.
				String logStr = HttpUtils.getZiXunInfo(id);

				ArrayList<Information> mLogList = new ArrayList<Information>();
				if (logStr != null) {

					List<Information> bodys = JsonUtils
							.parseZiXunInfoList(logStr);
					// Copies the parsed items into a new ArrayList, which is the type the handler
					// casts msg.obj back to.
					for (Information body : bodys) {
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	private void initLayout() {
		
		title_name_Tex = (TextView) findViewById(R.id.main_title);
		title_name_Tex.setText("查看资讯");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}

	private void initListener() {
		return_tex.setOnClickListener(new viewClickListener());
		
		
	}

	/**
	 * 点击事件监听类
	 * 
	 */
	class viewClickListener implements View.OnClickListener {

		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.main_ivTitleBtnLeft:

				finish();// 退出
				break;

			
			}

			

		}
	};

	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA: {

				if (msg.obj != null) {

					ArrayList<Information> logLoad = (ArrayList<Information>) msg.obj;
					// loadData runs only from onCreate, so this append happens once per activity
					// instance.
					mendLogData.addAll(logLoad);
				}
				adapter.notifyDataSetChanged();
				break;
			}
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 友盟添加类
	 */
	public void onResume(){
		super.onResume();
		MobclickAgent.onEvent(Infomation_DetailsActivity.this,
				"Infomation_DetailsActivity");
		MobclickAgent.onResume(Infomation_DetailsActivity.this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(Infomation_DetailsActivity.this);
	}
}

/*
 * Lists a member's red envelopes. The type extra chooses between usable (1) and all envelopes, and
 * loadData fetches and parses the list on a worker thread. mUIHandler then hands the list to the
 * adapter on the main thread and shows a toast when it is empty. Analytics are reported on resume
 * and pause.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Buyers_Envelope_JiLuAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Envelope;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Buyers_Envelope_JiLuActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;
	private TextView install_title_tv, back_tv;// 标题
	private ListView listview;
	private Buyers_Envelope_JiLuAdapter adapter;
	private Myappliaction app;
	private String memberid;
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buyers_envelope);
		app = (Myappliaction) getApplication();
		memberid = app.getId();
		// A missing extra defaults to 0, which shows the all-envelopes title; that value is also
		// sent to the server as it is.
		type = getIntent().getIntExtra("type", 0);
		install_title_tv = (TextView) findViewById(R.id.main_title);
		back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		install_title_tv.setText(type == 1 ? "可用红包" : "全部红包");
		back_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		listview = (ListView) findViewById(R.id.listview);
		adapter = new Buyers_Envelope_JiLuAdapter(this);
		listview.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				ArrayList<Envelope> envelopes = new ArrayList<Envelope>();
				String logStr = HttpUtils.getBuyers_EnvelopeListInfo(memberid, type);
				// A null reply keeps the empty list, so the adapter is cleared and the empty toast
				// shows.
				if (logStr != null) {
					envelopes = JsonUtils.parseBuyers_EnvelopeList(logStr);
				}
				// The list travels in msg.obj to the handler because the adapter must be changed
				// on the main thread.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = envelopes;
				msg.sendToTarget();
			}
		}).start();
	}

	private final Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_DID_LOAD_DATA) {
				List<Envelope> envelopes = (List<Envelope>) msg.obj;
				adapter.setData(envelopes);
				if (envelopes.isEmpty()) {
					Toast.makeText(getApplicationContext(), "暂无数据!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// A named event is logged on every resume, before the session resume call.
		MobclickAgent.onEvent(this, "Buyers_Envelope_JiLuActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

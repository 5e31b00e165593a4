/*
 * Shows departure cities for a line search in a grid and returns the chosen one by broadcast.
 * onCreate reads siteid, linecategory and destination from the intent and binds an adapter to
 * mendLogData. It then registers a receiver and calls loadData, which fetches and parses the list
 * on a worker thread and posts it to the handler. The handler replaces the list contents and
 * refreshes the grid. Tapping an item finishes the activity and broadcasts the city title with the
 * category, and any touch the views do not consume closes it.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.adapter.Buyerline_DepartureAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Departure;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Buyers_Line_DepartureActivity extends Activity {
	private GridView mListView;
	private Handler mUIHandler = null;
	/**
	 * Backing list shared with the adapter; it is refilled in place on the main thread, so the
	 * adapter keeps the same reference.
	 */
	private ArrayList<Departure> mendLogData = new ArrayList<Departure>();
	private static final int WHAT_DID_LOAD_DATA = 0x00;
	private BaseAdapter adapter;
	private LinearLayout linearLayout;

	/**
	 * website is fixed at "1" and sent with every departure request.
	 */
	private String siteid, linecategory,dest,website="1";
	private SendCityBroadCast sCast;
	private Myappliaction app;
	private String gocity = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.departure_line);
		app = (Myappliaction) getApplication();
		Intent intent = getIntent();
		siteid = intent.getStringExtra("siteid");
		linecategory = intent.getStringExtra("linecategory");
		dest=intent.getStringExtra("destination");
		mListView = (GridView) findViewById(R.id.gridview);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);

		mListView.setSelector(new ColorDrawable(0));
		mListView.setBackgroundColor(getResources()
		.getColor(R.color.white));
		mListView.setCacheColorHint(getResources().getColor(R.color.white));
		mListView.setScrollingCacheEnabled(false);
		if (mendLogData != null) {
			adapter = new Buyerline_DepartureAdapter(
					Buyers_Line_DepartureActivity.this, mendLogData);
			mListView.setAdapter(adapter);
		}

		mUIHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					// loadData always posts a list, possibly empty, so a failed request clears the
					// grid and still hides the loading view.
					if (msg.obj != null) {
						linearLayout.setVisibility(View.GONE);
						ArrayList<Departure> logLoad = (ArrayList<Departure>) msg.obj;
						for (int i = 0; i < logLoad.size(); i++) {
							if (app.getDeparture() != null
									&& !app.getDeparture().equals("")) {
								if (app.getDeparture().equals(
										logLoad.get(i).getTitle())) {
								}
							}
						}

						// Clearing and refilling in place, then calling notifyDataSetChanged, lets
						// the existing adapter show the new rows.
						mendLogData.clear();
						mendLogData.addAll(logLoad);
					}
					adapter.notifyDataSetChanged();
				}
			}
		};
		RegisterBroadcast();
		loadData();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read before finish(); finish only schedules closing, so the
				// broadcast below is still sent.
				Departure line = mendLogData.get(position);
				finish();
				gocity = line.getTitle();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity");
				// The chosen title goes out as extra gocity, with the current linecategory, under
				// this action string.
				intent.putExtra("gocity", gocity);
				intent.putExtra("linecategory", linecategory);
				sendBroadcast(intent);
			}
		});
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy; each SendDownXMLBroadCast broadcast
	 * makes the list reload.
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		this.registerReceiver(sCast, filter);
	}
	
	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getDepartureInfo(siteid,
						linecategory, dest,website);
				ArrayList<Departure> mLogList = new ArrayList<Departure>();
				// A null response still posts an empty list instead of skipping the message.
				if (logStr != null) {
					List<Departure> bodies = JsonUtils
							.DepartureLineList(logStr);
					for (Departure body : bodies) {
						mLogList.add(body);
					}
				}
				final Message msg = mUIHandler
						.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
				setProgressBarIndeterminateVisibility(false);
			}
		}).start();
	}

	/**
	 * Any touch not taken by a view closes the screen.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(sCast);
	}

	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
				System.out.println("接受到广播");
				loadData();
			}
		}
	}

	/**
	 * Colours ItemText blue when the app's saved departure equals the tapped item's title. The
	 * check repeats position times, so at position 0 nothing is coloured.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		TextView ItemText = (TextView) v.findViewById(R.id.ItemText);
		Departure line = mendLogData.get(position);
		for (int i = 0; i < position; i++) {
			if (app.getDeparture() != null && !app.getDeparture().equals("")) {
				if (app.getDeparture().equals(line.getTitle())) {
					ItemText.setBackgroundColor(getResources().getColor(
							R.color.blue));
				}
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		/* 应用趋势 */
		MobclickAgent.onEvent(this, "Buyers_Line_DepartureActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		/* 应用趋势 */
		MobclickAgent.onPause(this);
	}

}

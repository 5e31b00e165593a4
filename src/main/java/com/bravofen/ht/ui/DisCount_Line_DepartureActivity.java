/*
 * Shows a grid of departure cities for the site and destination passed in the launching Intent,
 * and reports the chosen city through a broadcast. loadData fetches the list on a worker thread
 * through HttpUtils and JsonUtils and posts it to mUIHandler, which refills mendLogData and
 * refreshes the adapter on the main thread. A receiver registered in onCreate and unregistered in
 * onDestroy reloads the list whenever the SendDownXMLBroadCast action arrives. Tapping a city
 * finishes the screen and broadcasts it as "gocity"; a touch not consumed by the grid just
 * finishes.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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

public class DisCount_Line_DepartureActivity extends Activity {
	/**
	 * Backing list shared with the adapter; it is only changed in place, on the main thread, so
	 * the adapter keeps seeing the same object.
	 */
	private ArrayList<Departure> mendLogData = new  ArrayList<Departure>();
	private BaseAdapter adapter;
	private GridView mListView;
	private static final int WHAT_DID_LOAD_DATA = 0;
	/**
	 * linecategory and website are fixed query arguments for getDepartureInfo: an empty category
	 * and website "1".
	 */
	private String linecategory = "";
	private String website = "1";
	private LinearLayout linearLayout;
	private String gocity = "";//返回上级界面
	private String siteid ; 
	private String dest ;
	private  Myappliaction app ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.descount_departure_line );
		app = (Myappliaction)getApplication();
		Intent intent = getIntent();
		siteid = intent.getStringExtra("siteid");
		dest = intent.getStringExtra("destination");
		mListView = (GridView)findViewById(R.id.gridview);
		linearLayout = (LinearLayout)findViewById(R.id.dialog_view);
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 取消listview的选中效果
		mListView.setBackgroundColor(getResources().getColor(R.color.white));
		mListView.setCacheColorHint(getResources().getColor(R.color.white));


		mListView.setScrollingCacheEnabled(false);
		
		if (mendLogData != null){
			adapter = new Buyerline_DepartureAdapter(this, mendLogData);
			mListView.setAdapter(adapter);
		
		}
		//自定义广播
		RegisterBroadcast();
		loadData();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			// The position indexes mendLogData directly, because the adapter was built on that
			// same list.
			Departure line = mendLogData.get(position);
			finish();
				//把出发城市   传递到主界面上去
			gocity = line.getTitle();
			// The city goes out as a broadcast on the DisCount action, the same action the search
			// dialog uses, so any screen registered for it receives gocity.
			Intent intent = new Intent();
			intent.setAction("com.neter.broadcast.receiver.DisCount");
			intent.putExtra("gocity", gocity);
			sendBroadcast(intent);
			}
		});
	}
	/**
	 * Held so that onDestroy unregisters the same receiver instance that RegisterBroadcast
	 * registered.
	 */
	private SendCityBroadCast sCast;

	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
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
	private void loadData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs off the main thread; when the response is null, mLogList stays empty but is
				// still posted, so the grid is cleared and dialog_view is hidden.
				String logStr = HttpUtils.getDepartureInfo(siteid,linecategory,dest,website);
				ArrayList<Departure> mLogList = new ArrayList<Departure>();
				if (logStr != null) {
					List<Departure> list = JsonUtils
							.DepartureLineList(logStr);
					for (Departure body : list) {
						mLogList.add(body);
					}
				}

				// obtainMessage ties the message to mUIHandler, so sendToTarget delivers the list
				// to the main thread, where the views may be changed.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();

				setProgressBarIndeterminateVisibility(false);
			}

		}).start();

	}
	
	 /**
	  * Only touches that no child view consumed arrive here, so tapping outside the grid closes
	  * the screen.
	  */
	 @Override
	    public boolean onTouchEvent(MotionEvent event) {

	         finish();

	          return true;
	    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(sCast);
	}
	/**
	 * Built during construction on the main thread, so it handles messages on the main looper.
	 */
	private Handler mUIHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// loadData always posts a list object, never null, so this branch runs on every
				// load.
				if (msg.obj != null) {
					linearLayout.setVisibility(View.GONE);
					ArrayList<Departure> logLoad = (ArrayList<Departure>) msg.obj;
					for (int i = 0; i < logLoad.size(); i++) {
						if (app.getDeparture() == null) {
							
						}else if(app.getDeparture().equals("")){
							
						}else{
							if (app.getDeparture().equals(logLoad.get(i).getTitle())) {
							}
						}
					}
					// Clearing and refilling keeps the reference the adapter holds;
					// notifyDataSetChanged after the if then redraws the grid.
					mendLogData.clear();
					mendLogData.addAll(logLoad);
					
				}
				adapter.notifyDataSetChanged();
				break;

			}
		}
	};
	

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		TextView ItemText = (TextView) v.findViewById(R.id.ItemText);
		Departure line = mendLogData.get(position);
		for (int i = 0; i < position; i++) {
					if (app.getDeparture() == null) {
						
					}else if(app.getDeparture().equals("")){
						
					}else{
			if (app.getDeparture().equals(line.getTitle())) {
				//名字相等时  选中改变条目颜色
				ItemText.setBackgroundColor(getResources()
						.getColor(R.color.blue));
			}
		}
	}
	}
	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onEvent(this, "DisCount_Line_DepartureActivity"); // 统计点击数
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows the departure dates of one tour line in a grid and reports the date the user taps.
 * onCreate wires the grid to mendLogData and starts loadData. loadData's worker thread fetches and
 * parses the dates, fills in each date's display text and weekday, and posts the list to
 * mUIHandler, which swaps it into mendLogData on the main thread. A tap stores the chosen date in
 * ApplicationContext, broadcasts its dateid within this app's package and closes the screen.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bravofen.ht.adapter.Line_dateLineAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarViewActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;
	private TextView title_name_Tex, return_tex;
	private GridView gridview;
	private Line_dateLineAdapter adapter;
	/**
	 * Backing list shared by the adapter and the click listener, so a grid position indexes
	 * straight into it.
	 */
	private ArrayList<Line> mendLogData = new ArrayList<Line>();
	private String dateid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.date);
		// The id read from the "lineid" extra is used both to request the dates and to find the
		// already chosen date in loadData.
		dateid = getIntent().getStringExtra("lineid");
		title_name_Tex = (TextView) findViewById(R.id.main_title);
		title_name_Tex.setText("选择团期");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		return_tex.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Line_dateLineAdapter(this, mendLogData);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Line date = mendLogData.get(position);
				ApplicationContext.setGotime(date.getDate());
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
				// setPackage limits delivery of the broadcast to receivers in this app.
				intent.setPackage(getPackageName());
				intent.putExtra("id", date.getDateid());
				sendBroadcast(intent);
				finish();
			}
		});
		loadData();
	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				ArrayList<Line> dates = new ArrayList<Line>();
				String logStr = HttpUtils.getBuyers_LineDetails("", dateid);
				if (logStr != null) {
					dates = JsonUtils.parseLineDates(logStr);
				}
				SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
				Calendar calendar = Calendar.getInstance();
				for (Line date : dates) {
					// gotime is in seconds; multiplying by the long 1000L gives milliseconds for
					// Date and keeps the product in long arithmetic.
					calendar.setTime(new Date(date.getGotime() * 1000L));
					date.setDate(day.format(calendar.getTime()));
					// Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one gives
					// 0 for Sunday up to 6 for Saturday.
					date.setWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1);
					// The date whose dateid equals the incoming id is written to
					// ApplicationContext as the current selection before the grid is filled.
					if (date.getDateid().equals(dateid)) {
						ApplicationContext.setGotime(date.getDate());
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = dates;
				msg.sendToTarget();
			}
		}).start();
	}

	private Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_DID_LOAD_DATA) {
				// Cleared and refilled in place, so the list instance the adapter was built with
				// stays the one it shows and the click listener reads.
				mendLogData.clear();
				mendLogData.addAll((ArrayList<Line>) msg.obj);
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "CalendarViewActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

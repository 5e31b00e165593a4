/*
 * Dialog-style picker for trip length. It fills a grid from the TIANSHU labels; on a tap it closes
 * itself and broadcasts the chosen label to any receiver listening on the given action.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class Buyers_TianShuActivity extends Activity {
	/**
	 * Position 0 means no limit, and position n means n days.
	 */
	private static final String[] TIANSHU = { "不限", "1天", "2天", "3天", "4天", "5天", "6天", "7天", "8天", "9天" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.line_tianshu_dialog);
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (String tianshu : TIANSHU) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("itemText", tianshu);
			items.add(item);
		}
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// The itemText value of each row map is bound to the ItemText view of its grid cell.
		gridview.setAdapter(new SimpleAdapter(this, items, R.layout.line_griditem, new String[] { "itemText" },
				new int[] { R.id.ItemText }));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// finish only schedules the close, so the broadcast below is still sent.
				finish();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity");
				// Grid positions match array indices, so tapping the fourth cell sends 3天.
				intent.putExtra("tianshu", TIANSHU[position]);
				sendBroadcast(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Buyers_TianShuActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows a grid of sites copied from the application object and lets the user pick one. The chosen
 * site's name and id are stored on the application and sent as a broadcast, then the activity
 * closes. While it starts up, the device's located place name is matched against the site names,
 * and the last match is preselected and shown in the title. Tapping the location label sends the
 * matching site. The back button, or a touch that no child view handles, just closes the activity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.adapter.SiteAdapter;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.util.Myappliaction;

import java.util.ArrayList;

/**
 * 站点界面
 * 
 */
public class Site_DetailsActivity extends Activity {
	public static final String SHARED_MAIN_XML = "main";
	private ImageView ivTitleBtnLeft;
	private TextView dingwei_txt, title_txt;
	private BaseAdapter adapter;
	private String cityname, sid,  zhandian,dingwei;
	private Myappliaction app;
	private GridView mListView;
	private LinearLayout linearLayout;
	/**
	 * Filled once in onCreate; the adapter shows this list and item clicks index into it by
	 * position.
	 */
	private ArrayList<SortModel> mendLogData = new ArrayList<SortModel>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.site_gridview);
		app=(Myappliaction)getApplication();
		dingwei=app.getDingwei();
		// Must be filled before initLayout, which scans this list for the located place.
		mendLogData.addAll(app.getSiteData());
		// Runs before initListener, which attaches handlers to the views looked up here.
		initLayout();
		initListener();
		mListView = (GridView) findViewById(R.id.gridview);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		mListView.setSelector(new ColorDrawable(0));
		mListView.setBackgroundColor(getResources().getColor(R.color.beijing));
		mListView
				.setCacheColorHint(getResources().getColor(R.color.beijing));
		mListView.setScrollingCacheEnabled(false);
		
		
		linearLayout.setVisibility(View.GONE);

		adapter = new SiteAdapter(Site_DetailsActivity.this, mendLogData);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SortModel dingdan = mendLogData.get(position);
				cityname = dingdan.getSiteName();
				sid = dingdan.getSiteId();
				app.setSiteName(cityname);
				// A null or empty id falls back to "56" before it is stored, and the broadcast
				// carries the same value.
				if (sid == null || sid.equals("")) {
					sid = "56";
					app.setSiteId(sid);
				} else {
					app.setSiteId(sid);
				}
				// finish only schedules closing, so the broadcast below is still sent.
				Site_DetailsActivity.this.finish();
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
				intent.putExtra("cityid", sid);
				intent.putExtra("cityname", cityname);
				sendBroadcast(intent);
			}
		});


	}

	private void initLayout() {
		dingwei_txt = (TextView) findViewById(R.id.dingwei_txt);
		ivTitleBtnLeft = (ImageView) findViewById(R.id.ivTitleBtnLeft);
		title_txt = (TextView) findViewById(R.id.title);
		// With no location the label shows the failure text and no site is preselected; the equals
		// call on the literal is null-safe.
		if (("").equals(dingwei) || dingwei == null) {
			dingwei_txt.setText("定位失败");
		} else if (dingwei.length() > 2) {
			// Every "市" is removed before matching, so a location "AB市" becomes "AB" and matches a
			// site named "AB站"; each later match overwrites the earlier one.
			String areanew = dingwei.replaceAll("市", "");
			dingwei_txt.setText(areanew);
			for (int i = 0; i < mendLogData.size(); i++) {
				
				

				 int  index1= mendLogData.get(i).getSiteName().lastIndexOf(areanew);
				
				if (index1!=-1) {
					System.out.println("dingwei==========3333333333====" + dingwei);
					zhandian = mendLogData.get(i).getSiteName();
					sid =mendLogData.get(i).getSiteId();
					app.setSiteId(sid);
					app.setSiteName(zhandian);
					// After a match the label shows the untrimmed location again.
					dingwei_txt.setText(dingwei);
					title_txt.setText("当前站点-"+zhandian);	
				}
				
				
			}


		}

	}

	private void initListener() {
		ivTitleBtnLeft.setOnClickListener(new layoutClickListener());
		dingwei_txt.setOnClickListener(new layoutClickListener());

	}

	class layoutClickListener implements View.OnClickListener {

		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.ivTitleBtnLeft:
				Site_DetailsActivity.this.finish();
				break;
			case R.id.dingwei_txt:
				// The label text is searched for in each site name, so a failure message or
				// untrimmed name may find no site.
				cityname = dingwei_txt.getText().toString();
				for (int i = 0; i < mendLogData.size(); i++) {
					if (mendLogData.get(i).getSiteName().lastIndexOf(cityname)!=-1) {
						sid = mendLogData.get(i).getSiteId();
						
					}
				}
				// sid can still hold a value set earlier, so it is null only if nothing ever set
				// it; then nothing is sent and the activity stays open.
				if (sid == null) {
					break;
				}
				System.out.println("sid==="+sid);
				System.out.println("cityname==="+cityname);
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
				intent.putExtra("cityid", sid);
				intent.putExtra("cityname", cityname);
				sendBroadcast(intent);
				Site_DetailsActivity.this.finish();
				
				break;
		
			}
		}
	}

	/**
	 * Returning true consumes the touch after closing.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	public void onDestroy() {
		super.onDestroy();
	}

}

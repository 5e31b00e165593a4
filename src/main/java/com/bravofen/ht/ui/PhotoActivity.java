/*
 * Shows a photo wall as a grid that pages in results from HttpUtils.getPhotoInfo, 20 per request.
 * loadData, onHeaderRefresh and onFooterRefresh each start a worker thread that waits one second,
 * fetches and parses a page through getData, and posts the result to mUIHandler. Only that handler
 * touches the views, listData and the adapter. page and begin hold the next page to fetch and are
 * updated from the worker threads. Tapping a cell passes every loaded photo path and the tapped
 * position to PhotoDetailsActivity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.PhotoAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Photo_Wall;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
	private PullToRefreshView mPullToRefreshView;
	private PhotoAdapter adapter;
	private GridView gridview;
	private TextView photo_title_tv,photo_return_tv;
	private LinearLayout linearLayout;
	/**
	 * Rebuilt from listData on each grid tap, so it mirrors the loaded photos in the same order.
	 */
	private ArrayList<String> listDrawable=new ArrayList<String>();
	/**
	 * All photos loaded so far, in arrival order; the adapter and the tap handler both read it.
	 */
	private List<Photo_Wall> listData=new ArrayList<Photo_Wall>();
	/**
	 * Page number handed to getData by the footer load; set equal to page after every successful
	 * load.
	 */
	private int begin=1; 
	/**
	 * Starts at 1 for the first load and becomes 2 once it succeeds, then grows by one per
	 * successful footer load, e.g. 1 → 2 → 3.
	 */
	private int page=1;
	private static final int pagesize = 20;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business);
		initLayout();
		initListener();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout=(LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter=new PhotoAdapter(this);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
		gridview.setAdapter(adapter);
		loadData();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

				Intent intent=new Intent(getApplicationContext(), PhotoDetailsActivity.class);
				Bundle bu=new Bundle();
				// Clears the previous paths before refilling, so repeated taps don't keep
				// appending duplicates.
				if(listDrawable!=null&&listDrawable.size()>0){
					listDrawable.removeAll(listDrawable);
				}
				for(Photo_Wall ss:listData){
					listDrawable.add(ss.getPath());
				}
				bu.putStringArrayList("listDrawable", listDrawable);//集合
				// arg2 is the tapped cell's index; it matches the path index because both come
				// from listData in the same order.
				bu.putInt("image_position", arg2);
				bu.putInt("size", listData.size());
				intent.putExtras(bu);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Detaching the adapter first stops the grid from asking it for views before the lists are
		// dropped.
		gridview.setAdapter(null);
		super.onDestroy();
		listData=null;
		listDrawable=null;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new Thread(new Runnable() { 
			@Override
			public void run() {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				// begin is the next page here, e.g. 2 right after the first load; only a non-empty
				// result advances page, so an empty or failed fetch asks for the same page next
				// time.
				ArrayList<Photo_Wall> businesses = getData(begin,pagesize);
				if (businesses != null && businesses.size() > 0) {
					page+=1;
					begin=page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// Message 4 means nothing came back; the handler shows the finished-loading
					// toast and closes the footer spinner.
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();  
	}

	private ArrayList<Photo_Wall> getData(int begin,int pagesize) {
		ArrayList<Photo_Wall> businesses = null;
		String refreshLogStr = HttpUtils.getPhotoInfo(begin,pagesize);
		// An empty response yields null, which every caller treats the same as an empty list.
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parsePhotoList(refreshLogStr);
		}
		return businesses;
	}


	/**
	 * Created on the main thread, so handleMessage runs there and can change views that the worker
	 * threads must not touch.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) { 
			if (listData == null) {
				return;
			}
			switch (msg.what) {
			// Replaces listData with the refreshed page and hands the adapter the same list.
			case WHAT_DID_REFRESH: {
				List<Photo_Wall> logLoad = (ArrayList<Photo_Wall>) msg.obj;
				if (logLoad != null&&logLoad.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.clear();
					listData.addAll(logLoad);
					adapter.setData(listData);	
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			}
			// Ends the footer spinner for loads that returned nothing.
			case 4:
				Toast.makeText(getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
				mPullToRefreshView.onFooterRefreshComplete();
				break;	
			case WHAT_DID_LOAD_DATA:
				if (msg.obj != null) {
					List<Photo_Wall> logLoad = (ArrayList<Photo_Wall>) msg.obj;
					if (logLoad != null&&logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						// The adapter gets the whole accumulated list, so earlier pages stay in
						// the grid.
						adapter.setData(listData);	
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			default: 
				break;
			}
		}
	};
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new Thread(new Runnable() { 
			@Override
			public void run() {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				// A header refresh always asks for the first page.
				ArrayList<Photo_Wall> businesses = getData(1,pagesize);
				if (businesses != null && businesses.size() > 0) {
					page=2;
					begin=page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
				}
			}
		}).start();  
	}

	private void initLayout() {
		photo_title_tv = (TextView) findViewById(R.id.main_title);
		photo_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}
	//加载数据
	private void loadData() {
		// Same wait, fetch and post pattern as the refresh listeners, but for the first page.
		new Thread(new Runnable() { 
			@Override
			public void run() {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<Photo_Wall> loadDataList = getData(page,pagesize);
				if (loadDataList != null && loadDataList.size() > 0) {
					// Set to 2 rather than incremented, because this first load always fetched
					// page 1.
					page=2;
					begin=page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	private void initListener() {
		photo_title_tv.setText("照片墙");
		photo_return_tv.setOnClickListener(new viewClickListener());
	}

	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(PhotoActivity.this, "PhotoActivity");
		MobclickAgent.onResume(PhotoActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(PhotoActivity.this);
	}

}

/*
 * Shows a paged grid of information items fetched from the server with fixed query parameters, and
 * supports pull-down refresh and pull-up loading. loadData, onHeaderRefresh and onFooterRefresh
 * each start a worker thread that waits one second, calls getData, moves the page/begin offset
 * state and posts the result to mUIHandler. The handler runs on the main thread, where it appends
 * to or replaces listData, pushes it into the adapter and tells PullToRefreshView the gesture is
 * finished. Tapping an item opens the detail screen for that item.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.InformationAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Information;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 资讯
 * 
 */
public class InformationActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Message codes for mUIHandler: 0 appends a page and 1 replaces the list. Code 4, used as a
	 * bare literal, means a load returned no rows.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int pagesize = 20;
	private ArrayList<String> listDrawable = new ArrayList<String>();
	private List<Information> listData = new ArrayList<Information>();
	private Intent intent;
	private Myappliaction app;
	/**
	 * begin is the row offset for the next pull-up request and page is the page that offset
	 * belongs to, with begin = (page - 1) * 20. Example: after the first load page is 2 and begin
	 * is 20; the next pull-up fetches from row 20, then page becomes 3 and begin 40.
	 */
	private int begin = 0;
	private int page = 0;
	/**
	 * Query parameters sent unchanged with every request; siteid is replaced from the application
	 * in onCreate.
	 */
	private String category = "102694";
	private String siteid = "0";
	private String website = "1";
	private String isrecommend = "0";
	private String keywords = "";
	private String isshow = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
		app = ((Myappliaction) getApplication());
		siteid = app.getSiteId();
		initLayout();
		initListener();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new InformationAdapter(this);
		gridview.setAdapter(adapter);
		// The first fetch starts at begin 0, and its result arrives later through mUIHandler,
		// after the adapter is already attached.
		loadData();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int positions = position;
				// position indexes listData directly, which lines up with the grid because
				// listData is the list handed to adapter.setData.
				Information information = listData.get(positions);
				Intent intent = new Intent(InformationActivity.this, Infomation_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				// The detail screen receives the whole item under "ZiXun" and its id separately
				// under "N_Id".
				mBundle.putSerializable("ZiXun", information);
				String N_Id = information.getId();
				mBundle.putString("N_Id", N_Id);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		// Detaches the adapter from the grid before the activity is torn down.
		gridview.setAdapter(null);
		super.onDestroy();
	}

	private Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Append case: adds the new page to the existing rows and hides the placeholder
				// view once rows are present. A null obj skips the footer completion call,
				// although the loaders always attach a list to this code.
				case WHAT_DID_LOAD_DATA:
					if (msg.obj != null) {
						List<Information> logLoad = (ArrayList<Information>) msg.obj;
						if (logLoad != null && logLoad.size() > 0) {
							linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);
							listData.addAll(logLoad);
							adapter.setData(listData);
						}
						mPullToRefreshView.onFooterRefreshComplete();
					}
					break;
				// Replace case: a non-empty list clears and refills listData, while a null or
				// empty result leaves the current rows on screen. The header indicator is stopped
				// either way.
				case WHAT_DID_REFRESH:
					List<Information> logLoad = (ArrayList<Information>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.clear();
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
					mPullToRefreshView.onHeaderRefreshComplete();
					break;
				// Sent when a load returned nothing. It shows a toast and stops the footer
				// indicator, which also ends a first load that found no rows.
				case 4:
					Toast.makeText(getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
					mPullToRefreshView.onFooterRefreshComplete();
					break;
			}
		}
	};

	/**
	 * 上拉加载更多数据
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Each loader sleeps one second before fetching; an interrupt only prints the
					// trace, and the fetch still runs.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				// Fetches from the current begin. The offset only moves when rows come back, so
				// after an empty response the next pull-up asks for the same rows again.
				ArrayList<Information> businesses = getData(category, siteid, website, isrecommend, keywords, isshow, begin, pagesize);
				if (businesses != null && businesses.size() > 0) {
					page++;
					begin = (page - 1) * 20;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * 通过后台获取数据
	 */
	private ArrayList<Information> getData(String category, String siteid, String website, String isrecommend, String keywords,
	                                       String isshow, int begin, int pagesize) {
		// Returns null when the server response is the empty string, otherwise whatever JsonUtils
		// parses; callers treat null and an empty list the same way.
		ArrayList<Information> businesses = null;
		String refreshLogStr = HttpUtils.getZiXunfo(category, siteid, website, isrecommend, keywords, isshow, begin, pagesize);
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseZiXunList(refreshLogStr);
		}
		return businesses;
	}

	/**
	 * 下拉加载
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				// Refresh always restarts at offset 0 and resets page to 2 and begin to 20, so the
				// next pull-up continues right after the refreshed first page.
				ArrayList<Information> businesses = getData(category, siteid, website, isrecommend, keywords, isshow, 0, pagesize);
				if (businesses != null && businesses.size() > 0) {
					page = 2;
					begin = (page - 1) * 20;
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

	/**
	 * 获取数据
	 */
	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Uses begin, which is still 0 here, then sets the offset to 20, the same state a
				// refresh leaves.
				ArrayList<Information> loadDataList = getData(category, siteid, website, isrecommend, keywords, isshow, begin, pagesize);
				if (loadDataList != null && loadDataList.size() > 0) {
					page = 2;
					begin = (page - 1) * 20;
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
		photo_title_tv.setOnClickListener(new viewClickListener());
		photo_title_tv.setText("旅游资讯");
		photo_return_tv.setOnClickListener(new viewClickListener());
	}

	// 用户返回
	class viewClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports an analytics event named after this screen and starts the session timing that
		// onPause closes.
		MobclickAgent.onEvent(this, "InformationActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private PullToRefreshView mPullToRefreshView;
	private TextView photo_title_tv;
	private TextView photo_return_tv;
	private LinearLayout linearLayout;
	private InformationAdapter adapter;
	private GridView gridview;
}

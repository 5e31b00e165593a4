/*
 * Shows a grid of Seller_Integral items that are loaded a page at a time over HTTP and opens a
 * detail or login screen when one is tapped. The first load, pull-down refresh and pull-up load
 * each run getData on a new worker thread after a one-second sleep. Each then posts the result to
 * mUIHandler on the main thread, which appends to or replaces listData and hands it to the
 * adapter. The page and begin counters are shared between those threads and track which page the
 * next pull-up requests.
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

import com.bravofen.ht.adapter.Buyers_IntegralAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_Integral;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的惠途币外层
 * 
 * 
 */

public class My_IntegralActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Placeholder view, hidden (and the grid shown) the first time a non-empty page reaches the
	 * handler.
	 */
	private LinearLayout linearLayout;
	private Intent intent;
	private String id;

	private PullToRefreshView mPullToRefreshView;
	private GridView gridview;
	private TextView install_title_tv;
	private TextView main_ivTitleBtnLeft;

	private Myappliaction app;
	/**
	 * Read from app.getIsseller() once in onCreate; a value of 1 hides the back button in
	 * initLayout.
	 */
	private int type ;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;

	/**
	 * Backing list for the grid, changed only inside mUIHandler on the main thread; onItemClick
	 * indexes it by grid position, so it must hold the same items in the same order as the
	 * adapter.
	 */
	private List<Seller_Integral> listData = new ArrayList<Seller_Integral>();;
	private Buyers_IntegralAdapter adapter;
	/**
	 * Each request asks for up to 20 items.
	 */
	private static final int pagesize = 20;

	/**
	 * begin is the page the next pull-up fetches. After the first load page=2 and begin=2; a
	 * successful pull-up fetches page 2 and then sets page=3, begin=3; a pull-down resets both to
	 * 2.
	 */
	private int begin = 1;
	private int page = 1;
	/**
	 * Sent unchanged with every request; nothing in this class assigns it.
	 */
	private String gifttype = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_integral);
		Myappliaction.getInstance().addActivity(this);
		app = (Myappliaction) My_IntegralActivity.this.getApplication();
		type = app.getIsseller();
		// Starting the load before the views are looked up still works, because mUIHandler runs on
		// the main thread and cannot handle the result until onCreate has returned.
		loadStart();
		initLayout();
		initListener();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Buyers_IntegralAdapter(this);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(adapter);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				int positions=arg2;
				Seller_Integral business = listData.get(positions);
				// When NEXT_CLICK is 0 the tap goes to LoginActivity instead, but the same extras
				// are attached either way.
				if (SystemInfoUtil.NEXT_CLICK == 0) {
					intent = new Intent(My_IntegralActivity.this,
							LoginActivity.class);
				} else {
					intent = new Intent(My_IntegralActivity.this,
							Buyers_Integral_DetailActivity.class);
				}
				Bundle mBundle = new Bundle();
				// The item goes under "ZiXun" and its id separately under "id".
				mBundle.putSerializable("ZiXun", business);
				id = business.getId();
				mBundle.putString("id", id);
				intent.putExtras(mBundle);
				My_IntegralActivity.this.startActivity(intent);
			}
		});
	}
	private void initLayout() {
		install_title_tv = (TextView) findViewById(R.id.main_title);
		main_ivTitleBtnLeft = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		if(type == 1)
		{
			main_ivTitleBtnLeft.setVisibility(View.GONE);
		}
	}
	private void initListener() {
		install_title_tv.setText("馨途商城");
		main_ivTitleBtnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				My_IntegralActivity.this.finish();
			}
		});

	}

	@Override
	public void onDestroy() {
		// Detaches the adapter from the grid before the activity is torn down.
		gridview.setAdapter(null);
		super.onDestroy();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The same one-second pause comes before the fetch in all three loaders.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				ArrayList<Seller_Integral> businesses = getData(gifttype,
						begin, pagesize);

				// Only a non-empty page moves the counters; a null or empty result leaves page and
				// begin as they are, so the next pull-up retries the same page.
				if (businesses != null && businesses.size() > 0) {
					page++;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// Message 4 is the shared "nothing more" signal for all three loaders.
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	// 分页获取数据
	private ArrayList<Seller_Integral> getData(String gifttype, int begin,int pagesize) {
		ArrayList<Seller_Integral> businesses = null;
		String refreshLogStr = HttpUtils.getBuyers_IntegralListInfo(gifttype,
				begin, pagesize);
		if (!"".equals(refreshLogStr)) {
			System.out.println("refreshLogStr==========" + refreshLogStr);
			businesses = JsonUtils.parsedoBuyers_Integrallist(refreshLogStr);
		}
		return businesses;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				// A pull-down always requests page 1 rather than the current page, so the grid
				// restarts from the top.
				int m=1;
				ArrayList<Seller_Integral> businesses = getData(gifttype, m,
						pagesize);
				if (businesses != null && businesses.size() > 0) {
					page = 2;
					begin = page;
					Message msg = mUIHandler
							.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();

	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there and it may touch views and listData.
	 */
	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shared by the first load and by pull-up, so both append to listData; the footer
			// completion call is harmless when no pull-up is in progress.
			case WHAT_DID_LOAD_DATA:
				if (null != msg.obj) {

					@SuppressWarnings("unchecked")
					List<Seller_Integral> logLoad = (ArrayList<Seller_Integral>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			case WHAT_DID_REFRESH:
					@SuppressWarnings("unchecked")
					List<Seller_Integral> loglist = (ArrayList<Seller_Integral>) msg.obj;
					if (loglist != null && loglist.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						// A refresh replaces the whole list with page 1 instead of appending.
						listData.clear();
						listData.addAll(loglist);
						adapter.setData(listData);
					}
					mPullToRefreshView.onHeaderRefreshComplete();
					break;
				// Shows "数据加载完毕" and stops both the header and the footer spinners, since the
				// sender could be any of the three loaders.
				case 4:
					Toast.makeText(My_IntegralActivity.this.getApplicationContext(), "数据加载完毕",
							Toast.LENGTH_SHORT).show();
					mPullToRefreshView.onHeaderRefreshComplete();
					mPullToRefreshView.onFooterRefreshComplete();
					break;
				default:
					break;
			}
		}
	};

	// 初始化时加载数据
	private void loadStart() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// page is 1 here on first launch, so the first load requests page 1.
				ArrayList<Seller_Integral> loadDataList = getData(gifttype, page,
						pagesize);
				if (loadDataList != null && loadDataList.size() > 0) {
					page = 2;
					begin = page;
					Message msg = mUIHandler
							.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}

			}
		}).start();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics records an event named after this screen, and its onResume/onPause pair
		// times the session.
		MobclickAgent.onEvent(My_IntegralActivity.this,
				"My_IntegralActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows the member's promotion orders in a paged grid, with pull-down to refresh and pull-up to
 * load more. Each fetch runs on a new background thread that waits one second, then calls getData
 * while holding a lock on the activity. It then moves the page counters on and posts the result to
 * mUIHandler. The handler updates listData, the adapter, the empty-state layout and the
 * pull-to-refresh indicators on the main thread. The counters begin and page are shared by the
 * first load, the header refresh and the footer load. Tapping a cell opens the order detail screen
 * for that order.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Promotion_OrderAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Promtion_Order;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.bravofen.ht.util.PullToRefreshView.OnFooterRefreshListener;
import com.bravofen.ht.util.PullToRefreshView.OnHeaderRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class My_Promotion_OrderActivity extends Activity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	private TextView order_title_tv;
	private TextView order_return_tv;
	/**
	 * Backing list for the grid, read and changed only on the main thread (in mUIHandler and the
	 * item click), so grid positions index straight into it.
	 */
	private List<Promtion_Order> listData = new ArrayList<Promtion_Order>();
	private Myappliaction app;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Page number sent with the next request. It starts at 1, and after a successful first load
	 * both begin and page become 2.
	 */
	private int begin = 1;
	private int page = 1;
	/**
	 * Number of orders asked for per page by the first load and the footer load.
	 */
	private static final int pagesize = 10;
	private Intent intent;
	private String companyid = "";
	private String memberid = "";
	private LinearLayout linearLayout;
	private Dialog mDialog;
	private GridView gridview;
	private Promotion_OrderAdapter adapter;
	
	private TextView install_title_tv;
	/**
	 * Message codes for mUIHandler. The literal 4 is also used, for a fetch that came back null or
	 * empty.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_ORDER_LOAD_DATA = 3;
	private static final int WHAT_ORDER_SEARCH_LOAD_DATA = 5;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_promotion_order);
		Myappliaction.getInstance().addActivity(this);
		app = (Myappliaction) getApplication();
		companyid = app.getCompanyid();
		memberid = app.getId();
		// Starting the fetch before the views are looked up works because its result reaches
		// mUIHandler on the main thread, which only runs after onCreate has returned and assigned
		// gridview, adapter and linearLayout.
		loadData();
		initLayout();
		initListener();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout=(LinearLayout) findViewById(R.id.dialog_viewLinearLayout);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Promotion_OrderAdapter(this);
	    // A transparent selector removes the highlight drawn on the pressed cell.
	    gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				int positions  = arg2;
				// The click position indexes listData because the adapter was given the same items
				// in the same order.
				Promtion_Order order = listData.get(positions);
				Intent intent = new Intent(My_Promotion_OrderActivity.this,
						Buyers_PromotionOrder_DetailsActivity.class);
				// 通过Bundle对象存储需要传递的数据
				Bundle mBundle = new Bundle();
				// 把对象存放Bundle对象
				mBundle.putSerializable("ZiXun", order);
				// Besides the serialized order, its id and confirm flag are sent as separate
				// extras under the keys "orderid" and "Isconfirm".
				String orderid=order.getId();
				int Isconfirm=order.getIsconfirm();
				mBundle.putString("orderid", orderid);
				mBundle.putInt("Isconfirm", Isconfirm);
				// 把数据放置Intent中进行跳转
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Created on the main thread, so handleMessage runs on the UI thread and may touch views the
	 * worker threads must not.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 第一次加载
			case WHAT_DID_LOAD_DATA:
				closeDialog();
				// 设置数据，刷新页面
				if (msg.obj != null) {
					// Appends the new page to what is already shown, so successive footer loads
					// grow the list.
					List<Promtion_Order> logLoad = (ArrayList) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
					// 上拉刷新完成，回到初始状态
					mPullToRefreshView.onFooterRefreshComplete();
				}

				break;
				
			// 下拉刷新
			case WHAT_DID_REFRESH:
				closeDialog();
				// A header refresh replaces the contents instead of appending. An empty result
				// never arrives here, because the worker sends code 4 instead.
				if (listData != null && listData.size() > 0) {
					// 删除原始值
					listData.removeAll(listData);
				}
				List<Promtion_Order> logLoads = (ArrayList) msg.obj;
				if (logLoads != null && logLoads.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(logLoads);
					adapter.setData(logLoads);
				}
				// Complete刷新成功回调方法
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Sent when a fetch returns null or nothing. Both indicators are stopped because
			// either a header or a footer gesture may have started the fetch.
			case 4:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "数据加载完毕",
						Toast.LENGTH_SHORT).show();
				mPullToRefreshView.onHeaderRefreshComplete();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
				
			// Replaces the list with the delivered orders. It only acts when msg.obj is non-null.
			case WHAT_ORDER_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					if (listData != null && listData.size() > 0) {
						// 删除原始值
						listData.removeAll(listData);
					}
					List<Promtion_Order> orderLoad = (ArrayList) msg.obj;
					if (orderLoad != null && orderLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(orderLoad);
						adapter.setData(listData);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
				
			// Like WHAT_ORDER_LOAD_DATA, except that an empty result clears the grid and shows a
			// no-data toast.
			case WHAT_ORDER_SEARCH_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					if (listData != null && listData.size() > 0) {
						// 删除原始值
						listData.removeAll(listData);
					}
					List<Promtion_Order> orderSearchLoad = (ArrayList) msg.obj;
					if (orderSearchLoad != null && orderSearchLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(orderSearchLoad);
						adapter.setData(listData);
					} else {
						listData.removeAll(listData);
						adapter.setData(listData);
						Toast.makeText(getApplicationContext(),
								"暂无数据!", Toast.LENGTH_SHORT).show();
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
				
			default:
				break;
			}
		}
	};

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Holding the activity's lock keeps a fetch and its update of begin and page from
				// overlapping those of the refresh and load-more threads.
				synchronized (My_Promotion_OrderActivity.this) {
				ArrayList<Promtion_Order> loadDataList = getData(companyid,
						memberid, begin, pagesize);
				// After the first page arrives the next request asks for page 2. For example,
				// begin goes from 1 to 2.
				if (null != loadDataList && loadDataList.size() > 0) {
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
			}
		}).start();
	}
	
	private void initLayout() {
		order_title_tv = (TextView) findViewById(R.id.main_title);
		order_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}

	private void initListener() {
		order_title_tv.setOnClickListener(new viewClickListener());
		order_title_tv.setText("抢购订单");
		order_return_tv.setOnClickListener(new viewClickListener());
	}

	/**
	 * Only the back button acts: it closes the screen. A click on the title falls through and does
	 * nothing.
	 */
	class viewClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			int ids = v.getId();
			if (ids == R.id.main_ivTitleBtnLeft) {
				My_Promotion_OrderActivity.this.finish();
			} 
		}

	}

	// 下拉刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		new Thread(new Runnable() {
			public void run() {
				// 模拟加载数据时延
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				synchronized (My_Promotion_OrderActivity.this) {
				// Refresh always asks with begin 0 and size 10, and on success resets page to 2 so
				// the next footer load continues from page 2.
				ArrayList<Promtion_Order> businesses = getData(companyid,
						memberid, 0, 10);
				if (null != businesses && businesses.size() > 0) {
					page = 2;
					begin = page;

					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
				}
			}
		}).start();
	}

	// 上拉加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				synchronized (My_Promotion_OrderActivity.this) {
				ArrayList<Promtion_Order> businesses;
				businesses = getData(companyid, memberid, begin, pagesize);
				if (null != businesses && businesses.size() > 0) {
					// Load-more trace: with page 2, the request uses begin 2, then page and begin
					// both become 3.
					page = page + 1;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
				}
			}
		}).start();

	}
	
	// 抢购订单
	private ArrayList<Promtion_Order> getData(String companyid, String memberid, int begin,
			int pagesize) {
		ArrayList<Promtion_Order> businesses = null;
		String refreshLogStr = HttpUtils.getBuyers_PromotionOrder(companyid, memberid,begin,
				pagesize);
		// An empty response string leaves the result null, which the callers turn into message 4.
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parsePromtionOrderlist(refreshLogStr);
		}
		return businesses;
	}

	public void onDestroy() {
		// The adapter is detached from the grid before the activity is torn down.
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
	}

	private void closeDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Records an analytics event on every resume, before the session resume call.
		MobclickAgent.onEvent(this, "My_Promotion_OrderActivity");	
		MobclickAgent.onResume(this);		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

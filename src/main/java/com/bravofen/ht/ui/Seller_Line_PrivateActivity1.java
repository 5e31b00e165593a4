/*
 * Shows a scrollable grid of seller line records fetched page by page from the server, with
 * pull-down refresh, pull-up paging and filter changes that arrive as a broadcast. Each load runs
 * on a new worker thread that calls getData (an HttpUtils request parsed by JsonUtils) and posts
 * the resulting list to mUIHandler under a message code. The handler runs on the main thread and
 * updates listData, the adapter and the refresh indicators. The filter fields and the begin/page
 * counters are shared between the workers, the receiver and the handler without locking. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Seller_Line_HomeAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class Seller_Line_PrivateActivity1 extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Message codes read by mUIHandler: 0 appends a page, 1 replaces the list after a pull-down, 3
	 * replaces it with search results; the handler also uses the bare codes 4, 5, 6 and 10.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_LINE_LOAD_DATA = 3;
	private static final int WHAT_SHUTTLE_LOAD_DATA = 10;
	private List<Seller_line> listData = new ArrayList<Seller_line>();
	private Dialog mDialog;
	private PullToRefreshView mPullToRefreshView;
	private Seller_Line_HomeAdapter adapter;
	private GridView gridview;
	/**
	 * Page index sent with the next request; loadData starts at 1, and each successful load moves
	 * it forward through page.
	 */
	private int begin = 1;
	private int page = 1;
	/**
	 * Rows requested per call; getData receives it for every load.
	 */
	private static final int pagesize = 10;
	private TextView install_title_tv;
	private TextView back_tv;
	private LinearLayout linearLayout;

	private String name;

	/**
	 * Falls back to a fixed site id in onCreate when the application returns none.
	 */
	private String siteid = "";

	private String linecategory = "1";

	private String website = "2";

	/**
	 * Filter values sent with every request; the broadcast receiver rewrites keyword, days, dates
	 * and price bounds, and the remaining values keep these initial values in the shown code.
	 */
	private String keyword = "";
	private String days = "";
	private String gotimebegin = "";
	private String gotimeend = "";
	private String pricebegin = "";
	private String priceend = "";
	private String status = "0";
	private String grade = "-1";
	private String destination = "";

	private String memberid = "";

	private String gocity = "";
	private String destid = "";

	private String destids = "";

	private String jiesongid = "";
	private String city = "";

	private String companyid = "";
	private String companyname;

	private String jiage;

	private String guanjiazi;

	private String statedate;
	private String enddate;

	private String jiesongid1, jiesongid2, jiesongidnew;
	private TextView name_leave;
	private Myappliaction app;

	private int istake;

	private String takeids;
	private String tianshu;

	private String Supplierid;
	private String SupplierTxt;
	private static final int camera_upload_imageRequestCode = 2;
	private String classname, classname1;
	private TextView name_seach;
	private Intent intent;
	private String jiesongtitle;
	private SendCityBroadCast sCast;
	private String dateid;
	private String lineid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_line_2);
		app = (Myappliaction) getApplication();
		companyid = app.getCompanyid();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		siteid = app.getSiteId();
		// The equals check comes first, so a null siteid reaches the null test without throwing;
		// both empty and null use the default.
		if ("".equals(siteid) || siteid == null) {
			siteid = "72";
		}
		// bundle must be non-null, so this screen must be started with extras carrying "name",
		// which also becomes the destination filter.
		name = bundle.getString("name");
		destid = "";
		destination = name;
		// The worker sleeps first, and its message can only be handled after onCreate returns
		// because mUIHandler uses the main looper, so the views and adapter found below are set by
		// the time the result is shown.
		loadData();
		initLayout();
		initListener();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Seller_Line_HomeAdapter(this);
		// A fully transparent selector hides the grid's default press highlight.
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);

		RegisterBroadcast();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				int positions = arg2;
				// The click position indexes listData directly, so the list must stay in step with
				// the adapter's data.
				Seller_line line = listData.get(positions);
				Intent intent = new Intent(Seller_Line_PrivateActivity1.this,
						Buyser_Line_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("ZiXun", line);
				lineid = line.getLineid();
				dateid = line.getDateid();
				// The selected ids are stored both on the application object and in the extras for
				// the detail screen.
				app.setLineid(lineid);
				app.setDateid(dateid);
				mBundle.putString("lineid", lineid);
				mBundle.putString("dateid", dateid);
				intent.putExtras(mBundle);
				startActivity(intent);
			}

		});

	}
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		// Only this one action string is filtered, and onReceive checks it again before acting.
		filter.addAction("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity");
		sCast = new SendCityBroadCast();
		// The flag argument exists from API 33 and keeps broadcasts from other apps out of this
		// receiver; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(sCast, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(sCast, filter);
		}

	}
	public class SendCityBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 收到接收到消息广播
			if ("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity".equals(intent.getAction())) {
				System.out.println("接受到广播");
				String companyids = intent.getStringExtra("companynameid");
				companyname = intent.getStringExtra("companyname");
				String tianshu = intent.getStringExtra("tianshu");
				// A named company switches companyid to the broadcast id; the "不限" choice restores
				// the application's own company; a null or empty name leaves companyid unchanged.
				if (!"".equals(companyname) && companyname != null && !companyname.equals("不限")) {// 不限时仍查本公司
					companyid = companyids;
				} else if ("不限".equals(companyname)) {
					companyid = app.getCompanyid();
				}
				if (tianshu != null && tianshu.equals("不限")) {
					days = "";
					name_leave.setText(tianshu);
				} else if (tianshu != null && !tianshu.equals("")) {
					// Only the first character is kept as the day count, e.g. "3天" gives days "3";
					// an empty or null value leaves days unchanged.
					String dayss = tianshu.substring(0, 1);
					days = dayss;
					name_leave.setText(tianshu);
				}

				jiage = intent.getStringExtra("jiage");

				guanjiazi = intent.getStringExtra("guanjiazi");

				statedate = intent.getStringExtra("statedate");
				enddate = intent.getStringExtra("enddate");

				// Price labels map to bounds: "不限" gives 0 and 0, "5000以上" gives 5000 with an
				// empty upper bound, "100以下" gives 0 to 100, and any other text is split on "-",
				// so "100-500" gives 100 and 500.
				if (!"".equals(jiage) && jiage != null
						&& jiage.equals("不限")) {
					pricebegin = "0";
					priceend = "0";
				} else if (!"".equals(jiage) && jiage != null
						&& jiage.equals("5000以上")) {
					pricebegin = "5000";
					priceend = "";

				} else if (!"".equals(jiage) && jiage != null
						&& jiage.equals("100以下")) {
					pricebegin = "0";
					priceend = "100";
				} else if (!"".equals(jiage) && jiage != null) {
					String price = jiage;
					for (String str1 : price.split("-")) {
						pricebegin = price.split("-")[0];
						priceend = price.split("-")[1];
					}

				}
				// Empty or missing dates and keyword reset their filters to "", unlike tianshu and
				// jiage, which keep old values.
				if (statedate != null && !statedate.equals("")) {
					gotimebegin = statedate;
				} else {
					gotimebegin = "";
				}
				if (enddate != null && !enddate.equals("")) {
					gotimeend = enddate;
				} else {
					gotimeend = "";
				}
				if (guanjiazi != null && !guanjiazi.equals("")) {
					keyword = guanjiazi;
				} else {

					keyword = "";
				}
				// Restarts paging at the first page for the new filter set.
				begin=1;
				closeDialog();
				mDialog = MyProgress
						.createLoadingDialog(Seller_Line_PrivateActivity1.this,
								"数据加载中......");
				mDialog.show();
				// The list is emptied and code 6 rebinds the adapter so old rows disappear while
				// the search is loading.
				if (listData != null && listData.size() > 0) {
					listData.removeAll(listData);
					mUIHandler.sendEmptyMessage(6);
				}
				SearchData();
			}
		}
	}
	@Override
	public void onDestroy() {
		// Detaching the adapter before teardown drops the grid's hold on it.
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
		unregisterReceiver(sCast);
	}

	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// Used by both the initial load and pull-up paging: rows are appended to listData,
				// and the empty-state layout is hidden once data exists.
				closeDialog();
				if (msg.obj != null) {

					List<Seller_line> logLoad = (ArrayList<Seller_line>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}

					// Runs only when a list object came with the message.
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			case WHAT_DID_REFRESH: {
				closeDialog();
				List<Seller_line> logLoad = (ArrayList<Seller_line>) msg.obj;
				if (logLoad != null && logLoad.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					// A pull-down result replaces the whole list rather than appending.
					listData.clear();
					listData.addAll(logLoad);
					adapter.setData(listData);
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			}

			// 查询数据
			case WHAT_LINE_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					// Search results always replace listData; an empty or null result clears the
					// grid and shows a toast, but only when msg.obj itself is non-null.
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
					}
					List<Seller_line> logLoad = (ArrayList<Seller_line>) msg.obj;

					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					} else {
						listData.removeAll(listData);
						adapter.setData(listData);
						Toast.makeText(
								Seller_Line_PrivateActivity1.this
										.getApplicationContext(), "暂无数据!",
								Toast.LENGTH_SHORT).show();
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Sent when a load returned nothing; both refresh indicators are stopped because it
			// can come from either direction.
			case 4:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(Seller_Line_PrivateActivity1.this.getApplicationContext(), "暂无数据!",
						Toast.LENGTH_SHORT).show();
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			case 5:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(Seller_Line_PrivateActivity1.this.getApplicationContext(), "数据加载完毕",
						Toast.LENGTH_SHORT).show();
				break;
			case 6:
				adapter.setData(listData);
				break;
			case WHAT_SHUTTLE_LOAD_DATA:
				// When a new id is set, the title shows the first five characters of jiesongtitle
				// plus "..."; a failure there is only logged, and both branches call loadData,
				// which appends the next page to the current list.
				if (msg.obj != null) {
					
					if (jiesongidnew != null && !jiesongidnew.equals("")) {
						jiesongid = jiesongidnew;
						try {
							name_leave
									.setText(SystemInfoUtil.SubString(
											jiesongtitle, 0, 5)
											+ "...");
						} catch (Exception e) {
							e.printStackTrace();
						}
						loadData();
						
					} else {
						loadData();
					}
				}
				break;
			}
		}

	};

	/**
	 * 获取服务器数据列表
	 */
	private ArrayList<Seller_line> getData(String companyid, String memberid,
			String siteid, String website, String keyword, String days,
			String gotimebegin, String gotimeend, String pricebegin,
			String priceend, String status, String grade, String destination,
			String gocity, int begin, int pagesize) {

		// Returns null when the response is an empty string; callers treat null and an empty list
		// the same way.
		ArrayList<Seller_line> businesses = null;

		String refreshLogStr = HttpUtils.getSeller_PrivateLine(companyid,
				memberid, siteid, website, keyword, days, gotimebegin,
				gotimeend, pricebegin, priceend, status, grade, destination,
				gocity, begin, pagesize);
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseSellerList(refreshLogStr);
		}
		return businesses;
	}

	// 上拉
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Every worker waits one second before requesting, which keeps the loading
					// indicator visible at least that long.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				ArrayList<Seller_line> businesses = getData(companyid, memberid,
						siteid, website, keyword, days, gotimebegin, gotimeend,
						pricebegin, priceend, status, grade, destination,
						gocity, begin, pagesize);
				if (businesses != null && businesses.size() > 0) {
					// After a successful page, page and begin advance together, e.g. from 2 to 3,
					// so the next pull-up asks for the following page; a failed page leaves them
					// unchanged.
					page++;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();

	}

	// 下拉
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
				ArrayList<Seller_line> businesses = getData(companyid, memberid,
						siteid, website, keyword, days, gotimebegin, gotimeend,
						pricebegin, priceend, status, grade, destination,
						gocity, 0, pagesize);
				if (businesses != null && businesses.size() > 0) {
					page = 2;
					begin = page;

					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	private void initLayout() {
		install_title_tv = (TextView) findViewById(R.id.main_title);
		back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		name_leave = (TextView) findViewById(R.id.name_leave);
		name_seach = (TextView) findViewById(R.id.name_seach);

	}

	/** 初次加载线路数据. */
	private void loadData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				ArrayList<Seller_line> loadDataList = getData(companyid,
						memberid, siteid, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, gocity, begin, pagesize);

				if (loadDataList != null && loadDataList.size() > 0) {
					// A successful first load sets the counters to 2 so the next pull-up asks for
					// page 2.
					page=2;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();

				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}
	private void SearchData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				ArrayList<Seller_line> loadDataList = getData(companyid,
						memberid, siteid, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, gocity, begin, pagesize);
				// Unlike the other loads, the counters are reset and the message is sent even when
				// the result is null or empty, so the handler decides what to show.
				page=2;
				begin = page;
				Message msg = mUIHandler.obtainMessage(WHAT_LINE_LOAD_DATA);
				msg.obj = loadDataList;
				msg.sendToTarget();
			}
		}).start();
	}

	private void initListener() {
		install_title_tv.setOnClickListener(new viewClickListener());
		// Uses the incoming name as the title, with a default title when it is empty or missing.
		if (!"".equals(name) && name != null) {
			install_title_tv.setText(name);
		} else {
			install_title_tv.setText("我的线路");
		}
		back_tv.setOnClickListener(new viewClickListener());
		name_leave.setOnClickListener(new viewClickListener());
		name_seach.setOnClickListener(new viewClickListener());
	}

	/**
	 * One class handles all four title-bar views by switching on the clicked view's id; a click on
	 * the title itself matches no case and does nothing.
	 */
	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.name_leave:
				// The tapped filter tab gets the search background and the other is reset to
				// white, so only one appears selected.
				name_leave.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.search_bg));
				name_seach.setBackgroundColor(getResources().getColor(
						R.color.white));
				intent = new Intent(Seller_Line_PrivateActivity1.this,
						Buyers_TianShuActivity.class);
				startActivityForResult(intent,
						camera_upload_imageRequestCode);
				break;
			case R.id.name_seach:
				name_leave.setBackgroundColor(getResources().getColor(
						R.color.white));
				name_seach.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.search_bg));
				intent = new Intent(Seller_Line_PrivateActivity1.this,
						Buyers_Search_dialogActivity.class);
				// Passes the current filter context to the search screen; both filter screens are
				// started with the same request code.
				intent.putExtra("siteid", siteid);
				intent.putExtra("linecategory", linecategory);
				intent.putExtra("grade", grade);
				intent.putExtra("destid", destid);
				intent.putExtra("destination", destination);
				startActivityForResult(intent,
						camera_upload_imageRequestCode);
				break;

			}
		}

	}
}

/*
 * Shows a buyer's paged grid of outbound travel lines. It fetches them from the server on
 * short-lived background threads through getData and hands each result to mUIHandler on the main
 * thread, which fills listData and rebinds the adapter. Pulling down reloads from the start,
 * pulling up appends the next page, and begin carries the page index sent with each request.
 * Tapping one of the three filter labels opens a picker activity. The picker's choices come back
 * as a broadcast, which SendCityBroadCast turns into filter fields before it clears the list and
 * runs SearchData.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.bravofen.ht.adapter.Seller_Line_HomeAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家出境线路列表
 * 
 */
public class Buyer_ChuJingPrivateActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Message codes for mUIHandler: WHAT_DID_LOAD_DATA appends, WHAT_DID_REFRESH replaces, and
	 * WHAT_LINE_LOAD_DATA replaces with filtered results; the literals 4, 5 and 6 in the handler
	 * are further codes.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_LINE_LOAD_DATA = 3;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Backing list for the adapter. All handler cases and the receiver change it on the main
	 * thread.
	 */
	private List<Seller_line> listData = new ArrayList<Seller_line>();
	private static final int pagesize = 10;
	/**
	 * Page index passed to the server on the next footer load or search; it is set to page after
	 * each successful load.
	 */
	private int begin = 1;
	/**
	 * Counts loaded pages. After the first successful load it is 2, and each successful footer
	 * load adds one.
	 */
	private int page = 1;
	private SendCityBroadCast sCast;

	/**
	 * Filter fields sent unchanged by every getData call; the receiver rewrites the company, days,
	 * price, date and keyword ones.
	 */
	private String siteid = "";
	private String cityname;
	private String linecategory = "1";
	private String website = "1";
	private String keyword = "";
	private String days = "";
	private String gotimebegin = "";
	private String gotimeend = "";
	private String pricebegin = "";
	private String priceend = "";
	private String status = "0";
	private String grade = "-1";
	private String destination = "";
	private String gocity = "";
	private String destid = "";
	private String destids = "";
	private String companyid = "";
	private String companyname = "";
	private String lineid;
	private String dateid;
	private String buyercompanyid = "";
	private LinearLayout linearLayout;
	private Dialog mDialog;
	private GridView gridview;
	private Seller_Line_HomeAdapter adapter;
	private TextView name_start;
	private TextView name_leave;
	private TextView name_seach;
	private String jiage;
	private String guanjiazi;
	private String statedate;
	private String enddate;
	private Myappliaction app;
	private Intent intent;
	private TextView install_title_tv;
	private TextView back_tv;
	/**
	 * One request code is shared by all three filter pickers.
	 */
	private static final int camera_upload_imageRequestCode = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_line_1);
		// The application object supplies siteid and the buyer's companyid and keeps the last
		// opened lineid and dateid.
		app = (Myappliaction) getApplication();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		siteid = app.getSiteId();
		// The launching intent must carry extras, because bundle is read without a null check;
		// "name", "destids" and "category" come from it.
		cityname = bundle.getString("name");
		// Falls back to site "72" when the application has no site id, whether null or empty.
		if ("".equals(siteid) || siteid == null) {
			siteid = "72";
		}
		if (!"".equals(app.getCompanyid()) && app.getCompanyid() != null) {
			buyercompanyid = app.getCompanyid();

		}
		destids = bundle.getString("destids");
		linecategory = bundle.getString("category");
		// The fetch starts before the views are looked up, but mUIHandler runs on the main looper,
		// so no result is handled until onCreate returns and the fields below are set.
		loadData();
		// 初始化控件
		initLayout();
		// 初始化监听
		initListener();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Seller_Line_HomeAdapter(this);
		// A transparent selector hides the default highlight when a cell is pressed.
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(adapter);
		// 注册广播
		RegisterBroadcast();

		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				int positions = arg2;
				// The grid position indexes listData directly, which relies on the adapter showing
				// listData in the same order.
				Seller_line line = listData.get(positions);
				Intent intent = new Intent(Buyer_ChuJingPrivateActivity.this,
						Buyser_Line_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("ZiXun", line);
				lineid = line.getLineid();
				dateid = line.getDateid();
				// The chosen line and date ids are stored on the application as well as in the
				// bundle, so other screens can read them without the intent.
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
		// Listens only for the action the filter pickers broadcast; onReceive checks the same
		// string again.
		filter.addAction("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);

	}

	@Override
	public void onDestroy() {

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

	/**
	 * Runs on the main thread and is the only place the worker threads' results reach the views.
	 * Each success case hides the placeholder layout and shows the grid.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {

			@SuppressWarnings("unchecked")
			List<Seller_line> logLoad;
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:

				closeDialog();
				// A null payload skips everything, including ending the footer spinner.
				if (msg.obj != null) {
					logLoad = (ArrayList<Seller_line>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
					// Ends the footer spinner even when the page was empty, so a pull-up never
					// hangs.
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			case WHAT_DID_REFRESH:
				closeDialog();
				// A null payload, as sent from onHeaderRefresh's empty branch, leaves the list
				// untouched and only ends the header spinner.
				logLoad = (ArrayList<Seller_line>) msg.obj;
				if (logLoad != null && logLoad.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.clear();
					listData.addAll(logLoad);
					adapter.setData(listData);
				}
				mPullToRefreshView.onHeaderRefreshComplete();

				break;
			case WHAT_LINE_LOAD_DATA:
				closeDialog();
				// With filtered results the list is always cleared first. An empty result also
				// clears the grid and shows "暂无数据!", so stale lines from an earlier filter never
				// stay visible.
				if (msg.obj != null) {
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
					}
					logLoad = (ArrayList<Seller_line>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);

					} else {
						listData.removeAll(listData);
						adapter.setData(listData);
						Toast.makeText(getApplicationContext(), "暂无数据!",
								Toast.LENGTH_SHORT).show();

					}

					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Sent when a fetch returns null or nothing; the grid stays visible with whatever it
			// held.
			case 4:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "暂无数据!",
						Toast.LENGTH_SHORT).show();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			case 5:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "数据加载完毕",
						Toast.LENGTH_SHORT).show();
				break;
			// Rebinds the adapter after the receiver has emptied listData, before the new search
			// result arrives.
			case 6:
				adapter.setData(listData);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Loads the next page on a worker thread after a one-second pause.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				System.out.println("上拉加载");
				ArrayList<Seller_line> businesses = getData(siteid, linecategory,
						website, keyword, days, gotimebegin, gotimeend,
						pricebegin, priceend, status, grade, destination,
						destid, destids, gocity, companyid, buyercompanyid,
						begin, pagesize);
				// The counters advance only on success, so an empty or failed page is asked for
				// again on the next pull. Example: after the first load page=2 and begin=2; a
				// pull-up fetches page 2 and sets page=3 and begin=3.
				if (businesses != null && businesses.size() > 0) {
					page = page + 1;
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

	private ArrayList<Seller_line> getData(String siteid, String linecategory,
			String website, String keyword, String days, String gotimebegin,
			String gotimeend, String pricebegin, String priceend,
			String status, String grade, String destination, String destid,
			String destids, String gocity, String companyid,
			String buyercompanyid, int begin, int pagesize) {
		// Returns null when the server response is an empty string; otherwise it returns whatever
		// JsonUtils.parseSellerList gives.
		ArrayList<Seller_line> businesses = null;
		String refreshLogStr = HttpUtils.getBuyers_ChujingPrivateLine(siteid,
				linecategory, website, keyword, days, gotimebegin, gotimeend,
				pricebegin, priceend, status, grade, destination, destid,
				destids, gocity, companyid, buyercompanyid, begin, pagesize);
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseSellerList(refreshLogStr);
		}
		return businesses;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Refetches from the start by passing 0 as begin instead of the current begin.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				System.out.println("下拉更新");
				ArrayList<Seller_line> businesses = getData(siteid, linecategory,
						website, keyword, days, gotimebegin, gotimeend,
						pricebegin, priceend, status, grade, destination,
						destid, destids, gocity, companyid, buyercompanyid, 0,
						pagesize);
				if (businesses != null && businesses.size() > 0) {
					// Resets paging so the next pull-up asks for page 2, as after the first load.
					page = 2;
					begin = page;

					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();

				} else {
					// The empty case sends two messages: 4 shows the toast and ends the footer
					// spinner, and WHAT_DID_REFRESH with no payload ends the header spinner.
					mUIHandler.sendEmptyMessage(4);
					mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
				}
			}

		}).start();

	}

	/**
	 * 初始化控件
	 */
	private void initLayout() {
		install_title_tv = (TextView) findViewById(R.id.main_title);
		back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		name_start = (TextView) findViewById(R.id.name_start);
		name_leave = (TextView) findViewById(R.id.name_leave);
		name_seach = (TextView) findViewById(R.id.name_seach);
	}

	/**
	 * load list data.
	 */
	private void loadData() {

		// Runs the first page fetch with begin still at its initial 1.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<Seller_line> loadDataList = getData(siteid,
						linecategory, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, destid, destids, gocity, companyid,
						buyercompanyid, begin, pagesize);
				if (loadDataList != null && loadDataList.size() > 0) {
					page = 2;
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

		// Unlike loadData, it posts WHAT_LINE_LOAD_DATA even when the result is null or empty, so
		// the loading dialog opened by the receiver is always closed.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<Seller_line> loadDataList = getData(siteid,
						linecategory, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, destid, destids, gocity, companyid,
						buyercompanyid, begin, pagesize);
				// Resets paging to page 2 whatever the result, so pull-up continues from the
				// filtered first page.
				page = 2;
				begin = page;
				Message msg = mUIHandler.obtainMessage(WHAT_LINE_LOAD_DATA);
				msg.obj = loadDataList;
				msg.sendToTarget();
			}

		}).start();

	}

	/**
	 * 点击监听
	 */
	private void initListener() {

		install_title_tv.setOnClickListener(new viewClickListener());
		// The title shows the city name from the launching intent, or "出境线路" when it is null or
		// empty.
		if (!"".equals(cityname) && cityname != null) {
			install_title_tv.setText(cityname);
		} else {
			install_title_tv.setText("出境线路");
		}

		back_tv.setOnClickListener(new viewClickListener());
		name_start.setOnClickListener(new viewClickListener());
		name_leave.setOnClickListener(new viewClickListener());
		name_seach.setOnClickListener(new viewClickListener());
	}

	// 接收搜索条件广播的内部类
	public class SendCityBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each extra is applied only when present, so a broadcast carrying only some filters
			// leaves the others as they were.
			if ("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity".equals(intent.getAction())) {
				System.out.println("接受到广播");

				// 返回公司ID
				String companyids = intent.getStringExtra("companynameid");

				// 返回公司名称
				companyname = intent.getStringExtra("companyname");

				// 产品天数
				String tianshu = intent.getStringExtra("tianshu");

				// A null or empty company name leaves companyid unchanged; "不限" clears it, and any
				// other name takes the id sent with it.
				if (!"".equals(companyname) && companyname != null) {
					if (companyname.equals("不限")) {
						companyid = "";
						name_start.setText("不限");
					} else {
						companyid = companyids;
						name_start.setText(companyname);
					}
				}
				if (tianshu != null && tianshu.equals("不限")) {
					days = "";
					name_leave.setText(tianshu);
				} else if (tianshu != null && !(tianshu.equals(""))) {
					// Keeps only the first character of the day label as the days filter; for
					// example "5天" gives days "5", while the label itself is shown unchanged.
					String dayss = tianshu.substring(0, 1);
					days = dayss;
					name_leave.setText(tianshu);
				}

				jiage = intent.getStringExtra("jiage");
				guanjiazi = intent.getStringExtra("guanjiazi");
				statedate = intent.getStringExtra("statedate");
				enddate = intent.getStringExtra("enddate");

				// Turns the price label into bounds. "不限" gives 0 and 0, "5000以上" gives 5000 and
				// an empty end, "100以下" gives 0 and 100, and a range such as "1000-2000" splits
				// into 1000 and 2000. A label without "-" keeps the previous bounds.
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
					String[] prices = jiage.split("-");
					if (prices.length > 1) {
						pricebegin = prices[0];
						priceend = prices[1];
					}
				}

				if (statedate != null && !(statedate.equals(""))) {
					gotimebegin = statedate;
				} else if (statedate != null) {// 只有搜索框的广播带关键字和日期
					gotimebegin = "";
				}
				// The end date and the keyword follow the same rule as the start date: null keeps
				// the old value and empty clears it.
				if (enddate != null && !(enddate.equals(""))) {
					gotimeend = enddate;
				} else if (enddate != null) {
					gotimeend = "";
				}
				if (guanjiazi != null && !(guanjiazi.equals(""))) {
					keyword = guanjiazi;
				} else if (guanjiazi != null) {
					keyword = "";
				}
				// Filtered results start again from page 1.
				begin = 1;

				// The dialog is closed by mUIHandler when the search result arrives.
				mDialog = MyProgress.createLoadingDialog(
						Buyer_ChuJingPrivateActivity.this, "数据加载中......");
				mDialog.show();
				// The list is emptied now and message 6 rebinds the adapter, so the grid clears
				// while the new search runs.
				if (listData != null && listData.size() > 0) {
					listData.removeAll(listData);
					mUIHandler.sendEmptyMessage(6);
				}

				SearchData();

			}

		}

	}

	/**
	 * Handles the back label and the three filter labels; each filter label turns itself orange,
	 * greys the other two and opens its picker.
	 */
	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				finish();

			} else if (id == R.id.name_start) {
				name_start.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				name_leave.setTextColor(getResources()
						.getColor(R.color.danhuise));
				name_seach.setTextColor(getResources()
						.getColor(R.color.danhuise));
				intent = new Intent(Buyer_ChuJingPrivateActivity.this,
						Buyers_Line_Search_OutActivity.class);
				intent.putExtra("siteid", siteid);
				intent.putExtra("linecategory", linecategory);
				// The company picker and the search dialog both get grade "0" rather than the
				// grade field, which stays "-1" for server queries.
				intent.putExtra("grade", "0");
				intent.putExtra("destid", destid);
				intent.putExtra("destination", destination);
				startActivityForResult(intent, camera_upload_imageRequestCode);
			} else if (id == R.id.name_leave) {
				name_start.setTextColor(getResources()
						.getColor(R.color.danhuise));
				name_leave.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				name_seach.setTextColor(getResources()
						.getColor(R.color.danhuise));
				intent = new Intent(Buyer_ChuJingPrivateActivity.this,
						Buyers_TianShuActivity.class);
				startActivityForResult(intent, camera_upload_imageRequestCode);
			} else if (id == R.id.name_seach) {
				name_start.setTextColor(getResources()
						.getColor(R.color.danhuise));
				name_leave.setTextColor(getResources()
						.getColor(R.color.danhuise));
				name_seach.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				intent = new Intent(Buyer_ChuJingPrivateActivity.this,
						Buyers_Search_dialogActivity.class);
				intent.putExtra("siteid", siteid);
				intent.putExtra("linecategory", linecategory);
				intent.putExtra("grade", "0");
				intent.putExtra("destid", destid);
				intent.putExtra("destination", destination);
				startActivityForResult(intent, camera_upload_imageRequestCode);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records a Umeng analytics event and session start on each resume; onPause ends the
		// session.
		MobclickAgent.onEvent(this, "Buyer_ChuJingPrivateActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

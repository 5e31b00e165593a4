/*
 * Shows a paged grid of tour lines fetched from the server and lets the user narrow it by
 * departure city, trip length, price, keyword and dates. Every fetch runs on a new background
 * thread that waits one second and calls getData with the current filter fields and page cursor.
 * It then posts the result to mUIHandler, which updates listData and the adapter on the main
 * thread. The filter screens are opened with startActivityForResult, and their choices come back
 * through SendCityBroadCast, which rewrites the filter fields and starts a fresh search. The
 * cursor fields page and begin are shared by the initial load, pull-up paging, pull-down refresh
 * and search.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.HomeNewSaleAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.ParseUtils;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Buyers_ZiyouxingLineActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Message codes for mUIHandler. Besides these, 4 marks an empty or ended fetch, 5 closes the
	 * dialog and shows the end toast, and 6 pushes listData to the adapter again.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_LINE_LOAD_DATA = 3;
	private PullToRefreshView mPullToRefreshView;

	/**
	 * Built with the activity as context during field initialization; its rows are supplied later
	 * through setDatas.
	 */
	private HomeNewSaleAdapter myAdapter = new HomeNewSaleAdapter(this, null);
	private Myappliaction app;
	/**
	 * Backing list for the grid. Item clicks index into it, so it must hold the same entries, in
	 * the same order, as the adapter shows.
	 */
	private List<NewSaleEntity> listData = new ArrayList<NewSaleEntity>();
	/**
	 * Number of rows requested by every fetch.
	 */
	private static final int pagesize = 10;
	private LinearLayout linearLayout;
	/**
	 * Page cursor sent to the server. It starts at 1, and the first successful load sets page and
	 * begin to 2. Each successful pull-up then advances both by one, so later requests ask for
	 * page 2, then page 3.
	 */
	private int begin = 1;
	private int page = 1;
	private Dialog mDialog;

	private TextView install_title_tv, back_tv;
	/**
	 * Filled from the application object in onCreate and sent with every request.
	 */
	private String siteid = "";
	private String linecategory = "1";
	private String website = "1";
	// 条件一关键字
	private String keyword = "";
	// 天数
	private String days = "";
	// 出发 起始时间
	private String gotimebegin = "";
	// 出发 结束时间
	private String gotimeend = "";
	// 起始价格
	private String pricebegin = "";
	// 结束价格
	private String priceend = "";
	// 限制条件
	private String status = "0";
	private String grade = "";
	// 目的地
	private String destination = "";
	// 出港地
	private String gocity = "";
	// 目的地id
	private String destid = "";
	// 多目的地id集合
	private String destids = "";
	// 供应商搜索id
	private String companyid = "";
	// 买家公司id
	private String buyercompanyid = "";

	/**
	 * Sent as the destid extra to the departure and search screens; onCreate sets it back to an
	 * empty string after reading the launch extra.
	 */
	private String destidss = "";
	// 接收条件筛选跳过来的数据的广播。
	private SendCityBroadCast sCast;
	/**
	 * Null until a broadcast sets it; onResume uses null to restore the default look of the
	 * matching filter tab.
	 */
	private String gocitys;// 存放出港地 数值
	private String tianshu;// 存放天数数据

	private String companyname;// 供应商名称。
	private TextView name_leave;
	private TextView name_seach;
	private TextView line_chugangdi;
	private ImageView line_chugangdi_imageview, name_leave_imageview,
			name_seach_imageview;
	
	/**
	 * Price label, keyword and start and end dates from the last broadcast; when all four are
	 * null, onResume restores the search tab's default look.
	 */
	private String jiage, guanjiazi, statedate, enddate;
	private GridView gridview;
	private Intent intent;// 跳转的intent

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_line_1);
		app = (Myappliaction) this.getApplication();
		siteid = app.getSiteId();
		Intent intent = getIntent();
		// getExtras() must return non-null here, so the activity has to be started with extras.
		destidss = intent.getExtras().getString("destid");
		destidss = "";
		// buyercompanyid stays empty unless the application holds a non-empty company id.
		if (!"".equals(app.getCompanyid()) && app.getCompanyid() != null) {
			buyercompanyid = app.getCompanyid();
		}
		if ("".equals(siteid) || siteid == null) {
			siteid = "";
		}

        // Only the last assignments count: requests go out with grade "2", linecategory "-1" and
        // an empty destination.
        destination = "自由行";
        grade = "2";
        linecategory = "-1";
		destination = "";

		// The fetch thread sleeps before querying, and its result is handled on the main thread
		// only after onCreate returns, so the views looked up below exist by the time mUIHandler
		// uses them.
		loadData();
		initLayout();

		initListener();

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);

		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);

		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(myAdapter);
		// Registered here and unregistered in onDestroy, so filter choices are received for the
		// activity's whole lifetime, including while a filter screen is in front.
		RegisterBroadcast();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int positions = position;
				// position maps straight into listData because the adapter is fed from the same
				// list.
				NewSaleEntity line = listData.get(positions);
				Intent intent = new Intent(Buyers_ZiyouxingLineActivity.this,
						Buyser_Line_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				lineid = line.getLineid();
				dateid = line.getDateid();
				// The chosen line and date ids are stored on the application object and also
				// passed as extras to the details screen.
				app.setLineid(lineid);
				app.setDateid(dateid);
				mBundle.putString("lineid", lineid);
				mBundle.putString("dateid", dateid);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});

	}

	private String lineid;
	private String dateid;

	@Override
	protected void onResume() {
		super.onResume();
		// 如果没有选择天数默认显示字体颜色
		if (tianshu == null) {
			days = "";
			name_leave.setTextColor(Color.parseColor("#753F26"));
			name_leave_imageview.setBackgroundResource(R.drawable.btn_d);

		}
		if (gocitys == null) {
			line_chugangdi.setTextColor(Color.parseColor("#753F26"));
			line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_d);

		}
		if (jiage == null && guanjiazi == null && statedate == null && enddate == null) {
			name_seach.setTextColor(Color.parseColor("#753F26"));
			name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
		}
		// Reports a page event and session resume to Umeng analytics; onPause reports the matching
		// pause.
		MobclickAgent.onEvent(this, "Buyers_ZiyouxingLineActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Listens only for the action the filter screens broadcast. The receiver is kept in sCast so
	 * onDestroy can unregister it.
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity");
		sCast = new SendCityBroadCast();
		// 注册广播
		this.registerReceiver(sCast, filter);

	}

	/**
	 * Detaches the adapter, dismisses any loading dialog and unregisters the receiver added in
	 * onCreate.
	 */
	public void onDestroy() {
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
		unregisterReceiver(sCast);
	}

	/**
	 * Dismisses the loading dialog if one was created. Every handler branch except 6 calls this,
	 * so a search's dialog closes whatever the result.
	 */
	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up paging requests the page held in begin and appends it when the result is
		// non-empty. A null or empty result sends 4, which shows the end toast and closes the
		// footer indicator.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				ArrayList<NewSaleEntity> businesses = getData(siteid,
						linecategory, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, destid, destids, gocity, companyid,
						buyercompanyid, begin, pagesize);
				if (businesses != null && businesses.size() > 0) {
					// Example: after the first load, page and begin are 2; a successful pull-up
					// fetches page 2 and then moves both to 3.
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

	/**
	 * 获取DATA数据源。
	 */
	private ArrayList<NewSaleEntity> getData(String siteid, String linecategory,
			String website, String keyword, String days, String gotimebegin,
			String gotimeend, String pricebegin, String priceend,
			String status, String grade, String destination, String destid,
			String destids, String gocity, String companyid,
			String buyercompanyid, int begin, int pageSize) {
		// Returns null when the HTTP helper yields an empty string, and otherwise whatever
		// ParseUtils builds from the response text. The load, paging and refresh callers treat
		// null and an empty list alike.
		ArrayList<NewSaleEntity> businesses = null;
		String refreshLogStr = HttpUtils.getBuyers_PrivateLine(siteid,
				linecategory, website, keyword, days, gotimebegin, gotimeend,
				pricebegin, priceend, status, grade, destination, destid,
				destids, gocity, companyid, buyercompanyid, begin, pageSize);
		if (!"".equals(refreshLogStr))
			businesses = (ArrayList<NewSaleEntity>) ParseUtils.ParseNewSaleInfo(refreshLogStr);
		return businesses;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Pull-down refresh asks for offset 0 whatever the cursor holds. On success it replaces
		// the list and resets page and begin to 2, so the next pull-up continues from page 2.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				ArrayList<NewSaleEntity> businesses = getData(siteid,
						linecategory, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, destid, destids, gocity, companyid,
						buyercompanyid, 0, pagesize);
				if (businesses != null && businesses.size() > 0) {
					page = 2;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// On failure, code 4 closes the dialog and the footer indicator. The extra
					// WHAT_DID_REFRESH with no payload is what ends the header indicator.
					mUIHandler.sendEmptyMessage(4);
					mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
				}
			}
		}).start();
	}

	private LinearLayout ll_departure_layout;

	/**
	 * 初始化
	 */
	private void initLayout() {
		// The layout's order_all_layout section is hidden on this screen.
		ll_departure_layout = (LinearLayout) findViewById(R.id.order_all_layout);
		ll_departure_layout.setVisibility(View.GONE);

		install_title_tv = (TextView) findViewById(R.id.main_title);
		back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		name_leave = (TextView) findViewById(R.id.name_leave);
		name_seach = (TextView) findViewById(R.id.name_seach);
		line_chugangdi = (TextView) findViewById(R.id.line_chugangdi);
		line_chugangdi_imageview = (ImageView) findViewById(R.id.line_chugangdi_imageview);
		name_leave_imageview = (ImageView) findViewById(R.id.name_leave_imageview);

		name_seach_imageview = (ImageView) findViewById(R.id.name_seach_imageview);

	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// The initial load fetches with begin, which is 1 at creation. On success it appends the
		// list and moves the cursor to 2; a null or empty result sends 4.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<NewSaleEntity> loadDataList = getData(siteid,
						linecategory, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, destid, destids, gocity, companyid,
						buyercompanyid, begin, pagesize);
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

	/** 根据条件搜索数据 **/
	private void SearchData() {
		// Runs after a broadcast sets begin to 1. Unlike loadData, it posts WHAT_LINE_LOAD_DATA
		// even for a null or empty result and moves the cursor to 2 in every case, leaving the
		// handler to decide what to show.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<NewSaleEntity> loadDataList = getData(siteid,
						linecategory, website, keyword, days, gotimebegin,
						gotimeend, pricebegin, priceend, status, grade,
						destination, destid, destids, gocity, companyid,
						buyercompanyid, begin, pagesize);
				page = 2;
				begin = page;
				Message msg = mUIHandler
						.obtainMessage(WHAT_LINE_LOAD_DATA);
				msg.obj = loadDataList;
				msg.sendToTarget();
			}
		}).start();
	}

	/**
	 * Created on the main thread, so handleMessage runs there; the background fetches reach
	 * listData, the adapter and the views only through this handler.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_LINE_LOAD_DATA:// 搜索
			{
				closeDialog();
				// A null payload means getData got an empty response; then only the dialog is
				// closed and the list is left as it was.
				if (msg.obj != null) {
					// Search results replace the current list rather than extend it; an empty
					// result clears the grid and shows the no-data toast.
					if(listData!=null&&listData.size()>0){
						listData.removeAll(listData);
					}
					List<NewSaleEntity> logLoad = (ArrayList<NewSaleEntity>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						myAdapter.setDatas(listData);
					} else {
						listData.removeAll(listData);
						myAdapter.setDatas(listData);
						Toast.makeText(getApplicationContext(), "暂无数据!",
								Toast.LENGTH_SHORT).show();
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}
				break;
			// Sent when a load, page or refresh returns nothing. It reveals the grid, shows the
			// end-of-data toast and ends the pull-up indicator.
			case 4: // 数据加载完毕。
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "数据加载完毕",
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
			// Used by both the initial load and pull-up paging, so each new page is appended after
			// the entries already in listData.
			case WHAT_DID_LOAD_DATA:// 加载数据
				closeDialog();
				if (msg.obj != null) {
					List<NewSaleEntity> logLoad = (ArrayList<NewSaleEntity>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						myAdapter.setDatas(listData);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			case WHAT_DID_REFRESH:// 刷新数据
			{
				closeDialog();
				List<NewSaleEntity> logLoad = (ArrayList<NewSaleEntity>) msg.obj;
				// An empty payload leaves the current list in place; the header indicator is ended
				// either way.
				if (logLoad != null && logLoad.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					// 列表与适配器显示的数据保持一致
					listData.clear();
					listData.addAll(logLoad);
					myAdapter.setDatas(logLoad);
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
				break;
			// Sent by the receiver right after it empties listData, so the grid is cleared while
			// the search runs.
			case 6:
				myAdapter.setDatas(listData);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置点击监听。
	 */
	private void initListener() {
		// Each view gets its own viewClickListener; the listeners hold no state and branch on the
		// clicked view's id.
		install_title_tv.setOnClickListener(new viewClickListener());
		install_title_tv.setText("自由行");
		back_tv.setOnClickListener(new viewClickListener());
		name_leave.setOnClickListener(new viewClickListener());
		name_seach.setOnClickListener(new viewClickListener());
		line_chugangdi.setOnClickListener(new viewClickListener());
		
	}

	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The three filter tabs share one highlight rule. The tapped tab takes
			// huantu_chengse_color and the btn_u arrow, and the other two take btn_d; the
			// departure tab greys the others with danhuise, while the other two tabs use
			// line_ziti.
			if (id == R.id.main_ivTitleBtnLeft) {
				Buyers_ZiyouxingLineActivity.this.finish();
			} else if (id == R.id.line_chugangdi) {
				line_chugangdi.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_u);
				name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
				name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
				name_leave.setTextColor(getResources().getColor(
						R.color.danhuise));
				name_seach.setTextColor(getResources().getColor(
						R.color.danhuise));
				intent = new Intent(Buyers_ZiyouxingLineActivity.this,
						Buyers_Line_DepartureActivity.class);
				intent.putExtra("siteid", siteid);
				intent.putExtra("linecategory", linecategory);
				// The filter screens always receive grade "0" rather than the grade this screen
				// uses for its own requests.
				intent.putExtra("grade", "0");
				intent.putExtra("destid", destidss);
				intent.putExtra("destination", destination);
				// All three screens use request code 2; their choices come back through the
				// broadcast handled by SendCityBroadCast.
				startActivityForResult(intent, 2);
			} else if (id == R.id.name_leave) {
				line_chugangdi.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_leave.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				name_seach.setTextColor(getResources().getColor(
						R.color.line_ziti));
				line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_d);
				name_leave_imageview.setBackgroundResource(R.drawable.btn_u);
				name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
				intent = new Intent(Buyers_ZiyouxingLineActivity.this,
						Buyers_TianShuActivity.class);
				startActivityForResult(intent, 2);
			} else if (id == R.id.name_seach) {
				line_chugangdi.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_leave.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_seach.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_d);
				name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
				name_seach_imageview.setBackgroundResource(R.drawable.btn_u);
				intent = new Intent(Buyers_ZiyouxingLineActivity.this,
						Buyers_Search_dialogActivity.class);
				intent.putExtra("siteid", siteid);
				intent.putExtra("linecategory", linecategory);
				intent.putExtra("grade", "0");
				intent.putExtra("destid", destidss);
				intent.putExtra("destination", destination);
				startActivityForResult(intent, 2);
			}

		}
	}

	// 自定义一个广播接收机：
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again, so a broadcast with any other action leaves the filters
			// untouched.
			if ("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity".equals(intent.getAction())) {
				System.out.println("接受到广播");
				String companyids = intent.getStringExtra("companynameid");
				companyname = intent.getStringExtra("companyname");
				tianshu = intent.getStringExtra("tianshu");
				gocitys = intent.getStringExtra("gocity");

				// A null or empty company name leaves companyid unchanged. The "不限" choice clears
				// it, and any other name takes the companynameid extra.
				if (!"".equals(companyname) && companyname != null) {
					// 表明为默认状态。
					if (companyname.equals("不限")) {
						companyid = "";

					} else {
						companyid = companyids;

					}
				}

				// The departure city follows the same rule and also updates the tab text.
				if (!"".equals(gocitys) && gocitys != null) {
					// 表明为默认状态。
					if (gocitys.equals("不限")) {
						gocity = "";
						line_chugangdi.setText("不限");
					} else {
						gocity = gocitys;
						line_chugangdi.setText(gocity);

					}

				}

				// For a days choice other than "不限", only its first character is sent as days; for
				// example, "5天" gives days "5".
				if (tianshu != null && tianshu.equals("不限")) {
					days = "";
					name_leave.setText(tianshu);

				} else if (tianshu != null && !tianshu.equals("")) {
					String dayss = tianshu.substring(0, 1);
					days = dayss;
					name_leave.setText(tianshu);
				}
				
				jiage = intent.getStringExtra("jiage");
				guanjiazi = intent.getStringExtra("guanjiazi");
				statedate = intent.getStringExtra("statedate");
				 enddate = intent.getStringExtra("enddate");
				// The price label maps to a range: "不限" gives 0 to 0, "5000以上" gives 5000 with no
				// upper bound, and "100以下" gives 0 to 100. Any other label is split on "-", so
				// "1000-2000" gives 1000 to 2000. A null or empty label keeps the previous range.
				if (!"".equals(jiage) && jiage != null
						&& jiage.equals("不限")) {
					pricebegin="0";
					priceend="0";
				}
				else if (!"".equals(jiage) && jiage != null
						&& jiage.equals("5000以上")) {
					pricebegin="5000";
					priceend="";
				}
				else if (!"".equals(jiage) && jiage != null
						&& jiage.equals("100以下")) {
					pricebegin="0";
					priceend="100";
				}
				else if (!"".equals(jiage) && jiage != null) {
				String[] range =jiage.split("-");
					for(String str : range){
						pricebegin=range[0];
						priceend=range[1];
					}
				}
				// A null extra keeps the previous start date, while an empty one clears it; the
				// end date and keyword below follow the same rule.
				if(statedate!=null&&!statedate.equals("")){
					gotimebegin=statedate;
				}else if(statedate!=null){// 只有搜索框的广播带关键字和日期
					gotimebegin="";
				}
				if(enddate!=null&&!enddate.equals("")){
					gotimeend=enddate;
				}else if(enddate!=null){
					gotimeend="";
				}
				if(guanjiazi!=null&&!guanjiazi.equals("")){
					keyword=guanjiazi;
				}else if(guanjiazi!=null){
					keyword="";
				}
			
			
				// Restarts from the first page and shows the loading dialog that the search result
				// closes. The grid is cleared before the new search runs.
				begin = 1;
				mDialog = MyProgress.createLoadingDialog(Buyers_ZiyouxingLineActivity.this,
						"数据加载中......");
				mDialog.show();
				if(listData!=null&&listData.size()>0){
					listData.removeAll(listData);
					mUIHandler.sendEmptyMessage(6);
				}
				SearchData();

			}
		}

	}

}

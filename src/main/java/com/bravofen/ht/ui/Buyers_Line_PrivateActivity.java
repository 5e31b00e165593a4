/*
 * Shows a buyer's private tour lines as a paged grid with pull-to-refresh. onCreate reads the
 * category and title name from the launching intent and starts the first load. Every fetch runs on
 * a background thread through getData and posts its result to mUIHandler, which fills listData and
 * the adapter on the main thread. The filter tabs open other screens, and their choices come back
 * as a broadcast. SendCityBroadCast copies that broadcast into the query fields, resets paging,
 * shows a loading dialog and calls SearchData. All fetches read the same query fields and the
 * begin/page counters, so a filter or refresh changes what later footer loads request.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.LineListAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.ParseUtils;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家私有线路页面
 */
public class Buyers_Line_PrivateActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	// 加载数据
	private static final int WHAT_DID_LOAD_DATA = 0;
	//下拉刷新 数据
	private static final int WHAT_DID_REFRESH = 1;
	/**
	 * Receives header and footer callbacks; the handler must call the matching
	 * onHeaderRefreshComplete or onFooterRefreshComplete to end each spinner.
	 */
	private PullToRefreshView mPullToRefreshView;
	protected static final String TAG = "okhttp";
	/**
	 * The one list bound to the adapter. The handler appends to it on footer loads and replaces it
	 * on refresh and search. Item clicks index into it, so it must stay in step with what the grid
	 * shows.
	 */
	private List<NewSaleEntity> listData = new ArrayList<NewSaleEntity>();
	private GridView gridview;
	private LineListAdapter adapter;
	private static final int pagesize = 10;// 一次请求10个
	/**
	 * Page number sent with the next request, copied from page after each successful fetch.
	 * Example: the first load sends begin=1 and then sets page=2 and begin=2; a footer load then
	 * sends 2 and sets page=3 and begin=3.
	 */
	private int begin = 1;// 第一次加载从1开始，以后每次加1
	private int page = 1;
	private Myappliaction app;
	private String siteid = ""; // 站点id(可选参数)
	private String linecategory = "";// 产品线路分类
	private String website = "1";// 服务方式
	private String keyword ="";//关键字(可选参数)
	private String days= "";// 查询天数(可选参数)
	private String gotimebegin ="";// 出发时间开始(可选参数)
	private String gotimeend ="" ; // 出发时间结束(可选参数)
	private String pricebegin = ""; // 价格区间开始价格 (可选参数)
	private String priceend = "" ; // 价格区间结束价格(可选参数)
	private String status = "0" ; // 产品状态(可选参数)
	/**
	 * Stays "-1" unless onCreate sees the special title name, which switches it to "2".
	 */
	private String grade = "-1"; // 线路等级，“2” 为自由行
	private String destination = "";//旅游目的地
	private String gocity = "";// 出发城市[可选参数]
	private String destid = "";
	private String destids = "";
	private String companyid = "";// 公司id[可选参数]
	/**
	 * Destination id from the launching intent. It is only forwarded to the filter screens;
	 * queries send destid, which onCreate sets to empty.
	 */
	private String destidss = "";
	private String buyercompanyid = "";
	private String lineid;
	private String dateid;
	//搜索监听
	private SendCityBroadCast sCast;
	// 接收Intent传递的参数
	private Intent intent;
	// 标题
	private TextView install_title_tv;
	// 返回
	private TextView back_tv;
	/**
	 * Created only by the broadcast receiver, so closeDialog does nothing on loads that happen
	 * before any filter is applied.
	 */
	private Dialog mDialog;
	/**
	 * Placeholder view, hidden as soon as a non-empty result arrives.
	 */
	private LinearLayout linearLayout;
	//顶部分类
	private TextView name_leave,name_seach, line_chugangdi;
	private ImageView line_chugangdi_imageview,name_leave_imageview,name_seach_imageview;
	private String name;
	/**
	 * Stays null until a filter broadcast arrives; onResume uses that null to decide whether to
	 * reset the tab styling.
	 */
	String tianshu;//搜索天数
	String gocitys;//搜索出发城市s
	private String companyname;//搜索的公司名称
	private String jiage;//搜索联合查询价格
	private String guanjiazi;//搜索联合查询关键字
	private String statedate;//搜索联合查询的开始日期
	private String enddate;//搜索联合查询的结束日期
	/**
	 * 根据msg.what识别消息来源，显示数据或调整ListView位置
	 */
	private Handler mUIHandler = new Handler() {
		// Runs on the main thread, because the handler was created while the activity was being
		// built. Message codes 0 and 1 come from the load and refresh threads, 3 comes from
		// SearchData, and 4 and 6 are sent for the no-data and search-start cases.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Used by both the initial load and footer loads, so new rows are appended rather than
			// replacing the list.
			case WHAT_DID_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					List<NewSaleEntity> logLoad = (ArrayList<NewSaleEntity>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setDatas(listData);
					}
					// The footer spinner is finished only when a list object was delivered.
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// A failed refresh also arrives here with a null obj. The old list is kept and only
			// the header spinner is finished.
			case WHAT_DID_REFRESH:
				closeDialog();
				@SuppressWarnings("unchecked")
				List<NewSaleEntity> logLoad = (ArrayList<NewSaleEntity>) msg.obj;
				if (logLoad != null && logLoad.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					// Cleared before adding, so a refresh replaces the rows instead of duplicating
					// them.
					listData.clear();
					listData.addAll(logLoad);
					adapter.setDatas(listData);
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Search results replace the list, and an empty result shows an empty grid with a
			// toast.
			case WHAT_LINE_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					//先清空 listData 里面的数据
					if(listData != null && listData.size() > 0){
						// removeAll with the list itself as its argument empties it in place, so
						// the adapter keeps the same list instance.
						listData.removeAll(listData);
					}
					@SuppressWarnings({ "unchecked" })
					List<NewSaleEntity> logLoad1 = (ArrayList<NewSaleEntity>) msg.obj;
					if (logLoad1 != null && logLoad1.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad1);
						adapter.setDatas(listData);
					}else{
						//如果没有数据，让listData.clear
						listData.removeAll(listData);
						adapter.setDatas(listData);
						Toast.makeText(getApplicationContext(), "暂无数据!", Toast.LENGTH_SHORT).show();
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Sent when a load, footer or header fetch returns nothing. It also finishes the
			// footer spinner.
			case 4:
				// 发送4代表无数据
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				 Toast.makeText(getApplicationContext(), "暂无数据!",Toast.LENGTH_SHORT).show();
				 mPullToRefreshView.onFooterRefreshComplete();
				break;
			case 5:
				// 发送5代表筛选数据加载完毕
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				 Toast.makeText(getApplicationContext(), "数据加载完毕",Toast.LENGTH_SHORT).show();
				break;
			// Posted by the receiver after it empties listData, so the grid shows empty while the
			// search thread runs.
			case 6:// 开始搜索时空界面
				adapter.setDatas(listData);
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_line_1);
		app = (Myappliaction) getApplication();

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent is expected to carry extras; destid, name and category are all read
		// from this bundle.
		destidss = bundle.getString("destid");
		// 站点id[必须]
		siteid = app.getSiteId();// 确保每次请求的是最新的SiteId
		if ("".equals(siteid) || siteid == null) {
			siteid = "";
		}
		if (!"".equals(app.getCompanyid()) && app.getCompanyid() != null) {
			buyercompanyid = app.getCompanyid();
		}
		name = bundle.getString("name");
		destid = "";
		// The title name doubles as the destination query unless it is the special free-travel
		// name checked below.
		destination = name;
		linecategory = bundle.getString("category");
		
		Log.e("线路分类",linecategory+"");
		// For that name, the query switches to grade "2", category "-1" and no destination.
		if (!"".equals(name) && name != null) {
			if ("自由行".equals(name)) {
				grade = "2";
				linecategory = "-1";
				destination = "";
			}
		}
		// Started before the views are looked up. This is fine because its result is handled by
		// mUIHandler, which runs only after onCreate returns, and by then gridview, adapter and
		// linearLayout are set.
		loadData();
		initLayout();
		initListener();
		mPullToRefreshView = (PullToRefreshView) this
				.findViewById(R.id.main_pull_refresh_view);

		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);

		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new LineListAdapter(this, new int[] { R.layout.item_home_list });
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(adapter);
		// 注册过滤地区广播
		RegisterBroadcast();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int positions = position;
				NewSaleEntity line = listData.get(positions);
				// 跳转到线路详情页面
				if("1".equals(linecategory)){//长线列表
					MobclickAgent.onEvent(Buyers_Line_PrivateActivity.this, "LonglistLineClicked");
				}else if("0".equals(linecategory)){//短线列表
					MobclickAgent.onEvent(Buyers_Line_PrivateActivity.this, "ShortlistLineClicked");
				}else if("2".equals(linecategory)){//国际线路列表
					MobclickAgent.onEvent(Buyers_Line_PrivateActivity.this, "InternationallistLineClicked");
				}else {//其它列表
					MobclickAgent.onEvent(Buyers_Line_PrivateActivity.this, "FreelistLineClicked");
				}
				Intent intent = new Intent(Buyers_Line_PrivateActivity.this,
						Buyser_Line_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				lineid = line.getLineid();
				dateid = line.getDateid();
				// The chosen ids are stored in the application and also passed in the bundle to
				// the detail screen.
				app.setLineid(lineid);
				app.setDateid(dateid);
				mBundle.putString("lineid", lineid);// 线路id，字符型
				mBundle.putString("dateid", dateid);// 发布线路id，字符型
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		 super.onResume();
		 // A null value means no filter broadcast has arrived yet, so the tab goes back to its
		 // default colour and icon. Once a filter has been chosen, returning from a detail screen
		 // keeps the highlighted style.
		 if(tianshu==null){//未选择天数时
				days = "";
				name_leave.setTextColor(Color.parseColor("#753F26"));//再次进入页面恢复初始样式
				name_leave_imageview
				.setBackgroundResource(R.drawable.btn_d);
			}
			if(gocitys==null){//未选择出发城市时
				line_chugangdi.setTextColor(Color.parseColor("#753F26"));//再次进入页面恢复初始样式
				line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_d);
			}
			//筛选时回到详情页不要变成初始状态
			if(jiage==null&&guanjiazi==null&&statedate==null&&enddate==null){
			name_seach.setTextColor(Color.parseColor("#753F26"));//再次进入页面恢复初始样式
			name_seach_imageview
			.setBackgroundResource(R.drawable.btn_d);
			}
			// The event and onResume are paired with MobclickAgent.onPause in onPause.
			MobclickAgent.onEvent(this, "Buyers_Line_PrivateActivity");
			MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPause(this);
	}

	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		// The action must match both the one the filter screen broadcasts and the check in
		// SendCityBroadCast.onReceive.
		filter
				.addAction("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter); // 注册
	}

	@Override
	public void onDestroy() {
		// Detaches the adapter, dismisses any loading dialog and unregisters the receiver that
		// RegisterBroadcast added.
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
		unregisterReceiver(sCast);
	}

	// 取消dialog
	private void closeDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	/**
	 * 上推加载数据
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The network call cannot run on the main thread, so each fetch uses its own thread. It
		// waits one second before requesting page begin.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				ArrayList<NewSaleEntity> businesses = getData(siteid, linecategory, website, keyword, days, gotimebegin, gotimeend, pricebegin, priceend, status, grade, destination, destid, destids, gocity, companyid, buyercompanyid, begin, pagesize);
				if (businesses != null && businesses.size() > 0) {
					// Only a non-empty page advances the counters, so an empty reply is not
					// skipped over on the next pull.
					page = page + 1;
					begin = page;
					Message msg = mUIHandler
							.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// Code 4 both shows the no-data toast and finishes the footer spinner.
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * 请求业务列表
	 * 
	 * @return listData
	 */
	private ArrayList<NewSaleEntity> getData(String siteid, String linecategory, String website, String keyword,
						String days, String gotimebegin, String gotimeend, String pricebegin, 
						String priceend, String status, String grade, String destination,String destid, String destids, 
						String gocity, String companyid, String buyercompanyid,  int begin, int pagesize) {
		// Returns null when the response string is empty; otherwise returns whatever ParseUtils
		// produces, which callers test for null and size.
		ArrayList<NewSaleEntity> businesses = null;
		String refreshLogStr = HttpUtils.getBuyers_PrivateLine(siteid, linecategory, website, keyword, days, gotimebegin, gotimeend, pricebegin, priceend, status, grade, destination, destid, destids, gocity, companyid, buyercompanyid, begin, pagesize);
		if (!"".equals(refreshLogStr)) {
			businesses = (ArrayList<NewSaleEntity>) ParseUtils.ParseNewSaleInfo(refreshLogStr);
		}
		return businesses;
	}

	/**
	 * 下拉更新数据
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Requests begin 0 rather than the current page. After success it sets page and begin to
		// 2, so the next footer load asks for page 2.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				ArrayList<NewSaleEntity> businesses = getData(siteid, linecategory, website, keyword, days, gotimebegin, gotimeend, pricebegin, priceend, status, grade, destination, destid, destids, gocity, companyid, buyercompanyid, 0, pagesize);
				if (businesses != null && businesses.size() > 0) {
					page = 2;
					begin = page;
					Message msg = mUIHandler
							.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// Both messages are sent: WHAT_DID_REFRESH with a null obj ends the header
					// spinner, and 4 shows the toast.
					mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * 初始化界面
	 */
	private void initLayout() {
		install_title_tv = (TextView) findViewById(R.id.main_title);
		back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		// The three top-bar tabs are departure, days and search, each with a text and an icon that
		// the click listener highlights or dims.
		name_leave = (TextView) findViewById(R.id.name_leave);// 去哪儿
		name_seach = (TextView) findViewById(R.id.name_seach);// 搜索
		line_chugangdi = (TextView) findViewById(R.id.line_chugangdi); //出港地
		line_chugangdi_imageview = (ImageView) findViewById(R.id.line_chugangdi_imageview);
		name_leave_imageview = (ImageView) findViewById(R.id.name_leave_imageview);
		name_seach_imageview = (ImageView) findViewById(R.id.name_seach_imageview);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Uses the current begin, which is 1 when called from onCreate.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<NewSaleEntity> loadDataList = getData(siteid, linecategory, website, keyword, days, gotimebegin, gotimeend, pricebegin, priceend, status, grade, destination, destid, destids, gocity, companyid, buyercompanyid, begin, pagesize);
				if (loadDataList != null && loadDataList.size() > 0) {
					Log.w(TAG, "线路列表中请求出来数据========"+ loadDataList.toString());
					page = 2;
					begin = page;
					Message msg = mUIHandler
							.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				}else {
					mUIHandler.sendEmptyMessage(4);
				}
			}

		}).start();
	}

	/**
	 * 筛选搜索
	 */
	private static final int WHAT_LINE_LOAD_DATA = 3;
	/**
	 * All filter screens are started with this same request code.
	 */
	private static final int camera_upload_imageRequestCode = 2;
	/**
	 * Unlike the other loaders, it posts its result even when it is null or empty. That lets the
	 * handler clear the grid and show a toast. The counters are reset to 2 either way.
	 */
	private void SearchData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<NewSaleEntity> loadDataList = getData(siteid, linecategory, website, keyword, days, gotimebegin, gotimeend, pricebegin, priceend, status, grade, destination, destid, destids, gocity, companyid, buyercompanyid, begin, pagesize);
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
	 * 初始化监听
	 */
	private void initListener() {
		// The title text is set to the name from the launching intent.
		install_title_tv.setOnClickListener(new viewClickListener());
		install_title_tv.setText(name);
		back_tv.setOnClickListener(new viewClickListener());
		name_leave.setOnClickListener(new viewClickListener());
		name_seach.setOnClickListener(new viewClickListener());
		line_chugangdi.setOnClickListener(new viewClickListener());
		findViewById(R.id.name_start).setOnClickListener(new viewClickListener());
	}
	/**
	 * 监听类
	 */
	class viewClickListener implements View.OnClickListener {
		/**
		 * Each tab highlights itself and dims the others, then opens its screen. The departure and
		 * search screens receive the site id, category, destidss and destination. Grade is passed
		 * as "0" regardless of the grade field.
		 */
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.line_chugangdi:					
				line_chugangdi.setTextColor(getResources().getColor(R.color.huantu_chengse_color));
					line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_u);
					name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
					name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
					intent = new Intent(Buyers_Line_PrivateActivity.this,Buyers_Line_DepartureActivity.class);
					intent.putExtra("siteid", siteid);// 站点id[可选参数]
					intent.putExtra("linecategory", linecategory);// 线路分类[必须]
					intent.putExtra("grade", "0");// 经济[必须]
					intent.putExtra("destid", destidss);// 目的城市id[可选]
					intent.putExtra("destination", destination);// 目的城市名称[必须]
					startActivityForResult(intent, camera_upload_imageRequestCode);// 请求码
				break;
			case R.id.name_start:
				line_chugangdi.setTextColor(getResources().getColor(R.color.line_ziti));
				name_leave.setTextColor(getResources().getColor(R.color.line_ziti));
				name_seach.setTextColor(getResources().getColor(R.color.line_ziti));
					line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_d);
					name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
					intent = new Intent(Buyers_Line_PrivateActivity.this,Buyers_Line_Search_OutActivity.class);
					intent.putExtra("siteid", siteid);// 站点id[可选参数]
					intent.putExtra("linecategory", linecategory);// 线路分类[必须]
					intent.putExtra("grade", "0");// 经济[必须]
					intent.putExtra("destid", destidss);// 目的城市id[可选]
					intent.putExtra("destination", destination);// 目的城市名称[必须]
					startActivityForResult(intent, camera_upload_imageRequestCode);// 请求码
				break;
			case R.id.name_leave:
				line_chugangdi.setTextColor(getResources().getColor(R.color.line_ziti));
					name_leave.setTextColor(getResources().getColor(R.color.huantu_chengse_color));
					name_seach.setTextColor(getResources().getColor(R.color.line_ziti));
					line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_d);
					name_leave_imageview.setBackgroundResource(R.drawable.btn_u);
					name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
					// The days screen is opened without extras.
					intent = new Intent(Buyers_Line_PrivateActivity.this,Buyers_TianShuActivity.class);
					startActivityForResult(intent, camera_upload_imageRequestCode);// 请求码
				break;
			case R.id.name_seach:
				line_chugangdi.setTextColor(getResources().getColor(R.color.line_ziti));
					name_leave.setTextColor(getResources().getColor(R.color.line_ziti));
					name_seach.setTextColor(getResources().getColor(R.color.huantu_chengse_color));
					line_chugangdi_imageview.setBackgroundResource(R.drawable.btn_d);
					name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
					name_seach_imageview.setBackgroundResource(R.drawable.btn_u);
					intent = new Intent(Buyers_Line_PrivateActivity.this,Buyers_Search_dialogActivity.class);
					intent.putExtra("siteid", siteid);// 站点id[可选参数]
					intent.putExtra("linecategory", linecategory);// 线路分类[必须]
					intent.putExtra("grade", "0");// 经济[必须]
					intent.putExtra("destid", destidss);// 目的城市id[可选]
					intent.putExtra("destination", destination);// 目的城市名称[必须]
					startActivityForResult(intent, camera_upload_imageRequestCode);// 请求码
				break;
			}
		}
	}

	/**
	 * 广播接收者（获取选中的城市和天数）
	 */
	public class SendCityBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			if ("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity".equals(intent.getAction())) {
				System.out.println("接受到广播");
				String companyids = intent.getStringExtra("companynameid");// 接受到搜索的公司id
				Log.e(TAG,"收到广播线路类型******"+linecategory);
				companyname = intent.getStringExtra("companyname");// 接受到搜索公司名称s
				tianshu = intent.getStringExtra("tianshu");// 接受到搜索天数名称
				gocitys = intent.getStringExtra("gocity");// 接受到搜索出发城市s
				String linecategorys = intent.getStringExtra("linecategory");// 接受到的线路分类
				// The "不限" option clears companyid; any other name takes the id sent with it. An
				// absent or empty name leaves companyid as it was.
				if (!"".equals(companyname) && companyname != null) {
					if (companyname.equals("不限")) {
						companyid = "";
					} else {
						companyid = companyids;
					}
				}
				// The category from the broadcast is applied only when a departure city is
				// present, and "不限" clears gocity.
				if (!"".equals(gocitys) && gocitys != null) {
					if (gocitys.equals("不限")) {
						gocity = "";
						line_chugangdi.setText("不限");// 出发地
						linecategory = linecategorys;// 线路类型
					} else {
						gocity = gocitys;
						line_chugangdi.setText(gocity);// 出发城市
						linecategory = linecategorys;// 线路类型
					}
				}
				if (tianshu != null && tianshu.equals("不限")) {
					days = "";
					name_leave.setText(tianshu);// 天数
				} else if (tianshu != null && !tianshu.equals("")) {
					// Only the first character becomes days. For example, a label beginning with
					// "5" sends days "5".
					String dayss = tianshu.substring(0, 1);
					days = dayss;
					name_leave.setText(tianshu);// 天数
				}
				jiage = intent.getStringExtra("jiage");// 接受到搜索联合查询价格
				guanjiazi = intent.getStringExtra("guanjiazi");// 接受到搜索联合查询的关键字
				statedate = intent.getStringExtra("statedate");// 接受到搜索联合查询的开始日期
				enddate = intent.getStringExtra("enddate");// 接受到搜索联合查询的结束日期
				// 获取的参数再请求刷新数据
				if (!"".equals(jiage) && jiage != null && jiage.equals("不限")) {
					pricebegin = "0";
					priceend = "0";
				} else if (!"".equals(jiage) && jiage != null && jiage.equals("5000以上")) {
					pricebegin = "5000";
					priceend = "";
				} else if (!"".equals(jiage) && jiage != null && jiage.equals("100以下")) {
					pricebegin = "0";
					priceend = "100";
				} else if (!"".equals(jiage) && jiage != null) {
					String[] prices = jiage.split("-");
					if (prices.length >= 2) {
						pricebegin = prices[0];
						priceend = prices[1];
					}
				}
				// A null extra leaves the previous dates and keyword untouched, while an empty one
				// clears them. This lets broadcasts that do not carry these values avoid wiping an
				// earlier search.
				if (statedate != null && !statedate.equals("")) {
					gotimebegin = statedate;
				} else if (statedate != null) {// 只有搜索框的广播带关键字和日期
					gotimebegin = "";
				}
				if (enddate != null && !enddate.equals("")) {
					gotimeend = enddate;
				} else if (enddate != null) {
					gotimeend = "";
				}
				if (guanjiazi != null && !guanjiazi.equals("")) {
					keyword = guanjiazi;
				} else if (guanjiazi != null) {
					keyword = "";
				}
				// Restarts paging at page 1 so the filtered search begins from the first page.
				begin = 1;
				// Dismissed by closeDialog when the handler receives the result.
				mDialog = MyProgress.createLoadingDialog(Buyers_Line_PrivateActivity.this, "数据加载中......");
				mDialog.show();
				// The old rows are removed before the search so that stale lines are not shown
				// under the new filter.
				if(listData != null && listData.size() > 0){//先清空listData中的数据，再进行筛选数据
					listData.removeAll(listData);
					mUIHandler.sendEmptyMessage(6);
				}
				SearchData();
			}
		}
	}
}

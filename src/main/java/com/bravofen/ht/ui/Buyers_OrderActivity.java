/*
 * Shows a paged grid of orders and lets the user narrow it with filters chosen on separate search
 * screens. Each fetch runs on a short-lived worker thread that calls getData with the current
 * filter fields and the page counter begin, then posts the list to mUIHandler. The handler runs on
 * the main thread, where it appends to or replaces listData and rebinds the adapter. Filter values
 * arrive through SendCityBroadCast, which overwrites the filter fields, resets begin to 1 and
 * starts a fresh search. The tab buttons open the search screens, and onResume greys out any tab
 * whose filter is unset.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Seller_Order_NewAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/***
 * 销售订单查询界面
 * 
 */
public class Buyers_OrderActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Rows requested per page; the same value is passed to every getData call.
	 */
	private static final int pagesize = 10;
	private Myappliaction app;

	private Intent intent;
	private Dialog mDialog;
	private LinearLayout linearLayout;
	private int isseller;// 1卖家2=买家

	private TextView name_start;// 发值
	private TextView name_leave;// 状态
	private TextView name_state;// 支付状态
	private TextView name_seach;// 搜索
	private ImageView name_start_imageview;// 发值
	private ImageView name_leave_imageview;// 状态
	private ImageView name_state_imageview;// 支付状态
	private ImageView name_seach_imageview;// 搜索
	private String name, names, linetype1, states, statename, sdate1, edate1, sgroup1,
			egroup1, lineid;// 接受的值
	private String pay_state, pay_statename;// 接受的支付值
	/**
	 * Written by the grid item click handler together with lineid and positions; not read anywhere
	 * else in this class.
	 */
	private String sellercompanyid;
	// 广播
	private SendCityBroadCast sCast;
	/**
	 * Shared by all list paths: mUIHandler appends to it on paging and clears and refills it on
	 * refresh or search. The item click handler indexes into it with the grid position, so it must
	 * match what the adapter shows.
	 */
	private List<Seller_Order> listData = new ArrayList<Seller_Order>();
	// 用于判断是否第一页加载
	private int begin = 1;
	private PullToRefreshView mPullToRefreshView;
	private GridView gridview;
	private Seller_Order_NewAdapter adapter;

	/**
	 * Message codes that mUIHandler switches on; the workers send 4 for an empty result and
	 * mUIHandler sends itself 6 to rebind a cleared list, both as bare literals.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0x00;
	private static final int WHAT_DID_REFRESH = 0x01;
	private static final int WHAT_ORDER_LOAD_DATA = 0x03;
	private static final int WHAT_ORDER_SEARCH_LOAD_DATA = 0x05;// 搜索
	private static final int CANCELLATIONS = 10;

	private String companyid = "";
	private String orderid = "";
	private String kw = "";
	private String kw1 = "";
	private String createbe = "";// 开始日期
	private String createed = "";// 结束日期
	private String gobe = "";// 出发...
	private String goed = "";// 上车...
	private String besd = "";// 实际开始
	private String beed = "";// 结束
	private String orderids = "";// 已发车
	private String buyercompanyid = "";// 买方id
	private String buyerid = "";// 采购人id
	/**
	 * The -1 here and the -10 of ispay are the defaults that onResume checks to decide whether a
	 * filter tab is still unset.
	 */
	private String state = "-1";// 状态
	private String mg = "-1";// 末管
	private String ispay = "-10";

	private String paybe = "";// 最早支付日期1-今日
	private String payed = "";// 最迟支付日期30-30内
	private String icl = "";
	private String clearbe = "";// 对账始
	private String cleared = "";// 对账末
	private String ltype = "-1";// 线路类型
	private String orderby = "";// 订单排序
	private String configrmbe = "";
	private String configrmed = "";
	private String isActivity = "";// 特价

	private String Msg;
	private String memberid = "";
	/**
	 * Index of the last tapped grid item, set by the item click handler.
	 */
	private int positions;
	private String resourcess;
	private String createeds = "";
	private String createbes = "";
	private String order_details= "android";//表标示  订单详情上传
	private String platforms="2";//1=iphone2=Android
	/**
	 * Checked against 200 in the CANCELLATIONS branch of mUIHandler, which shows Msg when it
	 * differs.
	 */
	private int code;
	/**
	 * Passed only to the buyer query in getData; the seller query does not take it.
	 */
	private int orderapp=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_order);
		init();
	}

	/**
	 * Type-filter label; it is set to the broadcast name whenever a line type or activity flag is
	 * chosen.
	 */
	private TextView name_quanbu_txt;

	/**
	 * Reads the account from Myappliaction, binds the views, then wires the listeners, registers
	 * the receiver and starts the first load. loadData only starts a thread, and its result
	 * reaches mUIHandler on the main thread after onCreate has returned, so the grid and adapter
	 * assigned further down are ready by the time the result is handled.
	 */
	private void init() {
		app = (Myappliaction) getApplication();
		companyid = app.getCompanyid();
		isseller = app.getIsseller();
		resourcess = app.getResourcess();
		// memberid stays empty unless the resource string lacks the code 11801, in which case the
		// query is limited to the current user's id.
		if (resourcess.indexOf("11801") == -1) {
			memberid = app.getId();
		}

		name_quanbu_txt = (TextView) findViewById(R.id.name_quanbu_txt);
		name_start = (TextView) findViewById(R.id.name_start);
		name_leave = (TextView) findViewById(R.id.name_leave);
		name_state = (TextView) findViewById(R.id.name_state);
		name_seach = (TextView) findViewById(R.id.name_seach);
		this.name_start_imageview = ((ImageView) findViewById(R.id.name_start_imageview));
		this.name_leave_imageview = ((ImageView) findViewById(R.id.name_leave_imageview));
		this.name_seach_imageview = ((ImageView) findViewById(R.id.name_seach_imageview));
		this.name_state_imageview = ((ImageView) findViewById(R.id.name_state_imageview));

		// Listeners need name_quanbu_txt and the four tab views, so this must stay after the
		// findViewById calls above.
		initListener();
		RegisterBroadcast();// 广播
		loadData();

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_viewLinearLayout);
		gridview = (GridView) this.findViewById(R.id.gridview);
		adapter = new Seller_Order_NewAdapter(this);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(adapter);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		// Opens the detail screen for the tapped order, passing the whole order under "ZiXun" plus
		// its id and state. The stored photo is the fixed image host followed by the order's photo
		// path.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The listener's own int state, which shadows the activity's string filter state and
			// holds only the last tapped order's status.
			int state;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				positions = arg2;
				Seller_Order order = listData.get(positions);
				String orderid = order.getId();
				String photo = "http://img.photohost.example/" + order.getPhoto();
				ApplicationContext.setPhoto(photo);
				Intent intent = new Intent(Buyers_OrderActivity.this,
						Buyers_Order_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("ZiXun", order);
				// lineid and sellercompanyid are copied into activity fields here, but the detail
				// screen receives only the bundle.
				state= order.getState();
				lineid = order.getLineid();//线路ID
				sellercompanyid=order.getSellercompanyid();//卖家ID
				mBundle.putString("orderid", orderid);
				mBundle.putInt("state", state);
				intent.putExtras(mBundle);
				startActivity(intent);

			}
		});

	}

	/**
	 * Restores the default grey text and btn_d icon on each tab whose filter is still unset,
	 * undoing the highlight set when the tab was tapped and the search screen was then left
	 * without choosing anything. A tab that holds a filter keeps its highlight.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (names == null) {
			name_start.setTextColor(getResources().getColor(
					R.color.line_ziti));
			name_start_imageview.setBackgroundResource(R.drawable.btn_d);
		}
		// The status tab counts as unset only while state is still -1 and no status name has
		// arrived by broadcast.
		if (state.equals("-1") && statename == null) {
			name_leave.setTextColor(getResources().getColor(
					R.color.line_ziti));
			name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
		}
		if (ispay.equals("-10") && pay_statename == null) {
			name_state.setTextColor(getResources().getColor(
					R.color.line_ziti));
			name_state_imageview.setBackgroundResource(R.drawable.btn_d);
		}
		// The search tab is unset only when the keyword and all four date and group bounds are
		// empty.
		if (kw.equals("") && createbe.equals("") && createed.equals("")
				&& gobe.equals("") && goed.equals("")) {
			name_seach.setTextColor(getResources().getColor(
					R.color.line_ziti));
			name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
		}
		MobclickAgent.onEvent(this, "Buyers_Order_DetailsActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Created on the main thread, so every case below runs there and is the only place where
	 * listData and the adapter change. Each branch closes the dialog and ends the pull indicator
	 * that started the request.
	 */
	private Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Footer paging and the first load: new rows are appended, so earlier pages stay. An
			// empty result never arrives here, because the workers send 4 for that instead.
			case WHAT_DID_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					List<Seller_Order> logLoad = (ArrayList<Seller_Order>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Pull-down refresh: the current rows are dropped and replaced with the fresh first
			// page.
			case WHAT_DID_REFRESH:
				closeDialog();
				if (listData != null && listData.size() > 0) {
					listData.removeAll(listData);
				}
				// 刷新新的数据，然后下拉刷新完毕，刷新列表
				List<Seller_Order> refreshData = (ArrayList<Seller_Order>) msg.obj;
				if (refreshData != null && refreshData.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(refreshData);
					adapter.setData(refreshData);
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Sent by every worker when getData returns null or an empty list. The list is left as
			// it was, and both indicators are stopped, since either pull may have started the
			// request.
			case 4:
				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(Buyers_OrderActivity.this, "数据加载完毕",
						Toast.LENGTH_SHORT).show();
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Result of SeachData: it replaces listData instead of appending, because a new filter
			// starts again from page one.
			case WHAT_ORDER_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
					}
					List<Seller_Order> logLoad = (ArrayList<Seller_Order>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Like the case above, but an empty result clears the grid and shows a no-data toast.
			case WHAT_ORDER_SEARCH_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
					}
					List<Seller_Order> logLoad = (ArrayList<Seller_Order>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					} else {
						listData.removeAll(listData);
						adapter.setData(listData);
						Toast.makeText(Buyers_OrderActivity.this, "暂无数据!",
								Toast.LENGTH_SHORT).show();
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Rebinds the adapter after a caller has emptied listData, so the grid clears at once
			// before the new search returns.
			case 6:
				adapter.setData(listData);
				break;
			// After a cancel request, a 200 code resets paging to page 1, clears the grid and
			// reloads with the current filters; any other code shows the server message in Msg.
			case CANCELLATIONS:
				closeDialog();
				if (code == 200) {
					begin = 1;
					// 刷新数据，因为筛选 删除listData
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					loadData();
					SystemInfoUtil.showToast(getApplicationContext(),
							R.string.order_success);
				} else {
					SystemInfoUtil.showToast(getApplicationContext(), Msg);
				}
				break;
			}
		}
	};


	/**
	 * 加载数据
	 */

	private void loadData() {
		// Initial load: fetches page begin after a one-second pause and posts the rows as an
		// append. On success begin becomes 2, so the next footer pull asks for page 2.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Locks on the activity, the same lock the footer load takes, so those two fetches
				// never read and advance begin at the same time.
				synchronized (Buyers_OrderActivity.this) {
				ArrayList<Seller_Order> loadDataList = getData(companyid,
						memberid, orderid, kw, createbe, createed, gobe, goed,
						besd, beed, orderids, buyercompanyid, buyerid, state,
						mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
						orderby, configrmbe, configrmed, isActivity,orderapp,begin, pagesize);

				// 方法说明：下拉刷新和上拉加载如果获取到的集合为空，发送4，否则接着遍历发送
				if (loadDataList != null && loadDataList.size() > 0) {
					begin = 2;
					Message msg = mUIHandler
							.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					// Nothing found: begin keeps its value and the handler only stops the
					// indicators.
					mUIHandler.sendEmptyMessage(4);
				}
				}
			}
		}).start();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down refresh: requests with begin 0 and, on success, sets begin to 2, so a later
		// footer pull continues with page 2. The rows replace the list through WHAT_DID_REFRESH.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				// 向API发起新的请求，根据获取到的结果刷新界面上的列表
				ArrayList<Seller_Order> businesses = getData(companyid,
						memberid, orderid, kw, createbe, createed, gobe, goed,
						besd, beed, orderids, buyercompanyid, buyerid, state,
						mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
						orderby, configrmbe, configrmed, isActivity,orderapp, 0,pagesize);
				// 方法说明：下拉刷新和上拉加载如果获取到的集合为空，发送4，否则接着遍历发送
				if (businesses != null && businesses.size() > 0) {
					begin = 2;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer pull: requests page begin and appends it. For example, after the first load begin
		// is 2; this fetches page 2 and sets begin to 3, and the next pull fetches page 3. An
		// empty page leaves begin unchanged, so a later pull asks for the same page again.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				// 向API发起新的请求，根据获取到的结果更新界面上的列表
				synchronized (Buyers_OrderActivity.this) {
				ArrayList<Seller_Order> businesses = getData(companyid,
						memberid, orderid, kw, createbe, createed, gobe, goed,
						besd, beed, orderids, buyercompanyid, buyerid, state,
						mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
						orderby, configrmbe, configrmed, isActivity,orderapp, begin, pagesize);

				// 方法说明：下拉刷新和上拉加载如果获取到的集合为空，发送4，否则接着遍历发送
				if (businesses != null && businesses.size() > 0) {
					begin = begin + 1;
					Message msg = mUIHandler
							.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();

				} else {
					mUIHandler.sendEmptyMessage(4);
				}
				}
			}
		}).start();
	}

	/**
	 * 方法说明：获取从某一页开始的记录
	 * 
	 * @param begin
	 *            开始页
	 * @param pagesize
	 *            每页的条数
	 */
	private ArrayList<Seller_Order> getData(String companyid, String memberid,
			String orderid, String kw, String createbe, String createed,
			String gobe, String goed, String besd, String beed,
			String orderids, String buyercompanyid, String buyerid,
			String state, String mg, String ispay, String paybe, String payed,
			String icl, String clearbe, String cleared, String ltype,
			String orderby, String configrmbe, String configrmed,
			String isActivity, int orderapp,int begin, int pagesize) {
		// Chooses the query by role: isseller 1 uses the seller order query, any other value uses
		// the buyer query, which also takes isActivity and orderapp. The returned string is parsed
		// into orders, and an empty string yields null, which every caller treats like an empty
		// list.
		ArrayList<Seller_Order> businesses = null;
		String url = null;
		// 卖家调用卖家订单查询方法，否则调用买家订单查询方法
		if (isseller == 1) {
			// The parameters here shadow the fields of the same names, so callers must pass the
			// current filter values explicitly, as each worker does.
			url = HttpUtils.getSeller_Order(companyid, memberid, orderid, kw,
					createbe, createed, gobe, goed, besd, beed, 
					orderids,buyercompanyid,buyerid, 
					state, mg, ispay, paybe, payed, 
					icl, clearbe, cleared, ltype, 
					orderby, configrmbe,configrmed, 
					begin, pagesize);
		} else {
			url=HttpUtils.getOrder(companyid, memberid, orderid, kw, 
					createbe, createed, gobe, goed, besd, beed,
					orderids, buyercompanyid,buyerid, 
					state, mg, ispay, paybe, payed, icl, 
					clearbe, cleared, ltype, orderby, 
					configrmbe, configrmed, 
					isActivity,orderapp,begin, pagesize);
		}
		String refreshLogStr = url;
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseBuyersOrderlist(refreshLogStr);
		}

		return businesses;
	}

	/**
	 * 注册广播
	 */
	private void RegisterBroadcast() {
		// The receiver listens only for this one action; onDestroy unregisters it, so the two
		// calls must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}

	/**
	 * 搜索
	 */

	private void SeachData() {
		// Runs a filtered search with the current fields and begin, which the receiver has just
		// reset to 1. The result replaces the list, and on success begin is set to 2 for the next
		// footer pull.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				ArrayList<Seller_Order> loadDataList = getData(companyid,
						memberid, orderid, kw, createbe, createed, gobe, goed,
						besd, beed, orderids, buyercompanyid, buyerid, state,
						mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
						orderby, configrmbe, configrmed, isActivity,orderapp,begin, pagesize);

				if (loadDataList != null && loadDataList.size() > 0) {
					begin = 2;
					Message msg = mUIHandler
							.obtainMessage(WHAT_ORDER_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * Detaches the adapter and unregisters the receiver added in init, so no further broadcast can
	 * start a search for a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		gridview.setAdapter(null);
		unregisterReceiver(sCast);
		super.onDestroy();
		closeDialog();
	}

	/**
	 * Safe to call when no dialog exists; every handler branch that ends a request calls it.
	 */
	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Applies filter choices sent by the search screens. Every broadcast on this action must carry
	 * extras, since getExtras() is used directly. Exactly one branch of the chain at the end runs,
	 * and each branch starts SeachData.
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.Seller_PrivateLineActivity".equals(intent.getAction())) {
				System.out.println("接受到广播");
				linetype1 = intent.getExtras().getString("linetype");// 线路类型
				name = intent.getExtras().getString("name");// 含义
				states = intent.getExtras().getString("state");// 订单状态
				statename = intent.getExtras().getString("statename");
				pay_state = intent.getExtras().getString("pay_state");// 支付状态
				pay_statename = intent.getExtras().getString(
						"pay_statename");
				edate1 = intent.getExtras().getString("edate");
				sdate1 = intent.getExtras().getString("sdate");
				// The keys are crossed here: egroup1 comes from the sgroup extra and sgroup1 from
				// outdate; gobe later takes sgroup1 and goed takes egroup1.
				egroup1 = intent.getExtras().getString("sgroup");
				sgroup1 = intent.getExtras().getString("outdate");
				kw1 = intent.getExtras().getString("uid");
				names = intent.getExtras().getString("names");
				createeds = intent.getExtras().getString("createed");
				createbes = intent.getExtras().getString("createbe");
				String isActivitys = intent.getExtras().getString("isActivity");
				String quxiao = intent.getExtras().getString("order_quxiao");

				// A new filter always starts from the first page. The presence of the uid extra
				// decides how missing fields are handled: when uid is present, even as an empty
				// string, every keyword, group and date field without a value is cleared; when uid
				// is absent, those fields keep their earlier values. For example, uid "" with only
				// sgroup "A" sets kw, gobe and the dates to "" and goed to "A".
				begin = 1;
				// 搜索关键字
				if (kw1 != null && !kw1.equals(""))
					kw = kw1;
				else if (kw1 != null)// 只有搜索表单的广播带这些字段
					kw = "";
				// 出发从
				if (sgroup1 != null && !sgroup1.equals(""))
					gobe = sgroup1;
				else if (kw1 != null)
					gobe = "";
				// 上车到
				if (egroup1 != null && !egroup1.equals(""))
					goed = egroup1;
				else if (kw1 != null)
					goed = "";
				// 时间 结束时间
				if (edate1 != null && !edate1.equals(""))
					createed = edate1;
				else if (kw1 != null)
					createed = "";
				// 时间
				if (sdate1 != null && !sdate1.equals(""))
					createbe = sdate1;
				else if (kw1 != null)
					createbe = "";
				// 判断是否为红包 特价
				if (isActivitys != null && !isActivitys.equals("")) {
					// An activity filter resets the line type to -1, and the line type branch
					// below clears isActivity, so when both arrive the line type wins.
					isActivity = isActivitys;
					ltype = "-1";
					name_quanbu_txt.setText(name);
				}
				// 线路类型
				 if (linetype1 != null && !linetype1.equals("")) {
					// The branches run in this priority order: line type, cancel notice, order
					// status, search name, pay status, then a plain reload. Only the first
					// matching one applies.
					ltype = linetype1 ;
					isActivity = "";
					name_quanbu_txt.setText(name);
					linearLayout.setVisibility(View.VISIBLE);
					// 刷新数据
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				}
				// 判断是否是取消订单
				else if(quxiao != null && !quxiao.equals("")&&"order_quxiao".equals(quxiao)){
					// A cancel notice only reruns the search with the current filters, without
					// changing any field or clearing the grid first.
					SeachData();
				}
				// 订单状态
				else if (states != null && !states.equals("")) {
					// Stores the status code as the query filter and shows its display name on the
					// status tab, which keeps onResume from greying that tab.
					state = states;
					name_leave.setText(statename);
					linearLayout.setVisibility(View.VISIBLE);
					// 刷新数据，因为筛选 删除listData
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				}
				// 订单搜索
				else if (names != null && !names.equals("")) {
					// Unlike the keyword path above, the creation dates are copied here without an
					// empty check, so a missing extra sets them to null.
					name_start.setText(names);
					createed = createeds;// 时间
					createbe = createbes;
					linearLayout.setVisibility(View.VISIBLE);
					// 刷新数据，因为筛选 删除listData
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				}
				// 支付状态
				else if (pay_state != null && !pay_state.equals("")) {
					// Pay status goes into ispay; once ispay is no longer -10, onResume leaves the
					// pay tab highlighted.
					ispay = pay_state;
					name_state.setText(pay_statename);
					linearLayout.setVisibility(View.VISIBLE);
					// 刷新数据，因为筛选 删除listData
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				} else {
					// No recognised filter: the grid is still cleared and searched with the fields
					// as set above.
					linearLayout.setVisibility(View.VISIBLE);
					// 刷新数据，因为筛选 删除listData
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				}
			}

		}
	}

	/**
	 * Each tab tap highlights that tab with the orange color and btn_u, resets the other three to
	 * grey and btn_d, and opens its search screen. The type label only opens its screen and
	 * changes no colors.
	 */
	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.name_start:
				name_start.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				name_leave.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_state.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_seach.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_start_imageview.setBackgroundResource(R.drawable.btn_u);
				name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
				name_state_imageview.setBackgroundResource(R.drawable.btn_d);
				name_seach_imageview.setBackgroundResource(R.drawable.btn_d);

				intent = new Intent(Buyers_OrderActivity.this,
						Order_Search_AllActivity.class);
				startActivity(intent);
				break;
			case R.id.name_leave:
				name_start.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_leave.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				name_state.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_seach.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_start_imageview.setBackgroundResource(R.drawable.btn_d);
				name_leave_imageview.setBackgroundResource(R.drawable.btn_u);
				name_state_imageview.setBackgroundResource(R.drawable.btn_d);
				name_seach_imageview.setBackgroundResource(R.drawable.btn_d);

				intent = new Intent(Buyers_OrderActivity.this,
						Order_Search_StateActivity.class);
				startActivity(intent);
				break;
			case R.id.name_state:
				name_start.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_leave.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_state.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				name_seach.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_start_imageview.setBackgroundResource(R.drawable.btn_d);
				name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
				name_state_imageview.setBackgroundResource(R.drawable.btn_u);
				name_seach_imageview.setBackgroundResource(R.drawable.btn_d);

				intent = new Intent(Buyers_OrderActivity.this,
						Order_Search_Pay_StateActivity.class);
				startActivity(intent);
				break;
			case R.id.name_seach:
				name_start.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_leave.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_state.setTextColor(getResources().getColor(
						R.color.line_ziti));
				name_seach.setTextColor(getResources().getColor(
						R.color.huantu_chengse_color));
				name_start_imageview.setBackgroundResource(R.drawable.btn_d);
				name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
				name_state_imageview.setBackgroundResource(R.drawable.btn_d);
				name_seach_imageview.setBackgroundResource(R.drawable.btn_u);

				intent = new Intent(Buyers_OrderActivity.this,
						Order_SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.name_quanbu_txt:
				intent = new Intent(Buyers_OrderActivity.this,
						Order_Type_Search_AllActivity.class);
				startActivity(intent);
				break;

			}
		}
	}

	/**
	 * 事件监听
	 */

	private void initListener() {
		// A separate listener instance is given to each view, but all of them share the one switch
		// on the view id.
		name_quanbu_txt.setOnClickListener(new viewClickListener());
		name_start.setOnClickListener(new viewClickListener());
		name_leave.setOnClickListener(new viewClickListener());
		name_state.setOnClickListener(new viewClickListener());
		name_seach.setOnClickListener(new viewClickListener());
	}

	/**
	 * Two back presses must come within waitTime milliseconds of each other to exit; touchTime
	 * holds the time of the last unconfirmed press.
	 */
	long waitTime = 2000;
	long touchTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every back press, so the default back handling never closes the screen. For
		// example, a press at time t shows the prompt and stores t; a press at t+1500 is under
		// 2000 and exits, while a press at t+2500 shows the prompt again.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - touchTime) >= waitTime) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				touchTime = currentTime;
			} else {
				// Exit goes through the application object's exit() instead of finishing only this
				// activity.
				Myappliaction.getInstance().exit();
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}

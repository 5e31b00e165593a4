/*
 * Shows the company's orders in a pull-to-refresh grid and narrows them by filters that other
 * screens send back as a broadcast. Filter values live in fields, and every fetch passes all of
 * them to getData, which picks the seller or buyer order endpoint and parses the reply. Each fetch
 * runs on a worker thread after a one-second pause and then posts a message to mUIHandler, which
 * makes every list and adapter change on the main thread. begin carries the next page number
 * between these calls. Tapping a tab highlights it and opens a filter screen, and onResume clears
 * the highlight while that filter is still unset.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.bravofen.ht.adapter.Seller_Order_NewAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的订单界面
 * */
public class My_OrderActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Message codes that the worker threads post to mUIHandler; 4 (no rows) and 6 (redraw
	 * listData) are used as bare numbers.
	 */
	private final static int WHAT_DID_LOAD_DATA = 0;
	private final static int WHAT_DID_REFRESH = 1;
	/** 取消数据 **/
	private final static int CANCELLATIONS = 10;
	private final static int WHAT_ORDER_LOAD_DATA = 3;

	private final static int WHAT_ORDER_SEARCH_LOAD_DATA = 5;
	/**
	 * Rows asked for per request; every fetch passes it along with the page number begin.
	 */
	private final static int pagesize = 10;
	private PullToRefreshView mPullToRefreshView;
	private GridView gridview;
	/**
	 * Rows the adapter shows; only mUIHandler and the broadcast receiver change it, and both run
	 * on the main thread.
	 */
	private List<Seller_Order> listData = new ArrayList<Seller_Order>();

	private LinearLayout linearLayout;
	/**
	 * Next page to request, starting at 1. A first load or search sets it to 2 after a non-empty
	 * page, and each non-empty pull-up adds one: after a search returns page 1, a pull-up fetches
	 * page 2 and leaves begin at 3.
	 */
	private int begin = 1;
	// 回调参数
	private String companyid = "";
	/**
	 * getData sends requests to the seller order endpoint when this is 1 and to the buyer endpoint
	 * for any other value.
	 */
	private int isseller;
	private String orderid = "";
	private String kw = "";
	private String createbe = "";
	private String createed = "";
	private String gobe = "";
	private String goed = "";
	private String besd = "";
	private String beed = "";
	private String orderids = "";
	private String buyercompanyid = "";
	private String buyerid = "";
	/**
	 * Filter defaults: state, mg and ltype start at -1 and ispay at -10. onResume treats state -1
	 * and ispay -10 as no filter for their tabs.
	 */
	private String state = "-1";
	private String mg = "-1";
	private String ispay = "-10";
	private String paybe = "";
	private String payed = "";
	private String icl = "";
	private String clearbe = "";
	private String cleared = "";
	private String ltype = "-1";
	private String orderby = "";
	private String configrmbe = "";
	private String configrmed = "";
	private String isActivity = "";
	/**
	 * Sent only on the buyer request, as isActivity is.
	 */
	private int orderapp = 1;

	private Myappliaction app;

	/**
	 * Sent with every request; it stays empty when the user's resource list contains 11801.
	 */
	private String memberid = "";

	private TextView name_quanbu_txt;
	private TextView name_start;
	private TextView name_leave;
	private TextView name_state;
	private TextView name_seach;

	private ImageView name_quanbu_imageview;
	private ImageView name_start_imageview;
	private ImageView name_leave_imageview;
	private ImageView name_seach_imageview;
	private ImageView name_state_imageview;

	private Dialog mDialog;

	private Intent intent;
	/**
	 * Last values read from the filter broadcast; names, statename and pay_statename also tell
	 * onResume which tabs still carry a filter.
	 */
	private String names;
	private String linetype1;
	private String sdate1;
	private String edate1;
	private String egroup1;
	private String sgroup1;
	private String name;
	private String kw1 = "";
	private String states;
	private String statename;
	/** 订单支付状态 **/
	private String pay_state;
	private String pay_statename;
	private String createeds;
	private String createbes;
	private String sellercompanyid;

	/**
	 * Sent with the cancel request together with platforms.
	 */
	private String order_details = "android";
	// app坐标
	private String platforms = "2";
	/** 资源 **/
	private String resourcess;
	/** 返回结果 **/
	private String Msg;
	/**
	 * Result of the last cancel request. Its worker thread writes it before posting CANCELLATIONS,
	 * and mUIHandler reads it; 200 counts as success.
	 */
	private int code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_order);
		app = (Myappliaction) getApplication();
		companyid = app.getCompanyid();
		isseller = app.getIsseller();
		resourcess = app.getResourcess();
		// Without resource 11801, the fetches carry this user's id as memberid.
		if (resourcess.indexOf("11801") == -1) {
			memberid = app.getId();
		}

		name_quanbu_txt = (TextView) findViewById(R.id.name_quanbu_txt);
		name_start = (TextView) findViewById(R.id.name_start);
		name_leave = (TextView) findViewById(R.id.name_leave);
		name_state = (TextView) findViewById(R.id.name_state);
		name_seach = (TextView) findViewById(R.id.name_seach);

		name_quanbu_imageview = (ImageView) findViewById(R.id.name_quanbu_imageview);
		name_start_imageview = (ImageView) findViewById(R.id.name_start_imageview);
		name_leave_imageview = (ImageView) findViewById(R.id.name_leave_imageview);
		name_seach_imageview = (ImageView) findViewById(R.id.name_seach_imageview);
		name_state_imageview = (ImageView) findViewById(R.id.name_state_imageview);
		initListener();
		RegisterBroadcast();

		// Starts the first fetch before the grid, adapter and pull view are looked up below. The
		// worker waits one second before fetching, and only the handler message it posts
		// afterwards touches those fields.
		loadData();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_viewLinearLayout);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Seller_Order_NewAdapter(this);
		// GridView 取消自带的背景色
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// One listener serves every item, so its state field holds the state of the most recently
		// tapped order.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			int state;

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				final int positions = arg2;
				final LinearLayout linearLayout = (LinearLayout) arg1
						.findViewById(R.id.order_pingtai_layout);

				Seller_Order order = listData.get(positions);
				// 详情跳转
				Intent intent = new Intent(My_OrderActivity.this,
						Buyers_Order_DetailsActivity.class);
				// The details screen receives the whole order under ZiXun, plus its id and its
				// integer state.
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("ZiXun", order);
				final String orderid = order.getId();
				state = order.getState();
				// Also stored on the activity, where the cancel screen extras and Cancellations
				// read it.
				sellercompanyid = order.getSellercompanyid();
				mBundle.putString("orderid", orderid);
				mBundle.putInt("state", state);
				intent.putExtras(mBundle);
				startActivity(intent);
				// The row's order_pingtai_layout gets its click handler only here, after the row
				// has been tapped once. It then opens the payment screen when state is 1 and the
				// cancel screen for any other state.
				linearLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 待支付订单跳转
						if (state == 1) {
							Intent intent = new Intent(My_OrderActivity.this,
									Order_PayMentActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putString("orderid", orderid);
							intent.putExtras(mBundle);
							startActivity(intent);
						} else {
							Intent intent = new Intent(My_OrderActivity.this,
									Order_QuXiaoActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putString("orderid", orderid);
							mBundle.putString("sellercompanyid", sellercompanyid);
							intent.putExtras(mBundle);
							startActivity(intent);

						}

					}
				});

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each block resets a tab to unselected while its filter is still unset, so a tab that
		// viewClickListener highlighted falls back if its filter screen sent no values.
		if (names == null) {
			name_start.setTextColor(getResources().getColor(R.color.line_ziti));
			name_start_imageview.setBackgroundResource(R.drawable.btn_d);
		}

		if (state.equals("-1") && statename == null) {
			name_leave.setTextColor(getResources().getColor(R.color.line_ziti));
			name_leave_imageview.setBackgroundResource(R.drawable.btn_d);
		}

		if (ispay.equals("-10") && pay_statename == null) {
			name_state.setTextColor(getResources().getColor(R.color.line_ziti));
			name_state_imageview.setBackgroundResource(R.drawable.btn_d);
		}

		// The search tab counts as unset only when the keyword and both date ranges are empty.
		if (kw.equals("") && createbe.equals("") && createed.equals("")
				&& gobe.equals("") && goed.equals("")) {
			name_seach.setTextColor(getResources().getColor(R.color.line_ziti));
			name_seach_imageview.setBackgroundResource(R.drawable.btn_d);
		}

		// Logs a usage event under the name Buyers_Order_DetailsActivity and starts session
		// timing, which onPause stops.
		MobclickAgent.onEvent(this, "Buyers_Order_DetailsActivity");
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	/**
	 * 下拉刷新 上拉加载更多
	 * */

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down reloads page 1 with the current filters; on success mUIHandler replaces the
		// list, and the next pull-up asks for page 2.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				ArrayList<Seller_Order> businesses = getData(companyid,
						memberid, orderid, kw, createbe, createed, gobe, goed,
						besd, beed, orderids, buyercompanyid, buyerid, state,
						mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
						orderby, configrmbe, configrmed, isActivity,
						orderapp, 1, pagesize);
				if (businesses != null && businesses.size() > 0) {
					begin = 2;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// No rows or a failed parse: message 4 shows the finished toast, ends both
					// refresh animations and keeps the current list.
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();

	}

	/**
	 * Fetches page begin and appends it. It is used for the first load and after a successful
	 * cancel, where begin has been reset to 1.
	 */
	private void loadData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 继续加载
				synchronized (My_OrderActivity.this) {
					ArrayList<Seller_Order> loadDataList = getData(companyid,
							memberid, orderid, kw, createbe, createed, gobe, goed,
							besd, beed, orderids, buyercompanyid, buyerid, state,
							mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
							orderby, configrmbe, configrmed, isActivity,
							orderapp, begin, pagesize);
					if (loadDataList != null && loadDataList.size() > 0) {
						// Sets begin to 2 whatever page was fetched, rather than incrementing it.
						begin = 2;
						Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
						msg.obj = loadDataList;
						msg.sendToTarget();
					} else {
						mUIHandler.sendEmptyMessage(4);
					}
				}
			}
		}).start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A pull-up fetches page begin and advances begin by one on a non-empty page. After a load
		// has set begin to 2, two pull-ups fetch pages 2 and 3 and leave begin at 4.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				synchronized (My_OrderActivity.this) {
					ArrayList<Seller_Order> businesses = getData(companyid,
							memberid, orderid, kw, createbe, createed, gobe, goed,
							besd, beed, orderids, buyercompanyid, buyerid, state,
							mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
							orderby, configrmbe, configrmed, isActivity,
							orderapp, begin, pagesize);
					if (businesses != null && businesses.size() > 0) {
						begin++;
						Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
						msg.obj = businesses;
						msg.sendToTarget();
					} else {
						mUIHandler.sendEmptyMessage(4);// 没有更多信息了
					}
				}

			}
		}).start();
	}

	/**** 客户订单 **/
	private ArrayList<Seller_Order> getData(String companyid, String memberid,
			String orderid, String kw, String createbe, String createed,
			String gobe, String goed, String besd, String beed,
			String orderids, String buyercompanyid, String buyerid,
			String state, String mg, String ispay, String paybe,
			String payed, String icl, String clearbe, String cleared,
			String ltype, String orderby, String configrmbe,
			String configrmed, String isActivity, int orderapp, int begin,
			int pagesize) {
		// Chooses the endpoint by isseller: sellers call getSeller_Order, which takes no
		// isActivity or orderapp, and everyone else calls getOrder with both.
		ArrayList<Seller_Order> businesses = null;
		String refreshLogStr = null;
		if (isseller == 1) {
			refreshLogStr = HttpUtils.getSeller_Order(companyid, memberid,
					orderid, kw, createbe, createed, gobe, goed, besd, beed,
					orderids, buyercompanyid, buyerid, state, mg, ispay, paybe,
					payed, icl, clearbe, cleared, ltype, orderby, configrmbe,
					configrmed, begin, pagesize);
		} else {
			refreshLogStr = HttpUtils.getOrder(companyid, memberid, orderid,
					kw, createbe, createed, gobe, goed, besd, beed, orderids,
					buyercompanyid, buyerid, state, mg, ispay, paybe, payed,
					icl, clearbe, cleared, ltype, orderby, configrmbe,
					configrmed, isActivity, orderapp, begin, pagesize);
		}
		// 解析返回数据
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseBuyersOrderlist(refreshLogStr);
		}
		return businesses;
	}

	/**
	 * Receiver for filter results; registered in onCreate and unregistered in onDestroy.
	 */
	private SendCityBroadCast sCast;

	private void RegisterBroadcast() {

		IntentFilter filter = new IntentFilter();
		// Only this action reaches the receiver, and onReceive checks it again.
		filter.addAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}

	public class SendCityBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.Seller_PrivateLineActivity".equals(intent.getAction())) {
				System.out.println("接受到广播");
				// The extras are read through getExtras with no null check, so every broadcast on
				// this action must carry a bundle.
				linetype1 = intent.getExtras().getString("linetype");
				name = intent.getExtras().getString("name");
				states = intent.getExtras().getString("state");
				statename = intent.getExtras().getString("statename");
				/**** 订单支付状态 **/
				pay_state = intent.getExtras().getString("pay_state");
				pay_statename = intent.getExtras().getString("pay_statename");

				edate1 = intent.getExtras().getString("edate");
				sdate1 = intent.getExtras().getString("sdate");
				// The extras map crosswise: egroup1, which becomes goed, comes from sgroup, and
				// sgroup1, which becomes gobe, comes from outdate; kw1 comes from uid.
				egroup1 = intent.getExtras().getString("sgroup");
				sgroup1 = intent.getExtras().getString("outdate");
				kw1 = intent.getExtras().getString("uid");
				names = intent.getExtras().getString("names");
				createeds = intent.getExtras().getString("createed");
				createbes = intent.getExtras().getString("createbe");
				String isActivitys = intent.getExtras().getString("isActivity");
				String quxiao = intent.getExtras().getString("order_quxiao");
				// Any filter change restarts paging, so SeachData below fetches page 1.
				begin = 1;
				// A non-null uid extra marks the search form's broadcast. Each of keyword,
				// departure range and creation range then takes the sent value, or is cleared when
				// it is empty; other broadcasts leave them as they are.
				if (kw1 != null && !kw1.equals("")) {
					kw = kw1;
				} else if (kw1 != null) {// 只有搜索表单的广播带这些字段
					kw = "";
				}

				if (sgroup1 != null && !sgroup1.equals("")) {
					gobe = sgroup1;
				} else if (kw1 != null) {
					gobe = "";
				}

				if (egroup1 != null && !egroup1.equals("")) {
					goed = egroup1;
				} else if (kw1 != null) {
					goed = "";
				}

				if (edate1 != null && !edate1.equals("")) {
					createed = edate1;
				} else if (kw1 != null) {
					createed = "";
				}

				if (sdate1 != null && !sdate1.equals("")) {
					createbe = sdate1;
				} else if (kw1 != null) {
					createbe = "";
				}

				// A non-empty isActivity resets the line type to -1; a line type in the same
				// broadcast then wins and clears isActivity again.
				if (isActivitys != null && !isActivitys.equals("")) {
					isActivity = isActivitys;
					ltype = "-1";
					name_quanbu_txt.setText(name);
				}

				// Only the first matching branch applies, in this order: line type, order_quxiao,
				// state, names, pay state, else. For example, state 2 with pay_state 1 sets state
				// to 2 and leaves ispay unchanged. Each branch shows dialog_viewLinearLayout until
				// a result message hides it; all but the cancel branch empty listData and send 6
				// so the grid redraws before SeachData fetches.
				if (linetype1 != null && !linetype1.equals("")) {
					ltype = linetype1;
					isActivity = "";
					name_quanbu_txt.setText(name);
					linearLayout.setVisibility(View.VISIBLE);
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				} else if (quxiao != null && !quxiao.equals("")
						&& "order_quxiao".equals(quxiao)) {
					SeachData();
				} else if (states != null && !states.equals("")) {
					state = states;
					name_leave.setText(statename);
					linearLayout.setVisibility(View.VISIBLE);
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				} else if (names != null && !names.equals("")) {
					name_start.setText(names);
					createed = createeds;
					createbe = createbes;
					linearLayout.setVisibility(View.VISIBLE);
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				} else if (pay_state != null && !pay_state.equals("")) {
					ispay = pay_state;
					name_state.setText(pay_statename);
					linearLayout.setVisibility(View.VISIBLE);
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					SeachData();
				} else {
					linearLayout.setVisibility(View.VISIBLE);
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
	 * Same fetch as loadData, but not under the activity lock. Its result is posted as
	 * WHAT_ORDER_LOAD_DATA, which replaces listData instead of appending.
	 */
	private void SeachData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 继续加载
				ArrayList<Seller_Order> loadDataList = getData(companyid,
						memberid, orderid, kw, createbe, createed, gobe, goed,
						besd, beed, orderids, buyercompanyid, buyerid, state,
						mg, ispay, paybe, payed, icl, clearbe, cleared, ltype,
						orderby, configrmbe, configrmed, isActivity,
						orderapp, begin, pagesize);
				if (loadDataList != null && loadDataList.size() > 0) {
					// The next pull-up continues with page 2, because the receiver reset begin to
					// 1 before this fetch.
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

	private Seller_Order_NewAdapter adapter;

	/**
	 * Runs on the main thread that created it; every list, adapter and view change that follows a
	 * fetch goes through here.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A 200 code empties the list, restarts from page 1 and reloads; any other code shows
			// the server message.
			case CANCELLATIONS:
				closeDialog();
				if (code == 200) {
					begin = 1;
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
			// Replaces the list with the result; when the result is empty it empties the list and
			// shows a no-data toast.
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
						Toast.makeText(My_OrderActivity.this, "暂无数据!",
								Toast.LENGTH_SHORT).show();
					}
					mPullToRefreshView.onFooterRefreshComplete();

				}
				break;
			// Replaces the rows with the new page; SeachData posts it for page 1 after a filter
			// change.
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
			// Appends the page to listData; loadData and onFooterRefresh post it.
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

			// Replaces the rows after a pull-down and ends the header animation instead of the
			// footer one.
			case WHAT_DID_REFRESH:
				closeDialog();
				if (listData != null && listData.size() > 0) {
					listData.removeAll(listData);
				}
				List<Seller_Order> logLoad = (ArrayList<Seller_Order>) msg.obj;
				if (logLoad != null && logLoad.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(logLoad);
					adapter.setData(logLoad);
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Posted when a fetch returns null or no rows; rows already on screen stay.
			case 4:

				closeDialog();
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(My_OrderActivity.this, "数据加载完毕",
						Toast.LENGTH_SHORT).show();

				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Redraws the grid from listData after the receiver or a cancel has emptied it.
			case 6:
				adapter.setData(listData);
				break;
			default:
				break;
			}
		}
	};

	// 释放内存
	@Override
	public void onDestroy() {
		// Detaches the adapter and the receiver registered in onCreate, then dismisses the dialog
		// last.
		gridview.setAdapter(null);
		unregisterReceiver(sCast);
		super.onDestroy();
		this.closeDialog();
	}

	private void closeDialog() {
		// Only Cancellations creates mDialog, so for other results this does nothing until a
		// cancel has run.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * 添加监听事件处理跳转
	 * */

	private void initListener() {

		// Each tab gets its own listener instance, and all of them share the one onClick below.
		name_quanbu_txt.setOnClickListener(new viewClickListener());
		name_start.setOnClickListener(new viewClickListener());
		name_leave.setOnClickListener(new viewClickListener());
		name_state.setOnClickListener(new viewClickListener());
		name_seach.setOnClickListener(new viewClickListener());
	}

	class viewClickListener implements View.OnClickListener {
		/*
		 * 处理点击事件
		 */
		@Override
		public void onClick(View v) {

			// The four filter tabs move the highlight color and the btn_u background to the tapped
			// tab, reset the others and open that tab's filter screen. The all-types label opens
			// its screen without changing highlights. Results come back through the broadcast
			// receiver.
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

				intent = new Intent(My_OrderActivity.this,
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

				intent = new Intent(My_OrderActivity.this,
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

				intent = new Intent(My_OrderActivity.this,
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

				intent = new Intent(My_OrderActivity.this,
						Order_SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.name_quanbu_txt:
				intent = new Intent(My_OrderActivity.this,
						Order_Type_Search_AllActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

	/* * 取消订单 */
	private void Cancellations() {
		// Shows a loading dialog, which the CANCELLATIONS handler case closes.
		mDialog = MyProgress.createLoadingDialog(this, "数据加载中......");
		mDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends the activity fields orderid, sellercompanyid and memberid together with
				// the fixed order_details and platforms values.
				String logStr = HttpUtils.putCancellationsinfo(orderid,
						sellercompanyid, memberid, order_details, platforms);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					List<Main_Success> lise = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					// When the reply holds several entries, code and Msg keep the last entry's
					// values; a null reply leaves them as they were before.
					for (Main_Success bodylist : lise) {
						code = bodylist.getCode();
						Msg = bodylist.getMessage();
						mLogList.add(bodylist);
					}
				}
				// The message is posted even when the reply was null, so the handler still closes
				// the dialog.
				Message msg = mUIHandler.obtainMessage(CANCELLATIONS);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

}

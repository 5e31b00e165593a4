/*
 * Shows the current company's sites in a list, lets the user toggle sites on and off, and
 * publishes a red envelope to the chosen sites. onCreate reads the launch extras and the company
 * and member ids from the application, builds the views, then starts a background thread that
 * fetches the sites. List taps toggle each site's "ischoose" flag between "1" (chosen) and "2".
 * The publish button checks the form and starts a second background thread that posts it.
 * Background threads only report back through mUIHandler, which runs on the main thread, dismisses
 * the loading dialog and updates the list or finishes.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Seller_RedEnvelopeAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class Seller_RedEnvelopeActivity extends Activity implements
		AdapterView.OnItemClickListener {
	/**
	 * 加载数据
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	/**
	 * 刷新数据
	 */
	private static final int WHAT_DID_REFRESH = 1;
	/**
	 * 订单类型
	 */
	private static final int WHAT_ORDER_LOAD_DATA = 3;

	/**
	 * 订单类型 代表搜索后的列表
	 */
	private static final int WHAT_ORDER_SEARCH_LOAD_DATA = 5;

	private static final int WHAT_DID_LINE_DATA = 8;

	/**
	 * Set on the first successful load: page becomes 2 and begin becomes (2 - 1) * 20 = 20.
	 */
	private int begin = 0;
	private int page = 1;

	private static final int pagesize = 20;
	private ListView gridview;
	private Seller_RedEnvelopeAdapter adapter;
	/**
	 * The one backing list the adapter is given. It is shared by the item-click worker thread,
	 * which locks it, and by the handler and click listener, which do not.
	 */
	private List<SortModel> listData = new ArrayList<SortModel>();

	private EditText envelope_geshu_text;
	private EditText envelope_jine_text;
	private TextView envelope_tixing_text;
	private EditText envelope_tianshu_text;
	private EditText envelope_beizhu_text;

	private String MSG;
	/** dialog */
	private Dialog mDialog;
	private Context context;

	/** 返回 */
	private TextView ivTitleBtnLeft;
	private Intent intent;
	/**
	 * 拼手气红包
	 */
	private String register_ps_text = "拼手气红包";
	/**
	 * 普通红包
	 */
	private String register_pt_text = "普通红包";

	private String Envelope_text;
	private int type;

	private String companyid = "";

	private String sellerCompanyid = "";

	private String crprice;

	private String etprice;
	/** 发红包 */
	private TextView registion_title_tv, registion_return_tv, queding;
	/**
	 * Supplies the company id (cid) and member id (mid) that go into the site query and the
	 * publish request.
	 */
	private Myappliaction app;
	/** 公司id */
	private String cid;
	private String mid;
	/** 站点id */
	private String siteids;
	/** 红包个数 */
	private String amount;
	/** 红包金额 */
	private String totalprice;
	/** 红包有效期 */
	private String limitdays;
	/** 红包详情 */
	private String hongbaodetail;
	/** 单个红包最高金额 */
	private String highestprice = "50";

	/**
	 * Sent unchanged in the publish request, as are hbtype and msg below.
	 */
	private String code = "";

	private String hbtype = "2";

	private String msg = "";
	/**
	 * 选中的数据
	 */
	private static String RedEnvelopegetId;
	/**
	 * Static, so the builder and the joined result are shared by every instance and overwritten on
	 * each call.
	 */
	private static StringBuilder Id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_envelope_fa);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Myappliaction.getInstance().addActivity(this);
		context = this;
		app = (Myappliaction) getApplication();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras() must not be null here, so the activity always needs to be started with a
		// Bundle of extras.
		Envelope_text = bundle.getString("Envelope_text");
		// Passing the field as the default keeps type at 0 when the extra is absent.
		type = bundle.getInt("type", type);
		cid = app.getCompanyid();

		mid = app.getId();

		initLayout();
		loadData();
		initListener();

	}

	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);

		envelope_geshu_text = (EditText) findViewById(R.id.envelope_geshu_text);
		envelope_jine_text = (EditText) findViewById(R.id.envelope_jine_text);
		envelope_tixing_text = (TextView) findViewById(R.id.envelope_tixing_text);
		envelope_tianshu_text = (EditText) findViewById(R.id.envelope_tianshu_text);
		envelope_beizhu_text = (EditText) findViewById(R.id.envelope_beizhu_text);

		gridview = (ListView) findViewById(R.id.gridview);
		adapter = new Seller_RedEnvelopeAdapter(this);

		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridview.setAdapter(adapter);
		queding = (TextView) findViewById(R.id.queding);
		queding.setText("点击发布");

	}

	private void initListener() {
		registion_title_tv.setText("拼手气红包");
		registion_return_tv.setOnClickListener(new viewClickListener());
		queding.setOnClickListener(new viewClickListener());
		gridview.setOnItemClickListener(this);
	}

	/**
	 * 拼接选中站点的ID，以逗号分隔
	 */
	public static String GetEnvelopeID(List<SortModel> redEnvelopes) {
		// Requires a non-empty list: for sites 3 and 7 the builder holds "3,7," and the substring
		// drops the last comma to give "3,7"; for an empty list the end index would be -1. The
		// publish button only calls it after at least one site is chosen.
		Id = new StringBuilder();

		for (SortModel lsEnvelope : redEnvelopes) {
			Id.append(lsEnvelope.getSiteId());
			Id.append(",");
		}
		RedEnvelopegetId = Id.toString();
		RedEnvelopegetId = RedEnvelopegetId
				.substring(0, Id.length() - 1);
		return RedEnvelopegetId;

	}

	@Override
	public void onDestroy() {
		// Detaches the adapter, then dismisses any loading dialog still showing so it is not left
		// open after the activity is destroyed.
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
	}

	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}

	}

	/**
	 * 展示所有返利站点
	 * 
	 * @param cid
	 */
	private ArrayList<SortModel> getData(String cid) {
		// Returns null when the server reply is an empty string; loadData treats null and an empty
		// list alike.
		ArrayList<SortModel> businesses = null;
		String refreshLogStr = HttpUtils.getUserSitesInfo(cid);
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseSitelist(refreshLogStr);
		}
		return businesses;
	}

	private void loadData() {

		// The dialog stays up until the handler receives the thread's message, whether that is the
		// list (0) or "no sites" (4).
		mDialog = MyProgress.createLoadingDialog(this, "数据加载中....");
		mDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Waits one second before the network call.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<SortModel> loadDataList = getData(cid);
				if (null != loadDataList && loadDataList.size() > 0) {
					page = 2;
					begin = (page - 1) * pagesize;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					// Code 4 tells the handler there were no sites to show.
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
			long arg3) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Locks only this toggle; the handler and the publish button read the same
					// list without taking the lock.
					synchronized (listData) {
						SortModel redEnvelope = listData.get(arg2);
						// Toggling compares with endsWith("1"), while the publish button compares
						// with equals("1").
						if (redEnvelope.getIschoose().endsWith("1")) {
							redEnvelope.setIschoose("2");
						} else {

							redEnvelope.setIschoose("1");

						}
					}
					System.out.println("发送消息");
					// Code 6 makes the handler hand listData back to the adapter so the changed
					// flag is redrawn on the main thread.
					mUIHandler.sendEmptyMessage(6);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	private void Seller_CreateHongbao() {
		mDialog = MyProgress.createLoadingDialog(this, "数据提交中....");
		mDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.PostSeller_CreateHongbaoInfo(amount,
						code, cid, hbtype, highestprice, hongbaodetail,
						limitdays, mid, siteids, totalprice, msg);
				final ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					List<Main_Success> New_Integral_Exchangeinfoinfos = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					// If several results come back, each overwrites code_success and MSG, so the
					// last one decides. If logStr is null, the list stays empty and code_success
					// keeps whatever value it already had.
					for (final Main_Success body : New_Integral_Exchangeinfoinfos) {
						// 返回的状态码
						code_success = body.getCode();
						MSG = body.getMessage();
						mLogList.add(body);
					}
				}
				// Sent even when the list is empty, so the handler always closes the dialog. Its
				// obj is never null, so the result branch always runs.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LINE_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:// 返回
				finish();
				break;

			case R.id.queding:// 确定
				ArrayList<SortModel> selectredEnvelopes = new ArrayList<SortModel>();
				if (null != selectredEnvelopes
						&& selectredEnvelopes.size() > 0) {
					selectredEnvelopes.removeAll(selectredEnvelopes);
				}
				// Only sites whose flag is exactly "1" are sent.
				for (SortModel redEnvelope : listData) {

					if (redEnvelope.getIschoose().equals("1")) {
						selectredEnvelopes.add(redEnvelope);
					}

				}

				if (null != selectredEnvelopes
						&& selectredEnvelopes.size() > 0) {
					amount = envelope_geshu_text.getText().toString();
					totalprice = envelope_jine_text.getText().toString();
					limitdays = envelope_tianshu_text.getText().toString();
					hongbaodetail = envelope_beizhu_text.getText().toString();
					siteids = GetEnvelopeID(selectredEnvelopes);
					// This check and the amount check below only show a toast and carry on. The
					// limitdays and count checks return, and the combined check returns without a
					// toast, so geshu and jine are used only after every field has passed.
					if (!"".equals(amount) && amount != null
							&& !"0".equals(amount)) {
						geshu = Integer.parseInt(amount);
					} else {
						SystemInfoUtil.showToast(context, "红包的个数不能为空且大于0");
					}
					if (!"".equals(totalprice) && totalprice != null
							&& !"0".equals(totalprice)) {
						jine = Float.parseFloat(totalprice);
					} else {
						SystemInfoUtil.showToast(context, "红包的金额不能为空且大于0");
					}

					if (!"".equals(limitdays) && limitdays != null
							&& !"0".equals(limitdays)) {

					} else {
						SystemInfoUtil.showToast(context, "红包的有效期不能为空且大于0");
						return;
					}

					if ("".equals(amount) || amount == null
							|| "0".equals(amount)) {
						SystemInfoUtil.showToast(context, "红包的个数不能为空且大于0");
						return;
					}

					if ("".equals(amount) || amount == null
							|| "".equals(totalprice) || totalprice == null
							|| "0".equals(totalprice)
							|| "0".equals(limitdays)) {
						return;
					}

					// Compares the average per envelope, worked out as float because jine is a
					// Float. For example, 100 yuan over 5 envelopes gives 20 and passes, while 30
					// yuan over 50 envelopes gives 0.6 and is rejected.
					if ((jine / geshu) < 1) {
						SystemInfoUtil.showToast(context, "单个红包最小金额不能小于1元");
						return;
					} else if ((jine / geshu) > 50) {
						SystemInfoUtil.showToast(context, "单个红包最大金额不能大于50元");
						return;
					}

					// Only an average from 1 to 50 inclusive reaches the publish request.
					if ((jine / geshu) >= 1 && (jine / geshu) <= 50) {
						Seller_CreateHongbao();
					}

				} else {
					Toast.makeText(Seller_RedEnvelopeActivity.this,
							"请选择要发红包的站点", Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;

			}
		}

	}

	private Float jine;

	private int geshu;
	/**
	 * Written by the publish thread and read in the handler after the result message arrives; 200
	 * counts as success.
	 */
	private int code_success;

	@SuppressLint("HandlerLeak")
	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Runs for every message code, so any message that comes in dismisses whichever
			// loading dialog is showing.
			closeDialog();
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:// 加载站点
				List<SortModel> logLoad = null;
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					ArrayList<SortModel> logDataLoad = (ArrayList<SortModel>) msg.obj;
					logLoad = logDataLoad;
					for (SortModel site : logLoad) {
						// Every newly loaded site starts unchosen ("2"), so the user has to tap a
						// site before publishing.
						site.setIschoose("2");
					}
					if (null != logLoad && logLoad.size() > 0) {
						gridview.setVisibility(View.VISIBLE);
						// Appends to the list that is already there instead of replacing it.
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
				}
				break;
			case WHAT_ORDER_LOAD_DATA:// 重新加载列表

				List<SortModel> logOrderDataLoad = null;
				if (msg.obj != null) {

					if (null != listData && listData.size() > 0) {
						// Clears the old list before putting in the new one. The search branch
						// below does the same, and it also shows "no data" when the new list is
						// empty.
						listData.removeAll(listData);
					}
					@SuppressWarnings("unchecked")
					ArrayList<SortModel> logDataOrderLoad = (ArrayList<SortModel>) msg.obj;
					logOrderDataLoad = logDataOrderLoad;
					if (null != logOrderDataLoad
							&& logOrderDataLoad.size() > 0) {
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logOrderDataLoad);
						adapter.setData(listData);
					}
				}
				break;
			case WHAT_DID_REFRESH:// 刷新数据

				List<SortModel> listRefresh = null;
				@SuppressWarnings("unchecked")
				ArrayList<SortModel> listDataRefresh = (ArrayList<SortModel>) msg.obj;
				listRefresh = listDataRefresh;
				if (null != listRefresh && listRefresh.size() > 0) {
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(listRefresh);
					// Unlike the other branches, this gives the adapter only the new batch, while
					// listData keeps both the old and new entries.
					adapter.setData(listRefresh);
				}
				break;
			case 4:
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "抱歉你没有站点", Toast.LENGTH_SHORT)
						.show();
				break;
			case WHAT_ORDER_SEARCH_LOAD_DATA:// 搜索后的数据

				List<SortModel> logOrderDataSearchLoad = null;
				if (msg.obj != null) {

					if (null != listData && listData.size() > 0) {
						listData.removeAll(listData);
					}
					@SuppressWarnings("unchecked")
					ArrayList<SortModel> logDataSearchLoad = (ArrayList<SortModel>) msg.obj;
					logOrderDataSearchLoad = logDataSearchLoad;
					if (null != logOrderDataSearchLoad
							&& logOrderDataSearchLoad.size() > 0) {
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logOrderDataSearchLoad);
						adapter.setData(listData);
					} else {
						listData.removeAll(listData);
						adapter.setData(listData);
						Toast.makeText(getApplicationContext(), "暂无数据!",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 6:// 选择后的红包

				adapter.setData(listData);
				break;
			case WHAT_DID_LINE_DATA:// 发红包结果
				if (msg.obj != null) {
					closeDialog();

					// On success the activity finishes and shows the server message. Otherwise it
					// shows the server message, or a default failure text when there is none.
					if (code_success == 200) {
						finish();
						SystemInfoUtil
								.showToast(getApplicationContext(), MSG);

					} else {
						SystemInfoUtil
								.showToast(getApplicationContext(),
										MSG != null ? MSG : "红包发布失败");

					}

				}
				break;
			default:
				break;
			}
		}
	};

}

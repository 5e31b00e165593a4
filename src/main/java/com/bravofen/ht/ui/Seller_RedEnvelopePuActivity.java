/*
 * Lets a seller publish a plain red envelope to chosen sites. On create, a worker thread fetches
 * the company's sites and hands them to mUIHandler, which fills listData and the list adapter.
 * Taps on a row flip that site's choose flag on another thread, then ask the handler to redraw.
 * The publish button checks the count, amount and days typed in, builds a comma-joined site id
 * string and posts the envelope from a worker thread. The handler reads the result code and
 * message that this thread stored in fields.
 */
package com.bravofen.ht.ui;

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

public class Seller_RedEnvelopePuActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private TextView registion_title_tv, registion_return_tv;
	private Context context;
	private EditText envelope_jine_text, envelope_geshu_text,
			envelope_tianshu_text, envelope_beizhu_text;
	private TextView envelope_putongzje_text;
	private ListView gridview;
	private Seller_RedEnvelopeAdapter adapter;
	/**
	 * Backing list shared by the adapter, the row-tap thread and the publish check; a site counts
	 * as selected only while its choose flag equals "1".
	 */
	private List<SortModel> listData = new ArrayList<SortModel>();
	private Dialog mDialog;
	private Myappliaction app;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_ORDER_LOAD_DATA = 3;
	private static final int WHAT_ORDER_SEARCH_LOAD_DATA = 5;
	private static final int WHAT_DID_LINE_DATA = 8;
	private String cid;
	private String mid;
	private int geshu;
	private Float jine;
	/**
	 * Sent with each publish request as the per-envelope cap; the validation below also compares
	 * against a literal 50.
	 */
	private String highestprice = "50";// 单个红包的最高金额
	private String amount;
	private String code = "";
	private String limitdays;
	private String hongbaodetail;
	private String siteids;
	private String hbtype = "1";
	private String totalprice;// 表示的是总红包的金额
	private String MSG;
	private String msg = "";
	/**
	 * Written by the publish thread from the parsed response and read by the handler; 200 means
	 * the server accepted the envelope.
	 */
	private int code_success;// 表示的红包发布成功
	private int type;// 表示的是红包的种类
	private Float zongjine;
	private String Envelope_text;// 接收传过来的--字段
	/**
	 * Static scratch buffers reused by GetEnvelopeID, so every instance of this screen shares
	 * them.
	 */
	private static StringBuilder Id;
	private static String RedEnvelopegetId;
	private TextView queding;

	// 用来接收从红包里面传输过来的数据
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_envelope_fapu);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Myappliaction.getInstance().addActivity(this);
		context = this;
		app = (Myappliaction) getApplication();
		Intent intent = getIntent();// 获取intent
		Bundle bundle = intent.getExtras();// 获取传过来的bundle
		Envelope_text = bundle.getString("Envelope_text");
		// Passing the field as the default keeps its current value (0 on a fresh instance) when
		// the extra is absent.
		type = bundle.getInt("type", type);
		// Company id and member id come from the application object and feed both the site query
		// and the publish request.
		cid = app.getCompanyid();
		mid = app.getId();
		// Views must exist before loadData, because its handler callbacks touch gridview and
		// adapter.
		initLayout();
		loadData();
		initListener();
	}

	// 初始化控件
	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		envelope_geshu_text = (EditText) findViewById(R.id.envelope_geshu_text);
		envelope_jine_text = (EditText) findViewById(R.id.envelope_jine_text);
		envelope_tianshu_text = (EditText) findViewById(R.id.envelope_tianshu_text);
		envelope_beizhu_text = (EditText) findViewById(R.id.envelope_beizhu_text);
		envelope_putongzje_text = (TextView) findViewById(R.id.envelope_jinezong_text);
		gridview = (ListView) findViewById(R.id.gridview);
		adapter = new Seller_RedEnvelopeAdapter(Seller_RedEnvelopePuActivity.this);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除点击的时候有黑色的背景框。
		gridview.setAdapter(adapter);
		queding = (TextView) findViewById(R.id.queding);
		queding.setText("点击发布");
	}

	private void initListener() {
		registion_title_tv.setText("普通红包");
		registion_return_tv.setOnClickListener(new viewClickListener());
		queding.setOnClickListener(new viewClickListener());
		gridview.setOnItemClickListener(this);
	}

	/**
	 * Joins the site ids of the given models with commas and strips the final comma, e.g. ids 5
	 * and 7 give "5,7," and then "5,7". The list must be non-empty, otherwise substring gets an
	 * end index of -1; the only caller here passes a list it has already checked is non-empty.
	 */
	public static String GetEnvelopeID(List<SortModel> redEnvelopes) {
		Id = new StringBuilder();
		for (SortModel lsEnvelope : redEnvelopes) {
			Id = Id.append(lsEnvelope.getSiteId()).append(",");
		}
		RedEnvelopegetId = Id.toString();
		RedEnvelopegetId = RedEnvelopegetId.substring(0, Id.length() - 1);
		return RedEnvelopegetId;
	}

	@Override
	public void onDestroy() {
		// Detaching the adapter and dismissing any open loading dialog lets the list and window go
		// with the activity.
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
	}

	private void closeDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message first dismisses the loading dialog, so every path out of a worker
			// thread clears the spinner.
			closeDialog();// 关闭加载的dialog对话框
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:// 全部数据
				if (msg.obj != null) {
					ArrayList<SortModel> logLoad = (ArrayList<SortModel>) msg.obj;
					for (SortModel lsite : logLoad) {
						// Freshly loaded sites all start unselected ("2"); a tap flips a site to
						// "1".
						lsite.setIschoose("2");
					}
					if (logLoad != null && logLoad.size() > 0) {
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
				}
				break;

			case WHAT_DID_REFRESH:
				ArrayList<SortModel> refreshLog = (ArrayList<SortModel>) msg.obj;
				if (refreshLog != null && refreshLog.size() > 0) {
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(refreshLog);
					// Unlike the other cases, this hands the adapter only the new batch, not the
					// whole accumulated listData.
					adapter.setData(refreshLog);
				}
				break;
			case WHAT_ORDER_LOAD_DATA:
				if (msg.obj != null) {
					if (listData != null && listData.size() > 0) {
						// removeAll on the list itself empties it before the new batch is added,
						// so these cases replace rather than append.
						listData.removeAll(listData);
					}
					ArrayList<SortModel> logLoad = (ArrayList<SortModel>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					}
				}
				break;
			// Sent by loadData when the site query yields null or an empty list.
			case 4:
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "抱歉你没有站点",Toast.LENGTH_SHORT).show();
				break;
			case WHAT_ORDER_SEARCH_LOAD_DATA:
				if (msg.obj != null) {
					if (listData != null && listData.size() > 0) {
						listData.removeAll(listData);
					}
					ArrayList<SortModel> logLoad = (ArrayList<SortModel>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					} else {
						listData.removeAll(listData);
						adapter.setData(listData);
						Toast.makeText(getApplicationContext(), "暂无数据!",Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// Sent after a row tap has flipped a flag; the adapter is handed the same list again
			// so the change shows.
			case 6:
				adapter.setData(listData);
				break;
			case WHAT_DID_LINE_DATA:
				// The publish thread always sends a non-null list, so this branch runs even when
				// the response was null and code_success keeps its earlier value.
				if (msg.obj != null) {
					closeDialog();
					if (code_success == 200) {
						finish();
						SystemInfoUtil.showToast(getApplicationContext(), MSG);
					} else {
						SystemInfoUtil.showToast(getApplicationContext(), MSG != null ? MSG : "红包发布失败");
					}
				}
				break;
			}
		}
	};

	private ArrayList<SortModel> getData(String companyid) {
		String refreshLogStr = null;
		ArrayList<SortModel> businesses = null;
		// An empty response string skips parsing and leaves the result null, which loadData treats
		// the same as "no sites".
		refreshLogStr = HttpUtils.getUserSitesInfo(companyid);
		if (!"".equals(refreshLogStr)) {
			businesses = JsonUtils.parseSitelist(refreshLogStr);
		}
		return businesses;
	}

	private void loadData() {
		mDialog = MyProgress.createLoadingDialog(this, "数据加载中....");
		mDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Fixed one-second pause before the network call, run off the UI thread so the
					// loading dialog stays visible.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<SortModel> loadDataList = getData(cid);
				if (loadDataList != null && loadDataList.size() > 0) {
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Locks listData while flipping the flag; any flag other than one ending in
					// "1" becomes "1".
					synchronized (listData) {
					SortModel redEnvelope = listData.get(position);
					if (redEnvelope.getIschoose().endsWith("1")) {
						redEnvelope.setIschoose("2");
					} else {
						redEnvelope.setIschoose("1");
					}
					}
					System.out.println("发送消息");
					mUIHandler.sendEmptyMessage(6);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.queding) {
				// Clears the results of the previous tap so a failed parse this time cannot reuse
				// old numbers.
				geshu = 0;
				jine = null;
				zongjine = null;
				ArrayList<SortModel> selectredEnvelopes = new ArrayList<SortModel>();
				if (selectredEnvelopes != null && selectredEnvelopes.size() > 0) {
					selectredEnvelopes.removeAll(selectredEnvelopes);
				}
				for (SortModel redEnvelope : listData) {
					if (redEnvelope.getIschoose().equals("1")) {
						selectredEnvelopes.add(redEnvelope);
					}
				}
				if (selectredEnvelopes != null && selectredEnvelopes.size() > 0) {
					String envelope_jine = envelope_jine_text.getText()
							.toString();
					amount = envelope_geshu_text.getText().toString();
					limitdays = envelope_tianshu_text.getText()
							.toString();
					hongbaodetail = envelope_beizhu_text.getText()
							.toString();
					siteids = GetEnvelopeID(selectredEnvelopes);
					// Count and amount failures only show a toast and fall through; the later
					// checks stop the publish because geshu stays 0 or jine stays null.
					if (!"".equals(amount) && amount != null
							&& !"0".equals(amount)) {
						geshu = Integer.parseInt(amount);
					} else {
						SystemInfoUtil.showToast(context, "红包的个数不能为空且大于0");
					}
					if (!"".equals(envelope_jine) && envelope_jine != null
							&& !"0".equals(envelope_jine)) {
						jine = Float.parseFloat(envelope_jine);
					} else {
						SystemInfoUtil.showToast(context, "红包的金额不能为空且大于0");
					}
					// Only warns here; the actual block for amounts over 50 is the zongjine /
					// geshu check further down.
					if (jine != null && jine > 50) {
						SystemInfoUtil.showToast(context, "单个红包的金额不能大于50");
					}
					// Empty or "0" days is the single check that stops the tap straight away.
					if ("".equals(limitdays) || limitdays == null
							|| "0".equals(limitdays)) {
						SystemInfoUtil.showToast(context, "红包的有效期不能为空且大于0");
						return;
					}
					if (geshu > 0 && jine != null && jine > 0) {
						// Total = count times amount, e.g. 3 envelopes at 10.0 give 30.0, shown as
						// "￥30.0".
						zongjine = geshu * jine;
						envelope_putongzje_text.setText("￥"
								+ String.valueOf(zongjine));
					}
					if (!"".equals(limitdays) && limitdays != null
							&& !"0".equals(limitdays)) {// 所有判断没有问题
						if ("".equals(amount) || amount == null|| "0".equals(amount)) {
							SystemInfoUtil.showToast(context, "红包的个数不能为空且大于0");
						} else {// 单个红包的金额不能大于50
							// zongjine / geshu recovers the per-envelope amount; in the 3 × 10.0
							// example it is 10.0, inside (0, 50], so the request goes ahead. Any
							// value outside that range, or a missing total, returns without a
							// toast.
							if (zongjine == null || zongjine / geshu > 50 || zongjine / geshu <= 0 || "0".equals(limitdays)) {
								return;
							} else {// 只有这里的时候，才去发送红包
								// The total is sent as the string form of the Float, e.g. "30.0".
								totalprice = "" + String.valueOf(zongjine);
								Seller_CreateHongbao();
							}
						}
					} else {
						SystemInfoUtil.showToast(context, "红包的有效期不能为空且大于0");
					}
				} else {
					Toast.makeText(Seller_RedEnvelopePuActivity.this,
							"请选择要发红包的站点", Toast.LENGTH_SHORT).show();
				}
			} else if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			}

		}
	}

	/**
	 * Posts the envelope from a worker thread using the fields set by the publish tap, so those
	 * must be filled before this is called.
	 */
	private void Seller_CreateHongbao() {
		mDialog = MyProgress.createLoadingDialog(this, "数据提交中....");
		mDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.PostSeller_CreateHongbaoInfo(amount,
						code, cid, hbtype, highestprice, hongbaodetail,
						limitdays, mid, siteids, totalprice, msg);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					List<Main_Success> parseIntegral_Exchangeinfoinfo = JsonUtils.parseIntegral_Exchangeinfoinfo(logStr);
					// When the response parses to several entries, code_success and MSG keep the
					// values of the last one.
					for (Main_Success mSuccess : parseIntegral_Exchangeinfoinfo) {
						code_success = mSuccess.getCode();// 获取code的值
						MSG = mSuccess.getMessage();
						mLogList.add(mSuccess);
					}
				}
				// The reply goes to the UI thread, which closes the screen on code 200 or shows
				// MSG, or a default failure text when MSG is null.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LINE_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}
}

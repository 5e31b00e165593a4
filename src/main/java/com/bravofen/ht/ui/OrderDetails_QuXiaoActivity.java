/*
 * Cancels one order. onCreate takes orderid and sellercompanyid from the launching intent and
 * memberid from the application, and a tap on jidiao_txt runs Cancellations. A worker thread sends
 * the request and stores the reply in code and Msg, then posts CANCELLATIONS to mUIHandler. The
 * handler runs on the main thread: it dismisses the dialog, then on code 200 sends two broadcasts
 * and finishes, and otherwise toasts Msg.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderDetails_QuXiaoActivity extends Activity {
	private Myappliaction app;
	private Dialog mDialog;
	/**
	 * The what value the worker posts, and the only case handleMessage acts on.
	 */
	private static final int CANCELLATIONS = 10;
	private SendCityBroadCast sCast;
	private Button line_chakan;
	private TextView jidiao_txt, dingdanlist_txt, install_title_tv;
	private String orderid, sellercompanyid, memberid, jidiao_telephone, Msg,
			order_details = "android", platforms = "2";
	/**
	 * Status of the last parsed reply element, and 200 selects the success branch. If no element
	 * is parsed, it keeps its old value, which is 0 on the first try.
	 */
	private int code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_quxiao);
		app = (Myappliaction) getApplication();
		Intent intents = getIntent();
		Bundle extra = intents.getExtras();
		// The launching intent must carry extras, because getExtras returns null when it has none.
		orderid = extra.getString("orderid");
		sellercompanyid = extra.getString("sellercompanyid");
		memberid = app.getId();
		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		RegisterBroadcast();
		initLayout(); // 界面布置
		initListener();
	}

	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		// 设置接收广播的类型
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);

	}

	// 按钮监听 类
	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			int id = v.getId();
			// jidiao_txt starts the cancellation, and dingdanlist_txt closes the screen without
			// sending anything.
			if (id == R.id.line_chakan) {
				finish();
			} else if (id == R.id.jidiao_txt) {
				// 取消订单
				Cancellations();
			} else if (id == R.id.dingdanlist_txt) {
				finish();
			}

		}
	}

	/**
	 * 界面初始化
	 */
	private void initLayout() {
		jidiao_txt = (TextView) findViewById(R.id.jidiao_txt);
		dingdanlist_txt = (TextView) findViewById(R.id.dingdanlist_txt);
	}

	/**
	 * 界面监听
	 */
	private void initListener() {
		jidiao_txt.setOnClickListener(new viewClickListener());
		dingdanlist_txt.setOnClickListener(new viewClickListener());
	}

	/**
	 * 取消订单
	 */
	private void Cancellations() {
		// Shown before the worker starts so it stays up while the request runs; closeDialog
		// dismisses it.
		mDialog = MyProgress.createLoadingDialog(this, "数据加载中......");
		mDialog.show();
		new Thread(new Runnable() {
			public void run() {

				String results = HttpUtils.putCancellationsinfo(orderid,
						sellercompanyid, memberid, order_details, platforms);
				ArrayList<Main_Success> firstConditions = new ArrayList<Main_Success>();
				if (results != null) {
					List<Main_Success> firstconditions_body = JsonUtils
							.parseIntegral_Exchangeinfoinfo(results);
					Iterator<Main_Success> firstcondiidator = firstconditions_body
							.iterator();
					// Every element overwrites code and Msg, so the last one wins: replies of 500
					// then 200 leave code at 200.
					while (firstcondiidator.hasNext()) {
						Main_Success firstcondition_body = (Main_Success) firstcondiidator
								.next();
						code = firstcondition_body.getCode();
						Msg = firstcondition_body.getMessage();
						firstConditions.add(firstcondition_body);
					}
				}
				// Posted even when results is null, so the dialog is always dismissed. The handler
				// reads code and Msg rather than obj.
				Message end = mUIHandler.obtainMessage(CANCELLATIONS);
				end.obj = firstConditions;
				end.sendToTarget();
			}
		}).start();

	}

	/**
	 * Built in a field initializer on the main thread, so handleMessage runs there and may show
	 * dialogs and toasts.
	 */
	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case CANCELLATIONS:

				closeDialog();
				if (code == 200) {
					SystemInfoUtil.showToast(getApplicationContext(),
							R.string.order_success);
					// Both broadcasts carry the extra order_quxiao so that receivers of those two
					// actions hear of the cancellation before this screen finishes.
					Intent mIntent = new Intent();
					// 设置intent的Action 属性
					mIntent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
					mIntent.putExtra("order_quxiao", "order_quxiao");
					// 发出广播
					OrderDetails_QuXiaoActivity.this.sendBroadcast(mIntent);
					Intent listIntent = new Intent("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
					listIntent.putExtra("order_quxiao", "order_quxiao");
					OrderDetails_QuXiaoActivity.this.sendBroadcast(listIntent);
					finish();
				} else {
					SystemInfoUtil
							.showToast(getApplicationContext(), Msg);
				}

				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Logs the Line_Success event on every resume, then starts the session timing that onPause
		// ends.
		MobclickAgent.onEvent(this, "Line_Success");
		MobclickAgent.onResume(this);

	}

	private void closeDialog() {
		// mDialog stays null until Cancellations first runs.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// 取消广播的侦听
		unregisterReceiver(sCast);
	}

	// 广播
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

		}
	}
}

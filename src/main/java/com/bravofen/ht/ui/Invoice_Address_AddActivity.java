/*
 * Form for adding an invoice mailing address. Tapping submit copies the four text fields into
 * member fields, and loadData sends them with the company id on a worker thread. The reply's code
 * and message are stored in fields, which mUIHandler reads on the main thread. Code 200 broadcasts
 * the reload action that Invoice_AddressActivity listens for and closes the form; any other code
 * shows the message and keeps the form open.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Customer;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮寄地址 添加地址
 * 
 */
public class Invoice_Address_AddActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;
	private String name;
	private String mobile;
	private String address;
	private String zipCode;
	/**
	 * code and message hold the last server reply. They are written on the worker thread and read
	 * by mUIHandler, which ignores the message's obj.
	 */
	private int code;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_address_add);
		app = ((Myappliaction) getApplication());
		companyId = app.getCompanyid();
		RegisterBroadcast();
		initLayout();
		initListener();
	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.addInvoiceExpressAddress(companyId, name, mobile, address, zipCode);
				try {
					ArrayList<Customer> mLogList = new ArrayList<Customer>();
					// When the response is null, code and message keep their previous values, so
					// on a fresh form code is 0 and the handler takes the failure branch.
					if (logStr != null) {
						JSONObject object = new JSONObject(logStr);
						code = object.optInt("code");
						message = object.optString("message");
					}
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = mLogList;
					msg.sendToTarget();
				} catch (JSONException e) {
					e.printStackTrace();
					message = "提交失败";
					mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
				}
			}
		}).start();
	}

	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		invoice_name_txt = (EditText) findViewById(R.id.invoice_name_txt);
		invoice_mobile_txt = (EditText) findViewById(R.id.invoice_mobile_txt);
		invoice_address_txt = (EditText) findViewById(R.id.invoice_address_txt);
		invoice_youbian_txt = (EditText) findViewById(R.id.invoice_youbian_txt);
		lineDetails_tijiao_layout = (LinearLayout) findViewById(R.id.lineDetails_tijiao_layout);
	}

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("添加发票地址");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		lineDetails_tijiao_layout.setOnClickListener(new layoutClickListener());
	}

	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();// 创建IntentFilter对象
		// Registered in onCreate and unregistered in onDestroy; the receiver below only logs when
		// this action arrives.
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);// 注册Broadcast

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(sCast);
	}

	public class SendCityBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
				System.out.println("接受到广播");
			}
		}

	}

	/**
	 * 按钮对应的返回所触发的事件
	 */
	class layoutClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			} else if (id == R.id.lineDetails_tijiao_layout) {
				// The four inputs are taken as typed, including empty strings, and sent with the
				// next request.
				name = invoice_name_txt.getText().toString();
				mobile = invoice_mobile_txt.getText().toString();
				address = invoice_address_txt.getText().toString();
				zipCode = invoice_youbian_txt.getText().toString();
				loadData();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					// 200 is the only code treated as success. The broadcast makes the address
					// list reload before this form closes, and a toast shows the server's message.
					if (code == 200) {
						Intent intent = new Intent();
						intent.setAction("com.neter.broadcast.receiver.Invoice_AddressActivity");
						sendBroadcast(intent);
						finish();
						SystemInfoUtil.showToast(Invoice_Address_AddActivity.this, message);
						finish();
					} else {
						SystemInfoUtil.showToast(Invoice_Address_AddActivity.this, message);
					}
					break;
			}
		};
	};

	private Myappliaction app;
	private TextView registion_title_tv;
	private TextView registion_return_tv;
	private String companyId;
	private SendCityBroadCast sCast;
	private EditText invoice_name_txt;
	private EditText invoice_mobile_txt;
	private EditText invoice_address_txt;
	private EditText invoice_youbian_txt;
	private LinearLayout lineDetails_tijiao_layout;
}

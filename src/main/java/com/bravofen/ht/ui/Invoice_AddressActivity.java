/*
 * Lists the company's invoice mailing addresses and lets the user pick one. loadData fetches them
 * on a worker thread, and mUIHandler swaps them into mendLogData on the main thread; this is the
 * same list the adapter was built on. A tap broadcasts the chosen address's id, name, address and
 * mobile to the invoice screen's listener and closes this screen. A broadcast from the add-address
 * screen triggers a reload.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.adapter.Order_InvoiceAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Invoice;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;

import java.util.ArrayList;

/**
 * 选择发票邮寄地址
 * 
 */
public class Invoice_AddressActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_address);
		app = ((Myappliaction) getApplication());
		// companyid selects whose addresses are fetched, so it must be set before loadData starts
		// the request.
		companyid = app.getCompanyid();
		RegisterBroadcast();
		initLayout();
		initListener();
		// The fetch starts before mListView and adapter are set. This works because mUIHandler
		// handles the result on the main thread, only after onCreate returns.
		loadData();
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setBackgroundColor(getResources().getColor(R.color.logListBgColor));
		mListView.setDivider(getResources().getDrawable(R.color.blackColor));
		mListView.setCacheColorHint(getResources().getColor(R.color.transparent));
		mListView.setScrollingCacheEnabled(false);
		// mendLogData is created with the field and never set to null, so this branch always
		// builds the adapter, wrapping the same list the handler later refills.
		if (mendLogData != null) {
			adapter = new Order_InvoiceAdapter(Invoice_AddressActivity.this, mendLogData);
			mListView.setAdapter(adapter);
		}

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int positions = position;
				Invoice invoice = mendLogData.get(positions);
				String Addres_id = invoice.getId();
				String name = invoice.getName();
				String Addres = invoice.getAddress();
				String moible = invoice.getMobile();
				Intent intent = new Intent();
				// setPackage limits delivery to receivers inside this app; the extra keys are the
				// names the receiving screen reads.
				intent.setAction("com.neter.broadcast.receiver.Line_FaPiaoActivity");
				intent.setPackage(getPackageName());
				intent.putExtra("Addres_id", Addres_id);
				intent.putExtra("name", name);
				intent.putExtra("Addres", Addres);
				intent.putExtra("moible", moible);
				sendBroadcast(intent);
				finish();
			}
		});

	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.GetInvoice_AddressInfo(companyid);
				ArrayList<Invoice> mLogList = new ArrayList<Invoice>();
				// A null response still sends an empty list, so the handler clears the addresses
				// shown.
				if (logStr != null) {
					for (Invoice body : JsonUtils.parseInvoiceList(logStr)) {
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		invoice_address_layout = (LinearLayout) findViewById(R.id.invoice_address_layout);
	}

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("选择发票地址");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		invoice_address_layout.setOnClickListener(new layoutClickListener());
	}

	/**
	 * Listens for the action that Invoice_Address_AddActivity sends after a successful add.
	 * onDestroy unregisters this same receiver, so the two calls must stay paired.
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();// 创建IntentFilter对象
		filter.addAction("com.neter.broadcast.receiver.Invoice_AddressActivity");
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
			if ("com.neter.broadcast.receiver.Invoice_AddressActivity".equals(intent.getAction())) {
				System.out.println("接受到广播");
				loadData();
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
			} else if (id == R.id.invoice_address_layout) {
				// Opens the add form; the new row appears through the reload broadcast, not
				// through an activity result.
				Intent intent = new Intent(Invoice_AddressActivity.this, Invoice_Address_AddActivity.class);
				startActivity(intent);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					if (msg.obj != null) {
						ArrayList<Invoice> logLoad = (ArrayList<Invoice>) msg.obj;
						// Clears the old rows in place instead of replacing the list, because the
						// adapter holds a reference to this same list object.
						if (mendLogData != null && mendLogData.size() > 0) {
							mendLogData.removeAll(mendLogData);
						}
						mendLogData.addAll(logLoad);
						// Hides the add-address row once five or more addresses exist; nothing in
						// this handler makes it visible again.
						if (mendLogData.size() >= 5) {
							invoice_address_layout.setVisibility(View.GONE);
						}
					}
					// Called even when obj is null, so the list redraws from its current contents.
					adapter.notifyDataSetChanged();
					break;
			}
		};
	};
	private ArrayList<Invoice> mendLogData = new ArrayList<Invoice>();

	private BaseAdapter adapter;
	private ListView mListView;
	private Myappliaction app;
	private TextView registion_title_tv;
	private TextView registion_return_tv;
	private LinearLayout invoice_address_layout;
	private String companyid = "";
	private SendCityBroadCast sCast;
}

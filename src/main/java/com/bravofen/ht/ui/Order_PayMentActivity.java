/*
 * Loads the amounts due for one order, lets the user pay through an outside payment page, and
 * records the payment with the server. A worker thread in onCreate fills payment and msg and posts
 * WHAT_DID_LOAD_DATA. A WayListener click opens Order_UnionPayActivity with a PayClient page for
 * the chosen way. When that page returns, onActivityResult checks PayClient.isPaid on another
 * thread and either posts WHAT_UNPAID or records the payment and posts WHAT_DID_PAY. On code 200
 * the handler returns RESULT_OK and closes.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.Order_PayMent;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.List;

import billing.PayClient;

public class Order_PayMentActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_PAY = 1;
	private static final int WHAT_UNPAID = 2;
	private static final int PAY_PAGE = 1;
	private TextView pay_ordercode_txt, pay_invoicestate_txt, pay_yingfu_txt, pay_lijian_txt, pay_dikou_txt,
			pay_shifu_txt;
	private String orderid;
	/**
	 * Null until the load succeeds, and clicks on the payment buttons are ignored while it is
	 * null.
	 */
	private Order_PayMent payment;
	private int code;
	/**
	 * Text the handler shows; worker threads set code and msg first and then post the message that
	 * reads them.
	 */
	private String msg;

	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			switch (m.what) {
			case WHAT_DID_LOAD_DATA:
				if (payment != null) {
					pay_ordercode_txt.setText(payment.getOrderid1());
					// Any isinvoice value above zero counts as wanting an invoice.
					pay_invoicestate_txt.setText(payment.getIsinvoice() > 0 ? "开发票" : "不需要开发票");
					pay_yingfu_txt.setText("￥" + payment.getTotalprice());
					pay_lijian_txt.setText("￥" + payment.getTotalsubtract());
					pay_dikou_txt.setText("￥" + payment.getHongbaoprice());
					pay_shifu_txt.setText("￥" + payment.getTotaldueprice());
				} else {
					SystemInfoUtil.showToast(getApplicationContext(), msg);
				}
				break;
			case WHAT_DID_PAY:
				SystemInfoUtil.showToast(getApplicationContext(), msg);
				if (code == 200) {
					setResult(RESULT_OK);
					finish();
				}
				break;
			case WHAT_UNPAID:
				SystemInfoUtil.showToast(getApplicationContext(), "支付未完成");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_payment);
		orderid = getIntent().getExtras().getString("orderid");
		((TextView) findViewById(R.id.main_title)).setText("订单支付");
		findViewById(R.id.main_ivTitleBtnLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pay_ordercode_txt = (TextView) findViewById(R.id.pay_ordercode_txt);
		pay_invoicestate_txt = (TextView) findViewById(R.id.pay_invoicestate_txt);
		pay_yingfu_txt = (TextView) findViewById(R.id.pay_yingfu_txt);
		pay_lijian_txt = (TextView) findViewById(R.id.pay_lijian_txt);
		pay_dikou_txt = (TextView) findViewById(R.id.pay_dikou_txt);
		pay_shifu_txt = (TextView) findViewById(R.id.pay_shifu_txt);
		((ImageButton) findViewById(R.id.order_zhifubao_imbt)).setOnClickListener(new WayListener("alipay"));
		((ImageButton) findViewById(R.id.order_yinlian_imbt)).setOnClickListener(new WayListener("unionpay"));
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getOrder_PayMent(orderid, ((Myappliaction) getApplication()).getId());
				// Default failure text, kept when the response is null; otherwise the message of
				// the last parsed body replaces it.
				msg = "加载失败";
				if (logStr != null) {
					List<Order_PayMent> ls = JsonUtils.parseOrder_PayMent(logStr);
					// Only the first parsed payment is used.
					if (ls.size() > 0) {
						payment = ls.get(0);
					}
					for (Main_Success body : JsonUtils.parseIntegral_Exchangeinfoinfo(logStr)) {
						msg = body.getMessage();
					}
				}
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		}).start();
	}

	class WayListener implements View.OnClickListener {
		private final String way;

		WayListener(String way) {
			this.way = way;
		}

		@Override
		public void onClick(View v) {
			if (payment == null) {
				return;
			}
			Intent intent = new Intent(Order_PayMentActivity.this, Order_UnionPayActivity.class);
			intent.putExtra("mobile_data", PayClient.page(orderid, way, payment.getTotaldueprice()));
			startActivityForResult(intent, PAY_PAGE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code from the payment page is not read; PayClient.isPaid alone decides
		// whether payment happened.
		if (requestCode != PAY_PAGE) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				if (!PayClient.isPaid(orderid)) {
					mUIHandler.sendEmptyMessage(WHAT_UNPAID);
					return;
				}
				String logStr = HttpUtils.putOrder_PayInfo(orderid, ((Myappliaction) getApplication()).getId(),
						payment.getTotaldueprice());
				// Reset before parsing, so a null response or an empty body list ends with code 0
				// and the failure text. Only a last body with code 200 counts as success.
				code = 0;
				msg = "支付记录失败";
				if (logStr != null) {
					for (Main_Success body : JsonUtils.parseIntegral_Exchangeinfoinfo(logStr)) {
						code = body.getCode();
						msg = code == 200 ? "支付成功" : body.getMessage();
					}
				}
				mUIHandler.sendEmptyMessage(WHAT_DID_PAY);
			}
		}).start();
	}
}

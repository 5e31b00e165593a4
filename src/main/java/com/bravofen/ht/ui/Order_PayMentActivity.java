package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.OrderXiangQing;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.List;

import billing.PayClient;

/**
 * 订单支付: shows the order ("orderid") with the amount due and hands the payment to the
 * payment service; a payment that went through is recorded on the order.
 */
public class Order_PayMentActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_PAY = 1;
	private static final int WHAT_UNPAID = 2;
	private TextView order_title_txt, order_code_txt, order_price_txt;
	private String orderid;
	private OrderXiangQing order;
	private int code;
	private String msg;

	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			switch (m.what) {
			case WHAT_DID_LOAD_DATA:
				if (order != null) {
					order_title_txt.setText(order.getLinetitle());
					order_code_txt.setText(order.getOrderid());
					order_price_txt.setText(String.valueOf(order.getTotalprice()));
				}
				break;
			case WHAT_DID_PAY:
				if (code == 200) {
					SystemInfoUtil.showToast(getApplicationContext(), "支付成功");
					setResult(RESULT_OK);
					finish();
				} else {
					SystemInfoUtil.showToast(getApplicationContext(), msg);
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
		order_title_txt = (TextView) findViewById(R.id.order_title_txt);
		order_code_txt = (TextView) findViewById(R.id.order_code_txt);
		order_price_txt = (TextView) findViewById(R.id.order_price_tx);
		((LinearLayout) findViewById(R.id.order_payment_layout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (order != null) {
					pay();
				}
			}
		});
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getOrderInfo(orderid, ((Myappliaction) getApplication()).getCompanyid());
				if (logStr != null) {
					List<OrderXiangQing> ls = JsonUtils.parseBuyerOrder_List(logStr);
					if (ls.size() > 0) {
						order = ls.get(0);
					}
				}
				mUIHandler.sendEmptyMessage(WHAT_DID_LOAD_DATA);
			}
		}).start();
	}

	private void pay() {
		new Thread(new Runnable() {
			public void run() {
				if (!PayClient.pay(orderid, order.getTotalprice())) {
					mUIHandler.sendEmptyMessage(WHAT_UNPAID);
					return;
				}
				String logStr = HttpUtils.putOrder_PayInfo(orderid, ((Myappliaction) getApplication()).getId(),
						order.getTotalprice());
				code = 0;
				msg = "支付记录失败";
				if (logStr != null) {
					for (Main_Success body : JsonUtils.parseIntegral_Exchangeinfoinfo(logStr)) {
						code = body.getCode();
						msg = body.getMessage();
					}
				}
				mUIHandler.sendEmptyMessage(WHAT_DID_PAY);
			}
		}).start();
	}
}

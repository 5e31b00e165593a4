/*
 * Lets a buyer submit a refund request for one order. It shows the order time and amount passed in
 * through the Intent, checks the typed refund amount against the paid amount, requires an
 * explanation, then posts the request on a background thread. That thread stores the response code
 * and message in fields and posts a message to mUIHandler. On code 200 the handler closes the
 * progress dialog, broadcasts to the order details screen, shows the message and finishes; any
 * other code only shows the message, so the page stays open for another try.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 退 款页面修改
 */
public class Order_Refund_XiuGaiActivity extends Activity {

	private TextView registion_title_tv; // 标题文本控件
	private TextView registion_return_tv; // 返回文本控件
	private TextView order_time_txt; // 订单时间
	private TextView order_jine_tx; // 订单金额
	private EditText order_refundjine_txt; // 退款金额
	private EditText order_refundshuoming_txt; // 退款说明
	private LinearLayout order_payment_layout; // 提交按钮
	private LinearLayout order_quxiao_layout; // 取消按钮

	private String username; // 买家账号
	private String orderid = ""; // 订单号
	/**
	 * Upper bound for the refund amount. It stays 0.00 when the Intent carries no "payamount"
	 * extra, and then every positive refund is rejected as too high.
	 */
	private Double payamount = 0.00; // 支付金额
	private double refundamount; // 退款金额
	private String startDates; // 开始时间
	private String refundamounts; // 退款的金额
	private String detail; // 退款说明
	/**
	 * Sent to the server as is; nothing on this page assigns another value.
	 */
	private int refundtype = 2; // 退款方式
	private String Msg; // 返回信息
	private Myappliaction app; // 获取相关信息
	/**
	 * Written by the worker thread in Order_Refunds and read by mUIHandler on the UI thread. It
	 * starts at 0 and keeps its last value when a request yields no parsed response.
	 */
	private int code; // 返回代码
	private Dialog progressDialog; // 数据加载提示

	private TextView id_editor_detail_font_count; // 退货说明限制字数
	/**
	 * Remaining characters shown in the counter, computed as MAX_LENGTH minus the current text
	 * length, e.g. 140 - 25 = 115.
	 */
	private int Rest_Length = 0;
	private int MAX_LENGTH = 140;

	private static final int WHAT_DID_LOAD_DATA = 0;// 加载数据

	/**
	 * Value 2 turns on the amount range check in onClick and is also sent with the request.
	 */
	private int refundstyle = 2; // 退款类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_refund_xiugai);
		app = (Myappliaction) getApplication();

		Intent intent = getIntent();
		orderid = intent.getStringExtra("orderid");
		refundamounts = intent.getStringExtra("refundamount");
		startDates = intent.getStringExtra("createtime");
		// getDoubleExtra falls back to the field's current value, 0.00, when the extra is absent.
		payamount = intent.getDoubleExtra("payamount", payamount);
		username = app.getRealname();
		initLayout(); // 初始化控件
		initListener(); // 初始化数据
	}

	/**
	 * 此方法用来初始化应该显示的控件
	 */
	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		order_time_txt = (TextView) findViewById(R.id.order_time_txt);
		order_jine_tx = (TextView) findViewById(R.id.order_jine_tx);
		order_refundjine_txt = (EditText) findViewById(R.id.order_refundjine_txt);
		order_refundshuoming_txt = (EditText) findViewById(R.id.order_refundshuoming_txt);
		id_editor_detail_font_count = (TextView) findViewById(R.id.id_editor_detail_font_count);
		order_payment_layout = (LinearLayout) findViewById(R.id.order_payment_layout);
		order_quxiao_layout = (LinearLayout) findViewById(R.id.order_quxiao_layout);
		order_time_txt.setText(startDates);
		// The amount label shows the "refundamount" string extra as passed, not payamount.
		order_jine_tx.setText(refundamounts);

	}

	/**
	 * 此方法用来初始化应该响应的控件，或者添加点击事件
	 */
	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("申请退款");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		order_payment_layout.setOnClickListener(new layoutClickListener());
		order_quxiao_layout.setOnClickListener(new layoutClickListener());

		// 退款说明内容改变事件
		order_refundshuoming_txt.addTextChangedListener(new TextWatcher() {
			// s:变化后的所有字符
			// start:开始调用时的位置
			// before:被改变的字符数（删除操作）
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (Rest_Length <= MAX_LENGTH) {
					Rest_Length = MAX_LENGTH
							- order_refundshuoming_txt.getText().length();
					// The toast fires only when exactly 140 characters are present, e.g. typing
					// the 140th character gives 140 - 140 = 0.
					if (Rest_Length == 0) {
						SystemInfoUtil.showToast(
								Order_Refund_XiuGaiActivity.this,
								"退款理由最多可以输入140个字；你已超最大字数限制");
					}
				}
			}

			// s:变化前的所有字符
			// start:开始调用时的位置
			// after :被改变后的字符数（增添操作）
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Runs before each change, so it shows the count from the previous edit;
				// afterTextChanged then overwrites it with the value onTextChanged has just
				// computed.
				id_editor_detail_font_count.setText("还能输入" + Rest_Length + "/"
						+ MAX_LENGTH + "个字");
			}

			public void afterTextChanged(Editable s) {
				id_editor_detail_font_count.setText("还能输入" + Rest_Length + "/"
						+ MAX_LENGTH + "个字");
			}
		});
	}

	/**
	 * 点击事件类
	 */
	class layoutClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				// 返回
				Order_Refund_XiuGaiActivity.this.finish();
			} else if (id == R.id.order_quxiao_layout) {
				// 取消
				Order_Refund_XiuGaiActivity.this.finish();
			} else if (id == R.id.order_payment_layout) {
				// 提交退款
				detail = order_refundshuoming_txt.getText().toString(); // 退款说明
				// An empty amount field, or the literal text "null", is rejected before parsing.
				if (!"".equals(order_refundjine_txt.getText().toString())
						&& !"null".equals(order_refundjine_txt.getText()
								.toString())) {
					if (!"".equals(detail) && !"null".equals(detail)) {
						try {
							// A parse failure shows a toast and returns, so no request is sent.
							refundamount = Double.parseDouble(order_refundjine_txt
									.getText().toString()); // 退款金额
						} catch (NumberFormatException e) {
							SystemInfoUtil.showToast(
									Order_Refund_XiuGaiActivity.this,
									"请输入正确的退款金额");
							return;
						}

						// With refundstyle 2 the amount must lie in (0, payamount]: if 100.0 was
						// paid, 100.0 submits, 100.5 is too high and 0 is rejected.
						if (refundstyle == 2) {
							if (refundamount > payamount) {
								SystemInfoUtil.showToast(
										Order_Refund_XiuGaiActivity.this,
										"请输入低于支付金额的退款金额");
							} else if (refundamount <= 0.00) {
								SystemInfoUtil.showToast(
										Order_Refund_XiuGaiActivity.this,
										"请输入正确的退款金额");
							} else {
								// 运行退款提交接口
								Order_Refunds();
							}
						} else {
							// 运行退款提交接口
							Order_Refunds();
						}
					} else {
						SystemInfoUtil.showToast(
								Order_Refund_XiuGaiActivity.this, "请输入退款说明");
					}
				} else {
					SystemInfoUtil.showToast(Order_Refund_XiuGaiActivity.this,
							"请输入退款金额");
				}
			}
		}
	}

	/**
	 * 退 款接口
	 */
	private void Order_Refunds() {
		// 提交加载数据
		progressDialog = MyProgress.createLoadingDialog(
				Order_Refund_XiuGaiActivity.this, "数据加载中......");
		progressDialog.show();
		// The HTTP call runs off the main thread. Results return through mUIHandler, which was
		// created during construction on the UI thread and so handles messages there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.PostOrder_Refunds_XiuGaiInfo(
						orderid, refundamount, refundtype, detail,
						refundstyle, username);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				// A null response leaves mLogList empty, and code and Msg keep their previous
				// values.
				if (logStr != null) {
					Main_Success mLog = null;
					List<Main_Success> apears = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					// When the parser returns several entries, the last one's code and message
					// win.
					for (Iterator iterator = apears.iterator(); iterator
							.hasNext();) {
						mLog = (Main_Success) iterator.next();
						code = mLog.getCode();
						Msg = mLog.getMessage();
						mLogList.add(mLog);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				// The list travels as msg.obj, but handleMessage reads only the code and Msg
				// fields.
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
	}

	private Handler mUIHandler = new Handler() {
		@SuppressLint("ShowToast")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				closeDialog();
				// 200 is the only code treated as success.
				if (code == 200) {

					Intent intent = new Intent();
					// 通知买家订单详情页面
					intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
					intent.putExtra("order_tuikuan", "order_tuikuan");
					sendBroadcast(intent);

					SystemInfoUtil
							.showToast(Order_Refund_XiuGaiActivity.this, Msg);
					Order_Refund_XiuGaiActivity.this.finish();
				} else {
					SystemInfoUtil
							.showToast(Order_Refund_XiuGaiActivity.this, Msg);
				}
				break;
			}
		}
	};

	/**
	 * 关闭对话框
	 */
	private void closeDialog() {
		// The null check covers a message that arrives before any dialog was created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}

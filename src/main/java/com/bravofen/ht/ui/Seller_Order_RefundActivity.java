/*
 * Shows a seller the refund records for one order and lets them agree to the refund, appeal it, or
 * open a screen to change the amount. onCreate reads the order id and paid amount, binds the grid
 * adapter and starts a background load. Worker threads call the HTTP API, write results into
 * activity fields (refundamount, createtime, refundtype, code, Msg) and post a message to
 * mUIHandler. On the main thread the handler dismisses the loading dialog, then either lays out
 * the buttons by refundtype and fills in the amount, time and list, or reacts to the result code
 * of an agree or appeal request. Agree and appeal each open a confirmation popup, then send the
 * same request with a different refundtype and detail.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravofen.ht.adapter.Seller_Order_RefundAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.Order_Refunds_Detailed;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Seller_Order_RefundActivity extends Activity {

	private ArrayList<Order_Refunds_Detailed> mendLogData = new ArrayList<Order_Refunds_Detailed>();
	private GridView mListView;
	private Seller_Order_RefundAdapter adapter;

	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_SHENSU_DATA = 2;
	private static final int WHAT_DID_TONGYI_DATA = 3;
	private String orderid = "";
	private TextView registion_title_tv, registion_return_tv, order_jine_tx,
			order_time_txt, order_tongyi_txt, order_xiugai_txt,
			order_shensu_txt, order_back_txt;
	private String username,Msg;
	private Myappliaction myappliaction;
	private View downloadDocWindow;
	private PopupWindow mPopupWindow;
	private TextView txt_word;
	/**
	 * Status of the latest refund record after loading; the agree and appeal popups overwrite it
	 * with 3 or 7 before sending, and the button layout chosen on load is not recomputed from it.
	 */
	private int refundtype=0;
	private String detail="shensu";
	private double refundamount,payamount;
	/**
	 * code and Msg are written by worker threads and read by the handler after its message
	 * arrives. If a response is null or parses to nothing, they keep the values from an earlier
	 * call; code starts at 0. refundstyle is sent as 2 in every request.
	 */
	private int code,refundstyle=2;
	private long createtime;
	private Dialog progressDialog;
	private String startDates;
	/**
	 * Request code used when starting the amount-change screen with startActivityForResult.
	 */
	private static final int camera_upload_imageRequestCode = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selller_order_refund);
		myappliaction = (Myappliaction) getApplication();
		Intent intent = getIntent();
		orderid = intent.getStringExtra("orderid");
		// The default is the field's current value, which is 0.0 on first creation.
		payamount=intent.getDoubleExtra("payamount", payamount);
		username = myappliaction.getRealname();
		mListView = (GridView) findViewById(R.id.gridview);
		// A fully transparent selector, so tapped grid cells show no highlight.
		mListView.setSelector(new ColorDrawable(0));
		mListView.setScrollingCacheEnabled(false);
		if (mendLogData != null) {
			adapter = new Seller_Order_RefundAdapter(this, mendLogData);

			mListView.setAdapter(adapter);
		}
		// The load starts before initLayout, but the handler that touches those views runs on the
		// main thread only after onCreate returns, when they have been looked up.
		Order_Refunds_Detailed();
		initLayout();
		initListener();
	}

	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		order_time_txt = (TextView) findViewById(R.id.order_time_txt);
		order_jine_tx = (TextView) findViewById(R.id.order_jine_tx);
		order_tongyi_txt = (TextView) findViewById(R.id.order_tongyi_txt);
		order_xiugai_txt = (TextView) findViewById(R.id.order_xiugaijine_txt);
		order_shensu_txt = (TextView) findViewById(R.id.order_shensu_txt);
		order_back_txt = (TextView) findViewById(R.id.order_back_txt);
	}

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_return_tv.setOnClickListener(new layoutClickListener());
		order_tongyi_txt.setOnClickListener(new layoutClickListener());
		order_xiugai_txt.setOnClickListener(new layoutClickListener());
		order_shensu_txt.setOnClickListener(new layoutClickListener());
		order_back_txt.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("卖家审核");
	}

	/**
	 * 加载订单退款详情
	 */
	private ArrayList<Order_Refunds_Detailed> loadDataList = null;

	private void Order_Refunds_Detailed() {
		progressDialog = MyProgress.createLoadingDialog(this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {

				String logStr = HttpUtils.GetOrder_RefundsInfo(orderid);
				ArrayList<Order_Refunds_Detailed> mLogList = new ArrayList<Order_Refunds_Detailed>();
				if (logStr != null) {
					loadDataList = JsonUtils
							.parseOrder_Refunds_Detailedlist(logStr);
					for (Order_Refunds_Detailed body : loadDataList) {
						// Each iteration copies from the final element, so after the loop these
						// fields hold the latest record's amount, time and status. An empty list
						// leaves them unchanged.
						refundamount = loadDataList.get(loadDataList.size()-1).getRefundamount();
						createtime=loadDataList.get(loadDataList.size()-1).getCreatetime();
						refundtype=loadDataList.get(loadDataList.size()-1).getRefundtype();
						System.out.println("refundtype========"+refundtype);
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}

		}).start();
	}
	

	/**
	 * 退款审核通过接口
	 */
	private void Order_Refunds_agree() {
		progressDialog = MyProgress.createLoadingDialog(this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {

				// The agree popup sets refundtype to 3 and detail to "同意退款" just before this call.
				String logStr = HttpUtils.putOrder_Refunds_ShenSuInfo(orderid,
						refundamount, refundtype, detail, refundstyle,
						username);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					ArrayList<Main_Success> list = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					for (Main_Success body : list) {
						code = body.getCode();
						Msg = body.getMessage();
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_TONGYI_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}

		}).start();
	}
	
	/**
	 * 退款申诉接口
	 */
	private void Order_Refunds_ShenSu() {
		progressDialog = MyProgress.createLoadingDialog(this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Same request as the agree path; only the refundtype 7 and detail set by the
				// appeal popup, and the message code, differ.
				String logStr = HttpUtils.putOrder_Refunds_ShenSuInfo(orderid,
						refundamount, refundtype, detail, refundstyle,
						username);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
					ArrayList<Main_Success> list = JsonUtils
							.parseIntegral_Exchangeinfoinfo(logStr);
					for (Main_Success body : list) {
						code = body.getCode();
						Msg = body.getMessage();
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_SHENSU_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}

		}).start();
	}

	private Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				setProgressBarIndeterminateVisibility(false);
				closeDialog();
				if (msg.obj != null) {
					System.out.println("refundtype=========="+refundtype);
					// Status 1 hides all three action buttons and shows only the back button.
					if(refundtype==1){
						
							order_xiugai_txt.setVisibility(View.GONE);
							order_shensu_txt.setVisibility(View.GONE);
							order_tongyi_txt.setVisibility(View.GONE);
							order_back_txt.setVisibility(View.VISIBLE);
						
					}else if(refundtype==8&&refundtype!=2){
						
							// Only status 8 reaches here; it shows the three action buttons.
							order_xiugai_txt.setVisibility(View.VISIBLE);
							order_shensu_txt.setVisibility(View.VISIBLE);
							order_tongyi_txt.setVisibility(View.VISIBLE);
					} 
					
					else if(refundtype==4){
						// Status 4 leaves only the appeal button visible.
						order_xiugai_txt.setVisibility(View.GONE);
						order_shensu_txt.setVisibility(View.VISIBLE);
						order_tongyi_txt.setVisibility(View.GONE);
					}else if(refundtype==6||refundtype==5
							||refundtype==9){
						// Statuses 5, 6 and 9 hide the actions and show the back button with the
						// payout notice.
						order_xiugai_txt.setVisibility(View.GONE);
						order_shensu_txt.setVisibility(View.GONE);
						order_tongyi_txt.setVisibility(View.GONE);
						order_back_txt.setVisibility(View.VISIBLE);
						order_back_txt.setText("我们将会在7个工作日内将对应款项打到您支付时所用的卡上，请及时查收！");
					}
					else if(refundtype==5||refundtype==6
							||refundtype==9||refundtype==3){
						// Since 5, 6 and 9 are caught above, only 3 reaches here: actions hidden,
						// back button shown with its current text.
						order_xiugai_txt.setVisibility(View.GONE);
						order_shensu_txt.setVisibility(View.GONE);
						order_tongyi_txt.setVisibility(View.GONE);
						order_back_txt.setVisibility(View.VISIBLE);
					} 
					else{
						// Any other status, for example 0 or 7, shows all three action buttons.
						order_xiugai_txt.setVisibility(View.VISIBLE);
						order_shensu_txt.setVisibility(View.VISIBLE);
						order_tongyi_txt.setVisibility(View.VISIBLE);
					}
					
					
					// Displays the amount without its sign: refundamount -120.5 becomes the string
					// "-120.5", abs strips the "-" and 120.5 is shown.
					order_jine_tx.setText(abs(refundamount+"")+"");
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// createtime is treated as seconds: 1500000000 becomes 1500000000000 ms and is
					// formatted in the device's default time zone.
					long lcc_time = Long.valueOf(createtime);
				    startDates = sdf.format(new Date(
							lcc_time * 1000L));
					order_time_txt.setText(startDates);
					// Clearing first makes each load replace the list rather than append to it.
					int datasize = mendLogData.size();
					if (mendLogData != null && datasize > 0) {
						mendLogData.removeAll(mendLogData);
					}
					ArrayList<Order_Refunds_Detailed> logLoad = (ArrayList<Order_Refunds_Detailed>) msg.obj;
					mendLogData.addAll(logLoad);

				}
				adapter.setZhoubiansell(mendLogData);
				break;
			case WHAT_DID_SHENSU_DATA:
				setProgressBarIndeterminateVisibility(false);
				closeDialog();
				// Success shows the server message, opens the customer-service screen and closes
				// this one. On failure the toast falls back to "操作失败" when the server gave no
				// message.
				if (code == 200) {
					SystemInfoUtil.showToast(Seller_Order_RefundActivity.this, Msg);
					Intent intent = new Intent(Seller_Order_RefundActivity.this,Order_Refund_KeFuActivity.class);
					startActivity(intent);
					finish();
				} else {
					SystemInfoUtil.showToast(Seller_Order_RefundActivity.this, Msg != null ? Msg : "操作失败");
				}
				break;
			case WHAT_DID_TONGYI_DATA:
				setProgressBarIndeterminateVisibility(false);
				closeDialog();
				if (msg.obj != null) {

					// Success closes the screen with a toast; otherwise the server message is
					// shown.
					if (code == 200) {
						finish();
						SystemInfoUtil.showToast(Seller_Order_RefundActivity.this, "操作成功");
					} else {
						SystemInfoUtil.showToast(Seller_Order_RefundActivity.this, Msg);
					}
				}
				break;
			}
		}
	};

	/**
	 * 卖家列表一级点击退款申请监听事件
	 */
	class layoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				Seller_Order_RefundActivity.this.finish();
			}
			/**
			 * 返回
			 */
			else if (id == R.id.order_back_txt) {
				finish();
			}
			/**
			 * 同意
			 */
			else if (id == R.id.order_tongyi_txt) {
				LayoutInflater inflater = LayoutInflater
						.from(Seller_Order_RefundActivity.this);
				downloadDocWindow = inflater.inflate(
						R.layout.order_refund_agree, null);
				mPopupWindow = new PopupWindow(downloadDocWindow,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				// The popup is focusable and fills the screen, so it takes input until ok or
				// cancel dismisses it.
				mPopupWindow.showAtLocation(order_tongyi_txt, Gravity.CENTER, 0,
						0);
				TextView tv_ok = (TextView) downloadDocWindow
						.findViewById(R.id.tv_ok1);
				TextView tv_cancle = (TextView) downloadDocWindow
						.findViewById(R.id.tv_cancle);
				tv_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						refundtype = 3;
						detail="同意退款";
						// Without a loaded list nothing is sent, but the popup still closes, and
						// refundtype and detail keep their new values.
						if (loadDataList != null && !loadDataList.isEmpty()) {
							refundamount = loadDataList.get(loadDataList.size()-1).getRefundamount();
							Order_Refunds_agree();
						}
						mPopupWindow.dismiss();
					}
				});
				tv_cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
					}
				});
			}
			/**
			 * 修改金额
			 */
			else if (id == R.id.order_xiugaijine_txt) {

				Intent intent = new Intent(Seller_Order_RefundActivity.this,Order_Refund_XiuGaiActivity.class);

				intent.putExtra("orderid", orderid);
				intent.putExtra("createtime", startDates);
				// Passes the amount as displayed, already sign-stripped, and the formatted
				// creation time, which is null if the load has not finished.
				intent.putExtra("refundamount", order_jine_tx.getText()
						.toString());
				intent.putExtra("payamount", payamount);
				startActivityForResult(intent,camera_upload_imageRequestCode);
			}
			/**
			 * 申诉
			 */
			else if (id == R.id.order_shensu_txt) {
				LayoutInflater inflater = LayoutInflater
						.from(Seller_Order_RefundActivity.this);
				downloadDocWindow = inflater.inflate(
						R.layout.order_refund_shensu, null);
				mPopupWindow = new PopupWindow(downloadDocWindow,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				mPopupWindow.showAtLocation(order_shensu_txt, Gravity.CENTER, 0,
						0);
				TextView tv_ok = (TextView) downloadDocWindow
						.findViewById(R.id.tv_ok1);
				TextView tv_cancle = (TextView) downloadDocWindow
						.findViewById(R.id.tv_cancle);
				tv_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						refundtype = 7;
						detail="订单申诉";
						// Without a loaded list no appeal is sent, yet refundtype and detail keep
						// the values set just above.
						if (loadDataList != null && !loadDataList.isEmpty()) {
							refundamount = loadDataList.get(loadDataList.size()-1).getRefundamount();
							Order_Refunds_ShenSu();
						}
						mPopupWindow.dismiss();
					}
				});
				tv_cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
					}
				});
			}
		}
	}

	/**
	 * 关闭加载框
	 */
	private void closeDialog() {
		// Each request replaces progressDialog, so only the most recently created dialog is
		// dismissed here.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	/**
	 * 计算绝对值
	 */
	public double abs(String a){
		// Removes every "-" before parsing, so "-3.5" gives 3.5; a non-numeric string makes
		// Double.valueOf throw NumberFormatException.
		if(a.contains("-"))
		{
			a=a.replace("-","");
			return Double.valueOf(a);
		}else
			return Double.valueOf(a);
	}
}

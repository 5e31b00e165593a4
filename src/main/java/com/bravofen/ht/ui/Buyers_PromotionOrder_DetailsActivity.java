/*
 * Shows one promotion order and lets the buyer edit and resubmit its contact and delivery details.
 * On creation it reads an order id and a confirm flag from the launching intent, fetches the order
 * on a background thread, and posts a message to the UI handler, which copies the fetched values
 * into the views. Pressing the submit view copies the edited fields into instance fields and sends
 * them on another background thread; the handler then shows the server message and closes the
 * screen when the code is 200. The worker threads pass results to the handler only through
 * instance fields, and each request shows a loading dialog that the handler or onDestroy
 * dismisses.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.PromotionOrder_Detail;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Buyers_PromotionOrder_DetailsActivity extends Activity {
	private Dialog progressDialog;
	/**
	 * Message codes: 0 means the order fetch finished, 1 means the edit submission finished.
	 */
	private final static int WHAT_DID_LOAD_DATA = 0;
	private final static int WHAT_DID_LOAD_SHUTTLE = 1;
	private LinearLayout lineDetails_yingcang_bt;
	private TextView lineyuding_crprice_tx,title_name_Tex,return_tex,lineDetails_tijiao_bt;
	private EditText lineDetails_lianxirendianhua_tx,lineDetails_lianxirenname_tx,lineDetails_dizhi_tx,lineDetails_gongsi_tx,lineDetails_beizhu_tx,lineDetails_lianxirenshouji_tx;
	private TextView lineyuding_biaoti_tx,lineDetails_time_tx;
	private String promotion_biaoti,promotion_price,promotion_time,promotion_shouhuoren,promotion_tel,promotion_moble,promotion_gongsi,promotion_dizhi,promotion_beizhu;
	/**
	 * Copied from the edit fields on the UI thread just before OrderInfo() starts its thread,
	 * which then reads them.
	 */
	private String orderid,address,company,mobile,tel,contactname,remark,message;
	/**
	 * code and message are written by the submission thread and read by the handler.
	 */
	private int  Isconfirm,code;
	/**
	 * Built when the activity is instantiated on the main thread, so handleMessage runs there and
	 * may touch views.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:	
				closeDialog();
			try {
				// obj is the list built in Order() and is never null, so this branch runs even
				// when nothing was parsed.
				if (msg.obj!=null) {
					lineyuding_biaoti_tx.setText(promotion_biaoti);
					lineyuding_crprice_tx.setText(promotion_price);
					lineDetails_lianxirenname_tx.setText(promotion_shouhuoren);
					lineDetails_lianxirenshouji_tx.setText(promotion_moble);
					lineDetails_lianxirendianhua_tx.setText(promotion_tel);
					lineDetails_dizhi_tx.setText(promotion_dizhi);
					lineDetails_gongsi_tx.setText(promotion_gongsi);
					lineDetails_beizhu_tx.setText(promotion_beizhu);
					SimpleDateFormat sdfs=new SimpleDateFormat("yyyy-MM-dd HH:mm");
					// createtime is taken as seconds: "1000" gives 1,000,000 ms after the
					// multiplication below. A null or non-numeric value throws and is caught
					// below, after the text fields are already set.
					long lcc_times = Long.valueOf(promotion_time);
			        String startDate=sdfs.format(new Date(lcc_times*1000));	
					lineDetails_time_tx.setText(startDate);
				}		
				} catch (Exception e) {
					e.printStackTrace();
				}			
				break;
				case WHAT_DID_LOAD_SHUTTLE:
					closeDialog();
					// On 200 the activity finishes first; the toast uses the application context,
					// so it still shows after the activity is gone.
					if (code == 200) {
						finish();
						SystemInfoUtil.showToast(getApplicationContext(), message);
					}else {
						SystemInfoUtil.showToast(getApplicationContext(), message);
					}					
					break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyers_promotionorder_details);
		Intent intent= getIntent();
		Bundle bundle = intent.getExtras();
		// The caller must pass extras; "orderid" is sent to both requests.
		orderid = bundle.getString("orderid");
		// The default is the field's current value, 0, so a missing extra leaves the layout below
		// visible.
		Isconfirm = bundle.getInt("Isconfirm", Isconfirm);
		// The fetch starts before the views are looked up, but its message is handled on the main
		// thread only after onCreate returns, so the views are assigned by then.
		Order();
		initLayout();
		initListener();
	}

	private void initLayout() {
		title_name_Tex = (TextView)findViewById(R.id.main_title);
		title_name_Tex.setText("订单详情");
		return_tex = (TextView)findViewById(R.id.main_ivTitleBtnLeft);
		lineyuding_biaoti_tx = (TextView)findViewById(R.id.lineyuding_biaoti_tx);
		lineyuding_crprice_tx = (TextView)findViewById(R.id.lineyuding_crprice_tx);
		lineDetails_time_tx = (TextView)findViewById(R.id.lineDetails_time_tx);
		lineDetails_tijiao_bt = (TextView)findViewById(R.id.lineDetails_tijiao_bt);
		lineDetails_lianxirenname_tx = (EditText)findViewById(R.id.lineDetails_lianxirenname_tx);
		lineDetails_lianxirenshouji_tx = (EditText)findViewById(R.id.lineDetails_lianxirenshouji_tx);
		lineDetails_lianxirendianhua_tx = (EditText)findViewById(R.id.lineDetails_lianxirendianhua_tx);
		lineDetails_dizhi_tx = (EditText)findViewById(R.id.lineDetails_dizhi_tx);
		lineDetails_gongsi_tx = (EditText)findViewById(R.id.lineDetails_gongsi_tx);
		lineDetails_beizhu_tx = (EditText)findViewById(R.id.lineDetails_beizhu_tx);
		lineDetails_yingcang_bt = (LinearLayout)findViewById(R.id.lineDetails_yingcang_bt);
		// Any nonzero flag hides this layout.
		if (Isconfirm != 0) {
			lineDetails_yingcang_bt.setVisibility(View.GONE);
		}
	}	

	private void initListener() {
		lineDetails_tijiao_bt.setOnClickListener(new viewClickListener());
		return_tex.setOnClickListener(new viewClickListener());
	}
	
	/**
	 * One listener type serves both views and dispatches on the clicked view's id.
	 */
	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			} else if (id == R.id.lineDetails_tijiao_bt) {
				address = lineDetails_dizhi_tx.getText().toString();
				company = lineDetails_gongsi_tx.getText().toString();
				contactname = lineDetails_lianxirenname_tx.getText().toString();
				mobile = lineDetails_lianxirenshouji_tx.getText().toString();
				remark = lineDetails_beizhu_tx.getText().toString();
				tel = lineDetails_lianxirendianhua_tx.getText().toString();
				OrderInfo();		
			}
	  }
	}
	
	private void Order() {
		progressDialog = MyProgress.createLoadingDialog(Buyers_PromotionOrder_DetailsActivity.this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null reply skips parsing and an empty list is still posted, so the dialog is
				// closed either way.
				String logStr=HttpUtils.getPromotionOrderInfo(orderid);
				ArrayList<PromotionOrder_Detail> mLogList = new ArrayList<PromotionOrder_Detail>();
				if (logStr != null) {
				ArrayList<PromotionOrder_Detail> list = JsonUtils.parsePromotionOrderInfoList(logStr);
				// Each element overwrites the same fields, so with several entries the last one is
				// shown.
				for (PromotionOrder_Detail body : list) {
				try {
					promotion_biaoti = body.getTitle();
					promotion_price = body.getPrice();
					promotion_time = body.getCreatetime();
					promotion_shouhuoren = body.getContactname();
					promotion_tel = body.getTel();
					promotion_moble = body.getMobile();
					promotion_gongsi = body.getCompany();
					promotion_dizhi = body.getAddress();	
					promotion_beizhu = body.getRemark();
					mLogList.add(body);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
		msg.obj = mLogList;
		msg.sendToTarget();
			}
		}).start();
	}
	
	
    /**
     * Null check covers onDestroy running before any request created a dialog.
     */
    private void closeDialog(){
    	if(progressDialog!=null){
    		progressDialog.dismiss();
    	}
    }
   /**
    * 设置退出时候取消进度框
    */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
	
	private void OrderInfo() {
		// Replaces the dialog reference, so closeDialog dismisses only the newest dialog.
		progressDialog = MyProgress.createLoadingDialog(Buyers_PromotionOrder_DetailsActivity.this, "数据加载中......");
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.PutPromotionDateInfo(orderid, address, company, contactname, mobile,remark,tel);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				if (logStr != null) {
				// Each parsed entry overwrites code and message; the last entry decides the
				// handler's outcome.
				ArrayList<Main_Success> list = JsonUtils.parseIntegral_Exchangeinfoinfo(logStr);
				for (Main_Success body : list) {
				try {
					code = body.getCode();
					message = body.getMessage();				
					mLogList.add(body);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		// Posted even when the reply was null, leaving code and message unchanged from any earlier
		// submission.
		Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_SHUTTLE);
		msg.obj = mLogList;
		msg.sendToTarget();
			}
		}).start();
	}
	
	//友盟监听页面
	@Override  
    public void onResume() {  
          super.onResume();  
          // Records an event on every resume, in addition to the page session that onResume and
          // onPause bracket.
          MobclickAgent.onEvent(this,"Buyers_PromotionOrder_DetailsActivity");
          MobclickAgent.onResume(this); 
    }  
	@Override  
    public void onPause() {  
          super.onPause();  
          MobclickAgent.onPause(this);  
    }
	
}

/*
 * Shows a paid order's details, passed in through the launching Intent, and lets the member
 * request a refund with an amount and a reason. onCreate copies the extras and the app's company
 * and member ids into fields, then builds the screen and wires the listeners. Pressing the pay
 * layout validates the input, sets the shared detail, refundamount and refundstyle fields, and
 * calls Order_Refunds, which posts to the server on a worker thread. The worker stores the reply's
 * code and Msg in fields and posts a message to mUIHandler, which closes the progress dialog and
 * then either broadcasts and finishes or shows the message.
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

/**
 * 申请退款
 */
public class Order_RefundActivity extends Activity {
    /**
     * Message what value posted by the worker thread and matched in mUIHandler.
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    private Dialog progressDialog;
    private Myappliaction app;
    /**
     * Msg is written by the worker thread before it posts its message and is read by mUIHandler;
     * detail holds the reason text captured on submit.
     */
    private String Msg, detail;
    /**
     * Result code from the last parsed reply; mUIHandler treats 200 as success. It keeps its
     * previous value, 0 at first, when the reply is null or parses to nothing.
     */
    private int code;

    private TextView registion_title_tv;// 中心标题
    private TextView order_code_txt, order_state_txt, order_biaoti_tx, order_gotime_tx, order_daren_tx, order_xiaohai_tx, order_yinger_tx,
            order_zutuanshe_tx, order_zhifujine_txt, id_editor_detail_font_count;
    private TextView registion_return_tv;// 返回按钮
    private EditText order_refundjine_txt, order_refundshuoming_txt;
    private LinearLayout order_payment_layout, order_quxiao_layout;
    private String orderid = "", state, startDates, linetitle, companyname, companyid, memberid, ordercode;
    private Double virtualmoney = 0.0, payamount = 0.0;
    /**
     * refundstyle is recomputed on every submit: 1 when the amount equals payamount, otherwise 2.
     */
    private int adult, adultprice, baby, babyprice, child, childprice, takeprice, refundstyle = 2;
    private double refundamount;
    // 退款说明最大字数及还可以输入的字数
    private int MAX_LENGTH = 140;
    /**
     * Characters left in the reason box, shown by the count label; it stays 0 until the first text
     * change.
     */
    private int Rest_Length = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_refund1);
        app = (Myappliaction) getApplication();
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        // Each numeric extra falls back to the field's current value, so a missing extra leaves 0
        // or 0.0.
        virtualmoney = intent.getDoubleExtra("virtualmoney", virtualmoney);
        payamount = intent.getDoubleExtra("payamount", payamount);
        adult = intent.getIntExtra("adult", adult);
        adultprice = intent.getIntExtra("adultprice", adultprice);
        baby = intent.getIntExtra("baby", baby);
        babyprice = intent.getIntExtra("babyprice", babyprice);
        child = intent.getIntExtra("child", child);
        childprice = intent.getIntExtra("childprice", childprice);
        takeprice = intent.getIntExtra("takeprice", takeprice);
        state = intent.getStringExtra("state");
        startDates = intent.getStringExtra("startDates");
        linetitle = intent.getStringExtra("linetitle");
        companyname = intent.getStringExtra("companyname");
        ordercode = intent.getStringExtra("ordercode");
        // These ids come from the application object, not from the Intent.
        companyid = app.getCompanyid();
        memberid = app.getId();
        initLayout();
        initListener();
    }
    private void initLayout() {
        registion_title_tv = (TextView) findViewById(R.id.main_title);
        registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
        order_code_txt = (TextView) findViewById(R.id.order_code_txt);
        order_state_txt = (TextView) findViewById(R.id.order_state_txt);
        order_biaoti_tx = (TextView) findViewById(R.id.order_biaoti_tx);
        order_gotime_tx = (TextView) findViewById(R.id.order_gotime_tx);
        order_daren_tx = (TextView) findViewById(R.id.order_daren_tx);
        order_xiaohai_tx = (TextView) findViewById(R.id.order_xiaohai_tx);
        order_yinger_tx = (TextView) findViewById(R.id.order_yinger_tx);
        order_zutuanshe_tx = (TextView) findViewById(R.id.order_zutuanshe_tx);
        order_zhifujine_txt = (TextView) findViewById(R.id.order_zhifujine_txt);
        id_editor_detail_font_count = (TextView) findViewById(R.id.id_editor_detail_font_count);
        order_refundjine_txt = (EditText) findViewById(R.id.order_refundjine_txt);
        order_refundshuoming_txt = (EditText) findViewById(R.id.order_refundshuoming_txt);
        order_payment_layout = (LinearLayout) findViewById(R.id.order_payment_layout);
        order_quxiao_layout = (LinearLayout) findViewById(R.id.order_quxiao_layout);

        order_code_txt.setText(ordercode);
        order_state_txt.setText(state);
        order_biaoti_tx.setText(linetitle);
        order_gotime_tx.setText(startDates);
        // Counts are appended to "" so the String overload of setText is used; a bare int would be
        // taken as a resource id.
        order_daren_tx.setText(adult + "");
        order_xiaohai_tx.setText(child + "");
        order_yinger_tx.setText(baby + "");
        order_zutuanshe_tx.setText(companyname);
        order_zhifujine_txt.setText(payamount + "");
    }
    private void initListener() {
        registion_title_tv.setOnClickListener(new layoutClickListener());
        registion_title_tv.setText("申请退款");
        registion_return_tv.setOnClickListener(new layoutClickListener());
        order_payment_layout.setOnClickListener(new layoutClickListener());
        order_quxiao_layout.setOnClickListener(new layoutClickListener());
        // Keeps the remaining-count label for the reason box in step with the text length.
        order_refundshuoming_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Rest_Length <= MAX_LENGTH) {
                    // Recomputed from the whole text, so with the 140 limit a 100-character reason
                    // gives 40; it goes negative if the box holds more than 140.
                    Rest_Length = MAX_LENGTH - order_refundshuoming_txt.getText().length();
                    // The toast fires only when exactly 140 characters are present, not on every
                    // change beyond that.
                    if (Rest_Length == 0) {
                    	SystemInfoUtil.showToast(Order_RefundActivity.this, "退款理由最多可以输入140个字；你已超最大字数限制");
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before onTextChanged, so the label still shows the count from the
                // previous edit until afterTextChanged writes the new one.
                id_editor_detail_font_count.setText("还能输入" + Rest_Length + "/" + MAX_LENGTH + "个字");
            }
            @Override
            public void afterTextChanged(Editable s) {
                id_editor_detail_font_count.setText("还能输入" + Rest_Length + "/" + MAX_LENGTH + "个字");
            }
        });
    }
    class layoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.main_ivTitleBtnLeft) {
                finish();
            } else if (id == R.id.order_quxiao_layout) {
                finish();
            } else if (id == R.id.order_payment_layout) {
            	// Checks run in order: amount present, reason present, amount parses, then amount
            	// within range; the first failing check shows a toast and stops.
            	detail = order_refundshuoming_txt.getText().toString();
            	// The literal text "null" is rejected just like an empty amount.
            	if("".equals(order_refundjine_txt.getText().toString()) || "null".equals(order_refundjine_txt.getText().toString())){
            		SystemInfoUtil.showToast(Order_RefundActivity.this, "请输入退款金额");
            		return;
            	}
				 if ("".equals(detail) || "null".equals(detail)) {
					 SystemInfoUtil.showToast(Order_RefundActivity.this, "请输入退款说明");
						return;
				}
            	try {
            		refundamount = Double.parseDouble(order_refundjine_txt.getText().toString());
            	} catch (NumberFormatException e) {
            		SystemInfoUtil.showToast(Order_RefundActivity.this, "请输入正确的退款金额");
            		return;
            	}
            	// Exact equality with payamount selects style 1: with payamount 100.0, entering
            	// 100 gives 1 and 50 gives 2. The style is set before the range check, so an
            	// amount of 150 sets it to 2 but is then rejected and nothing is sent.
            	if(refundamount == payamount){
            		refundstyle = 1;
            	}else{
            		refundstyle = 2;
            	}
            	if(refundamount > payamount){
            		SystemInfoUtil.showToast(Order_RefundActivity.this, "请输入低于支付金额的退款金额");
					return;
				}else if(refundamount <= 0){
					SystemInfoUtil.showToast(Order_RefundActivity.this, "请输入正确的退款金额");
					return;
				} else {
					Order_Refunds();
				}
            }
        }
    }
    /**
     * 申请退款
     */
    private void Order_Refunds() {
        // The dialog stays up until mUIHandler calls closeDialog.
        progressDialog =MyProgress.createLoadingDialog(Order_RefundActivity.this, "数据加载中......");
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                // The network call runs off the main thread and reads the detail, refundamount and
                // refundstyle fields that the click handler set just before.
                String logStr = HttpUtils.GetOrder_RefundsInfo(orderid,detail,companyid,memberid, refundamount,refundstyle);
                ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
                 if (logStr != null) {
                     // Each parsed entry overwrites code and Msg, so the last entry in the reply
                     // decides the outcome.
                     for (Main_Success body : JsonUtils.parseIntegral_Exchangeinfoinfo(logStr)) {
                         code =body.getCode();
                         Msg =body.getMessage();
                         mLogList.add(body);
                     }
                 }
                 // The list travels in msg.obj, but the handler decides only from the code and Msg
                 // fields.
                 Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
                msg.obj =mLogList;
                msg.sendToTarget();// 发送消息
            }
        }).start();
    }
    /**
     * Created while the activity is constructed on the main thread, so its messages run on the UI
     * thread, where the dialog and toasts can be touched.
     */
    private Handler mUIHandler = new Handler() {
        @SuppressLint("ShowToast") 
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case WHAT_DID_LOAD_DATA:
                closeDialog();
                if (code== 200) {
                    Intent intent=new Intent();
                    // On success, sends a broadcast with this action and the order_tuikuan extra
                    // so a receiver registered for the action can react, then shows the server
                    // message and closes the screen.
                    intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
                    intent.putExtra("order_tuikuan", "order_tuikuan");
                    sendBroadcast(intent);
                    SystemInfoUtil.showToast(Order_RefundActivity.this,Msg);
                    finish();
                }else{
                	SystemInfoUtil.showToast(Order_RefundActivity.this, Msg);
                }
                break;
            }
        }
    };
    /**
     * The null check covers the case where no dialog was ever created.
     */
    private void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

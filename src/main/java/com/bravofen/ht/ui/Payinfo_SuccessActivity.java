/*
 * Shows the payment receipt for an order from a JSON string passed in the "PayInfo_Success" extra.
 * onCreate stores the string, binds the views in initView and wires the back button and the order
 * row in initListener. Post_Order_Payment then parses the string with JsonUtils and fills every
 * label. The parsed values go into activity fields but are only read inside that fill step.
 * Tapping the payment row opens My_OrderActivity while this screen stays in the back stack.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.bean.PayInfo_Success;
import com.bravofen.ht.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Payinfo_SuccessActivity extends Activity {
	private TextView main_title, main_ivTitleBtnLeft;

	private TextView pay_couponamount_txt, pay_code_txt, pay_time_txt,pay_paytype_txt,pay_invoice_txt,pay_take_txt,
	pay_dikou_txt,pay_hongbaoprice_txt,pay_discount_txt,pay_subtract_txt,pay_yingfu_txt,pay_shifu_txt;
	private LinearLayout order_payment_layout;
	private double discount;
	private double subtract;
	private double payamount;
	private double getcouponamount;
	private double couponamount;
	private int isinvoice;
	private int take;
	private int orderid;
	private int order_status;
	private double ordertotalprice;
	private double hongbaoprice;
	private int paysytle;
	private String orderno;
	private long createtime;
	private String logStr;
	private static final int WHAT_DTD_SUCCESS = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserve_success);
		Intent intent=getIntent();
		// Null when the extra is absent; Post_Order_Payment then leaves every label as the layout
		// defines it.
		logStr=intent.getStringExtra("PayInfo_Success");
		System.out.println("支付成功====111111111111111111===="+logStr);
		initView();
		initListener();
		Post_Order_Payment();
	}

	private void initView() {
		main_title = (TextView) findViewById(R.id.main_title);
		main_ivTitleBtnLeft = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		main_title.setText("支付成功");
		pay_couponamount_txt=(TextView) this
		.findViewById(R.id.pay_couponamount_txt);
		pay_code_txt =(TextView) findViewById(R.id.pay_code_txt); 
		pay_time_txt=(TextView) findViewById(R.id.pay_time_txt);
		pay_paytype_txt=(TextView) findViewById(R.id.pay_paytype_txt);
		pay_invoice_txt=(TextView) findViewById(R.id.pay_invoice_txt);
		pay_take_txt=(TextView) findViewById(R.id.pay_take_txt);
		pay_hongbaoprice_txt=(TextView) findViewById(R.id.pay_hongbaoprice_txt);
		pay_dikou_txt=(TextView) findViewById(R.id.pay_dikou_txt);
		pay_discount_txt=(TextView) findViewById(R.id.order_discount_txt);
		pay_subtract_txt=(TextView) findViewById(R.id.pay_subtract_txt);
		pay_yingfu_txt=(TextView) findViewById(R.id.pay_yingfu_txt);
		pay_shifu_txt=(TextView) findViewById(R.id.pay_shifu_txt);
		order_payment_layout=(LinearLayout) findViewById(R.id.order_payment_layout);
		
	}
	private void initListener() {
		main_ivTitleBtnLeft.setOnClickListener(new viewClickListener());
		order_payment_layout.setOnClickListener(new viewClickListener());
	}
	//获取支付信息
	private void Post_Order_Payment() {
		if(logStr!=null){
			List<PayInfo_Success> itemsMe=JsonUtils.Payinfo_SuccessActivityInfo(logStr);
			// Each entry overwrites the same fields and views, so with several entries the last
			// one stays on screen; an empty list leaves the layout untouched.
			for (PayInfo_Success paysuc : itemsMe) {
				discount=paysuc.getDiscount();
				subtract=paysuc.getSubtract();
				payamount=paysuc.getPayamount();
				getcouponamount=paysuc.getGetcouponamount();
				couponamount=paysuc.getCouponamount();
				isinvoice=paysuc.getIsinvoice();
				take=paysuc.getTake();
				ordertotalprice=paysuc.getOrdertotalprice();
				hongbaoprice=paysuc.getHongbaoprice();
				paysytle=paysuc.getPaysytle();
				orderno=paysuc.getOrderno();
				createtime=paysuc.getCreatetime();

				pay_code_txt.setText(orderno); 
				// Amounts are doubles joined to text, so 12.5 prints as "￥12.5" and 30 as "￥30.0".
				pay_hongbaoprice_txt.setText("￥"+hongbaoprice);
				// discount is shown as a percentage, e.g. 5.0 becomes "立减5.0%".
				pay_discount_txt.setText("立减"+discount+"%");
				pay_subtract_txt.setText("￥"+subtract);
				pay_yingfu_txt.setText("￥"+ordertotalprice);
				pay_shifu_txt.setText(""+payamount);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
				// createtime holds seconds, and multiplying by 1000 gives the milliseconds Date
				// expects (90 seconds becomes 90000 ms). The result is formatted as year-month-day
				// hour:minute in the device's default time zone.
				long lcc_time = Long.valueOf(createtime); 
				String startDates= sdf.format(new Date(lcc_time * 1000L)); 
				pay_time_txt.setText(startDates); 
				// Only codes 0, 1 and 2 have a label; any other code leaves the payment-type text
				// as the layout sets it.
				if(paysytle==1){
					pay_paytype_txt.setText("信用卡");
				}else if(paysytle==2){
					pay_paytype_txt.setText("支付宝");
				}else if(paysytle==0){
					pay_paytype_txt.setText("个人银行");
				}
				// Only values above 1 count as wanting an invoice, so 0 and 1 both show the
				// no-invoice text.
				if(isinvoice>1){
					pay_invoice_txt.setText("开发票");
				}else{
					pay_invoice_txt.setText("不需要开发票");
				}
				// A take of 1 means pick-up is included; any other value shows "无".
				if(take==1){
					pay_take_txt.setText("接送");
				}else{
					pay_take_txt.setText("无");
				} 
				// A positive coupon gain shows a message with the amount, e.g. 20.0 gives
				// "恭喜您，获得20.0元星途券！"; zero or less hides the line entirely.
				if(!"null".equals(getcouponamount)&&(getcouponamount>0)){
					pay_couponamount_txt.setText("恭喜您，获得"+getcouponamount+"元星途券！");
				}else{
					pay_couponamount_txt.setVisibility(View.GONE);
				}

				// The deduction line always stays visible and falls back to "￥0.0" when the amount
				// is not positive.
				if(!"null".equals(couponamount)&&(couponamount>0)){
					pay_dikou_txt.setText("￥"+couponamount);
				}else{
					pay_dikou_txt.setText("￥0.0");
				}
			}}
	}

	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;				
			case R.id.order_payment_layout:
				// Opens the order list without finishing, so going back returns to this receipt.
				Intent intent = new Intent(Payinfo_SuccessActivity.this, My_OrderActivity.class); 
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

}

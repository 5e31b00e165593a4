/*
 * Collects invoice choices for an order and passes them back by broadcast. The invoice type,
 * content and mailing address are each picked on a separate screen. Their results arrive as
 * broadcasts, which SendCityBroadCast applies to the fields invoiceCategory, invoiceType,
 * hyinvoflg and expressAddressId and to the visible rows. The submit row sends those fields to the
 * order details action and closes this screen, but only once an address id has been received. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it lives as long as the
 * activity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

public class Line_FaPiaoActivity extends Activity {
	
	private Context mContext;
	private Myappliaction app;
	
	private LinearLayout invoice_content_layout,invoice_type_layout,invoice_address_layout,lineDetails_tijiao_layout;
	private LinearLayout invoice_zengzhi_layout,invoice_fapiaotaitou_layout,invoice_fapiaotixing_layout,invoice_addresslayout;
	private TextView invoice_type_txt,invoice_taitou_txt,invoice_content_txt,name_txt,fapiao_Name_txt;
	private SendCityBroadCast sCast;
	
	private TextView registion_return_tv,registion_title_tv;
	// 选择邮寄地址的请求码
	private static final int camera_upload_imageRequestCode = 6;
	
	private String companyname,fapiao_Name;
	/**
	 * expressAddressId starts empty, which blocks submission until a broadcast carrying Addres_id
	 * fills it.
	 */
	private String companyid,expressAddressId = "";
	// 发票内容:旅游费:1，团费:2
	private String invoiceCategory = "0",invoiceType = "2",hyinvoflg = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaifapiao);
		
		mContext = this;
		app = (Myappliaction) getApplication();
		
		// The company name comes from the shared application object. The launching screen must
		// supply companyid and fapiao_Name as intent extras, and companyid is later forwarded to
		// the address picker.
		Intent intent = this.getIntent();
		companyname = app.getCompanyname();
		companyid = intent.getStringExtra("companyid");
		fapiao_Name = intent.getStringExtra("fapiao_Name");
		
		// initLayout must run before initListener, because initListener dereferences the views
		// that initLayout looks up.
		RegisterBroadcast();
		initLayout();
		initListener();
	}
	
	/**
	 * Subscribes sCast to the same action string that onReceive checks for; the same instance is
	 * needed later by unregisterReceiver.
	 */
	private void RegisterBroadcast() {
		IntentFilter intentFilter = new IntentFilter();// 创建IntentFilter对象
		intentFilter.addAction("com.neter.broadcast.receiver.Line_FaPiaoActivity");
		sCast = new SendCityBroadCast();
		// 注册广播接收者，接收消息
		registerReceiver(sCast, intentFilter);
	}
	
	private void initLayout(){
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		invoice_content_layout = (LinearLayout) findViewById(R.id.invoice_content_layout);
		invoice_type_layout = (LinearLayout) findViewById(R.id.invoice_type_layout);
		invoice_address_layout = (LinearLayout) findViewById(R.id.invoice_address_layout);
		lineDetails_tijiao_layout = (LinearLayout) findViewById(R.id.lineDetails_tijiao_layout);
		invoice_type_txt = (TextView) findViewById(R.id.invoice_type_txt);
		invoice_taitou_txt = (TextView) findViewById(R.id.invoice_taitou_txt);
		invoice_content_txt = (TextView) findViewById(R.id.invoice_content_txt);
		name_txt = (TextView) findViewById(R.id.name_txt);
		invoice_zengzhi_layout = (LinearLayout) findViewById(R.id.invoice_zengzhi_layout);
		invoice_fapiaotaitou_layout = (LinearLayout) findViewById(R.id.invoice_fapiaotaitou_layout);
		invoice_fapiaotixing_layout = (LinearLayout) findViewById(R.id.invoice_fapiaotixing_layout);
		invoice_addresslayout = (LinearLayout) findViewById(R.id.invoice_addresslayout);
		fapiao_Name_txt = (TextView) findViewById(R.id.fapiao_Name_txt);
	}
	
	/**
	 * Every clickable view gets its own listener instance, and each one dispatches on view id. The
	 * title also gets a listener, but onClick has no branch for its id, so tapping it does
	 * nothing.
	 */
	private void initListener(){
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("填写发票");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		invoice_content_layout.setOnClickListener(new layoutClickListener());
		invoice_type_layout.setOnClickListener(new layoutClickListener());
		invoice_address_layout.setOnClickListener(new layoutClickListener());
		lineDetails_tijiao_layout.setOnClickListener(new layoutClickListener());
		
		invoice_taitou_txt.setText(companyname);
		// fapiao_Name is concatenated into the notice exactly as it was received in the intent.
		fapiao_Name_txt.setText("温馨提示：该订单将由"+fapiao_Name+"为您开具票票金额为客户实付金额。");
	}
	
	class layoutClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if(viewId == R.id.main_ivTitleBtnLeft){
				Line_FaPiaoActivity.this.finish();
			}
			else if (viewId == R.id.invoice_type_layout) {
				Intent intent = new Intent(Line_FaPiaoActivity.this, Invoice_TypeActivity.class);
				startActivity(intent);
			}
			else if (viewId == R.id.invoice_content_layout) {
				Intent intent = new Intent(Line_FaPiaoActivity.this, Invoice_ContentActivity.class);
				startActivity(intent);
			}
			else if (viewId == R.id.invoice_address_layout) {
				// The address picker gets companyid and is started for a result with request code
				// 6. This class takes the chosen address from the broadcast extras Addres_id,
				// name, Addres and moible.
				Intent intent = new Intent(Line_FaPiaoActivity.this,Invoice_AddressActivity.class);
				intent.putExtra("companyid", companyid);
				startActivityForResult(intent, camera_upload_imageRequestCode);
			}
			else if (viewId == R.id.lineDetails_tijiao_layout) {
				// Submitting needs a non-empty address id. Otherwise a toast asks for the mailing
				// address and the screen stays open.
				if(expressAddressId != null && !"".equals(expressAddressId)){
					Intent intent = new Intent();
					intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
					// setPackage restricts delivery of this broadcast to receivers in this app's
					// own package.
					intent.setPackage(getPackageName());
					// With no choices made, the defaults sent are invoiceCategory "0", invoiceType
					// "2" and hyinvoflg "0".
					intent.putExtra("Line_FaPiao", "Line_FaPiao");
					intent.putExtra("expressAddressId",expressAddressId);
					intent.putExtra("invoiceCategory", invoiceCategory);
					intent.putExtra("invoiceType", invoiceType);
					intent.putExtra("hyinvoflg", hyinvoflg);
					sendBroadcast(intent);
					
					Line_FaPiaoActivity.this.finish();
				}else{
					SystemInfoUtil.showToast(mContext,"请选择发票的邮寄地址");
				}
			}
		}
	}
	
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.Line_FaPiaoActivity"
					.equals(intent.getAction())) {
				
				String invoice_zhuanyong = intent.getStringExtra("invoice_zhuanyong");
				String invoice_putong = intent.getStringExtra("invoice_putong");
				
				String invoice_tuanfei = intent.getStringExtra("invoice_tuanfei");
				String invoice_lvyoufei = intent.getStringExtra("invoice_lvyoufei");
				String Addres_id = intent.getStringExtra("Addres_id");
				// Each extra is applied only when non-empty, so a broadcast carrying one choice
				// leaves the others as they were. zhuanyong sets both codes to "1" and shows only
				// the zengzhi row, hiding the title, reminder, address and submit rows, so
				// submission is unreachable in that mode.
				if(invoice_zhuanyong != null && !"".equals(invoice_zhuanyong)){
					invoiceCategory = "1";
					hyinvoflg = "1";
					invoice_type_txt.setText(invoice_zhuanyong);
					invoice_zengzhi_layout.setVisibility(View.VISIBLE);
					invoice_fapiaotaitou_layout.setVisibility(View.GONE);
					invoice_fapiaotixing_layout.setVisibility(View.GONE);
					invoice_addresslayout.setVisibility(View.GONE);
					lineDetails_tijiao_layout.setVisibility(View.GONE);
				}
				// This is checked after zhuanyong, so if both extras arrive, putong wins: the
				// codes go back to "0" and the hidden rows reappear.
				if(invoice_putong != null && !"".equals(invoice_putong)){
					invoice_type_txt.setText(invoice_putong);
					invoiceCategory = "0";
					hyinvoflg = "0";
					invoice_zengzhi_layout.setVisibility(View.GONE);
					invoice_fapiaotaitou_layout.setVisibility(View.VISIBLE);
					invoice_fapiaotixing_layout.setVisibility(View.VISIBLE);
					invoice_addresslayout.setVisibility(View.VISIBLE);
					lineDetails_tijiao_layout.setVisibility(View.VISIBLE);
				}
				// The content choice sets invoiceType: tuanfei gives "2" and lvyoufei gives "1".
				// lvyoufei is checked last, so it wins when both are present.
				if(invoice_tuanfei != null && !"".equals(invoice_tuanfei)){
					invoiceType = "2";
					invoice_content_txt.setText(invoice_tuanfei);
				}
				if(invoice_lvyoufei != null && !"".equals(invoice_lvyoufei)){
					invoiceType = "1";
					invoice_content_txt.setText(invoice_lvyoufei);
				}
				// Storing the id is what unlocks submission; the label joins name, mobile and
				// address with spaces.
				if(Addres_id != null && !"".equals(Addres_id)){
					expressAddressId = Addres_id;
					String name = intent.getStringExtra("name");
					String Addres = intent.getStringExtra("Addres");
					String moible = intent.getStringExtra("moible");
					name_txt.setText(name+"   "+moible+"  "+Addres);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate, so the receiver cannot fire after the
		// views are gone.
		super.onDestroy();
		//注销广播
		unregisterReceiver(sCast);
	}
}

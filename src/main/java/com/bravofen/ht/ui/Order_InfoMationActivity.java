/*
 * Shows and edits one traveller's details for an order. onCreate first reads the traveller from
 * the launching Intent's extras, then initLayout and initListener bind the views, and then the
 * form is filled in, with the string "0" shown as a blank field. When linecategory is 2, a
 * passport block is shown, and its two date fields open DatePickerDialogs through showDialog and
 * onCreateDialog. Submit reads the form back into the same fields, checks the mobile and ID
 * number, sends the result as a broadcast limited to this app's package, and finishes. A receiver
 * registered in onCreate and unregistered in onDestroy only logs its action.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * The Activity itself handles clicks only for the card-type row re_card; every other clickable
 * view gets its own viewClickListener instance.
 */
public class Order_InfoMationActivity extends Activity implements View.OnClickListener {
	private SendCityBroadCast sCast;
	private Button order_submit_bt;
	private RadioButton order_boy_rb, order_girl_rb, order_secrecy_rb,
			order_shi_rb, order_fu_rb, order_yer_rb, order_ert_rb,
			order_chengren_rb;
	private Context context;


	/**
	 * shenfen, tel, username and beizhu hold the values passed in the extras; onCreate treats the
	 * string "0" in any of them as empty.
	 */
	private String shenfen;
	/**
	 * Read with its own current value as the fallback, so a missing "shifu" extra leaves it at 0.
	 */
	private int shifu;
	private String tel;
	private String username;
	private String beizhu;
	private TextView order_return_tv, order_title_tv;
	private EditText order_username_et, order_tel_et, order_shenfen_et,
			order_beizhu_et;
	private LinearLayout line_danfangcha_layout;
	private View line_id;

	private TextView ed_card_content;
	private RadioGroup re_cardtype;
	private View fengexian3;
	private RelativeLayout re_card;
	
	/**
	 * Traveller type. 0, 1 and 2 match the adult, child and infant radio buttons (initListener
	 * labels them 成人, 儿童, 婴儿), and 3 makes all three visible in onCreate. Submit overwrites it
	 * from whichever button is checked.
	 */
	private int Category;
	/**
	 * The value 2 selects the international path: the passport block is visible, the default card
	 * label is passport, and the passport fields are added to the result broadcast.
	 */
	private int linecategory;
	private int istakebaby;
	private int istakechild;
	/**
	 * Single-room flag. The incoming value drives the initial radio state, and submit writes 1 or
	 * 0 back.
	 */
	private int youke_singleroom;
	private int gender;
	private int adjustprice;
	private String yongkeid;
	
	private String remark;
	private String idcard;
	private String pinyintitle;
	/**
	 * When true, an empty mobile number passes validation on submit.
	 */
	private boolean mobilesHas;
	/**
	 * Card type code "1" to "5". onCreate turns it into a label in ed_card_content, and submit
	 * turns the label back into a code.
	 */
	private String cardcategory;
	private String mobile;
	/**
	 * Holds the trimmed label of the last card type picked in re_cardtype.
	 */
	private String cartType;
	private String birthplace;//出发地
	private String effectivedate;//有效期
	private String issuedate;//签发日期
	private String issueplace;//签发地
	private String birthdate;//出生日期
	/***********设置日期**********/
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Stores the picked birth date in the shared mYear, mMonth and mDay and writes it as
		// year-MM-dd. For example, monthOfYear 0 and dayOfMonth 7 end in "-01-07".
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			order_chushengriqi_et.setText(new StringBuilder().append(mYear).append("-").append(changeDateFormat(mMonth, true)).append("-").append(changeDateFormat(mDay, false)));
		}
	};

	/**
	 * Seeded with today's date in onCreate. Both date listeners share these three fields and
	 * update them.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private LinearLayout buyer_huzhao_layout;
	private EditText order_chufadi_et;
	private EditText order_chushengriqi_et;
	private EditText order_qianfadi_et;
	private EditText order_qianfariqi_et;
	private EditText order_youxiaoqi_et;
	
	/***********补零为两位数字，flag为true时按月份（从0开始）加一**********/
	private String changeDateFormat(int params, boolean flag) {
		String reFormatStr;
		if (flag) {
			// The test is against 9 because the value is incremented afterwards: month 8 becomes
			// "09", and month 9 fails the test and becomes "10".
			if (params < 9) {
				reFormatStr = "0" + (params + 1);
			} else {
				reFormatStr = String.valueOf(params + 1);
			}
		} else {
			if (params < 10) {
				reFormatStr = "0" + params;
			} else {
				reFormatStr = String.valueOf(params);
			}
		}
		return reFormatStr;
	}

	
	/***********设置签发日期**********/
	private DatePickerDialog.OnDateSetListener mDateendSetListener = new DatePickerDialog.OnDateSetListener() {
		// Same formatting as the birth date listener, but it writes into the issue date field. It
		// also moves the shared date fields, so both pickers draw from the same state.
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			order_qianfariqi_et.setText(new StringBuilder().append(mYear).append("-").append(changeDateFormat(mMonth, true)).append("-").append(changeDateFormat(mDay, false)));
		}
	};

	/**
	 * The ids are the view ids passed to showDialog by viewClickListener. Activity keeps a managed
	 * dialog per id after first creation, so the starting date comes from mYear, mMonth and mDay
	 * at the first show only.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == R.id.order_chushengriqi_et) {
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		}
		if (id == R.id.order_qianfariqi_et) {
			return new DatePickerDialog(this, mDateendSetListener, mYear, mMonth, mDay);
		}
		else {
			return super.onCreateDialog(id);
		}
	}



	/**
	 * Unregisters the receiver that RegisterBroadcast registered during onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(sCast);
	}

	/**
	 * The extras must be read before initLayout and initListener, because those branch on
	 * linecategory and Category. The form is filled only after the views are bound.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyer_order);
		Calendar today = Calendar.getInstance();
		mYear = today.get(Calendar.YEAR);
		mMonth = today.get(Calendar.MONTH);
		mDay = today.get(Calendar.DAY_OF_MONTH);
		context = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		username = bundle.getString("username");
		tel = bundle.getString("tels");
		shenfen = bundle.getString("shenfen");
		beizhu = bundle.getString("beizhu");
		gender = bundle.getInt("gender");
		shifu = bundle.getInt("shifu", shifu);
		Category = bundle.getInt("leixing");
		istakebaby = bundle.getInt("istakebaby");
		linecategory = bundle.getInt("linecategory");
		istakechild = bundle.getInt("istakechild");
		youke_singleroom = bundle.getInt("youke_singleroom");
		cardcategory = bundle.getString("cardcategory");
		yongkeid = bundle.getString("yongkeid");
		adjustprice = bundle.getInt("adjustprice");
		pinyintitle = bundle.getString("pinyintitle");
		
		birthdate=bundle.getString("birthdate");//出生日期
		birthplace=bundle.getString("birthplace");//出发地
		issueplace=bundle.getString("issueplace");//签发地
		issuedate=bundle.getString("issuedate");//签发日期
		effectivedate=bundle.getString("effectivedate");//有效期
		
		// The log appends a fixed digit run to the flag's value for display only.
		mobilesHas = bundle.getBoolean("mobilesHas");
		Log.e("看看我的手机号码-------", mobilesHas+"99999999999999");
		System.out.println("cardcategory=============="+cardcategory);
		initLayout();
		initListener();
		RegisterBroadcast();
		if(linecategory==2){ //国际团初始化的地方
			// An empty, null or literal "null" code falls to the default label. A code outside "1"
			// to "5" leaves the label as the layout set it.
			if(!"".equals(cardcategory) &&!"null".equals(cardcategory) && cardcategory != null){
				if ("1".equals(cardcategory)) {
					ed_card_content.setText("身份证");
				} else if ("2".equals(cardcategory)) {
					ed_card_content.setText("护照");
				} else if ("3".equals(cardcategory)) {
					ed_card_content.setText("港澳通行证");
				} else if ("4".equals(cardcategory)) {
					ed_card_content.setText("军官证");
				} else if ("5".equals(cardcategory)) {
					ed_card_content.setText("其他");
				}
			}else{
				// International orders default the card label to passport (护照).
				ed_card_content.setText("护照");
			}
			// Each passport field treats "0" as no value and shows an empty box.
			if("0".equals(birthplace)){
				order_chufadi_et.setText("");
			}else{
				order_chufadi_et.setText(birthplace);
			}
			
			if("0".equals(birthdate)){
				order_chushengriqi_et.setText("");
			}else{
				order_chushengriqi_et.setText(birthdate);
			}
			if("0".equals(issueplace)){
				order_qianfadi_et.setText("");
			}else{
				order_qianfadi_et.setText(issueplace);
			}
			if("0".equals(issuedate)){
				order_qianfariqi_et.setText("");
			}else{
				order_qianfariqi_et.setText(issuedate);
			}
			if("0".equals(effectivedate)){
				order_youxiaoqi_et.setText("");
			}else{
				order_youxiaoqi_et.setText(effectivedate);
			}
		}else{
			if(!"".equals(cardcategory) &&!"null".equals(cardcategory) && cardcategory != null){
				if ("1".equals(cardcategory)) {
					ed_card_content.setText("身份证");
				} else if ("2".equals(cardcategory)) {
					ed_card_content.setText("护照");
				} else if ("3".equals(cardcategory)) {
					ed_card_content.setText("港澳通行证");
				} else if ("4".equals(cardcategory)) {
					ed_card_content.setText("军官证");
				} else if ("5".equals(cardcategory)) {
					ed_card_content.setText("其他");
				}
			}else{
				// Domestic orders default the card label to the ID card (身份证).
				ed_card_content.setText("身份证");
			}
		}
		
		if("0".equals(tel)){
			order_tel_et.setText("");
		}else{
			order_tel_et.setText(tel);
		}
		
		if ("0".equals(shenfen)) {
			order_shenfen_et.setText("");
		} else {
			order_shenfen_et.setText(shenfen);
		}
		if("0".equals(beizhu)){
			order_beizhu_et.setText("");
		}else{
			order_beizhu_et.setText(beizhu);
		}
		if("0".equals(username)){
			order_username_et.setText("");
		}else{
			order_username_et.setText(username);
		}
		// Values above 1 check the first room button and 0 checks the second; exactly 1 checks
		// neither here. The shifu block below runs later and overrides this whenever shifu is 0 or
		// more.
		if(youke_singleroom>1){
			order_shi_rb.setChecked(true);
		}else if(youke_singleroom==0){
			order_fu_rb.setChecked(true);
		}
		// 2 checks the girl button, 1 the boy button, and any other value the undisclosed button.
		if (gender == 2) {
			order_girl_rb.setChecked(true);
		} else if (gender == 1) {
			order_boy_rb.setChecked(true);
		} else {
			order_secrecy_rb.setChecked(true);
		}
		if (shifu>0) {
			order_shi_rb.setChecked(true);
		} else if(shifu==0) {
			order_fu_rb.setChecked(true);
		}
		// Shows only the button for the given type and checks it. Category 3 makes all three
		// visible without checking any.
		if(Category==0){
			order_chengren_rb.setChecked(true);
			order_yer_rb.setVisibility(View.GONE);
			order_ert_rb.setVisibility(View.GONE);
			order_chengren_rb.setVisibility(View.VISIBLE);
		}else if(Category==1){
			order_ert_rb.setChecked(true);
			order_yer_rb.setVisibility(View.GONE);
			order_ert_rb.setVisibility(View.VISIBLE);
			order_chengren_rb.setVisibility(View.GONE);
		}else if(Category==2){
			order_yer_rb.setChecked(true);
			order_ert_rb.setVisibility(View.GONE);
			order_chengren_rb.setVisibility(View.GONE);
			order_yer_rb.setVisibility(View.VISIBLE);
		}else if(Category==3){
			order_yer_rb.setVisibility(View.VISIBLE);
			order_ert_rb.setVisibility(View.VISIBLE);
			order_chengren_rb.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Registers a dynamic receiver for one action. The reference is kept in sCast so onDestroy can
	 * unregister the same instance.
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}
	
	/**
	 * Only logs when the expected action arrives; it changes no state.
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
				System.out.println("接受到广播");
			}
		}
	}

	

	/**
	 * Uses linecategory to show or hide the passport block, so it must run after the extras are
	 * read.
	 */
	private void initLayout() {
		order_title_tv = (TextView) findViewById(R.id.main_title);
		order_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		order_username_et = (EditText) findViewById(R.id.order_username_et);
		order_tel_et = (EditText) findViewById(R.id.order_tel_et);
		order_shenfen_et = (EditText) findViewById(R.id.order_shenfen_et);
		order_beizhu_et = (EditText) findViewById(R.id.order_beizhu_et);
		order_boy_rb = (RadioButton) findViewById(R.id.order_boy_rb);
		order_girl_rb = (RadioButton) findViewById(R.id.order_girl_rb);
		order_secrecy_rb = (RadioButton) findViewById(R.id.order_secrecy_rb);
		order_shi_rb = (RadioButton) findViewById(R.id.order_shi_rb);
		order_fu_rb = (RadioButton) findViewById(R.id.order_fu_rb);
		order_submit_bt = (Button) findViewById(R.id.order_submit_bt);
		order_yer_rb = (RadioButton) findViewById(R.id.order_yer_rb);
		order_ert_rb = (RadioButton) findViewById(R.id.order_ert_rb);
		order_chengren_rb = (RadioButton) findViewById(R.id.order_chengren_rb);
		line_danfangcha_layout = (LinearLayout) findViewById(R.id.line_danfangcha_layout);
		line_id = (View) findViewById(R.id.line_id);
		
		re_card = (RelativeLayout) findViewById(R.id.re_card);
		re_cardtype = (RadioGroup) findViewById(R.id.re_cardtype);
		fengexian3 = (View) findViewById(R.id.fengexian3);
		ed_card_content = (TextView) findViewById(R.id.ed_card_content);
		//国际团的护照信息
		buyer_huzhao_layout=(LinearLayout)findViewById(R.id.buyer_huzhao_layout);
		order_chufadi_et=(EditText)findViewById(R.id.order_chufadi_et);
		order_chushengriqi_et=(EditText)findViewById(R.id.order_chushengriqi_et);
		order_qianfadi_et=(EditText)findViewById(R.id.order_qianfadi_et);
		order_qianfariqi_et=(EditText)findViewById(R.id.order_qianfariqi_et);
		order_youxiaoqi_et=(EditText)findViewById(R.id.order_youxiaoqi_et);
		if(linecategory==2){
			buyer_huzhao_layout.setVisibility(View.VISIBLE);
		}else{
			buyer_huzhao_layout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * The title view gets a listener, but viewClickListener has no case for its id, so clicking it
	 * does nothing.
	 */
	private void initListener() {
		order_title_tv.setOnClickListener(new viewClickListener());
		order_title_tv.setText("游客信息");
		order_return_tv.setOnClickListener(new viewClickListener());
		order_submit_bt.setOnClickListener(new viewClickListener());
		order_chushengriqi_et.setOnClickListener(new viewClickListener());
		order_qianfariqi_et.setOnClickListener(new viewClickListener());
		re_card.setOnClickListener(this);
		// Infants (Category 2) also hide the single-room row and the divider line_id.
		if(Category==0){
			order_yer_rb.setVisibility(View.GONE);
			order_ert_rb.setVisibility(View.GONE);
			order_chengren_rb.setVisibility(View.VISIBLE);
			order_chengren_rb.setText("成人");
		}else if(Category==1){
			order_yer_rb.setVisibility(View.GONE);
			order_chengren_rb.setVisibility(View.GONE);
			order_ert_rb.setVisibility(View.VISIBLE);
			order_ert_rb.setText("儿童");
		}else if(Category==2){
			order_chengren_rb.setVisibility(View.GONE);
			order_ert_rb.setVisibility(View.GONE);
			order_yer_rb.setText("婴儿");
			line_danfangcha_layout.setVisibility(View.GONE);
			order_yer_rb.setVisibility(View.VISIBLE);
			line_id.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_card:
			if(re_cardtype.getVisibility()==View.GONE){
				re_cardtype.setVisibility(View.VISIBLE);
				fengexian3.setVisibility(View.VISIBLE);
				getCardTypeCheck();
			}else{
				re_cardtype.setVisibility(View.GONE);
				fengexian3.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
		
	}

	  /**
	   * RadioGroup的Check事件
	   */
			private void getCardTypeCheck() {
				// When a type is picked, copies its label into ed_card_content and into cartType,
				// then collapses the group. Submit later maps that label back to a code.
				re_cardtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {		
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						
						// Every child is cast to RadioButton, so re_cardtype must contain only
						// RadioButtons. The loop unchecks all the others to keep a single
						// selection.
						for (int i = 0; i < re_cardtype.getChildCount(); i++) {		
							RadioButton rb = (RadioButton) re_cardtype.getChildAt(i);	
							if (rb.getId() == checkedId) {				
								rb.setChecked(true);
								if (rb.isChecked()) {
									ed_card_content.setText(rb.getText()); 
									cartType = ed_card_content.getText().toString().trim();
									
									re_cardtype.setVisibility(View.GONE);
									fengexian3.setVisibility(View.GONE);
								}
							} else {		
								rb.setChecked(false);		
							}
						}
					}
				});
	}
	
	/**
	 * Handles back, both date fields and submit. Each view gets its own instance, but the
	 * instances share the Activity's state.
	 */
	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.order_chushengriqi_et:
				showDialog(R.id.order_chushengriqi_et);
				break;
			case R.id.order_qianfariqi_et:
				showDialog(R.id.order_qianfariqi_et);
				break;
			case R.id.order_submit_bt:
				// For each radio group, if no button in it is checked, the field keeps the value
				// it got in onCreate.
				if (order_girl_rb.isChecked()) {
					gender = 2;
				} else if (order_boy_rb.isChecked()) {
					gender = 1;
				} else if (order_secrecy_rb.isChecked()) {
					gender = 0;
				}
				// A checked first room button always sends 1, even when the incoming value was
				// greater than 1.
				if (order_shi_rb.isChecked()) {
					youke_singleroom = 1;
				} else if (order_fu_rb.isChecked()) {
					youke_singleroom = 0;
				}
				if (order_chengren_rb.isChecked()) {
					Category = 0;
				} else if (order_ert_rb.isChecked()) {
					Category = 1;
				} else if (order_yer_rb.isChecked()) {
					Category = 2;
				}
				
				username = order_username_et.getText().toString();
				mobile = order_tel_et.getText().toString();
				remark = order_beizhu_et.getText().toString();
				idcard = order_shenfen_et.getText().toString();
				// Maps the label back to "1" to "5". A label outside that list keeps the code
				// received in onCreate.
				if(!"".equals(ed_card_content.getText().toString()) && !"null".equals(ed_card_content.getText().toString())){
					if ("身份证".equals(ed_card_content.getText().toString())) {
						cardcategory = "1";
					} else if ("护照".equals(ed_card_content.getText().toString())) {
						cardcategory = "2";
					}else if ("港澳通行证".equals(ed_card_content.getText().toString())) {
						cardcategory = "3";
					}else if ("军官证".equals(ed_card_content.getText().toString())) {
						cardcategory = "4";
					}else if ("其他".equals(ed_card_content.getText().toString())) {
						cardcategory = "5";
					}
				}
				// For international orders, the passport fields are read from the form and sent
				// along with the common fields.
				if(linecategory==2){//国际团的情况下
					birthdate=order_chushengriqi_et.getText().toString();
					birthplace=order_chufadi_et.getText().toString();
					issueplace=order_qianfadi_et.getText().toString();
					issuedate=order_qianfariqi_et.getText().toString();
					effectivedate=order_youxiaoqi_et.getText().toString();
					// Checks run in order and the first failure only shows a toast. An empty
					// mobile fails unless mobilesHas is true, and "null" always fails. For
					// example, a 10-character mobile fails the next check.
					if((!mobilesHas && "".equals(mobile))||"null".equals(mobile)){
						SystemInfoUtil.showToast(context, "请填写手机号码");
					}else if(!"".equals(mobile) && mobile.length() != 11){
						SystemInfoUtil.showToast(context, R.string.line_mobile1_reserver);
					}else if(!"".equals(idcard) &&"1".equals(cardcategory) && idcard.length() != 18){
						SystemInfoUtil.showToast(context, R.string.line_idcard_reserver);
					}else{
						// setPackage limits delivery to this app's receivers. The name travels
						// under the key "title", and "yongkemingdan" carries a fixed marker value
						// alongside the traveller data.
						Intent intent = new Intent();
						intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
						intent.putExtra("title", username.trim());
						intent.putExtra("mobile", mobile.trim());
						intent.putExtra("idcard", idcard.trim());
						intent.putExtra("remark", remark.trim());
						intent.putExtra("youke_singleroom", youke_singleroom);
						intent.putExtra("gender", gender);
						intent.putExtra("Category", Category);
						intent.putExtra("yongkeid", yongkeid);
						intent.putExtra("adjustprice", adjustprice);
						intent.putExtra("birthdate", birthdate);
						intent.putExtra("birthplace", birthplace);
						intent.putExtra("issueplace", issueplace);
						intent.putExtra("issuedate", issuedate);
						intent.putExtra("effectivedate", effectivedate);
						intent.putExtra("cardcategory", cardcategory);
						intent.setPackage(getPackageName());
						intent.putExtra("yongkemingdan", "yongkemingdan");
						sendBroadcast(intent);
						finish();
					}
				}else{
					if((!mobilesHas && "".equals(mobile))||"null".equals(mobile)){
						SystemInfoUtil.showToast(context, "请填写手机号码");
					}else if(!"".equals(mobile) && mobile.length() != 11){
						SystemInfoUtil.showToast(context, R.string.line_mobile1_reserver);
					}else if(!"".equals(idcard) && "1".equals(cardcategory) && idcard.length() != 18){
						SystemInfoUtil.showToast(context, R.string.line_idcard_reserver);
					}else{
						// The same extras as the international broadcast, except the passport
						// fields.
						Intent intent = new Intent();
						intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
						intent.putExtra("title", username.trim());
						intent.putExtra("mobile", mobile.trim());
						intent.putExtra("idcard", idcard.trim());
						intent.putExtra("remark", remark.trim());
						intent.putExtra("youke_singleroom", youke_singleroom);
						intent.putExtra("gender", gender);
						intent.putExtra("Category", Category);
						intent.putExtra("yongkeid", yongkeid);
						intent.putExtra("adjustprice", adjustprice);
						intent.putExtra("cardcategory", cardcategory);
						intent.setPackage(getPackageName());
						intent.putExtra("yongkemingdan", "yongkemingdan");
						sendBroadcast(intent);
						finish();
					}
				}
				
				
				
				
				break;
			}
		}

	}

	
	/**
	 * Records a named analytics event on each resume and starts the analytics session. onPause
	 * ends the session.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Buyers_InfoMationActivity");
		MobclickAgent.onResume(this);// umeng
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// umeng
	}

}

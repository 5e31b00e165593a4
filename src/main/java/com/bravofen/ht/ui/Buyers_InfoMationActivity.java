/*
 * Edits one traveler's details for an order. Prefilled values arrive as launching-intent extras
 * and fill the form. The user picks a card type and two dates, and on submit the mobile and ID
 * lengths are checked. If they pass, the values go back in a broadcast limited to this app's
 * package and the screen closes. When linecategory is 2, extra passport fields are shown, filled
 * and sent. initLayout must run before initListener and the prefill steps, since both use the
 * views it finds, and the receiver registered in onCreate is unregistered in onDestroy.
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
import android.view.View.OnClickListener;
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
 * @Description: 游客信息
 */
public class Buyers_InfoMationActivity extends Activity implements
		OnClickListener {

	private TextView order_title_tv, order_return_tv, ed_card_content;
	private EditText order_username_et, order_tel_et, order_shenfen_et,
			order_beizhu_et, order_chufadi_et, order_chushengriqi_et,
			order_qianfadi_et, order_qianfariqi_et, order_youxiaoqi_et;
	private RadioButton order_boy_rb, order_girl_rb, order_secrecy_rb,
			order_shi_rb, order_fu_rb, order_yer_rb, order_ert_rb,order_chengren_rb;
	private RadioGroup re_cardtype;
	private LinearLayout line_danfangcha_layout, buyer_huzhao_layout;
	private RelativeLayout re_card;
	private View line_id;
	private View fengexian3;
	private Button order_submit_bt;
	/**
	 * Gender code: 2 checks the female button, 1 the male button, and any other value the
	 * undisclosed button; submit writes back 2, 1 or 0.
	 */
	private int gender;
	/**
	 * A value of 1 or more checks order_shi_rb and 0 checks order_fu_rb; a negative value checks
	 * neither, and submit writes back only 1 or 0.
	 */
	private int youke_singleroom;
	private String mobile, idcard, remark, username, yongkeid, cartType;
	private String birthdate, birthplace, issueplace, issuedate, effectivedate;
	private String pinyintitle, cardcategory;
	/**
	 * linecategory 2 selects the passport layout, the passport prefill branch and the longer
	 * broadcast; any other value uses the ID-card defaults.
	 */
	private int adjustprice, linecategory;
	private Context context;
	/**
	 * Age group: 0 adult, 1 child, 2 infant, matching the three radio buttons; starts at 0.
	 */
	private int Category;
	/**
	 * Seeded with today's date in onCreate and overwritten by whichever date picker last set a
	 * value, so both pickers share one starting date.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private SendCityBroadCast sCast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.buyer_order);
		context = this;
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The default passed is the field's initial 0, so a missing key reads as the adult group.
		Category = bundle.getInt("Category", Category);
		gender = bundle.getInt("gender");
		youke_singleroom = bundle.getInt("youke_singleroom");
		linecategory = bundle.getInt("linecategory");
		mobile = bundle.getString("mobile");
		idcard = bundle.getString("idcard");
		remark = bundle.getString("remark");
		username = bundle.getString("title");
		adjustprice = bundle.getInt("adjustprice");

		cardcategory = bundle.getString("cardcategory");
		pinyintitle = bundle.getString("pinyintitle");
		birthdate = bundle.getString("birthdate");
		birthplace = bundle.getString("birthplace");
		issueplace = bundle.getString("issueplace");
		issuedate = bundle.getString("issuedate");
		effectivedate = bundle.getString("effectivedate");
		// initLayout reads linecategory to show or hide the passport block, so the extras above
		// must be read first.
		initLayout();
		initListener();
		RegisterBroadcast();
		order_tel_et.setText(mobile);
		order_shenfen_et.setText(idcard);
		order_beizhu_et.setText(remark);
		order_username_et.setText(username);
		// Restores the radio choices from the incoming codes so that submit, which reads the
		// buttons back, returns the same codes if nothing is changed.
		if (gender == 2) {
			order_girl_rb.setChecked(true);
		} else if (gender == 1) {
			order_boy_rb.setChecked(true);
		} else {
			order_secrecy_rb.setChecked(true);
		}
		if (youke_singleroom >= 1) {
			order_shi_rb.setChecked(true);
		} else if (youke_singleroom == 0) {
			order_fu_rb.setChecked(true);
		}
		// A Category outside 0..2 leaves all three age buttons unchecked, and submit then keeps
		// that incoming value.
		if (Category == 0) {
			order_chengren_rb.setChecked(true);
		} else if (Category == 1) {
			order_ert_rb.setChecked(true);
		} else if (Category == 2) {
			order_yer_rb.setChecked(true);
		}

		if (linecategory == 2) {
			// A null, empty or literal "null" code falls back to the passport label on this route.
			// Codes 1 to 5 map to labels, and any other code leaves the label as the layout set
			// it.
			if (!"".equals(cardcategory) && !"null".equals(cardcategory)
					&& cardcategory != null) {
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
			} else {
				ed_card_content.setText("护照");
			}

			// The sender uses "0" for "no value", so it is shown as an empty field rather than the
			// digit.
			if ("0".equals(birthplace)) {
				order_chufadi_et.setText("");
			} else {
				order_chufadi_et.setText(birthplace);
			}
			if ("0".equals(birthdate)) {
				order_chushengriqi_et.setText("");
			} else {
				order_chushengriqi_et.setText(birthdate);
			}
			if ("0".equals(issueplace)) {
				order_qianfadi_et.setText("");
			} else {
				order_qianfadi_et.setText(issueplace);
			}
			if ("0".equals(issuedate)) {
				order_qianfariqi_et.setText("");
			} else {
				order_qianfariqi_et.setText(issuedate);
			}
			if ("0".equals(effectivedate)) {
				order_youxiaoqi_et.setText("");
			} else {
				order_youxiaoqi_et.setText(effectivedate);
			}

		} else {
			if (!"".equals(cardcategory) && !"null".equals(cardcategory)
					&& cardcategory != null) {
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
			} else {
				// Without a usable card code the non-passport route defaults to the ID-card label,
				// whereas the passport route above defaults to passport.
				ed_card_content.setText("身份证");
			}
		}
	}

	/**
	 *  注册广播接收器
	 */
	private void RegisterBroadcast() {
		// The receiver registered here only logs when this action arrives; it changes no form
		// state.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}

	private void initLayout() {
		order_title_tv = (TextView) findViewById(R.id.main_title);
		order_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		order_username_et = (EditText) findViewById(R.id.order_username_et);
		order_tel_et = (EditText) findViewById(R.id.order_tel_et);
		order_shenfen_et = (EditText) findViewById(R.id.order_shenfen_et);
		order_beizhu_et = (EditText) findViewById(R.id.order_beizhu_et);

		order_boy_rb = (RadioButton) findViewById(R.id.order_boy_rb);// 男
		order_girl_rb = (RadioButton) findViewById(R.id.order_girl_rb);// 女
		order_secrecy_rb = (RadioButton) findViewById(R.id.order_secrecy_rb);// 保密

		order_shi_rb = (RadioButton) findViewById(R.id.order_shi_rb);// 实
		order_fu_rb = (RadioButton) findViewById(R.id.order_fu_rb);// 复

		order_submit_bt = (Button) findViewById(R.id.order_submit_bt);// 按钮提交

		order_yer_rb = (RadioButton) findViewById(R.id.order_yer_rb);// 婴儿
		order_ert_rb = (RadioButton) findViewById(R.id.order_ert_rb);// 儿童
		order_chengren_rb = (RadioButton) findViewById(R.id.order_chengren_rb);// 成人
		line_danfangcha_layout = (LinearLayout) findViewById(R.id.line_danfangcha_layout);
		line_id = findViewById(R.id.line_id);
		re_card = (RelativeLayout) findViewById(R.id.re_card);
		re_cardtype = (RadioGroup) findViewById(R.id.re_cardtype);
		fengexian3 = findViewById(R.id.fengexian3);
		ed_card_content = (TextView) findViewById(R.id.ed_card_content);

		buyer_huzhao_layout = (LinearLayout) findViewById(R.id.buyer_huzhao_layout);// 护照
		order_chufadi_et = (EditText) findViewById(R.id.order_chufadi_et);// 出发地
		order_chushengriqi_et = (EditText) findViewById(R.id.order_chushengriqi_et);// 出生日期

		order_qianfadi_et = (EditText) findViewById(R.id.order_qianfadi_et);// 签发地
		order_qianfariqi_et = (EditText) findViewById(R.id.order_qianfariqi_et);// 签发日期
		order_youxiaoqi_et = (EditText) findViewById(R.id.order_youxiaoqi_et);// 有效期

		// Shows the passport-only fields just for linecategory 2, which onCreate has already read
		// from the extras.
		if (linecategory == 2) {
			buyer_huzhao_layout.setVisibility(View.VISIBLE);
		} else {
			buyer_huzhao_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * @Description: 初始化事件
	 */
	private void initListener() {
		order_title_tv.setOnClickListener(new viewClickListener());
		order_title_tv.setText("游客信息");
		order_return_tv.setOnClickListener(new viewClickListener());
		order_submit_bt.setOnClickListener(new viewClickListener());
		order_chushengriqi_et.setOnClickListener(new viewClickListener());
		order_qianfariqi_et.setOnClickListener(new viewClickListener());
		// The card row uses the activity's own onClick, while the title, back button, submit
		// button and both date fields each get a viewClickListener instance.
		re_card.setOnClickListener(this);

		// Only the age button matching the incoming Category stays visible, so the age group
		// cannot be changed here. The infant group also hides line_danfangcha_layout and line_id.
		if (Category == 0) {
			order_yer_rb.setVisibility(View.GONE);
			order_ert_rb.setVisibility(View.GONE);
			order_chengren_rb.setText("成人");
		} else if (Category == 1) {

			order_yer_rb.setVisibility(View.GONE);
			order_chengren_rb.setVisibility(View.GONE);
			order_ert_rb.setText("儿童");
		} else if (Category == 2) {

			order_chengren_rb.setVisibility(View.GONE);
			order_ert_rb.setVisibility(View.GONE);
			order_yer_rb.setText("婴儿");
			line_danfangcha_layout.setVisibility(View.GONE);
			line_id.setVisibility(View.GONE);
		}
	}

	/**
	 *  获取被点击的卡的类型
	 */
	private void getCardTypeCheck() {
		// Called each time the card-type group is opened, replacing any earlier listener. Every
		// child is cast to RadioButton, so the group must contain only radio buttons. The checked
		// child's text becomes the card label that submit maps back to a code, and the group and
		// its divider are then hidden again.
		re_cardtype
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						for (int i = 0; i < re_cardtype.getChildCount(); i++) {
							RadioButton rb = (RadioButton) re_cardtype
									.getChildAt(i);
							if (rb.getId() == checkedId) {
								rb.setChecked(true);
								if (rb.isChecked()) {
									ed_card_content.setText(rb.getText());
									cartType = ed_card_content.getText()
											.toString().trim();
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
	 * @param value
	 * @param add
	 *            是否需要+1
	 * @return 小于10自动在前面补0
	 */
	private String changeDateFormat(int value, boolean add) {
		// With add true, the zero-based picker month is shifted to one-based: 0 gives "01", 8
		// gives "09", 9 gives "10". With add false, the value is only padded: 5 gives "05", 12
		// gives "12".
		String reFormatStr = null;
		if (add) {
			if (value < 9) {
				reFormatStr = "0" + String.valueOf(value + 1);
			} else {
				reFormatStr = String.valueOf(value + 1);
			}
		} else {
			if (value < 10) {
				reFormatStr = "0" + String.valueOf(value);
			} else {
				reFormatStr = String.valueOf(value);
			}
		}
		return reFormatStr;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			
			// Storing the chosen date in the shared fields makes it the starting date of any
			// picker dialog created afterwards.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Written as year-MM-dd, for example 1990, month 0, day 7 gives "1990-01-07".
			order_chushengriqi_et.setText(new StringBuilder().append(mYear)
					.append("-").append(changeDateFormat(mMonth, true))
					.append("-").append(changeDateFormat(mDay, false)));

		}
	};
	/**
	 * Same as the birth-date listener, but it writes the issue-date field; both update the same
	 * mYear, mMonth and mDay.
	 */
	private DatePickerDialog.OnDateSetListener mDateendSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			order_qianfariqi_et.setText(new StringBuilder().append(mYear)
					.append("-").append(changeDateFormat(mMonth, true))
					.append("-").append(changeDateFormat(mDay, false)));

		}
	};

	/**
	 * @Description: 创建对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog id is the view id passed to showDialog. Managed dialogs are created once per
		// id and then reused, so the shared date fields only set the starting date the first time
		// each picker opens.
		if (id == R.id.order_chushengriqi_et) {
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		}else if (id == R.id.order_qianfariqi_et) {
			return new DatePickerDialog(this, mDateendSetListener, mYear, mMonth, mDay);
		}
		return super.onCreateDialog(id);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call made in onCreate; without it the receiver would
		// stay registered after this activity is gone.
		unregisterReceiver(sCast);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics: logs a named event on each resume and tracks the session, matched by
		// onPause below.
		MobclickAgent.onEvent(this, "Buyers_InfoMationActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	 

	/**
	 * @Description: 按钮被监听的事件
	 */
	class viewClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Back closes without sending anything, the two date fields open their pickers, and
			// submit gathers, checks and broadcasts the form.
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				Buyers_InfoMationActivity.this.finish();
				break;
			case R.id.order_chushengriqi_et:
				showDialog(R.id.order_chushengriqi_et);
				break;
			case R.id.order_qianfariqi_et:
				showDialog(R.id.order_qianfariqi_et);
				break;
			case R.id.order_submit_bt:

				// The form's current choices replace the incoming values; if no button in a group
				// is checked, the earlier value stays.
				if (order_girl_rb.isChecked()) {
					gender = 2;
				} else if (order_boy_rb.isChecked()) {
					gender = 1;
				} else if (order_secrecy_rb.isChecked()) {
					gender = 0;
				}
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

				// Maps the shown label back to its code 1 to 5; a label outside these five keeps
				// the incoming cardcategory.
				if (!"".equals(ed_card_content.getText().toString())
						&& !"null".equals(ed_card_content.getText().toString())) {
					if ("身份证".equals(ed_card_content.getText().toString())) {
						cardcategory = "1";
					} else if ("护照".equals(ed_card_content.getText()
							.toString())) {
						cardcategory = "2";
					} else if ("港澳通行证".equals(ed_card_content.getText()
							.toString())) {
						cardcategory = "3";
					} else if ("军官证".equals(ed_card_content.getText()
							.toString())) {
						cardcategory = "4";
					} else if ("其他".equals(ed_card_content.getText()
							.toString())) {
						cardcategory = "5";
					}
				}
				// Only this route reads the passport fields, so the other route sends none of the
				// five passport extras.
				if (linecategory == 2) {
					birthdate = order_chushengriqi_et.getText().toString();
					birthplace = order_chufadi_et.getText().toString();
					issueplace = order_qianfadi_et.getText().toString();
					issuedate = order_qianfariqi_et.getText().toString();
					effectivedate = order_youxiaoqi_et.getText().toString();
					
					// Empty mobile and ID numbers pass. A non-empty mobile must be exactly 11
					// characters, and an ID number must be 18 characters only when the card code
					// is "1". For example, a 10-character mobile shows the mobile toast and the
					// screen stays open.
					if (!"".equals(mobile) && mobile.length() != 11) {
						SystemInfoUtil.showToast(context,
								R.string.line_mobile1_reserver);
					} else if (!"".equals(idcard)
							&& "1".equals(cardcategory)
							&& idcard.length() != 18) {
						SystemInfoUtil.showToast(context,
								R.string.line_idcard_reserver);
					} else {
						/**
						 * 1.添加页面传来的数据
						 * */
						Intent intent = new Intent();
						// setPackage below keeps this broadcast inside the app; the receiver for
						// this action is registered elsewhere.
						intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
						intent.putExtra("title", username);
						intent.putExtra("mobile", mobile);
						intent.putExtra("idcard", idcard);
						intent.putExtra("remark", remark);
						intent.putExtra("youke_singleroom", youke_singleroom);
						intent.putExtra("gender", gender);// 性别
						intent.putExtra("Category", Category);// 年龄段
						intent.putExtra("yongkeid", yongkeid);
						intent.putExtra("adjustprice", adjustprice);
						intent.putExtra("birthdate", birthdate);
						intent.putExtra("birthplace", birthplace);
						intent.putExtra("issueplace", issueplace);
						intent.putExtra("issuedate", issuedate);
						intent.putExtra("effectivedate", effectivedate);
						// Tells the receiver which route produced the broadcast: "2" here with
						// passport fields, "1" on the other route without them.
						intent.putExtra("cardcategorys", "2");
						intent.putExtra("cardcategory", cardcategory);
						intent.setPackage(getPackageName());

						sendBroadcast(intent);
						Buyers_InfoMationActivity.this.finish();
					}
				} else {
					// Same two checks as the passport route, but on success only the common fields
					// are sent.
					if (!"".equals(mobile) && mobile.length() != 11) {
						SystemInfoUtil.showToast(context,
								R.string.line_mobile1_reserver);
					} else if (!"".equals(idcard)
							&& "1".equals(cardcategory)
							&& idcard.length() != 18) {
						SystemInfoUtil.showToast(context,
								R.string.line_idcard_reserver);
					} else {
						/**
						 * 1.添加页面传来的数据
						 * */
						Intent intent = new Intent();
						intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
						intent.putExtra("title", username);
						intent.putExtra("mobile", mobile);
						intent.putExtra("idcard", idcard);
						intent.putExtra("remark", remark);
						intent.putExtra("youke_singleroom", youke_singleroom);
						intent.putExtra("gender", gender);// 性别
						intent.putExtra("Category", Category);// 年龄段
						intent.putExtra("yongkeid", yongkeid);
						intent.putExtra("adjustprice", adjustprice);
						intent.putExtra("cardcategorys", "1");
						intent.putExtra("cardcategory", cardcategory);
						intent.setPackage(getPackageName());
						// The activity finishes only after a successful send; a failed check
						// leaves the form open for correction.
						sendBroadcast(intent);
						Buyers_InfoMationActivity.this.finish();
					}
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Tapping the card row toggles the card-type group and its divider, installing the
		// selection listener each time the group is shown.
		switch (v.getId()) {
		case R.id.re_card:
			Log.e("有没有到这里======", "点击事件");
			if (re_cardtype.getVisibility() == View.GONE) {
				re_cardtype.setVisibility(View.VISIBLE);
				fengexian3.setVisibility(View.VISIBLE);
				getCardTypeCheck();
			} else {
				re_cardtype.setVisibility(View.GONE);
				fengexian3.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Only logs when the registered action arrives; it reads no extras and does not touch the
	 * form.
	 */
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
				System.out.println("接受到广播");

			}
		}
	}
}

/*
 * Holds an order search form with an order id field and four date fields, an order date range and
 * a travel date range, each opening a date picker when tapped. Dates saved earlier are read from
 * the application object at creation and written back on search, so the form shows them again when
 * next opened. Search broadcasts the values on a listing screen's action and closes. Clear empties
 * the fields and the stored values, and any touch no view handles closes the page. The receiver
 * registered in onCreate must stay paired with the unregister in onDestroy.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class Order_SearchActivity extends Activity {

	private EditText order_id_et;// 订单ID
	private EditText order_date_et;// 订单日期从
	private EditText order_date_end_et;// 订单日期到
	private EditText order_date_out_et;// 出行日期从
	/**
	 * Despite its name, this field holds the travel end date; it is sent as the "sgroup" extra and
	 * stored through setGoed.
	 */
	private EditText order_name_et;// 出行日期到
	private LinearLayout order_search_ly, order_empty_ly;// 查询，清空
	private Myappliaction app; // 全局变量

	// 数据
	private int mYear;
	/**
	 * Zero-based, as Calendar and DatePicker use it; changeDateFormat adds one when printing.
	 */
	private int mMonth;
	private int mDay;
	private String uid;// 订单ID
	private String createbe = "";// 订单日期从
	private String createed = "";// 订单日期到
	private String gobe = "";// 出行日期从
	private String goed = "";// 出行日期到

	private SendCityBroadCast sCast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_search);
		app = (Myappliaction) getApplication();
		// These getters may return null; initLayout checks for null and empty before filling a
		// field.
		createbe = app.getCreatebe();
		createed = app.getCreateed();
		gobe = app.getGobe();
		goed = app.getGoed();
		initLayout();
		initListener();
		RegisterBroadcast();
	}

	/**
	 * 开启广播
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);
	}

	/**
	 * 此方法用来初始化应该显示的控件
	 */
	private void initLayout() {
		order_id_et = (EditText) findViewById(R.id.order_id_et);
		order_date_et = (EditText) findViewById(R.id.order_date_et);
		order_date_end_et = (EditText) findViewById(R.id.order_date_end_et);
		order_date_out_et = (EditText) findViewById(R.id.order_date_out_et);
		order_name_et = (EditText) findViewById(R.id.order_name_et);
		order_search_ly = (LinearLayout) findViewById(R.id.order_search_ly);
		order_empty_ly = (LinearLayout) findViewById(R.id.order_empty_ly);

		if (uid != null && !uid.equals("")) {
			order_id_et.setText(uid);
		}
		if (createed != null && !createed.equals("")) {
			order_date_end_et.setText(createed);
		}
		if (createbe != null && !createbe.equals("")) {
			order_date_et.setText(createbe);
		}
		if (gobe != null && !gobe.equals("")) {
			order_date_out_et.setText(gobe);
		}
		if (goed != null && !goed.equals("")) {
			order_name_et.setText(goed);
		}
	}

	/**
	 * 此方法用来初始化应该响应的控件，或者添加点击事件
	 */
	private void initListener() {
		order_id_et.setOnClickListener(new viewClickListener());
		order_date_et.setOnClickListener(new viewClickListener());
		order_date_end_et.setOnClickListener(new viewClickListener());
		order_date_out_et.setOnClickListener(new viewClickListener());
		order_name_et.setOnClickListener(new viewClickListener());
		order_search_ly.setOnClickListener(new viewClickListener());
		order_empty_ly.setOnClickListener(new viewClickListener());
	}

	@Override
	protected void onResume() {
		order_search_ly.setClickable(true);
		// The date fields reset to today on each resume. showDialog builds each picker only once
		// per id through onCreateDialog and then reuses it, so only a picker's first opening
		// starts from these values.
		final Calendar currentDate = Calendar.getInstance();
		mYear = currentDate.get(Calendar.YEAR);
		mMonth = currentDate.get(Calendar.MONTH);
		mDay = currentDate.get(Calendar.DAY_OF_MONTH);
		super.onResume();
		// 友盟统计
		MobclickAgent.onEvent(this, "Order_SearchActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 日期格式
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Writes year-MM-DD, with the month shifted to one-based and both parts padded to two
			// digits.
			order_date_et
					.setText(new StringBuilder()
							.append(mYear)
							.append("-")
							.append(
									(changeDateFormat(mMonth, true)))
							.append("-").append(changeDateFormat(mDay, false)));

		}
	};

	// 重新设置日期
	private DatePickerDialog.OnDateSetListener mDateendSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			order_date_end_et
					.setText(new StringBuilder()
							.append(mYear)
							.append("-")
							.append(
									(changeDateFormat(mMonth, true)))
							.append("-").append(changeDateFormat(mDay, false)));
		}
	};

	// 重新设置日期
	private DatePickerDialog.OnDateSetListener mDateoutSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			order_date_out_et
					.setText(new StringBuilder()
							.append(mYear)
							.append("-")
							.append(
									(changeDateFormat(mMonth, true)))
							.append("-").append(changeDateFormat(mDay, false)));
		}
	};

	// 重新设置日期
	private DatePickerDialog.OnDateSetListener mDateoutsgroupSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			// The fourth picker fills the travel end field.
			order_name_et.setText(new StringBuilder().append(mYear).append("-")
					.append((changeDateFormat(mMonth, true))).append("-")
					.append(changeDateFormat(mDay, false)));
		}
	};

	// 格式化日期
	private String changeDateFormat(int params, boolean flag) {
		String reFormatStr;
		if (flag) {
			// For months, 8 becomes "09" and 9 becomes "10", because the padding check runs on the
			// zero-based value before adding one.
			if (params < 9) {
				reFormatStr = "0" + (params + 1);
			} else {
				reFormatStr = String.valueOf(params + 1);
			}
		} else {
			// For days no shift applies: 5 becomes "05" and 12 stays "12".
			if (params < 10) {
				reFormatStr = "0" + params;
			} else {
				reFormatStr = String.valueOf(params);
			}
		}
		return reFormatStr;
	}

	// 创建日期选择对话框
	protected Dialog onCreateDialog(int id) {
		// The view id doubles as the dialog id and picks which listener, and so which field,
		// receives the date.
		if (id == R.id.order_date_et) {
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		} else if (id == R.id.order_date_end_et) {
			return new DatePickerDialog(this, mDateendSetListener, mYear,
					mMonth, mDay);
		} else if (id == R.id.order_date_out_et) {
			return new DatePickerDialog(this, mDateoutSetListener, mYear,
					mMonth, mDay);
		} else if (id == R.id.order_name_et) {
			return new DatePickerDialog(this, mDateoutsgroupSetListener, mYear,
					mMonth, mDay);
		}
		// Any other id falls through to the default Activity behavior.
		return super.onCreateDialog(id);
	}

	/*
	 * 点击触发事件，关闭页面
	 * 
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches no view consumed, so tapping outside the
		// form controls closes the page.
		finish();
		return true;
	}

	/**
	 * 点击事件类
	 * 
	 */
	class viewClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.order_date_et) {
				// 下单选择日期
				showDialog(R.id.order_date_et);
			} else if (id == R.id.order_date_end_et) {
				// 下单选择日期
				showDialog(R.id.order_date_end_et);
			} else if (id == R.id.order_date_out_et) {
				// 出行日期选择
				showDialog(R.id.order_date_out_et);
			} else if (id == R.id.order_name_et) {
				// 出行日期选择
				showDialog(R.id.order_name_et);
			} else if (id == R.id.order_search_ly) {
				// Only the order id is trimmed; the date fields come from the pickers.
				uid = order_id_et.getText().toString().trim();// 订单ID
				goed = order_name_et.getText().toString();// 出行日期到
				createbe = order_date_et.getText().toString();// 订单日期从
				createed = order_date_end_et.getText().toString();// 订单日期到
				gobe = order_date_out_et.getText().toString();// 出行日期从

				// Stored so the next search screen opens with these dates filled in.
				app.setCreatebe(createbe);
				app.setCreateed(createed);
				app.setGobe(gobe);
				app.setGoed(goed);

				// 发送广播
				Intent intent = new Intent();
				// The listing screen receives the filters as extras: "sdate"/"edate" for the order
				// dates and "outdate"/"sgroup" for the travel dates.
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("uid", uid);
				intent.putExtra("sgroup", goed);
				intent.putExtra("sdate", createbe);
				intent.putExtra("edate", createed);
				intent.putExtra("outdate", gobe);

				sendBroadcast(intent);
				finish();
			} else if (id == R.id.order_empty_ly) {
				// Clearing neither broadcasts nor closes, so the listing keeps its filter until
				// the next search.
				order_id_et.setText("");// 订单ID
				order_name_et.setText("");// 出行日期到
				order_date_et.setText("");// 订单日期从
				order_date_end_et.setText("");// 订单日期到
				order_date_out_et.setText("");// 出行日期从

				app.setCreatebe("");
				app.setCreateed("");
				app.setGobe("");
				app.setGoed("");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销广播
		unregisterReceiver(sCast);
	}

	// 广播
	public class SendCityBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the action and takes no further step.
			intent.getAction();
		}
	}

}

/*
 * Shows a list of date-range choices for an order search; when one is tapped, it broadcasts the
 * chosen range to the listing screen and closes itself. onCreate sets both range fields to today's
 * date as yyyy-MM-dd, then binds the seven TextViews and attaches one shared click handler. Each
 * handler branch reads the tapped label, may overwrite createbe with an earlier date, and sends
 * createbe, createed and the label as extras. The fields are therefore shared state that is read
 * at click time. A receiver is registered in onCreate and released in onDestroy.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//全部分类
public class Order_Search_AllActivity extends Activity {

	
	/**
	 * Kept as a field so that onDestroy can unregister the same instance that RegisterBroadcast
	 * registered; it stays null until RegisterBroadcast runs.
	 */
	private SendCityBroadCast sCast;
	 /**
	  * Both fields start as empty strings and are set to today's date in onCreate; after that,
	  * only the tapped branch changes them, and only createbe or both.
	  */
	 private String createed = "";// 结束时间
	 private String createbe = "";//开始时间
	 
	 private TextView order_all_txt,order_today_txt,order_yesterday_txt,order_week_txt,order_erweek_txt,order_month_txt,order_sanmonth_txt;
	 /**
	  * Label text of the tapped option, sent as the "names" extra so the receiver gets the visible
	  * name of the picked range.
	  */
	 private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_all_dialog);
		
		// Adding zero months leaves the calendar unchanged, so now and lastMonth hold the same
		// instant and both fields receive the same day formatted as yyyy-MM-dd.
		Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.MONTH, 0);
        Date now = ca.getTime();
        Date lastMonth = ca.getTime();
      SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        createed = sf.format(lastMonth);//结束时间
        createbe = sf.format(now);//开始时间
		
		// initLayout must run before initListener, because initListener calls setOnClickListener
		// on the TextViews that initLayout looks up; in the reverse order those fields are null
		// and a NullPointerException is thrown.
		initLayout();
		initListener();
		RegisterBroadcast();	
	}
	
	/**
	 * Registers sCast for a single action; the registration stays active until onDestroy
	 * unregisters it.
	 */
	private void RegisterBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		sCast = new SendCityBroadCast();
		registerReceiver(sCast, filter);

	}
	private void initLayout(){
		order_all_txt  = (TextView) findViewById(R.id.order_all_txt);////全部
		order_today_txt = (TextView) findViewById(R.id.order_today_txt);//今天
		order_yesterday_txt = (TextView) findViewById(R.id.order_yesterday_txt);//昨天
		order_week_txt = (TextView) findViewById(R.id.order_week_txt);//一周内
		order_erweek_txt = (TextView) findViewById(R.id.order_erweek_txt);//二周内
		order_month_txt = (TextView) findViewById(R.id.order_month_txt);//一个月内
		order_sanmonth_txt = (TextView) findViewById(R.id.order_sanmonth_txt);//三个月内
	}
	private void initListener() {
		// A new listener object is created for each view, but every one dispatches on the view id
		// in onClick, so any instance behaves the same for any of these views.
		order_all_txt.setOnClickListener(new viewClickListener());
		order_today_txt.setOnClickListener(new viewClickListener());
		order_yesterday_txt.setOnClickListener(new viewClickListener());
		order_week_txt.setOnClickListener(new viewClickListener());
		order_erweek_txt.setOnClickListener(new viewClickListener());
		order_month_txt.setOnClickListener(new viewClickListener());
		order_sanmonth_txt.setOnClickListener(new viewClickListener());
		
	}
	/**
	 * Declared as an inner class so it can read and write the activity's fields; every branch ends
	 * with finish(), so at most one selection is broadcast before the screen closes.
	 */
	class viewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.order_all_txt) {//全部
				// For the all option, both bounds are sent as empty strings; the fields are
				// overwritten too, though the screen closes right afterwards.
				createed = "";
				createbe = "";
				name = order_all_txt.getText().toString();
				System.out.println("createbe--开始------------"+createbe);
				System.out.println("createed------结束--------"+createed);
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intent.putExtra("createbe", createbe);
				intent.putExtra("createed", createed);
				intent.putExtra("names", name);
				sendBroadcast(intent);
				finish();
			} else if (id == R.id.order_today_txt) {//今天
				// No date is computed here: the fields still hold the values set in onCreate, so
				// both extras carry today's date.
				name = order_today_txt.getText().toString();
				System.out.println("createbe--开始------------"+createbe);
				System.out.println("createed------结束--------"+createed);
				Intent intents = new Intent();
				intents.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intents.putExtra("createbe", createbe);
				intents.putExtra("createed", createed);
				intents.putExtra("names", name);
				sendBroadcast(intents);
				finish();
			} else if (id == R.id.order_yesterday_txt) {//昨天
				name = order_yesterday_txt.getText().toString();
                Calendar ca = Calendar.getInstance();
                ca.setTime(new Date());
                // Stepping back one day rolls over month and year boundaries, for example from the
                // 1st of a month to the last day of the previous month.
                ca.add(Calendar.DATE, -1);//当前日期减一天
                Date lastMonth2 = ca.getTime();
                SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
                createbe = createed = sf2.format(lastMonth2);//开始与结束都是昨天
				System.out.println("createbe--开始------------"+createbe);
				System.out.println("createed------结束--------"+createed);
				Intent intents2 = new Intent();
				intents2.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intents2.putExtra("createbe", createbe);
				intents2.putExtra("createed", createed);
				intents2.putExtra("names", name);
				sendBroadcast(intents2);
				finish();
			} else if (id == R.id.order_week_txt) {//一周内
				name  = order_week_txt.getText().toString();
				Calendar ca1 = Calendar.getInstance();
                ca1.setTime(new Date());
                // Same pattern seven days back, for example from the 10th to the 3rd of the same
                // month, or across into the previous month when the current day is below 8.
                ca1.add(Calendar.DATE, -7);//当前日期减七天
                Date lastMonth3 = ca1.getTime();
                SimpleDateFormat sf3 = new SimpleDateFormat("yyyy-MM-dd");
                createbe = sf3.format(lastMonth3);//开始时间
				System.out.println("createbe--开始------------"+createbe);
				System.out.println("createed------结束--------"+createed);
				Intent intents3 = new Intent();
				intents3.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intents3.putExtra("createbe", createbe);
				intents3.putExtra("createed", createed);
				intents3.putExtra("names", name);
				sendBroadcast(intents3);
				finish();
			} else if (id == R.id.order_erweek_txt) {//二周内
				name = order_erweek_txt.getText().toString();
				Calendar ca2 = Calendar.getInstance();
                ca2.setTime(new Date());
                // Fourteen days back, for example from the 20th to the 6th; createed still holds
                // today's date.
                ca2.add(Calendar.DATE, -14);//当前日期减十四天
                Date lastMonth4 = ca2.getTime();
                SimpleDateFormat sf4 = new SimpleDateFormat("yyyy-MM-dd");
                createbe = sf4.format(lastMonth4);//开始时间
				System.out.println("createbe--开始------------"+createbe);
				System.out.println("createed------结束--------"+createed);
				Intent intents4 = new Intent();
				intents4.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intents4.putExtra("createbe", createbe);
				intents4.putExtra("createed", createed);
				intents4.putExtra("names", name);
				sendBroadcast(intents4);
				finish();
			} else if (id == R.id.order_month_txt) {//一个月内
				name = order_month_txt.getText().toString();
				Calendar ca3 = Calendar.getInstance();
                ca3.setTime(new Date());
                // Calendar clamps the day when the earlier month is shorter, so going back one
                // month from the 31st lands on the 30th if the previous month has 30 days.
                ca3.add(Calendar.MONTH, -1);//当前日期减一个月
                Date lastMonth5 = ca3.getTime();
                SimpleDateFormat sf5 = new SimpleDateFormat("yyyy-MM-dd");
                createbe = sf5.format(lastMonth5);//开始时间
				System.out.println("createbe--开始------------"+createbe);
				System.out.println("createed------结束--------"+createed);
				Intent intents5 = new Intent();
				intents5.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intents5.putExtra("createbe", createbe);
				intents5.putExtra("createed", createed);
				intents5.putExtra("names", name);
				sendBroadcast(intents5);
				finish();
			} else if (id == R.id.order_sanmonth_txt) {//三个月内
				name = order_sanmonth_txt.getText().toString();
				Calendar ca4 = Calendar.getInstance();
                ca4.setTime(new Date());
                // Three months back with the same clamping, for example from the 31st into a
                // 30-day month gives the 30th.
                ca4.add(Calendar.MONTH, -3);//当前日期减三个月
                Date lastMonth6 = ca4.getTime();
                SimpleDateFormat sf6 = new SimpleDateFormat("yyyy-MM-dd");
                createbe = sf6.format(lastMonth6);//开始时间
				System.out.println("createbe--开始------------"+createbe);
				System.out.println("createed------结束--------"+createed);
				Intent intents6 = new Intent();
				intents6.setAction("com.neter.broadcast.receiver.Seller_PrivateLineActivity");
				intents6.putExtra("createbe", createbe);
				intents6.putExtra("createed", createed);
				intents6.putExtra("names", name);
				sendBroadcast(intents6);
				finish();
			}
		}
		
	}
	
	/***
	 * 点击时关闭弹出的dialog
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch events that no child view consumed end up here, so tapping anywhere other than an
		// option label closes the screen without sending a broadcast.
		finish();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate, so the receiver stays registered for the
		// whole lifetime of the activity.
		unregisterReceiver(sCast);
	}
	
	public class SendCityBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Putting the constant first makes a null action compare false instead of throwing;
			// the only effect is a console line.
			if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
				System.out.println("接受到广播");
			}
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		 //友盟
	    MobclickAgent.onEvent(this, "Order_Search_AllActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();		
		 //友盟
        MobclickAgent.onPause(this);
	}
	

}

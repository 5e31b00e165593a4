/*
 * Shows four point totals for the seller and links to the point detail list and the point help
 * screen. The totals are read once from the application object in onCreate and copied into
 * TextViews, with no network request. They are not read again while the activity lives, so any
 * later change only appears when the activity is created again.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.util.Myappliaction;

/**
 * 卖家我的积分概览页面
 */
public class Seller_IntegalActivity extends Activity{
	 
	 /**
	  * These strings hold copies of the application's values taken at creation and are used only
	  * to fill the views.
	  */
	 private String notesettled,used,settled,freeze;//预计可用积分、已用积分、已领钱包、冻结积分
	 
	 private TextView install_title_tv,install_return_tv;


	 
	 
	 private TextView buyers_notesettled_txt,buyers_used_txt,buyers_settled_txt,buyers_freeze_txt ;//预计可用积分、已用积分、已领钱包、冻结积分的显示。
	 
	 private Myappliaction app;
	 
	 private LinearLayout seller__integral_layout, seller__integral_bangzhulayout;
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.seller_integral2);
		 Myappliaction.getInstance().addActivity(this);
		 app = (Myappliaction) getApplication();
		 // The values are read before initLayout because initLayout writes them straight into the
		 // views.
		 notesettled =app.getNotesettled();//预计可用积分的获取。
		 used = app.getUsed();//已用积分的获取。
		 settled = app.getSettled();//已领钱包的获取。
		 freeze = app.getFreeze();//冻结积分的获取。
		initLayout();//页面布局
	 }

	 private void initLayout(){//初始化控件并显示积分数据。
		 install_title_tv=(TextView) findViewById(R.id.main_title);//取 标题 
		 install_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);//取 返回
		 buyers_notesettled_txt = (TextView) findViewById(R.id.buyers_notesettled_txt);//取 预计可用积分 的数据
		 buyers_used_txt = (TextView) findViewById(R.id.buyers_used_txt);//取 已用积分 的数据
		 buyers_settled_txt = (TextView) findViewById(R.id.buyers_settled_txt);//取 已领钱包 的数据
		 buyers_freeze_txt = (TextView) findViewById(R.id.buyers_freeze_txt);//取 冻结 的数据
		 seller__integral_layout = (LinearLayout) findViewById(R.id.seller__integral_layout);//取 积分详细页面
		 seller__integral_bangzhulayout = (LinearLayout) findViewById(R.id.seller__integral_bangzhulayout);//取 帮助页面
		 // A new instance of the same listener class serves all three views and chooses its action
		 // by view id.
		 seller__integral_layout.setOnClickListener(new viewClickListener());
		 install_return_tv.setOnClickListener(new viewClickListener());
		 seller__integral_bangzhulayout.setOnClickListener(new viewClickListener());
		 
		 install_title_tv.setText("我的积分");
		 buyers_notesettled_txt.setText(notesettled);
		 buyers_used_txt.setText(used);
		 buyers_settled_txt.setText(settled);
		 buyers_notesettled_txt.setText(notesettled);
		 buyers_freeze_txt.setText(freeze);
	 }
	 /**
	  * This only calls through to the superclass; there is no dialog or thread to release here.
	  */
	 public void onDestroy(){
		 super.onDestroy();
	 }
	 
	 class viewClickListener implements View.OnClickListener{//各个控件的监听事件。

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.main_ivTitleBtnLeft) {//点击返回按钮，返回上一页。
					finish();}
				else if (id == R.id.seller__integral_layout) {//点击   积分  跳到积分详细页面。
					Intent intent = new Intent(Seller_IntegalActivity.this,Seller_IntegralActivity.class);
					startActivity(intent);}
				else if (id == R.id.seller__integral_bangzhulayout) {//点击   积分  跳到积分帮助页面。
					Intent intent = new Intent(Seller_IntegalActivity.this,Buyser_Jifen_BangzhuActivity.class);
					startActivity(intent);}
			} 
		 }
}

/*
 * Shows a product summary built only from values passed in the launching intent. onCreate copies
 * the extras into fields first. initLayout then binds the text views, and initListener fills them
 * and hooks up the return button, so this order must be kept. The three point values fall back to
 * "0" when they are missing or empty. The single-room amount is an int that is shown as text.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 类名: Line_ChanPinActivity
 * 功能：产品简介
 */
public class Line_ChanPinActivity extends Activity {
	/** 标题控件 */
	private TextView registion_title_tv;
	/** 返回控件 */
	private TextView registion_return_tv;
	
	/** 标题 */
	private TextView lineDetails_biaoti;
	/** 团号 */
	private TextView line_number;
	/** 出团时间 */
	private TextView lineDetails_gotime_tx;
	/** 结束时间 */
	private TextView lineDetails_jiezhitime_tx;
	/** 补差费/抵扣费用 */
	private TextView lineDetails_fangcha_tx;
	/** 公司名称 */
	private TextView lineDetails_companyname_tx;
	/** 积分（普通成人） */
	private TextView lineyuding_jifen_tx;
	/** 儿童积分 */
	private TextView lineyuding_jifenertong_tx;
	/** 婴儿积分 */
	private TextView lineyuding_jifenyinger_tx;
	/**
	 * These fields hold the extras copied in onCreate. A String is null when its key was absent.
	 */
	private String biaoti;
	private String groupnumber;
	private String jifen;
	private String integralchild;
	private String integralbaby;
	private String companyname;
	private String startDates;
	private String endDates;
	private int singleroom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chanpinjianjie);
		Intent intent = getIntent();
		// Precondition: the intent must carry extras, because bundle is used below without a null
		// check.
		Bundle bundle = intent.getExtras();
	 
	     biaoti=bundle.getString("biaoti");
	     groupnumber = bundle.getString("groupnumber");
	     jifen = bundle.getString("jifen");
	     integralbaby = bundle.getString("integralbaby");
	     integralchild = bundle.getString("integralchild");
	     companyname= bundle.getString("companyname");
	     startDates= bundle.getString("startDates");
	     endDates= bundle.getString("endDates");
	     // The default passed is the field itself, which is still 0 here, so a missing key gives
	     // 0.
	     singleroom= bundle.getInt("singleroom", singleroom);

		// initLayout must run first, because initListener writes into the views it binds.
		initLayout();
		initListener();

	}

	/**
	 * 控件初始化
	 */
	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		lineDetails_biaoti = (TextView) findViewById(R.id.lineyuding_biaoti_tx);
		line_number = (TextView) findViewById(R.id.line_number);
		lineDetails_gotime_tx = (TextView) findViewById(R.id.lineDetails_gotime_tx);
		lineDetails_jiezhitime_tx = (TextView) findViewById(R.id.lineDetails_jiezhitime_tx);
		lineDetails_companyname_tx = (TextView) findViewById(R.id.lineDetails_companyname_tx);
		lineDetails_fangcha_tx = (TextView) findViewById(R.id.lineDetails_fangcha_tx);
		lineyuding_jifen_tx = (TextView) findViewById(R.id.lineyuding_jifen_tx);
		lineyuding_jifenertong_tx = (TextView) findViewById(R.id.lineyuding_jifenertong_tx);
		lineyuding_jifenyinger_tx = (TextView) findViewById(R.id.lineyuding_jifenyinger_tx);
		
	}

	/**
	 * 事件监听
	 */
	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("产品简介");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		lineDetails_gotime_tx.setText(startDates);
		lineDetails_jiezhitime_tx.setText(endDates);
		lineDetails_companyname_tx.setText(companyname);
		lineDetails_biaoti.setText(biaoti);
		// A null or empty value shows "0". For example, jifen "" shows "0" and "120" shows "120".
		// The child and baby branches below follow the same rule.
		if (jifen!=null && !jifen.equals("")) {
			lineyuding_jifen_tx.setText(jifen);
		} else {
			lineyuding_jifen_tx.setText("0");
		}
		if (integralchild!=null && !integralchild.equals("")) {
			lineyuding_jifenertong_tx.setText(integralchild);
		} else {
			lineyuding_jifenertong_tx.setText("0");
		}
		if (integralbaby!=null && !integralbaby.equals("")) {
			lineyuding_jifenyinger_tx.setText(integralbaby);
		} else {
		
			lineyuding_jifenyinger_tx.setText("0");
		}
		
		// Concatenating with "" turns the int into text. For example, 300 becomes "300".
		lineDetails_fangcha_tx.setText(singleroom+"");
		// String concatenation writes a null groupnumber as the text "null" after the prefix.
		line_number.setText("团号："+groupnumber);

	}

	/**
	 * 内部类:控件点击事件监听
	 */
	class layoutClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the return button has a case. The title listener set earlier falls to default.
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			default:
				break;
			}

		}
	}
}

/*
 * Shows contact details and bank account text passed in through the QianContact and Bank extras.
 * Each value is shown as "无" when it is empty, and otherwise is converted from HTML to plain text
 * by HTML.Html2Text and trimmed. The title bar's return button closes the page, and Umeng
 * analytics records the visit and time spent.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravofen.ht.util.HTML;
import com.umeng.analytics.MobclickAgent;

public class Line_Details_BankActivity extends Activity{
	
	/** 标题控件 */
	private TextView title_name_Tex;
	/** 返回控件 */
	private TextView return_tex;
	/** 客服电话 */
	private TextView lineDetails_kefu_tx;
	/** 联系方式 */
	private TextView lineDetails_lianxifangshi_tx;
	/** 银行账号 */
	private TextView lineDetails_yinghangzhanghao_tx;
	private String QianContact;
	private String Bank;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.line_details_contact);
		Intent intent=getIntent();
		// getStringExtra returns null for a missing key. Because equals is called on the result
		// below, both extras must be present.
		QianContact= intent.getStringExtra("QianContact");
		Bank= intent.getStringExtra("Bank");
		lineDetails_lianxifangshi_tx=(TextView) findViewById(R.id.lineDetails_lianxifangshi_tx);
		// An empty string skips the conversion and shows "无".
		if (QianContact.equals("")) {
			lineDetails_lianxifangshi_tx.setText("无");
		}else{
			// trim removes surrounding whitespace from the converted text. toString on a String
			// returns the same text.
			String lianren_text = HTML.Html2Text(QianContact).trim().toString();
			lineDetails_lianxifangshi_tx.setText(lianren_text);
		}
		lineDetails_yinghangzhanghao_tx=(TextView) findViewById(R.id.lineDetails_yinghangzhanghao_tx);
		if (Bank.equals("")) {
			lineDetails_yinghangzhanghao_tx.setText("无");
		}else{
			String lianren_text = HTML.Html2Text(Bank).trim().toString();
			lineDetails_yinghangzhanghao_tx.setText(lianren_text);
		}
		// The content text is set before the title bar is bound. The two steps touch different
		// views, so their order does not matter.
		initLayout();
		initListener();
	}
	
	/**
	 * 控件初始化
	 */
	private void initLayout() {
		title_name_Tex = (TextView) findViewById(R.id.main_title);
		title_name_Tex.setText("联系方式");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
	}

	/**
	 * 事件监听
	 */
	private void initListener() {
		return_tex.setOnClickListener(new viewClickListener());
	}
	/**
	 * 内部类:控件点击事件监听
	 */
	class viewClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 统计时长
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The event name is the class name, so each visit is counted under this page.
		MobclickAgent.onEvent(this, "Line_Details_BankActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		// onPause pairs with onResume so Umeng can measure how long the page was shown.
		MobclickAgent.onPause(this);
	}

}

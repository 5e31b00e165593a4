/*
 * Shows the outcome of a red envelope grab. onCreate reads title, hbmoney and hongbao_cid from the
 * extras, and initLayout decides success only on whether hbmoney is non-empty. On success it shows
 * the amount in bold with the title; on failure it hides them and shows an apology and a link to
 * supplier lines. isGetRedBag keeps that choice, so a tap on textView4 opens either the record
 * screen or Main_LineActivity, and it finishes this screen in both cases.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravofen.ht.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

public class Buyser_Envelope_SuccessActivity extends Activity {
	private TextView registion_return_tv;
	private TextView registion_title_tv, textView1, textView4, textView3;
	private TextView tv_yuan, tv_chakanhongbao, tv_companyName, tv_dikou;
	private String hongbao_cid, title, hbmoney;
	private ImageButton shop_help;
	private boolean isGetRedBag = true;
	private RelativeLayout rl_redbagsucceed_layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grabred_envelope_success);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// When the screen is opened without extras, as after a failed grab, all three strings stay
		// null and the failure layout is used.
		if (bundle != null) {
			if (!("").equals(title) && title != null
					&& !("null").equals(title)) {
				title = bundle.getString("title");
			}
			title = bundle.getString("title");
			hbmoney = bundle.getString("hbmoney");
			hongbao_cid = bundle.getString("hongbao_cid");
		}
		initLayout();
		initListener();
	}

	private void initLayout() {
		RelativeLayout.LayoutParams lp;
		rl_redbagsucceed_layout = (RelativeLayout) findViewById(R.id.rl_redbagsucceed_layout);
		lp = (RelativeLayout.LayoutParams) rl_redbagsucceed_layout
				.getLayoutParams();
		// Same sizing as the grab screen: two thirds of the screen width and half of its height.
		lp.width = ScreenUtils.getScreenWidth() * 2 / 3;
		lp.height = ScreenUtils.getScreenHeight() / 2;
		rl_redbagsucceed_layout.setLayoutParams(lp);

		tv_yuan = (TextView) findViewById(R.id.tv_yuan);
		tv_chakanhongbao = (TextView) findViewById(R.id.tv_chakanhongbao);
		tv_companyName = (TextView) findViewById(R.id.tv_companyName);
		tv_dikou = (TextView) findViewById(R.id.tv_dikou);
		registion_title_tv = (TextView) findViewById(R.id.title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		shop_help = (ImageButton) findViewById(R.id.shop_help);
		// Calling equals before the null check does no harm, because "".equals(null) is false; an
		// empty amount and a null amount both count as no envelope.
		if (!("").equals(hbmoney) && hbmoney != null) {
			isGetRedBag = true;
			TextPaint tp = textView3.getPaint();
			tp.setFakeBoldText(true);
			textView3.setText(hbmoney + "");
			tv_companyName.setText( title + "");
			tv_dikou.setVisibility(View.VISIBLE);
		} else {
			// Besides changing the text, this branch reveals tv_chakanhongbao, the only route to
			// the record screen that keeps this screen open.
			isGetRedBag = false;
			tv_chakanhongbao.setVisibility(View.VISIBLE);
			textView1.setText("抱歉！本次您没有抢到红包，先去看看供应商的线路，下次再加油咯！");
			textView4.setText("查看供应商线路");
			textView3.setVisibility(View.GONE);
			tv_companyName.setVisibility(View.GONE);
			tv_yuan.setVisibility(View.GONE);
		}

	}

	private void initListener() {
		tv_chakanhongbao.setOnClickListener(new layoutClickListener());
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("欢途红包");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		textView4.setOnClickListener(new layoutClickListener());
		shop_help.setOnClickListener(new layoutClickListener());
	}

	/**
	 * Picks the action from the view id; the title view has a listener but no branch, so taps on
	 * it are ignored.
	 */
	class layoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if (id == R.id.main_ivTitleBtnLeft) {
				finish();
			} else if (id == R.id.textView4) {
				// isGetRedBag starts as true and is set in initLayout before any click can arrive,
				// so it always matches the layout branch that was taken.
				if (isGetRedBag) {
					Intent intenEnvelop = new Intent(
							Buyser_Envelope_SuccessActivity.this,
							BuyserEnvelope_JiLuActivity.class);
					startActivity(intenEnvelop);
					finish();
				} else {
					Intent intentLine = new Intent(
							Buyser_Envelope_SuccessActivity.this,
							Main_LineActivity.class);
					startActivity(intentLine);
					finish();
				}
			} else if (id == R.id.shop_help) {
				Intent intent = new Intent(
						Buyser_Envelope_SuccessActivity.this,
						Buyser_Hongbao_BangzhuActivity.class);
				startActivity(intent);
			} else if (id == R.id.tv_chakanhongbao) {
				Intent intent = new Intent(
						Buyser_Envelope_SuccessActivity.this,
						BuyserEnvelope_JiLuActivity.class);
				startActivity(intent);
			}

		}
	}

	/**
	 * onEvent runs on every resume, so each return to the screen counts as another event, apart
	 * from the session tracking done in onResume and onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Buyser_Envelope_SuccessActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 友盟
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}
}

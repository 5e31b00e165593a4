/*
 * Checks whether the signed-in user can grab a red envelope, then grabs it. onCreate copies the
 * company, user and site ids from the application object and starts the check. Each network call
 * runs on a new thread, stores its results in fields and posts a message to mUIHandler, which
 * updates the views on the main thread. A tap on grabenvelope_shuanxin_txt repeats the check while
 * no envelope id is known and otherwise grabs. The grab result always hands over to
 * Buyser_Envelope_SuccessActivity and finishes this screen.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Buyser_Envelope;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Buyser_EnvelopeActivity extends Activity {
	private static final String TAG = "gongyinshang";
	private TextView registion_return_tv;
	private TextView registion_title_tv;
	private TextView grabenvelope_shuanxin_txt, grabenvelope_zutuoshe_txt,
			grabenvelope_gongxi_txt;
	private RelativeLayout rl_redbag_layout;
	private ImageButton shop_help;
	private String hongbao_cid, cid, mid, siteid;
	private Intent intent = null;
	private String hbid;// 红包id
	/**
	 * Written by the worker threads and read by mUIHandler; both start at 0, so a null or empty
	 * response leaves the non-200 branch in force.
	 */
	private int code_success, code_success1;// 状态码
	private int type;
	private String title, detail, MSG, hbmoney;
	private Dialog mDialog;
	private Myappliaction app;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.grab_red_envelope);

		context = this;
		app = (Myappliaction) getApplication();
		// 请求红包
		hongbao_cid = app.getCompanyid();
		cid = app.getCompanyid();
		mid = app.getId();
		siteid = app.getSiteId();
		initLayout();
		initListener();
		Buyser_isGetHongbao();
	}

	private void initLayout() {

		rl_redbag_layout = (RelativeLayout) findViewById(R.id.rl_redbag_layout);
		RelativeLayout.LayoutParams	lp = (RelativeLayout.LayoutParams) rl_redbag_layout
				.getLayoutParams();
		// The envelope panel is sized from the screen, multiplying before dividing in integer
		// math: on a 1080 by 1920 screen it becomes 720 wide and 960 high.
		lp.width = ScreenUtils.getScreenWidth() * 2 / 3;
		lp.height = ScreenUtils.getScreenHeight() / 2;
		rl_redbag_layout.setLayoutParams(lp);

		registion_title_tv = (TextView) findViewById(R.id.title);
		registion_return_tv = (TextView) findViewById(R.id.ivTitleBtnLeft);
		grabenvelope_zutuoshe_txt = (TextView) findViewById(R.id.grabenvelope_zutuoshe_txt);
		grabenvelope_gongxi_txt = (TextView) findViewById(R.id.grabenvelope_gongxi_txt);
		grabenvelope_shuanxin_txt = (TextView) findViewById(R.id.grabenvelope_shuanxin_txt);
		shop_help = (ImageButton) findViewById(R.id.shop_help);
	}

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("欢途红包");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		grabenvelope_shuanxin_txt.setOnClickListener(new layoutClickListener());
		shop_help.setOnClickListener(new layoutClickListener());
	}

	/**
	 * Shows a loading dialog that mUIHandler closes. The first parse yields status entries, and
	 * the code and message of the last entry win. Only a code of 200 triggers the second parse,
	 * where the title, detail and hbid of the last entry win and every entry is added to the list.
	 */
	private void Buyser_isGetHongbao() {
		mDialog = MyProgress.createLoadingDialog(Buyser_EnvelopeActivity.this,
				"红包检测中....");
		mDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {

				String logStr = HttpUtils.GetBuyser_isGetHongbaoInfo(mid,
						siteid);
				ArrayList<Buyser_Envelope> mLogList = new ArrayList<Buyser_Envelope>();
				if (logStr != null) {
					for (Buyser_Envelope body : JsonUtils
							.Buyser_isGetHongbao(logStr)) {
						code_success = body.getCode();
						MSG = body.getMessage();
					}
					if (code_success == 200) {
						for (Buyser_Envelope body : JsonUtils
								.Buyser_isGetHongbao1(logStr)) {
							title = body.getTitle();
							detail = body.getDetail();
							hbid = body.getHbid();
							mLogList.add(body);
						}
					}
				}
				// The message is posted even when the response is null, with an empty list, so the
				// dialog is always closed; with no earlier response code_success is still 0 and
				// the "no envelope" text is shown.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LINE_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();

			}
		}).start();

	}

	private final static int WHAT_DID_ENVELOP_DATA = 2;
	private final static int WHAT_DID_LINE_DATA = 1;
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. The obj null
	 * checks always pass, because both workers attach a freshly created list.
	 */
	private final Handler mUIHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LINE_DATA:
				if (msg.obj != null) {
					closeDialog();
					if (code_success == 200) {
						grabenvelope_zutuoshe_txt.setText(title);
						grabenvelope_gongxi_txt.setText("玩的开心！祝您愉快！"
								+ title);
						grabenvelope_zutuoshe_txt.setVisibility(View.GONE);
					} else {
						grabenvelope_zutuoshe_txt.setText("抱歉！暂时没有可抢的红包！！!");
						grabenvelope_gongxi_txt.setVisibility(View.GONE);
					}
				}
				break;
			case WHAT_DID_ENVELOP_DATA:
				if (msg.obj != null) {
					closeDialog();
					if (code_success1 == 200) {
						intent = new Intent(Buyser_EnvelopeActivity.this,
								Buyser_Envelope_SuccessActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("Envelope_text", title);
						mBundle.putString("title", title);
						mBundle.putString("hbmoney", hbmoney);
						mBundle.putString("hongbao_cid", hongbao_cid);
						intent.putExtras(mBundle);
						startActivity(intent);
						finish();
					} else {

						// Without extras the success screen finds no amount and shows its failure
						// text.
						intent = new Intent(Buyser_EnvelopeActivity.this,
								Buyser_Envelope_SuccessActivity.class);

						startActivity(intent);
						finish();
					}

				}
				break;
			}
		};
	};

	/**
	 * Uses the hbid stored by the last check; code_success1 and hbmoney come from the last parsed
	 * entry, and hbmoney is that entry's result.
	 */
	private void Buyser_GetHongbao() {
		mDialog = MyProgress.createLoadingDialog(Buyser_EnvelopeActivity.this,
				"正在抢红包....");
		mDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {

				String logStr = HttpUtils.doBuyser_GetHongbaoInfo(
						hongbao_cid, mid, hbid);
				ArrayList<Buyser_Envelope> mLogList = new ArrayList<Buyser_Envelope>();
				if (logStr != null) {
					for (Buyser_Envelope body : JsonUtils
							.parseGetHongbaofoinfo(logStr)) {
						code_success1 = body.getCode();
						hbmoney = body.getResult();
						MSG = body.getMessage();
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler
						.obtainMessage(WHAT_DID_ENVELOP_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();

			}
		}).start();

	}

	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();

		}
	}

	class layoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if (id == R.id.ivTitleBtnLeft) {
				finish();
			} else if (id == R.id.grabenvelope_shuanxin_txt) {

				// An empty or missing hbid means no envelope has been found yet, so the tap reruns
				// the check instead of grabbing.
				if ("".equals(hbid) || hbid == null) {
					Buyser_isGetHongbao();
				} else {
					Buyser_GetHongbao();
				}
			} else if (id == R.id.shop_help) {
				intent = new Intent(Buyser_EnvelopeActivity.this,
						Buyser_Hongbao_BangzhuActivity.class);
				startActivity(intent);
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Buyser_EnvelopeActivity");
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

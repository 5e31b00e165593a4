/*
 * Shows a voucher-claim screen over a translucent container. Tapping main_juan_imview closes it.
 * Tapping main_quanding_imview either posts a claim with the stored company and member ids on a
 * worker thread or, when SystemInfoUtil.NEXT_CLICK is not 1, opens LoginActivity. The worker
 * stores the response code and message in fields and signals mUIHandler, which opens
 * Main_Juan_SuccessAcitity on code 200 and otherwise shows a toast.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Information;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: Main_JuanAcitity
 * @Description: 专区页面
 */

public class Main_JuanAcitity extends Activity {
	private Myappliaction app;
	LinearLayout main_container;
	private ImageView main_juan_Imview;
	private ImageView main_quanding_imview;
	private String memberid = "";
	private String companyid = "";
	private String message = "";
	/**
	 * Written by the worker thread before it signals the handler, then read in handleMessage; it
	 * starts at 0.
	 */
	private int code;
	private LinearLayout juan_layout;
	private static final int WHAT_DID_520_DATA = 4;

	// 1.定义handler更新
	private final Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_520_DATA:
				// On 200 the server message is shown and the success screen opens, and finish
				// removes this screen from the back stack.
				if (code == 200) {
					Toast.makeText(Main_JuanAcitity.this, message,
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(Main_JuanAcitity.this,
							Main_Juan_SuccessAcitity.class);
					startActivity(intent);
					finish();
				} else if (code == 500 && "\ufffd\u0638\ufffd\ufffd\ufffd\ufffd\ufffd".equals(message)) {
					Toast.makeText(Main_JuanAcitity.this, message,
							Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(Main_JuanAcitity.this, "\ufffd\ufffd\u0221\u02a7\ufffd\ufffd",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.redenvelope_br1);
		app = (Myappliaction) getApplication();
		memberid = app.getId();
		companyid = app.getCompanyid();
		main_container = (LinearLayout) findViewById(R.id.main_container);
		// Alpha is on a 0–255 scale, so 70 makes the background about 27% opaque (70 / 255 ≈
		// 0.27).
		main_container.getBackground().setAlpha(70);
		initLayout();
		initListener();
	}

	private void initLayout() {
		main_juan_Imview = (ImageView) findViewById(R.id.main_juan_imview);
		main_quanding_imview = (ImageView) findViewById(R.id.main_quanding_imview);
		juan_layout = (LinearLayout) findViewById(R.id.juan_layout);
	}

	private void initListener() {
		main_juan_Imview.setOnClickListener(new viewClickListener());
		main_quanding_imview.setOnClickListener(new viewClickListener());
		// The same flag that selects this alternate banner also decides whether the claim button
		// sends a request or opens login.
		if (SystemInfoUtil.NEXT_CLICK == 1) {
			juan_layout.setBackgroundResource(R.drawable.home_banner_520_2);
		}
	}

	/**
	 * 领取代金券
	 */
	private void loadJuan_LiangData() {
		new Thread(new Runnable() {
			public void run() {
				try {
					String logStr = HttpUtils.PostBravoFenJuanInfo(companyid,
							memberid);
					ArrayList<Information> mLogList = new ArrayList<Information>();
					// On a null response, code and message keep their earlier values, which are 0
					// and "" on the first try, so the handler falls to the fixed-text toast.
					if (logStr != null) {
						JSONObject object = new JSONObject(logStr.toString());
						// getInt and getString throw JSONException when the key is missing or has
						// the wrong type, and that exception is handled by the catch below.
						code = object.getInt("code");
						message = object.getString("message");
					}
					Message msg = mUIHandler.obtainMessage(WHAT_DID_520_DATA);
					msg.obj = mLogList;
					msg.sendToTarget();
				} catch (JSONException e) {
					e.printStackTrace();
					// Resetting code to 0 before signalling makes the handler show the fixed-text
					// toast for a response that could not be parsed.
					code = 0;
					mUIHandler.sendEmptyMessage(WHAT_DID_520_DATA);
				}

			}
		}).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Main_JuanAcitity");
		/**
		 * 友盟保存方式
		 */
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		/**
		 * 友盟保存方式
		 */
		MobclickAgent.onPause(this);
	}

	/**
	 * Each image gets its own instance; the action is chosen by the clicked view's id.
	 */
	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.main_juan_imview) {
				finish();
			} else if (id == R.id.main_quanding_imview) {
				if (SystemInfoUtil.NEXT_CLICK == 1) {
					loadJuan_LiangData();
				} else {
					Intent intent = new Intent(Main_JuanAcitity.this,
							LoginActivity.class);
					startActivity(intent);
				}

			}
		}
	}

}

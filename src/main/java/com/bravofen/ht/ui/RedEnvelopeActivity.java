/*
 * Lists the user's red envelopes that belong to the company in the "companyid" extra and reports
 * the one tapped. loadData fetches the user's envelope list on a worker thread and keeps the
 * matching ones as Tripb2b_Coupon rows with a computed expiry date. It posts them to mUIHandler,
 * which hands them to the adapter. A tap stores the amount and id in ApplicationContext,
 * broadcasts the amount within this app's package and closes.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.adapter.Trib2b_couponAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Envelope;
import com.bravofen.ht.bean.Tripb2b_Coupon;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RedEnvelopeActivity extends Activity {
	private static final int WHAT_DID_LOAD_DATA = 0;
	private TextView title_name_Tex, return_tex;
	private ListView listview;
	private Trib2b_couponAdapter adapter;
	private Myappliaction app;
	private String companyid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tripb2b_coupon);
		app = (Myappliaction) getApplication();
		companyid = getIntent().getStringExtra("companyid");
		title_name_Tex = (TextView) findViewById(R.id.main_title);
		title_name_Tex.setText("选择红包");
		return_tex = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		return_tex.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		listview = (ListView) findViewById(R.id.listview);
		adapter = new Trib2b_couponAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the adapter's own data, so positions match the rows shown.
				Tripb2b_Coupon coupon = adapter.getData().get(position);
				ApplicationContext.setPrice(coupon.getGetamount());
				ApplicationContext.setRedEnvelope_id(coupon.getId());
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
				// setPackage keeps the broadcast inside this app.
				intent.setPackage(getPackageName());
				intent.putExtra("leixing", "hongbao");
				intent.putExtra("hongprice", coupon.getGetamount());
				sendBroadcast(intent);
				finish();
			}
		});
		loadData();
	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				ArrayList<Tripb2b_Coupon> coupons = new ArrayList<Tripb2b_Coupon>();
				String logStr = HttpUtils.getBuyers_EnvelopeListInfo(app.getId(), 1);
				if (logStr != null) {
					SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
					for (Envelope envelope : JsonUtils.parseBuyers_EnvelopeList(logStr)) {
						// equals is called on the envelope's companyid, so a missing extra (null)
						// matches no envelope.
						if (envelope.getCompanyid().equals(companyid)) {
							// Expiry is the issue time in seconds plus limitdays whole days;
							// 1,000,000 with 3 days gives 1,000,000 + 259,200 = 1,259,200 seconds.
							// That is then multiplied by 1000 because Date takes milliseconds.
							long end = envelope.getHongbaotime() + envelope.getLimitdays() * 86400L;
							coupons.add(new Tripb2b_Coupon(day.format(new Date(end * 1000)), envelope.getPrice(),
									envelope.getId(), "1"));
						}
					}
				}
				// An empty list is still posted when the request fails, so the adapter is always
				// given data.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = coupons;
				msg.sendToTarget();
			}
		}).start();
	}

	private Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_DID_LOAD_DATA) {
				adapter.setData((ArrayList<Tripb2b_Coupon>) msg.obj);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "RedEnvelopeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

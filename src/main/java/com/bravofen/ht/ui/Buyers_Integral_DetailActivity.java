/*
 * Shows the detail page of one gift that can be redeemed with points. onCreate reads the gift id
 * from the launching intent and the member id and usable points from the application object, then
 * calls loadData. loadData waits about a second, then fetches and parses the gift on a worker
 * thread, copies its fields into this activity's string fields and posts a message. The handler on
 * the main thread fills the views from those fields, or only hides the loading view when nothing
 * came back.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Buyers_Integal;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.HTML;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Buyers_Integral_DetailActivity extends Activity {

	private Myappliaction app;
	/**
	 * Created in onCreate before loadData starts, because the worker thread posts to it:
	 * WHAT_DID_LOAD_DATA on success, 4 when no gift was returned.
	 */
	private Handler mUIHandler = null;
	private static final int WHAT_DID_LOAD_DATA = 0x00;
	private TextView photo_title_tv;// 提示标题
	private TextView photo_return_tv;// 点击返回
	TextView integral_name_txt;
	TextView integral_jifen_txt;
	TextView integral_shichangjiage_txt;
	TextView integral_detail_txt;
	TextView integral_myjifen_txt;
	TextView integral_number_txt,textpic_jifen;
	private ImageView image;
	private TextView integral_lijiduihuan_txt;
	private Intent intent;
	private String lipinid;
	/**
	 * Written by the loader thread before the success message is posted, and read by the handler
	 * only after that message arrives.
	 */
	private String integral_name, integral_binghao, integral_shichangjiag,
			integral_jifen, integral_jieshao, integral_number, url,giftprice;
	/**
	 * Usable points from the application, shown unchanged in integral_myjifen_txt.
	 */
	private String freeze;
	private int freezes;
	private String memberid = "";
	public PhotoLoader imageLoader;
	private LinearLayout linearLayout;
	TextView giftprice_txt, giftprice_jia,giftprice_yuan;
	
	private static final int camera_upload_imageRequestCode = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_details_item);

		app = (Myappliaction) getApplication();
		initLayout();
		initListener();
		intent = getIntent();
		// Gift id passed by the caller under the extra key "id"; it selects which gift is
		// requested.
		lipinid = intent.getExtras().getString("id");
		freeze = app.getCanuse();
		// Falls back to an empty member id when the application has none or an empty one; the
		// request is sent either way.
		if (!"".equals(app.getId()) && app.getId()!= null) {
			memberid =app.getId();
		} else {
			memberid = "";
		}
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		imageLoader = new PhotoLoader(getApplicationContext());
		mUIHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case WHAT_DID_LOAD_DATA:
					if (msg.obj != null) {
						// Gift price counts as zero when the server sent an empty string or the
						// text "null". Example: giftprice "0" hides giftprice_jia, giftprice_yuan
						// and giftprice_txt; giftprice "25.5" keeps them, and if integral_jifen is
						// "0" it hides textpic_jifen instead, so only the cash price shows.
						Double giftprices = 0.0;
						if (!"".equals(giftprice)
								&& !"null".equals(giftprice)) {
							giftprices = Double.parseDouble(giftprice);
						}
						if (giftprices == 0) {
							giftprice_jia.setVisibility(View.GONE);
							giftprice_yuan.setVisibility(View.GONE);
							giftprice_txt.setVisibility(View.GONE);
						}else {
							// integral_jifen must be an integer string here, because
							// Integer.parseInt is applied to it.
							if (Integer.parseInt(integral_jifen)== 0) {
								textpic_jifen.setVisibility(View.GONE);
							}
						
						}
						giftprice_txt
						.setText("￥" + giftprice);
						linearLayout.setVisibility(View.GONE);
						integral_name_txt.setText(integral_name);
						integral_jifen_txt.setText(integral_jifen);
						System.out.println("integral_jieshao===="+integral_jieshao);
						// The description arrives as HTML and is converted to plain text and
						// trimmed before display.
						final String lianren_text=HTML.Html2Text(integral_jieshao).trim().toString();
						integral_detail_txt.setText(lianren_text);

						// Strike-through is set on the paint of the view that shows the getPrice()
						// value with a yuan sign.
						integral_shichangjiage_txt.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
						integral_shichangjiage_txt.setText("￥"
								+ integral_shichangjiag);
						integral_myjifen_txt.setText(freeze + "");
						integral_number_txt.setText(integral_number);
						// line_beijing is shown while the photo at url is loaded.
						imageLoader.DisplayImage(url, image,
								R.drawable.line_beijing);
					}
					break;
				// No gift data: only the loading view is hidden, and the detail views stay
				// unfilled.
				case 4:
					linearLayout.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		};

		loadData();
	}

	private void initLayout() {
		photo_title_tv = (TextView) findViewById(R.id.main_title);
		photo_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		integral_name_txt = (TextView) findViewById(R.id.integral_name_txt);
		integral_jifen_txt = (TextView) findViewById(R.id.textpic);
		integral_shichangjiage_txt = (TextView) findViewById(R.id.integral_shichangjiage_txt);
		integral_detail_txt = (TextView) findViewById(R.id.integral_detail_txt);
		image = (ImageView) findViewById(R.id.integral_details_image);
		integral_myjifen_txt = (TextView) findViewById(R.id.integral_myjifen_txt);
		integral_number_txt = (TextView) findViewById(R.id.integral_number_txt);
		integral_lijiduihuan_txt = (TextView) findViewById(R.id.integral_lijiduihuan_txt);
		giftprice_txt = (TextView) findViewById(R.id.giftprice);
		textpic_jifen = (TextView) findViewById(R.id.textpic_jifen);
		giftprice_jia = (TextView) findViewById(R.id.giftprice_jia);
		giftprice_yuan = (TextView) findViewById(R.id.giftprice_yuan);

	}

	/**
	 * All three views share one listener type that branches on view id; the title has no branch,
	 * so tapping it does nothing.
	 */
	private void initListener() {
		photo_title_tv.setOnClickListener(new viewClickListener());
		photo_title_tv.setText("礼品详情");
		photo_return_tv.setOnClickListener(new viewClickListener());
		integral_lijiduihuan_txt.setOnClickListener(new viewClickListener());

	}

	class viewClickListener implements View.OnClickListener {
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.main_ivTitleBtnLeft) {
				finish();
			} else if (i == R.id.integral_lijiduihuan_txt) {
				// Redeeming is turned off on mobile; the button only shows a toast telling users
				// to redeem on the website.
				Toast.makeText(Buyers_Integral_DetailActivity.this, "移动端积分兑换暂时关闭；请前往网站进行兑换",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs on the loader thread. Returns null when the response is an empty string, otherwise the
	 * list produced by the JSON parser.
	 */
	private ArrayList<Buyers_Integal> getData(String lipinid, String memberid) {
		ArrayList<Buyers_Integal> mBuyers_Integal = null;
		String refreshLogStr = HttpUtils.getIntegral_Detailinfo(lipinid,
				memberid);
		if (!"".equals(refreshLogStr)) {
			mBuyers_Integal = JsonUtils
					.parseIntegral_Detailinfo(refreshLogStr);
		}
		return mBuyers_Integal;
	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				try {
						// Waits about one second before the request; if interrupted, it prints the
						// trace and the fetch still goes ahead.
						Thread.sleep(1000);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ArrayList<Buyers_Integal> loadDataList = getData(lipinid,
						memberid);
				if (loadDataList != null && loadDataList.size() > 0) {
					// Each item overwrites the same fields, so with several items the last one
					// wins; integral_binghao and integral_number both take the item id.
					for (Buyers_Integal body : loadDataList) {

						integral_name = body.getTitle();
						integral_binghao = body.getId();
						integral_shichangjiag = body.getPrice();
						integral_jifen = body.getIntegral();
						integral_jieshao = body.getDetail();
						integral_number = body.getId();
						giftprice = body.getGiftprice();
						// The image URL is the photo path from the response prefixed with a fixed
						// image host.
						url = "http://img.gifts.example/" + body.getPhoto();
						
					}
					final Message msgs = mUIHandler
							.obtainMessage(WHAT_DID_LOAD_DATA);
					// The list is attached only so the handler's non-null check passes; the
					// handler reads the fields set above.
					msgs.obj = loadDataList;
					msgs.sendToTarget();

				} else {
					// A null or empty result posts message 4, which hides the loading view.
					mUIHandler.sendEmptyMessage(4);
				}

			}
		}).start();
	}

	public void onResume() {
		super.onResume();
		/* 应用趋势 */
		MobclickAgent.onEvent(this, "Buyers_Integral_DetailActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		/* 应用趋势 */
		MobclickAgent.onPause(this);
	}

}

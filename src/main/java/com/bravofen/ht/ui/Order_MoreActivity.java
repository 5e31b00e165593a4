/*
 * A small menu for one order. onCreate reads orderid, buyercompanyid, linetitle and dateid from
 * the launching intent. Each of the three buttons opens its own screen with a subset of those
 * values and then finishes this one. A touch that no button consumes also closes the menu.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Order_MoreActivity extends Activity {

	private Button order_chutuandan_btn, order_xingcheng_btn, order_chakan_btn;
	private String buyercompanyid, orderid, linetitle, dateid, photo;
	/**
	 * One request code is used for all three launches.
	 */
	private static final int camera_upload_imageRequestCode = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_more);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		orderid = extras.getString("orderid");
		buyercompanyid = extras.getString("buyercompanyid");
		linetitle = extras.getString("linetitle");
		dateid = extras.getString("dateid");
		initLayout();
		initListener();
	}

	private void initLayout() {
		order_chutuandan_btn = (Button) findViewById(R.id.order_chutuandan_btn);
		order_xingcheng_btn = (Button) findViewById(R.id.order_xingcheng_btn);
		order_chakan_btn = (Button) findViewById(R.id.order_chakan_btn);
	}

	private void initListener() {
		order_chutuandan_btn.setOnClickListener(new viewClickListener());
		order_xingcheng_btn.setOnClickListener(new viewClickListener());
		order_chakan_btn.setOnClickListener(new viewClickListener());
	}

	// 按钮监听 类
	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The tour sheet gets dateid, orderid and buyercompanyid.
			if (id == R.id.order_chutuandan_btn) {
				// 出团单
				Intent intent = new Intent(Order_MoreActivity.this,
						Order_ChuTuanActivity.class);
				intent.putExtra("dateid", dateid);
				intent.putExtra("orderid", orderid);
				intent.putExtra("buyercompanyid", buyercompanyid);
				Order_MoreActivity.this.startActivityForResult(intent,
						camera_upload_imageRequestCode); // 进入
				// Finishing right after the launch keeps this menu out of the back stack, so Back
				// returns past it.
				finish();
			} else if (id == R.id.order_xingcheng_btn) {
				// 行程
				Intent intent1 = new Intent(Order_MoreActivity.this,
						Order_TourActivity.class);
				intent1.putExtra("dateid", dateid);
				intent1.putExtra("buyercompanyid", buyercompanyid);
				intent1.putExtra("linetitle", linetitle);
				Order_MoreActivity.this.startActivityForResult(intent1,
						camera_upload_imageRequestCode); // 进入
				finish();
			} else if (id == R.id.order_chakan_btn) {
				// 游客名单
				Intent intent2 = new Intent(Order_MoreActivity.this,
						Order_TouristListActivity.class);
				intent2.putExtra("orderid", orderid);
				intent2.putExtra("dateid", dateid);
				intent2.putExtra("buyercompanyid", buyercompanyid);
				Order_MoreActivity.this.startActivityForResult(intent2,
						camera_upload_imageRequestCode); // 进入
				finish();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onTouchEvent only receives touches that the buttons did not consume, so a tap outside
		// them closes the menu. Returning true consumes the event.
		finish();
		return true;
	}

	/**
	 * Downloads and decodes an image in a blocking call, so it has to run off the main thread. It
	 * returns null when an IOException is thrown or when BitmapFactory cannot decode the stream.
	 */
	private Bitmap returnBitmap(String url) {
		URL fileUrl = null;
		Bitmap bitmap = null;

		try {
			fileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) fileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

}

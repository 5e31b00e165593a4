/*
 * Shows the details of one business in a grid, loaded once from the server by the company id
 * passed in the launching Intent. loadData makes the request on a worker thread after a one-second
 * pause and posts the parsed list to mUIHandler. On the UI thread, the handler either fills the
 * adapter or shows a toast when nothing came back.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.BusinessAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Business;
import com.bravofen.ht.json.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*供应商详情界面*/
public class Business_itemActivity extends Activity{
	
	private GridView gridview;
	private List<Business> listData = new ArrayList<Business>();
	private BusinessAdapter adapter;
	private static final int WHAT_DID_LOAD_DATA = 0;
	private TextView photo_title_tv, photo_return_tv;	
	private LinearLayout linearLayout;
	private String companyid;
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.businessdetails);
		
		initLayout();
		initListener();
		
		Intent intent = getIntent();
		// Requires the Intent to carry extras with a "C_Id" string; getExtras returns null when
		// there are none.
		companyid = intent.getExtras().getString("C_Id");		
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new BusinessAdapter(Business_itemActivity.this);
		gridview.setAdapter(adapter);
		// Started only after companyid is set, because the worker thread reads it.
		loadData();
		
	}

	@Override
	public void onDestroy() {

		gridview.setAdapter(null);
		super.onDestroy();
	}
	
	private ArrayList<Business> getData(String companyid) {

		ArrayList<Business> refreshLogList = null;

		// Blocking network request, so getData runs only on the worker thread started by loadData.
		String refreshLogStr = HttpUtils.getBusinessDetailsinfo(companyid);

		// An empty response yields null, which loadData treats the same as an empty list.
		if (!"".equals(refreshLogStr)) {

			refreshLogList = JsonUtils.parseBusinessinfo(refreshLogStr);
			Log.e("供应商详情请求数据====", refreshLogStr);

		}

		return refreshLogList;
	}

	private void initLayout() {

		photo_title_tv = (TextView) findViewById(R.id.main_title);
		photo_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		
	}


	/**
	 * Built on the UI thread, so handleMessage may change views.
	 */
	private Handler mUIHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case WHAT_DID_LOAD_DATA:
				if (msg.obj != null) {
					
					    List<Business> logLoad = (ArrayList<Business>)msg.obj;
					    if(logLoad!=null&&logLoad.size()>0){
					    	linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);
							// Appends to listData and gives the adapter the full list; loadData
							// runs once per activity, so this normally holds a single result.
							listData.addAll(logLoad);
							adapter.setData(listData);
					    }

				}
				break;

			case 4:
				// Code 4 means the fetch returned null or an empty list; the progress view is left
				// as it was.
				Toast.makeText(getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	/**
	 * 开始加载数据
	 */
	private void loadData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Waits one second before the request; an interrupt only prints the stack
					// trace.
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				ArrayList<Business> loadDataList = getData(companyid);

				if (loadDataList != null && loadDataList.size() > 0) {

					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.sendToTarget();
				} else {
					
					mUIHandler.sendEmptyMessage(4);
				}

			}
		}).start();

	}

	private void initListener() {
		
		photo_title_tv.setOnClickListener(new viewClickListener());
		photo_title_tv.setText("查看商家");
		photo_return_tv.setOnClickListener(new viewClickListener());	
		
		
	}
	
	
	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;

			}
		}
	}
	

	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "Business_itemActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

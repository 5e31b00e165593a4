/*
 * Shows a searchable grid of businesses that loads page by page from the server, and opens a
 * detail screen when one is tapped. Every fetch runs on a new worker thread that waits one second,
 * calls getData, and posts the result list to mUIHandler. Only mUIHandler touches the views and
 * the adapter. The first page comes from loadData in onCreate. Pulling up the footer fetches the
 * next page, pulling down the header fetches again, and the search button clears the list and
 * calls loadData. The fields page, begin and keywords are shared between the UI thread and these
 * worker threads; page and begin change only under the activity's lock, and a fetch that started
 * before the latest search tap changes neither and shows nothing.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.adapter.BusinessAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Business;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/* 供应商主界面 */
public class BusinessActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	protected static final String TAG = "business";
	private GridView gridview;
	private List<Business> listData = new ArrayList<Business>();
	private BusinessAdapter adapter;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Message codes for mUIHandler; besides these two, code 4 is sent whenever a fetch returns
	 * null or an empty list, or a later search tap overtook it.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private TextView photo_title_tv, photo_return_tv;
	private EditText edit_search_business;
	private Button btn_search_business;
	private LinearLayout linearLayout;// 进度条
	/**
	 * Page that the next footer refresh requests; it is 2 after the first successful load, and
	 * each successful footer load moves it one page further.
	 */
	private int begin = 1;
	/**
	 * Counter behind begin: loadData requests this page, and a footer refresh increments it and
	 * copies it into begin.
	 */
	private int page = 1;
	private static final int pagesize = 20;

	private Myappliaction app;
	private String sid = "";
	private String website = "1";
	/**
	 * Search text sent with every request; the TextWatcher below keeps it current, so a worker
	 * started later uses whatever the box held at that moment.
	 */
	private String keywords = "";
	/** Search taps so far; each fetch notes it when it starts, to tell whether a later tap overtook it. */
	private int search = 0;

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.business);

		initLayout();
		initListener();

		edit_search_business.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				keywords = edit_search_business.getText().toString().trim();
			}

		});

		app = (Myappliaction) getApplication();
		// The site id must be read before loadData below starts, since the worker thread reads
		// sid.
		sid = app.getSiteId();

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new BusinessAdapter(BusinessActivity.this);
		gridview.setAdapter(adapter);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		loadData();

		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				int positions=arg2;
				// The click position indexes listData directly, so listData must keep the same
				// order as the adapter's rows.
				Business business = listData.get(positions);
				
				Intent intent = new Intent(BusinessActivity.this,Business_itemActivity.class);
				intent.putExtra("C_Id", business.getCompanyid());
				intent.putExtra("logopath", business.getLogopath());
				intent.putExtra("companyname", business.getCompanyname());
				intent.putExtra("responsiblename", business.getResponsiblename());
				intent.putExtra("responsiblemobile", business.getResponsiblemobile());
				
		   		startActivity(intent); 				
				
			}

		});
	}

	@Override
	public void onDestroy() {

		gridview.setAdapter(null);
		super.onDestroy();
	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		final int started = search;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// One-second pause before the request; an interrupt only prints the stack
					// trace, and the fetch still runs.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				System.out.println("上拉加载");

				// Requests the page held in begin; for example, after the first load begin is 2,
				// so this asks for page 2, and on success page and begin both become 3.
				ArrayList<Business> refreshLogList = getData(keywords, sid, website, begin, pagesize);
				synchronized (BusinessActivity.this) {
				if (started == search && refreshLogList != null && refreshLogList.size() > 0) {

					page = page + 1;
					begin = page;

					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = refreshLogList;
					msg.arg1 = started;
					msg.sendToTarget();
	
				} else {

					// An empty or failed page, or one that a later search tap overtook, leaves page
					// and begin unchanged, so the next pull-up asks for the same page again.
					mUIHandler.sendEmptyMessage(4);
				}
				}

			}
		}).start();

	}

	private ArrayList<Business> getData(String keywords, String sid,
			String website, int begin, int pagesize) {

		ArrayList<Business> refreshLogList = null;

		// Blocking network call, so getData may only run on a worker thread.
		String refreshLogStr = HttpUtils.doBusinessinfo(keywords, sid, website, begin,pagesize);

		// Only an empty string skips parsing and yields null; callers treat null the same as an
		// empty list.
		if (!"".equals(refreshLogStr)) {
			refreshLogList = JsonUtils.parseBusunessList(refreshLogStr);
		}

		return refreshLogList;
	}

	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {
		final int started = search;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");

				// Always requests the first page.
				ArrayList<Business> refreshLogList = getData(keywords, sid, website, 1, pagesize);
				synchronized (BusinessActivity.this) {
				if (started == search && refreshLogList != null && refreshLogList.size() > 0) {
					page = 2;
					begin = page;

					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = refreshLogList;
					msg.arg1 = started;
					msg.sendToTarget();

				} else {
					
					mUIHandler.sendEmptyMessage(4);
				}
				}

			}
		}).start();

	}

	private void initLayout() {

		photo_title_tv = (TextView) findViewById(R.id.main_title);
		photo_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		edit_search_business = (EditText)findViewById(R.id.edit_search_business);
		btn_search_business = (Button)findViewById(R.id.btn_search_business);
	}

	/**
	 * Created as a field on the UI thread, so messages posted by the worker threads are handled
	 * where views may be changed.
	 */
	private Handler mUIHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			


			case WHAT_DID_LOAD_DATA:
				if (msg.obj != null) {
					
					    List<Business> logLoad = (ArrayList<Business>)msg.obj;
					    if(logLoad!=null&&logLoad.size()>0&&msg.arg1==search){
					    	linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);
							// Appends the new page to listData and hands the whole list to the
							// adapter, so earlier pages stay visible.
							listData.addAll(logLoad);
							adapter.setData(listData);
							
					    }
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;

			case WHAT_DID_REFRESH:

				List<Business> logLoad = (ArrayList<Business>) msg.obj;
				if (logLoad != null && logLoad.size() > 0 && msg.arg1 == search) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					listData.clear();
					listData.addAll(logLoad);
					adapter.setData(listData);
				}

				mPullToRefreshView.onHeaderRefreshComplete();
			case 4:

				// Hides the progress view, shows the grid and ends any footer-refresh animation.
				linearLayout.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				mPullToRefreshView.onFooterRefreshComplete();
				mPullToRefreshView.onHeaderRefreshComplete();

				break;

			}
			
		}

	};
	

	/**
	 * 开始加载数据
	 */
	private void loadData() {
		final int started = search;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				ArrayList<Business> loadDataList = getData(keywords, sid, website, page, pagesize);

				synchronized (BusinessActivity.this) {
				if (started == search && loadDataList != null && loadDataList.size() > 0) {

					// Set to 2 after success rather than incremented, so paging after a new search
					// always continues from page 2.
					page = 2;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = loadDataList;
					msg.arg1 = started;
					msg.sendToTarget();

				}else {
					
					mUIHandler.sendEmptyMessage(4);
				}
				}

			}
		}).start();

	}

	private void initListener() {
		photo_title_tv.setOnClickListener(new viewClickListener());
		photo_title_tv.setText("商家大全");
		photo_return_tv.setOnClickListener(new viewClickListener());	
		btn_search_business.setOnClickListener(new viewClickListener());
	}
	
	class viewClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;

			case R.id.btn_search_business:
				
				// Empties the grid and shows the progress view while the new search runs.
				adapter.setData(null);
				linearLayout.setVisibility(View.VISIBLE);
				gridview.setVisibility(View.GONE);
				
				// Restarts paging so loadData fetches the first page for the current keywords, and
				// marks every fetch still running as overtaken.
				synchronized (BusinessActivity.this) {
					search++;
					page = 1;
				}
				
				 if (listData != null && listData.size() > 0) {
					 // removeAll called with the list itself clears every element, so the new
					 // results do not mix with the old ones.
					 listData.removeAll(listData);
					 mUIHandler.sendEmptyMessage(4);
				 }
				 
				 loadData();
				
				break;
 

			}
		}
	}
	
	public void onResume() {
		super.onResume();
		// Logs an analytics event on every return to the foreground, in addition to the session
		// tracking.
		MobclickAgent.onEvent(this, "BusinessActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


}

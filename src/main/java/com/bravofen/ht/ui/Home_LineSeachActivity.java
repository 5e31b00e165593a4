/*
 * Runs a keyword search screen for line products. It shows past keywords from a local SQLite
 * table, newest first, and searches for a keyword that is typed or picked. Worker threads fetch
 * result pages over HTTP and post them to mUIHandler, which updates listData and the grid adapter
 * on the UI thread. A pull-down header reloads page one, and a pull-up footer appends the next
 * page. The shared begin and page fields carry the paging position from one request to the next.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.HomeNewSaleAdapter;
import com.bravofen.ht.adapter.SearchHistoryAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.db.SearchDbHelper;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.ParseUtils;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both pull listeners so that one PullToRefreshView drives both reloading and paging.
 */
public class Home_LineSeachActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	/**
	 * These are the message codes that worker threads send to mUIHandler; the handler also
	 * switches on the literal codes 4, 5 and 6.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_LINE_LOAD_DATA=3;

	/**
	 * This is the one list the grid shows; every handler branch changes it in place and passes it
	 * back through setDatas.
	 */
	ArrayList<NewSaleEntity> listData = new ArrayList<NewSaleEntity>();
	/**
	 * The request asks for pagesize rows starting at page begin. After a first load succeeds, page
	 * and begin become 2; each successful footer load then bumps them, so the next request after
	 * page 2 is page 3.
	 */
	private static final int pagesize = 10;
	private int begin = 1;
	private int page = 1;
	private String siteid="";//网站ID
	private String linecategory= "";//线路分类
	private String website="1";//是否网站发布
	private String keyword="";//产品名称(关键字匹配)
	private String days="";//行程天数
	private String companyid="";
	private String gotimebegin="";//出团日期
	private String gotimeend="";//回团日期
	private String pricebegin="";//低价
	private String priceend="";//最高价
	private String status="0";//产品状态
	private String grade="-1";//推荐星级
	private String destination="";//目的地
	private String lineid="";//线路ID
	private String gocity="";
	private String destid="";//目的地所属ID
	private String destids="";
	private String dateid;//时间ID
	private String buyercompanyid="";
	/**
	 * Holds the reverse of history, so the newest keyword is first; the history list and its click
	 * handler both index into it.
	 */
	private List<String> history1=new ArrayList<String>();
	private TextView install_title_tv;
	private TextView line_seach;
	private Button btn_clear_history;
	private TextView back_tv;
	private Myappliaction app;
	private EditText mResultText;
	private LinearLayout ll_history_layout;
	private ListView lv_search_history;
	private SearchHistoryAdapter historyAdapter;
	private SearchDbHelper dbHelper; 
	private SQLiteDatabase database;
	/**
	 * Keywords in the order the homehistory query returns them.
	 */
	private List<String> history;
	/**
	 * Starts with no data and is filled later through setDatas from the handler.
	 */
	private HomeNewSaleAdapter myAdapter = new HomeNewSaleAdapter(this, null);;
	private GridView gridview;
	private PullToRefreshView mPullToRefreshView;
	private Dialog mDialog;
	
	/**
	 * Created while the activity is built on the main thread, so messages sent from the worker
	 * threads are handled on the UI thread.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Appends rather than replaces, so the search paths clear listData before calling
			// loadData.
			case WHAT_DID_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					ArrayList<NewSaleEntity> logLoad=(ArrayList<NewSaleEntity>)msg.obj;
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						myAdapter.setDatas(listData);		
				}
				// Runs even when obj is null, so the grid refreshes and the footer spinner stops
				// in every case.
				myAdapter.notifyDataSetChanged();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			// Replaces the rows only when the refresh returned something; an empty or failed
			// refresh keeps the old rows and still ends the header animation.
			case WHAT_DID_REFRESH: {
				closeDialog();
				List<NewSaleEntity> logLoad = (ArrayList<NewSaleEntity>) msg.obj;
				if (logLoad != null && logLoad.size() > 0) {
					gridview.setVisibility(View.VISIBLE);
					listData.clear();
					listData.addAll(logLoad);
					myAdapter.setDatas(listData);
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			}
			// Replaces the whole list; an empty result clears the grid and shows a "no data"
			// toast, while a null obj does nothing, not even ending the footer.
			case WHAT_LINE_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					if(listData!=null&&listData.size()>0){
						listData.removeAll(listData);
					}
					List<NewSaleEntity> logLoad = (ArrayList<NewSaleEntity>) msg.obj;
				if (logLoad != null && logLoad.size() > 0) {
					gridview.setVisibility(View.VISIBLE);
					listData.addAll(logLoad);
					myAdapter.setDatas(listData);		
				} else {
					listData.removeAll(listData);
					myAdapter.setDatas(listData);
					Toast.makeText(getApplicationContext(), "暂无数据!", Toast.LENGTH_SHORT).show();
				}
				mPullToRefreshView.onFooterRefreshComplete();		
				}
				break;
			// Sent when a load returns nothing: it closes the dialog, shows a "finished loading"
			// toast and stops the footer spinner.
			case 4:
				closeDialog();
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "数据加载完毕",
							Toast.LENGTH_SHORT).show();
				mPullToRefreshView.onFooterRefreshComplete();
				break;
			case 5:
				closeDialog();
				gridview.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "数据加载完毕",
							Toast.LENGTH_SHORT).show();
				break;
			// Rebinds the adapter to the list that was just emptied, so old results vanish while
			// the new search loads.
			case 6:
				myAdapter.setDatas(listData);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_line_3);
		app =(Myappliaction) this.getApplication();
		dbHelper = new SearchDbHelper(this); 
		database = dbHelper.getWritableDatabase();
		history = new ArrayList<String>();
		// Reads every saved keyword from the second column; on an empty table, moveToFirst leaves
		// the cursor after the last row, so the loop never runs.
		Cursor cursor = database.query("homehistory", null, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			history.add(cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		// Must exist before initLayout, which attaches it to the history ListView.
		historyAdapter = new SearchHistoryAdapter(this, new int[]{R.layout.search_history});
		for(int i=history.size()-1;i>=0;i--){//实现逆导序
			history1.add(history.get(i));
		}
		historyAdapter.setDatas(history1);
		siteid=app.getSiteId();
		// Falls back to a fixed site id when the application holds an empty or null one.
		if("".equals(siteid)||siteid==null){
			siteid="72";
		}
		// initLayout must come before initListener, because the listeners are attached to the
		// views it finds.
		initLayout();
		initListener();
	
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		gridview = (GridView) findViewById(R.id.gridview);
		// A transparent selector hides the grid's default press highlight.
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(myAdapter);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position indexes listData, the same list the adapter shows. The line and
				// date ids are stored on the application and also sent as intent extras to the
				// details screen.
				int positions = arg2;
				NewSaleEntity line = (NewSaleEntity) listData.get(positions);
				Intent intent = new Intent(Home_LineSeachActivity.this,
						Buyser_Line_DetailsActivity.class);
				Bundle mBundle = new Bundle();
				lineid = line.getLineid();
				dateid = line.getDateid();
				app.setLineid(lineid);
				app.setDateid(dateid);
				mBundle.putString("lineid", lineid);
				mBundle.putString("dateid",dateid);
				intent.putExtras(mBundle);
				Home_LineSeachActivity.this.startActivity(intent);
			}
		});
	}

	/**
	 * Detaches the grid adapter, dismisses any loading dialog and closes the database the click
	 * handlers write to.
	 */
	public void onDestroy() {
		gridview.setAdapter(null);
		super.onDestroy();
		closeDialog();
		database.close();
		dbHelper.close();
	}

	/**
	 * Does nothing until a search has created a dialog.
	 */
	private void closeDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits one second, then fetches the page at begin on a worker thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("上拉加载");
				ArrayList<NewSaleEntity> businesses = getData(siteid, linecategory, website, keyword, days, gotimebegin, gotimeend, pricebegin, priceend, status, grade, destination, destid, destids, gocity, companyid, begin, pagesize);
				// Advances the paging position only when rows came back; otherwise sends code 4.
				if (businesses != null && businesses.size() > 0) {
					page++;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * Returns the parsed page, or null when the HTTP call returns an empty string; callers treat
	 * null and an empty list alike.
	 */
	private ArrayList<NewSaleEntity> getData(String siteid,String linecategory,String website,String keyword,String days,String gotimebegin,String gotimeend,String pricebegin, String priceend,String status,String grade,String destination,String destid,String destids,String gocity,String companyid,int begin,int pagesize) {
		
		ArrayList<NewSaleEntity> businesses = null;
		String refreshLogStr = HttpUtils.getBuyers_PrivateLine(siteid, linecategory, website,keyword,days, gotimebegin,gotimeend,pricebegin,priceend,status,grade,destination,destid,destids,gocity,companyid,buyercompanyid,begin, pagesize);

		if (!"".equals(refreshLogStr)) {
			businesses = (ArrayList<NewSaleEntity>) ParseUtils
					.ParseNewSaleInfo(refreshLogStr);
		}
		return businesses;

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				System.out.println("下拉更新");
				// Always asks for page 1; a success sets page to 2 so the next footer pull fetches
				// the second page.
				ArrayList<NewSaleEntity> businesses = getData(siteid, linecategory, website,keyword,days, gotimebegin,gotimeend,pricebegin,priceend,status,grade,destination,destid,destids,gocity,companyid,1, pagesize);

				if (businesses != null && businesses.size() > 0) {
					page = 2;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// Sends a null obj, which the refresh branch treats as "keep the current
					// rows".
					mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
				}

			}
		}).start();

	}

	private void initLayout() {
		
		btn_clear_history = (Button) findViewById(R.id.btn_clear_history);
		mResultText = (EditText) findViewById(R.id.iat_text);	
		lv_search_history = (ListView) findViewById(R.id.lv_search_history);
		install_title_tv = (TextView) findViewById(R.id.main_title);
		install_title_tv.setText("搜索");
		back_tv=(TextView)findViewById(R.id.main_ivTitleBtnLeft);
		line_seach=(TextView)findViewById(R.id.line_seach);
		lv_search_history.setAdapter(historyAdapter);
		ll_history_layout=(LinearLayout) findViewById(R.id.ll_history_layout);
	}

	private void loadData() {
		// Resets paging on the UI thread before the thread starts, so the request always asks for
		// the first page.
		begin = page = 1;
		new Thread(new Runnable() {
			public void run() {		
				ArrayList<NewSaleEntity> loadDataList = null;
				String logStr = HttpUtils.getBuyers_PrivateLine(siteid, linecategory, website,keyword,days, gotimebegin,gotimeend,pricebegin,priceend,status,grade,destination,destid,destids,gocity,companyid,buyercompanyid,begin, pagesize);
				
				ArrayList<NewSaleEntity> mLogList = new ArrayList<NewSaleEntity>();
				if (logStr != null) {
					loadDataList = (ArrayList<NewSaleEntity>) ParseUtils.ParseNewSaleInfo(logStr);
					if (loadDataList != null) {
						for(NewSaleEntity body :loadDataList){
							mLogList.add(body);
						}
					}
				}
				// Same rule as the footer: rows move paging to page 2, while nothing at all sends
				// code 4.
				if (loadDataList != null && loadDataList.size() > 0) {
					page = 2;
					begin = page;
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
		btn_clear_history.setOnClickListener(new viewClickListener());
		install_title_tv.setOnClickListener(new viewClickListener());
		back_tv.setOnClickListener(new viewClickListener());
		line_seach.setOnClickListener(new viewClickListener());
		lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// the list shows history1 (newest first)
				keyword = history1.get(position);
				ll_history_layout.setVisibility(View.GONE);
				mPullToRefreshView.setVisibility(View.VISIBLE);
				mResultText.setText(keyword);
				// The handler's closeDialog dismisses this dialog when any load result arrives.
				mDialog = MyProgress.createLoadingDialog(Home_LineSeachActivity.this, "数据加载中......");
				mDialog.show();
				// Cleared first because the load result is appended to listData.
				if(listData!=null&&listData.size()>0){
					listData.removeAll(listData);
					mUIHandler.sendEmptyMessage(6);
				}
				loadData();
			}
		});
	}

	 /**
	  * One listener handles all four views by id; the title view has no case, so tapping it does
	  * nothing.
	  */
	 class viewClickListener implements View.OnClickListener {
		 @Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft: // 返回
				finish();
				break;
			case R.id.line_seach:    //点击搜索			
			    // An empty box only shows a toast. Any other keyword is saved to homehistory on
			    // each search, duplicates included. The in-memory history lists are not updated,
			    // so the new entry appears only when the screen is next created.
			    if("".equals(mResultText.getText().toString())){
			     Toast.makeText(Home_LineSeachActivity.this,"请输入关键字",Toast.LENGTH_SHORT).show();}
			    else
			    {
				    keyword = mResultText.getText().toString();
				    ContentValues values = new ContentValues();
					values.put("history", keyword);
					database.insert("homehistory", "", values);
					ll_history_layout.setVisibility(View.GONE);
					mPullToRefreshView.setVisibility(View.VISIBLE);
					mDialog = MyProgress.createLoadingDialog(Home_LineSeachActivity.this, "数据加载中......");
					mDialog.show();
					if(listData!=null&&listData.size()>0){
						listData.removeAll(listData);
						mUIHandler.sendEmptyMessage(6);
					}
					loadData();
			     }
		        break;
			case R.id.btn_clear_history:// 清除历史记录
				// Deletes every saved keyword and hides the list; history1 keeps its items in
				// memory but is no longer visible.
				database.delete("homehistory", null, null);
				lv_search_history.setVisibility(View.GONE);
				break;
			}
		}
	}

	 @Override
		public void onResume() {
			super.onResume();
			// Logs a Umeng analytics event and resumes the session; onPause ends it.
			MobclickAgent.onEvent(this, "Home_LineSeachActivity");
			MobclickAgent.onResume(this);
		}
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
}

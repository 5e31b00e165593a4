/*
 * Shows a grid of promotions fetched from a server one page at a time. Pulling down reloads the
 * first page and pulling up appends the next one. Each fetch runs on a new background thread that
 * waits one second, calls getData and posts the result to mUIHandler, whose message code decides
 * whether the list is appended to, replaced or left as it is. The fields begin and page track the
 * next page number and are shared between those threads and the main thread. A broadcast receiver,
 * registered in onCreate and removed in onDestroy, changes the category filter and restarts
 * loading from page 1.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Promotion_LiebiaoAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Buyers_Promotion;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both refresh listeners of the PullToRefreshView, so the header and footer gestures call
 * onHeaderRefresh and onFooterRefresh below.
 */
public class Buyers_PromotionActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	/**
	 * Item clicks look up the tapped promotion here by grid position, so its order has to follow
	 * what the adapter displays.
	 */
	private List<Buyers_Promotion> listData = new ArrayList<Buyers_Promotion>();
	private Promotion_LiebiaoAdapter adapter;
	/**
	 * Message codes for mUIHandler; the handler also accepts the bare codes 4, 5 and 6.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_LINE_LOAD_DATA = 3;
	private PullToRefreshView mPullToRefreshView;
	private Dialog mDialog;
	private GridView  gridview;
	private TextView install_title_tv,back_tv;
	private String siteid = "";//站点id
	/**
	 * These defaults are replaced in onCreate, which sets companyid and memberid either from the
	 * application or to empty strings.
	 */
	private String companyid = "0";
	/**
	 * Sent as the first argument of every fetch; the broadcast receiver overwrites it with its
	 * companyid extra.
	 */
	private String category = "0";//商家站点id
	private String memberid = "0";
	private String website = "1";

	private static final int pagesize = 20;//每页显示的数量
	/**
	 * Page number sent to the server; page holds the same value after each successful load.
	 * Example: the first load asks for page 1 and sets both to 2, and the next pull-up asks for
	 * page 2 and moves both to 3.
	 */
	private int begin = 1;
	private int page = 1;
	private Myappliaction app;
	private LinearLayout linearLayout;
	private SendCityBroadCast sCast;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyers_line_promotion);
		app = (Myappliaction) getApplication();
		this.siteid = app.getSiteId();
		// A null or empty company id from the application leaves both ids as empty strings rather
		// than the defaults.
		if(app.getCompanyid()!=null&&!"".equals(app.getCompanyid())){
			this.companyid = app.getCompanyid();
			this.memberid = app.getId();
		}else{
			this.companyid = "";
			this.memberid = "";
		}
		// Starting the load before the views are looked up works because mUIHandler was created on
		// the main thread, so its messages are handled only after onCreate returns and gridview,
		// adapter and the other views are set.
		RegisterBroadcast();
		loadData();//加载数据
		// initLayout must run before initListener, which calls methods on the two text views that
		// initLayout finds.
		initLayout();//初始化控件以及监听事件
		initListener();
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new Promotion_LiebiaoAdapter(this);
		
		// A fully transparent selector, so tapped cells show no highlight.
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);
		//为下拉刷新绑定监听器
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int positions = position;
				 // Position maps straight into listData; the whole object goes in under the key
				 // ZiXun, and several of its fields are also added as separate extras.
				 Buyers_Promotion line = listData.get(positions);
				 Intent intent = new Intent(Buyers_PromotionActivity.this,
						 Buyers_Promtion_DetailActivity.class);
                 Bundle mBundle = new Bundle();
                 mBundle.putSerializable("ZiXun",line);
                 String lineid = line.getId();
                 int promotion_maxbuy = line.getMaxbuy();
                 int promotion_exchangenum = line.getExchangenum();
                 int promotion_productnum = line.getProductnum();
                 int promotion_exchangetotal = line.getExchangetotal();
                 long Promtion_timestamp = line.getNowtime();
                 mBundle.putString("id", lineid);
                 mBundle.putInt("promotion_maxbuy", promotion_maxbuy);
                 mBundle.putInt("promotion_exchangenum", promotion_exchangenum);
                 mBundle.putInt("promotion_productnum", promotion_productnum);
                 mBundle.putInt("promotion_exchangetotal", promotion_exchangetotal);
                 mBundle.putLong("Promtion_timestamp", Promtion_timestamp);
                 intent.putExtras(mBundle);
                 startActivity(intent);
			}
		});
	}
	
	/**
	 * Listens only for the one action that SendCityBroadCast handles; the receiver is unregistered
	 * in onDestroy.
	 */
	private void RegisterBroadcast()
	   {
		   IntentFilter filter = new IntentFilter();
		   filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
		   sCast = new SendCityBroadCast();
		   registerReceiver(sCast, filter);
	   }
	
	
	/**
	 * Runs on the main thread and is the only place the grid and list are updated after a fetch;
	 * each branch that reports a fetch result dismisses the loading dialog first.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mUIHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			List<Buyers_Promotion> logLoad = null;
			switch (msg.what) {
			// Appends one page to listData. A null obj skips all of the work, including ending the
			// footer refresh; the fetch threads post code 4 for empty results instead.
			case WHAT_DID_LOAD_DATA://销售商品的加载
				closeDialog();
				if (msg.obj != null) {
					logLoad = (ArrayList<Buyers_Promotion>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
					} 
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Replaces listData with the first page. The header thread also sends this code with
			// no obj after an empty fetch, which leaves the list as it is but still ends the
			// header refresh.
			case WHAT_DID_REFRESH://下拉刷新
				closeDialog();
				logLoad = (ArrayList<Buyers_Promotion>) msg.obj;
				if (logLoad != null && logLoad.size() > 0) {
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					
					listData.clear();
					listData.addAll(logLoad);
					adapter.setData(logLoad);
				} 
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			// Replaces the whole list with the result, or on an empty result clears it and shows a
			// no-data toast; the footer refresh is ended only when obj is present.
			case WHAT_LINE_LOAD_DATA:
				closeDialog();
				if (msg.obj != null) {
					if(listData!=null&&listData.size()>0){
				    	listData.removeAll(listData);
				    }
					logLoad = (ArrayList<Buyers_Promotion>) msg.obj;
					if (logLoad != null && logLoad.size() > 0) {
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.addAll(logLoad);
						adapter.setData(listData);
						adapter.notifyDataSetChanged();
					} else {
					    listData.removeAll(listData);
					    adapter.setData(listData);
						Toast.makeText(getApplicationContext(), "暂无数据!", Toast.LENGTH_SHORT).show();
					}
					mPullToRefreshView.onFooterRefreshComplete();
				}
				break;
			// Sent when a fetch returns null or an empty list: shows the grid, tells the user
			// loading is finished and ends the footer refresh.
			case 4:
				   closeDialog();
				   linearLayout.setVisibility(View.GONE);
				   gridview.setVisibility(View.VISIBLE);
				   Toast.makeText(getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
				   mPullToRefreshView.onFooterRefreshComplete();
				   adapter.notifyDataSetChanged();
				break;
			// Like code 4, but leaves the refresh views untouched.
			case 5:
				 closeDialog();
		    	 linearLayout.setVisibility(View.GONE);
		    	 gridview.setVisibility(View.VISIBLE);
		    	 Toast.makeText(getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
		    	 break;
			// Sent by the broadcast receiver after it clears listData, so the grid drops the old
			// items before the new category loads.
			case 6:
				adapter.setData(listData);
				break;
			default:
				break;
			}

		}
	};
	
	//activity销毁时调用
			@Override
			public void onDestroy() {
				// Detaching the adapter stops the grid from reading the list once the screen is
				// gone; the receiver is unregistered here because onCreate registered it.
				gridview.setAdapter(null);
				super.onDestroy();
				closeDialog();
				unregisterReceiver(sCast);
				
			}

			/**
			 * 关闭进度条框
			 */
			private void closeDialog() {
				// mDialog exists only after a broadcast has arrived, so the first load reaches
				// here with null.
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
			
			/*
			 * 当数据让上拉刷新时
			 */
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Waits a second, then asks for page begin. page and begin advance only on a
				// non-empty result, so an empty reply lets the next pull-up retry the same page.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						System.out.println("上拉加载");
						ArrayList<Buyers_Promotion> businesses = getData(category,siteid,memberid,companyid,website,begin, pagesize);
						if (businesses != null && businesses.size() > 0) {
							page = page + 1;
							begin = page;
							Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
							msg.obj = businesses;
							msg.sendToTarget();
						}else {
							   mUIHandler.sendEmptyMessage(4);
							   }
					}
				}).start();
			}
			
			/**
			 * 请求并解析一页促销列表
			 */
			private ArrayList<Buyers_Promotion> getData(String category,String siteid,String userid,String uid,String website,int begin,int pagesize) {
				// Returns null when HttpUtils gives an empty string; callers treat null like an
				// empty list.
				ArrayList<Buyers_Promotion> businesses = null;
				String refreshLogStr = "";
				refreshLogStr = HttpUtils.getBuyers_Promotion(category, siteid, userid, uid, website,begin,pagesize);
				if (!"".equals(refreshLogStr)) {
					businesses = JsonUtils.parseBuyser_Promotionlist(refreshLogStr);
				}
				return businesses;
			}
			
			/*
			 * 当数据让下拉刷新时
			 */
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Always reloads page 1 and resets both counters to 2 whatever the result, so the
				// next pull-up continues after the first page.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						System.out.println("下拉更新");
						ArrayList<Buyers_Promotion> businesses = getData(category, siteid,memberid, companyid,website,1, pagesize);
							page = 2;
							begin = page;
						if (businesses != null && businesses.size() > 0) {
							Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
							msg.obj = businesses;
							msg.sendToTarget();
						}else {
							   mUIHandler.sendEmptyMessage(4);
							   // Code 4 ends the footer refresh, but only WHAT_DID_REFRESH ends
							   // the header one, so both are sent.
							   mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
							   }
					}
				}).start();
			}



			
			/**
			 * 初始化控件
			 */
			private void initLayout() {
				install_title_tv = (TextView) findViewById(R.id.main_title);
				back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
				
			}
			
			/*
			 * 首次进入数据加载
			 */
			private void loadData() {
				// Requests page begin, which is 1 on first entry and after a broadcast; success
				// moves both counters to 2.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						ArrayList<Buyers_Promotion> loadDataList = getData(category, siteid,memberid, companyid,website,begin, pagesize);
						if (loadDataList != null && loadDataList.size() > 0) {
							page = 2;
							begin = page;
							Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
							msg.obj = loadDataList;
							msg.sendToTarget();
						}else {
						   mUIHandler.sendEmptyMessage(4);
						   }
					}
				}).start();
			}
			
			/*
			 * 为控件添加监听器
			 */
			private void initListener() {
				// Both title views share one listener class that dispatches on view id.
				install_title_tv.setOnClickListener(new viewClickListener());
				install_title_tv.setText(" 促销专区");
				back_tv.setOnClickListener(new viewClickListener());
			}

			
			class viewClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				// The left title button closes the screen; tapping the title opens
				// PromotionActivity.
				switch (v.getId()) {
					case R.id.main_ivTitleBtnLeft:
						finish();
					    break;
					case R.id.main_title:
						startActivity(new Intent(Buyers_PromotionActivity.this, PromotionActivity.class));
					    break;
					}
				}
			}
			
			
			/**广播发送商家的信息*/
			public class SendCityBroadCast extends BroadcastReceiver {
				@Override
				public void onReceive(Context context, Intent intent) {
				   // The receiver is registered without a handler, so this runs on the main thread
				   // and can change listData directly.
				   if ("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(intent.getAction())) {
					   System.out.println("接受到广播");
					   // getStringExtra gives null if the sender left out the extra, and that
					   // value is then passed to every later fetch.
					   category = intent.getStringExtra("companyid");
					   mDialog = MyProgress.createLoadingDialog(Buyers_PromotionActivity.this, "数据加载中......");
						mDialog.show();
						if(listData!=null&&listData.size()>0){
					    	
							listData.removeAll(listData);
							
							mUIHandler.sendEmptyMessage(6);
					    }
						// Only begin is reset here; loadData sets page back to 2 once the new
						// category returns data.
						begin = 1;
						
					    loadData();
				     }	
			       }
		      }

			@Override
			public void onResume() {
				super.onResume();
				// Records a named event for this screen and starts the analytics page session,
				// which onPause closes.
				MobclickAgent.onEvent(this, "Buyers_PromotionActivity");
				MobclickAgent.onResume(this);
			}
			@Override
			public void onPause() {
				super.onPause();
				MobclickAgent.onPause(this);
			}
      }

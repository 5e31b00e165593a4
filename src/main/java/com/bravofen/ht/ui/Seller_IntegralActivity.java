/*
 * Shows the seller's point records as a paged list, loaded 20 at a time from
 * HttpUtils.getSeller_IntegralListInfo by offset. There are three worker-thread paths: the first
 * load, pull-down refresh and pull-up load. Each waits one second, locks the activity while
 * calling getData and updating page and begin, then posts a message to mUIHandler. On the main
 * thread the handler appends to or replaces listData, shows the grid and ends the pull animation.
 * After page n has loaded, page is n+1 and begin is n*20, the offset of the next page.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Buyers_IntegralAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_Integral;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家积分明细列表界面，支持下拉刷新和上拉加载。
 */
public class Seller_IntegralActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
	 
	 private Myappliaction app;
	 
	 private Buyers_IntegralAdapter adapter;
	 
	 private LinearLayout linearLayout;
	 
	 private Dialog mDialog;
	 
	 private String memberid;

	 
	 /**
	  * This holds every page loaded so far and is changed only inside the handler on the main
	  * thread.
	  */
	 private List<Seller_Integral> listData = new ArrayList<Seller_Integral>();
	 
	 private GridView gridview;     
	 private static final int WHAT_DID_LOAD_DATA = 0x00;
	 private static final int WHAT_DID_REFRESH = 0x01;
	 
	 /**
	  * When this code arrives, the handler replaces the list and shows a toast if the result is
	  * empty.
	  */
	 private static final int WHAT_LINE_LOAD_DATA = 0x03;
	 private static final int WHAT_DID_INTEGRAL_DATA = 0x06;
	 
	 private TextView install_title_tv;
	 
	 private TextView back_tv;//声明    返回  文本
	 
	 private PullToRefreshView mPullToRefreshView;
	 
	 private String companyid;
	 
	 private int ctype;
	 
	 /**
	  * The same value is both the request size and the step between offsets.
	  */
	 private static final int pagesize = 20;
	 
	 /**
	  * begin is the offset for the next request and page is the 1-based number of the next page.
	  * Both are changed only while holding the activity lock.
	  */
	 private int begin = 0,page = 1;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buyers_integral);
		app = (Myappliaction) getApplication();
		companyid = app.getCompanyid();
		memberid = app.getId();
		if(app.getIsseller() == 2){
			ctype = 2;
		}else{
			ctype = 1;
		}
		// Loading starts before the views are found. This works because results reach the views
		// only through handler messages, which run after onCreate returns.
		loadData();
		initLayout();//布局
		initListener();//监听
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
		gridview=(GridView) findViewById(R.id.gridview);
		adapter = new Buyers_IntegralAdapter(this);
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);
		   //设置下拉刷新和上拉加载更多的监听
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	 }
	 @Override
		public void onDestroy(){
			// The adapter is detached from the grid before the activity is torn down.
			gridview.setAdapter(null);
			super.onDestroy();
			closeDialog();
		}
	 private void closeDialog() {//关闭对话框的提示信息。
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
	private Handler mUIHandler = new Handler(){//在主线程处理加载结果
			public void handleMessage(android.os.Message msg){
				switch (msg.what) {
				// This appends one page. A null or empty list leaves the rows as they are, and the
				// footer animation stops only when msg.obj is non-null.
				case WHAT_DID_LOAD_DATA:{
					closeDialog();
					if(msg.obj != null){
						List<Seller_Integral> logLoad = (ArrayList<Seller_Integral>) msg.obj;
						if(logLoad != null && logLoad.size() > 0){
							linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);
							listData.addAll(logLoad);
							adapter.setData(listData);
						}
						mPullToRefreshView.onFooterRefreshComplete();
						}
					break;
					}				
				case WHAT_LINE_LOAD_DATA:{
					closeDialog();
					if(msg.obj != null){
						if(listData != null && listData.size() > 0){
							listData.removeAll(listData);
						}
						List<Seller_Integral> logLoad = (ArrayList<Seller_Integral>) msg.obj;
						if(logLoad != null && logLoad.size() > 0){
							linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);
							listData.addAll(logLoad);
							adapter.setData(listData);
						}else{
							listData.removeAll(listData);
							adapter.setData(listData);
							Toast.makeText(getApplicationContext(), "暂无数据!", Toast.LENGTH_SHORT).show();
						}
						mPullToRefreshView.onFooterRefreshComplete();
					}
					break;
				}
				// A refresh replaces the rows only when data came back. An empty refresh arrives
				// with obj null, keeps the old rows and just stops the header animation.
				case WHAT_DID_REFRESH:{
					closeDialog();
					List<Seller_Integral> logLoad = (ArrayList<Seller_Integral>) msg.obj;
					if(logLoad != null && logLoad.size() >0){
						linearLayout.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						listData.clear();
						listData.addAll(logLoad);
						adapter.setData(listData);
						}
					mPullToRefreshView.onHeaderRefreshComplete();
					break;
				}
				// Code 4 is sent by the first load and by pull-up when a fetch returns nothing. It
				// shows an end-of-data toast and stops the footer animation.
				case 4:{
					closeDialog();
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					Toast.makeText(getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
					mPullToRefreshView.onFooterRefreshComplete();
					break;
				}
				// This does the same as code 4 but leaves the footer animation alone.
				case 5:{
					closeDialog();
					linearLayout.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					Toast.makeText(getApplicationContext(), "数据加载完毕", Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					break;
				}
			}
		};

	 @Override
		public void onFooterRefresh(final PullToRefreshView view) {
		   new Thread(new Runnable() {
		    public void run() {   
		     try {
				// Each load waits one second before its request.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}       
		     System.out.println("上拉加载");
		     // Locking on the activity stops a pull-down and a pull-up from reading and writing
		     // page and begin at the same time.
		     synchronized (Seller_IntegralActivity.this) {
		     // The fetch starts at the current offset and then moves forward. For example, with
		     // page 2 and begin 20 it fetches rows 20 to 39, then sets page 3 and begin 40. If
		     // nothing comes back, the counters stay as they were.
		     ArrayList<Seller_Integral> businesses = getData(companyid,begin,pagesize);
		     if(businesses != null && businesses.size() >0){
		    	 page++;
		    	 begin = (page -1) * pagesize;
		    	 Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
			     msg.obj = businesses;
			     msg.sendToTarget();
		     }else{
		    	 mUIHandler.sendEmptyMessage(4);
		     }
		     }
		    }
		   }).start();
		 }

	/**
	 * Returns null for an empty-string response, otherwise the parsed list. Callers treat null the
	 * same as an empty list. The parameters hide the fields of the same names.
	 */
	private ArrayList<Seller_Integral> getData(String companyid, int begin,int pagesize) {
		ArrayList<Seller_Integral> businesses = null;
		String refreshLogStr = HttpUtils.getSeller_IntegralListInfo(companyid,begin,pagesize);
		 if(!"".equals(refreshLogStr)){
			businesses = JsonUtils.parsedoMy_Integrallist(refreshLogStr);
		 }
		 return businesses;
	}
	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {
		   new Thread(new Runnable() {
		    public void run() {   
		     try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}       
		     System.out.println("下拉更新");
		     synchronized (Seller_IntegralActivity.this) {
		     // A refresh always fetches from offset 0. It then sets page 2 and begin 20, so the
		     // next pull-up continues after the first page.
		     ArrayList<Seller_Integral> businesses = getData(companyid,0,pagesize);
		     if(businesses !=null && businesses.size() >0){
		    	 page = 2;
		    	 begin = pagesize;
		    	 Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
			     msg.obj = businesses;
			     msg.sendToTarget();
		     }else{
		    	 mUIHandler.sendEmptyMessage(WHAT_DID_REFRESH);
		     }
		     }
		    }
		   }).start();
	}
	private void initLayout(){
		 install_title_tv=(TextView) findViewById(R.id.main_title);//取 标题 
		 back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);//取 返回
	 }
	 private void loadData(){
		 new Thread(new Runnable() {
		   public void run() {
		    try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		    synchronized (Seller_IntegralActivity.this) {
		    // At creation begin is 0, so this fetches the first page and then sets page 2 and
		    // begin 20.
		    ArrayList<Seller_Integral> businesses = getData(companyid,begin,pagesize);//求所有的积分数据的列表
		    if(businesses != null && businesses.size() >0){
		     page = 2;
		     begin = ( page -1) * pagesize;
		     Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
		     msg.obj = businesses;
		     msg.sendToTarget();
		    }else{
		    	 mUIHandler.sendEmptyMessage(4);
		    }
		    }
		   } 
		  }).start();
	 }
	 
	 /**
	  * Both views used here are assigned in initLayout, so initLayout must run first.
	  */
	 private void initListener(){//监听
		 install_title_tv.setOnClickListener(new viewClickListener());
		 install_title_tv.setText("我的积分");
		 back_tv.setOnClickListener(new viewClickListener());
	 }
	 
	 class viewClickListener implements View.OnClickListener{//各个控件的监听事件。

			@Override
			public void onClick(View v) {
				// Only the back view reacts to a click; a click on the title does nothing.
				if (v.getId() == R.id.main_ivTitleBtnLeft) {//点击返回
					finish();
				}
			} 
		 }
}

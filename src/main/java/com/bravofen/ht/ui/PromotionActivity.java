/*
 * Shows promotion options fetched over HTTP in a grid, and when one is tapped broadcasts its id
 * and closes. onCreate registers a receiver for that same broadcast action, starts a background
 * fetch, and then binds the grid to mendLogData through the adapter. The worker thread posts the
 * parsed list to mUIHandler, which refills mendLogData on the main thread. Because onCreate runs
 * on the main thread, that message cannot be handled before the views and adapter it touches are
 * assigned. The receiver is unregistered in onDestroy, and a touch that no view takes finishes the
 * activity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bravofen.ht.adapter.PromotionAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Promotin_Option;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PromotionActivity extends Activity {
	private  final static int WHAT_DID_LOAD_DATA = 0; 
	/**
	 * Initialized here and only refilled in place, so the adapter built in onCreate keeps this
	 * same list instance and the null check in onCreate always passes.
	 */
	private  ArrayList<Promotin_Option> mendLogData = new ArrayList<Promotin_Option>();
	private Intent intent;
	private PromotionAdapter adapter;
	private SendCityBroadCast sCast;	
	private GridView mListView;
	private Myappliaction  app;
	private LinearLayout linearLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.site_gridview);
        RegisterBroadcast();	
        loadData();
        
        mListView=(GridView) findViewById(R.id.gridview);
        linearLayout = (LinearLayout) this.findViewById(R.id.dialog_view);
        mListView.setSelector(new ColorDrawable(0)); //取消listview中item的默认背景颜色
        mListView.setBackgroundColor(getResources().getColor(R.color.beijing)); //设置gridview的背景颜色
        mListView.setCacheColorHint(getResources().getColor(R.color.beijing));
        mListView.setScrollingCacheEnabled(false);
        	if(mendLogData!=null){
        		  adapter = new PromotionAdapter(PromotionActivity.this,mendLogData); 	
        		  mListView.setAdapter(adapter);  
        	}
	        
	        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
						int positions = position;								
						// The position indexes mendLogData directly, which holds because the
						// adapter was given that list.
						Promotin_Option xianlu = mendLogData.get(positions);
						intent = new Intent();
						// The action string must match the filter in RegisterBroadcast; the
						// "companyid" extra carries the tapped option's id.
						intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
						intent.putExtra("companyid", xianlu.getId());
						sendBroadcast(intent);	
						finish();
				}	        	
	        });
	}
	
	
	
	 private void RegisterBroadcast() {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
			sCast = new SendCityBroadCast();
			registerReceiver(sCast, filter);
		}
		
		public class SendCityBroadCast extends BroadcastReceiver {

			@Override
			public void onReceive(Context mContext, Intent mIntent) {
				// Also receives this activity's own item-click broadcast, since it stays
				// registered from onCreate until onDestroy; it only logs.
				if("com.neter.broadcast.receiver.SendDownXMLBroadCast".equals(mIntent.getAction())){
					System.out.println("接受到广播");
				}				
			}			
		}
	
	
	/**
	 * Created on the main thread, so messages from the loader thread are handled here, where views
	 * may be changed.
	 */
	private Handler mUIHandler = new Handler(){ 

		public void handleMessage(Message msg) { 
			ArrayList<Promotin_Option> logLoad;
			switch(msg.what){
			case WHAT_DID_LOAD_DATA:
					setProgressBarIndeterminateVisibility(false);
					linearLayout.setVisibility(View.GONE);
					// The loader always sends a list, empty when parsing returned null, so an
					// empty result clears the grid instead of keeping old items.
					if(msg.obj != null){						
						 if(mendLogData != null && mendLogData.size() > 0){
							 mendLogData.removeAll(mendLogData);
						 }	 
						logLoad = (ArrayList<Promotin_Option>) msg.obj;						
						mendLogData.addAll(logLoad);
					}
						adapter.setZhoubiansell(mendLogData);						
				break;	
			}
	     }
		};	
		
		private void  loadData() { 
	    	new Thread(new Runnable() { 
				ArrayList<Promotin_Option> loadDataList = null;
				@Override                   
				public void run() {                       
					// Network access and parsing run off the main thread, and the result is copied
					// into a fresh list for the handler.
					loadDataList = JsonUtils.parsePromotin_Optionlist(HttpUtils.getPromotion_Option());
					ArrayList<Promotin_Option> mLogList = new ArrayList<Promotin_Option>();
						if(loadDataList != null){
							for(Promotin_Option body: loadDataList){
								mLogList.add(body);
							}
						}
						Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA); 
						msg.obj = mLogList; 
				        msg.sendToTarget();          
				    }         
				}).start();    
		 }  
		@Override
		  public void onDestroy()  { 								
				super.onDestroy();
				 unregisterReceiver(sCast); 
		 } 
		@Override
		 public boolean onTouchEvent(MotionEvent event) {
			finish();
			return true;
		}
		
		 @Override
		    public void onResume() {
		    	super.onResume();
		    	  MobclickAgent.onEvent(this,"PromotionActivity");
		    	 MobclickAgent.onResume(this);
		    }
		  
		  @Override
		    public void onPause() {
		      super.onPause();
		      MobclickAgent.onPause(this);
		    }
}

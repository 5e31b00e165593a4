/*
 * Lists a company's operators ("计调") and, when one is tapped, broadcasts that person's contact
 * details and closes. onCreate reads the company id from the launching intent, starts a background
 * fetch, and binds an initially empty list to the ListView. The worker thread downloads and parses
 * the list, then posts it to mUIHandler. The handler appends the list on the main thread and
 * refreshes the adapter.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.adapter.Seller_TransferAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Customer;
import com.bravofen.ht.json.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 卖家计调活动类
 * 
 */
 
public class Seller_Line_TransferActivity extends Activity {
	
	/**
	 * Backing list shared with the adapter; only the handler changes it, on the main thread, and
	 * clicked positions index straight into it.
	 */
	private ArrayList<Customer> mendLogData = new ArrayList<Customer>();
	private TextView title_name_Tex, return_tex;
	private String name="选择计调";
	private BaseAdapter adapter;
	private ListView mListView;
	
	private String companyid="";
	
	private static final int WHAT_DID_LOAD_DATA = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.seller_transfer);
		
		// Null if the launching intent has no "companyid" extra; the value is passed to the
		// request unchanged.
		companyid=getIntent().getStringExtra("companyid");
		
		initLayout();
		initListener();
		
		// The fetch starts before the adapter is created, but its result is handled on the main
		// thread, which cannot run until onCreate returns, so adapter is set by then.
		loadData();
		mListView = (ListView)findViewById(R.id.listView);
		mListView.setBackgroundColor(getResources().getColor(R.color.logListBgColor));
		mListView.setDivider(getResources().getDrawable(R.color.blackColor));
		mListView.setCacheColorHint(getResources().getColor(R.color.transparent));
		mListView.setScrollingCacheEnabled(false);
		
		if (mendLogData != null) {
			adapter = new Seller_TransferAdapter(this, mendLogData);
			
			mListView.setAdapter(adapter);
		}
		
		
		
		//listview的item点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					Customer line=mendLogData.get(position);			
					String contactname=line.getRealname();
					String mobile=line.getMobile();
					String tel=line.getTel();
					String ids=line.getId();
					
					
					Intent intent=new Intent();
		            // Any receiver registered for this action gets the chosen contact; the
		            // "jidiao" extra marks the broadcast as coming from this operator picker.
		            intent.setAction("com.neter.broadcast.receiver.Buyers_Order_DetailsActivity");
					intent.putExtra("jidiao","jidiao");
					intent.putExtra("contactname", contactname);
					intent.putExtra("mobile", mobile);
					intent.putExtra("tel",tel);
					intent.putExtra("ids",ids);
					sendBroadcast(intent);
					
					
					finish();
				}
        		
        	});
		
		
	}
	private void loadData(){
		new Thread(new Runnable(){

			@Override
			public void run() {
				
				String logStr  = HttpUtils.GetordermemberlistInfo(companyid);
				// A null response still produces an empty list, so the handler runs and the screen
				// simply stays empty.
				ArrayList<Customer> mLogList =  new ArrayList<Customer>();
				if(logStr != null){
					ArrayList<Customer> list = JsonUtils.parseLineTransferInfoList(logStr);
					for (Customer body:list){						
						mLogList.add(body);
					}
				}
				Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
			
		}).start();
	}

	private Handler mUIHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case WHAT_DID_LOAD_DATA:
					if(msg.obj != null){
						ArrayList<Customer> logLoad = (ArrayList<Customer>)msg.obj;
						// Appends rather than replaces, so each load adds to what is already
						// shown.
						mendLogData.addAll(logLoad);
					}
					adapter.notifyDataSetChanged();
					break;
			}
		}
		
	};
	private void initLayout(){
		title_name_Tex=(TextView)findViewById(R.id.main_title);
		return_tex = (TextView)findViewById(R.id.main_ivTitleBtnLeft);
		title_name_Tex.setText(name);
		
	}
	
	private void initListener(){
		return_tex.setOnClickListener(new viewClickListener());
		
	}
	
	@Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onEvent(this, "Seller_Line_TransferActivity");    
        MobclickAgent.onResume(this);
    }
	
	@Override
    public void onPause(){
        super.onPause();    
        MobclickAgent.onPause(this);
    }
	
	/**
	 * 返回按钮点击事件
	 */
	class viewClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int id=v.getId();
			if(id==R.id.main_ivTitleBtnLeft){
				Seller_Line_TransferActivity.this.finish();
			}
		}
		
	}
	

}

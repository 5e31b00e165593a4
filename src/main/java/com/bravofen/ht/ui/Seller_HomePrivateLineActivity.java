/*
 * Shows the current user's routes in a grid and opens a detail screen when one is tapped. A worker
 * thread fetches the routes through HttpUtils.getBuyers_PrivateLineInfo, using the company id,
 * site id and category "3". It posts the parsed list to mUIHandler. On the main thread the handler
 * replaces the contents of mendLogData and hands the list to the adapter. The item click listener
 * reads the same list by position and picks the seller or buyer screen from isseller.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.adapter.Buyers_ChuJingLineAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 卖家首页我的线路界面
 */
public class Seller_HomePrivateLineActivity extends Activity{
	private Myappliaction app; 
	private int isseller;
	private Dialog progressDialog;
	private TextView site_tex,title_name_Tex;
	private String destid,name;
	private LinearLayout linearLayout;
	private GridView mListView;
	/**
	 * One list instance is shared by the adapter, the handler and the click listener. The handler
	 * empties and refills it in place, so adapter positions and click positions always refer to
	 * the same rows.
	 */
	private ArrayList<Buyers_Private> mendLogData = new ArrayList<Buyers_Private>();
	private static final int WHAT_DID_LOAD_DATA =0x00;
	private Buyers_ChuJingLineAdapter adapter; 
	String companyid = "";
	/**
	 * The value "72" is replaced in onCreate by app.getSiteId(). The category "3" goes with the
	 * request and with every detail Intent.
	 */
	String siteid = "72",category="3";
	private String cityname = "我的线路";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.main_line);
	    Myappliaction.getInstance().addActivity(this);
	    app = (Myappliaction) getApplication();
		isseller = app.getIsseller();
		siteid = app.getSiteId();
	    // Only sellers (isseller 1) send the stored company id. Everyone else keeps "" and
	    // requests with an empty company id.
	    if(isseller == 1){
	    	if(!"".equals(app.getCompanyid()) && app.getCompanyid() != null ){
	    		companyid = app.getCompanyid();
	    	}else{
	    		companyid = "";
	    	}
	    }
	    mListView=(GridView) findViewById(R.id.gridview);
	    mListView.setSelector(new ColorDrawable(0));
		linearLayout=(LinearLayout) findViewById(R.id.dialog_viewLinearLayout);
		mListView.setBackgroundColor(getResources().getColor(R.color.beijing));
		mListView.setCacheColorHint(getResources().getColor(R.color.beijing));
		mListView.setScrollingCacheEnabled(false);
		// The list is created at declaration, so this branch always runs. The adapter therefore
		// exists before any loaded data reaches the handler.
		if(mendLogData != null){
			adapter = new Buyers_ChuJingLineAdapter(Seller_HomePrivateLineActivity.this,mendLogData);
			mListView.setAdapter(adapter); 
		}
		// It is safe to start loading before the views are set up. The result arrives as a message
		// on the main thread, and that message can only be handled after onCreate returns.
		loadData();//加载我的线路数据
		// This must run before initListener and the title setText below, because both use the
		// TextViews it looks up.
		initLayout();
		initListener();
	   if(cityname != null && !"".equals(cityname)){
		   title_name_Tex.setText(cityname);
	   }else{
		   title_name_Tex.setText("国内长线");
	   }
	     mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//每一项点击的监听事件
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Buyers_Private xianlu = mendLogData.get(position);
						if(isseller == 1){                       //如果是卖家，进入的是卖家模块的相应的界面。
							  Intent intent = new Intent(Seller_HomePrivateLineActivity.this,Seller_Line_PrivateActivity1.class);
							  Bundle mBundle = new Bundle();
							  mBundle.putSerializable("XianLu", xianlu);
							  destid = xianlu.getId();
							  // The "全部" entry is mapped to destid "0" and an empty name. Any
							  // other entry sends its own id and its destination name. For
							  // example, tapping "全部" puts destid "0" and name "" in the Bundle.
							  if("全部".equals(xianlu.getDestName())){
								  destid   = "0";
								  name =  "";
							  }else{
								  name = xianlu.getDestName();
							  }
							  mBundle.putString("name", name);
							  mBundle.putString("destid", destid);
							  mBundle.putString("category", category);
							  intent.putExtras(mBundle); 
							  startActivity(intent);
						}else{                          //如果是买家，进入的是买家模块的相应的界面。
							Intent intent = new Intent(Seller_HomePrivateLineActivity.this,Buyers_Line_PrivateActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("XianLu", xianlu);
							// The buyer path sends the item title as the name. It uses locals
							// rather than the destid and name fields.
							String name = xianlu.getTitle();
							String destid = xianlu.getId();
							mBundle.putString("name", name);
							mBundle.putString("destid", destid);
							mBundle.putString("category", category);
							intent.putExtras(mBundle);
							startActivity(intent);
						}
				}
			});
	}
	/**
	 * closeDialog:(关闭对话框). <br/>
	 */
	  private void closeDialog() {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}	 
		}
	/**
	 * loadData:(异步处理获取我的线路接口数据). <br/>
	 */
		private void loadData(){
			
			// The network call runs on its own thread so the main thread is not blocked.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String logStr = HttpUtils.getBuyers_PrivateLineInfo(companyid,siteid,category);
					     ArrayList<Buyers_Private> mLogList = new ArrayList<Buyers_Private>();
					     // A null response skips parsing, but an empty list is still posted. The
					     // handler then clears the grid, since msg.obj is non-null.
					     if(logStr !=null ){
					    	 List<Buyers_Private> logList =JsonUtils.parseSeller_lineList(logStr);
						     Iterator<Buyers_Private> it = logList.iterator();
						     while(it.hasNext()){
						    	 Buyers_Private body = it.next();
						    	 mLogList.add(body);
						     }
							}
					     // obtainMessage ties the message to mUIHandler, so handleMessage runs on
					     // the main thread. That is the only place mendLogData is changed.
					     Message msg=mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);//我的线路信息刷新主线程。
					     msg.obj=mLogList;
					     msg.sendToTarget(); 
					     }
			}).start();
		}
		
		public void onDestroy(){
			super.onDestroy();
			closeDialog();
		}
		/**
		 * This Handler is created without a Looper argument during field initialisation, so it
		 * binds to the thread that builds the activity, which is the main thread.
		 */
		private Handler mUIHandler=new Handler(){
			public void handleMessage(android.os.Message msg){
				switch (msg.what) {
				case WHAT_DID_LOAD_DATA:{
					setProgressBarIndeterminateVisibility(false);//隐藏标题栏的进度条。
					closeDialog();
					if(msg.obj != null){
						linearLayout.setVisibility(View.GONE);
						if(mendLogData !=null && mendLogData.size() > 0){
							// Calling removeAll with the list itself empties it but keeps the same
							// instance the adapter holds.
							mendLogData.removeAll(mendLogData);
						}
						ArrayList<Buyers_Private> logLoad = (ArrayList<Buyers_Private>) msg.obj;
						mendLogData.addAll(logLoad);
					}
					// The adapter is refreshed even when msg.obj is null, in which case the
					// existing rows are kept.
					adapter.setZhoubiansell(mendLogData);
					break;
					}				
				default:
					break;
				}
			}
		};


		  private void initLayout(){
				title_name_Tex=(TextView) findViewById(R.id.main_title);//标题
				site_tex=(TextView)findViewById(R.id.main_ivTitleBtnLeft);//返回
			}
			private void initListener() {
				title_name_Tex.setOnClickListener(new viewClickListener());
				site_tex.setOnClickListener(new viewClickListener());
			}
			/**
			 * Only a click on the back view finishes the activity. Clicks on the title produce no
			 * action.
			 */
			class viewClickListener implements View.OnClickListener{
				@Override
				public void onClick(View v) {
					int id = v.getId();
					if (id == R.id.main_ivTitleBtnLeft) {
						finish();}
					else if (id == R.id.main_ivTitleBtnLeft) {
						finish();}
					}
				}
		
}

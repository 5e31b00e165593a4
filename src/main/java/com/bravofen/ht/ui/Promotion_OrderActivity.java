/*
 * Lists the member's promotion orders in a pull-to-refresh grid, fetched ten at a time over HTTP
 * for the company and member ids held by the application. The first page loads from onCreateView,
 * a header pull reloads page 1, and a footer pull fetches the page in begin. Each fetch runs on
 * its own thread, sleeps a second, and locks the fragment so only one fetch updates page and begin
 * at a time. It then posts a message to mUIHandler, which replaces or appends to listData and
 * hands it to the adapter. An empty or failed fetch posts message 4, which ends both refresh
 * indicators.
 */
package com.bravofen.ht.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravofen.ht.adapter.Promotion_OrderAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Promtion_Order;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Promotion_OrderActivity extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	private  final static int WHAT_DID_LOAD_DATA = 0;
	private  final static int WHAT_DID_REFRESH = 1;
	private  final static int WHAT_ORDER_LOAD_DATA = 3;
	private  final static int WHAT_ORDER_SEARCH_LOAD_DATA = 5;

	private  final static int pagesize = 10;
	private Promotion_OrderAdapter adapter;
	private List<Promtion_Order> listData = new ArrayList<Promtion_Order>();
	private Myappliaction  app;
	private PullToRefreshView mPullToRefreshView;
	private Dialog mDialog;
	private GridView gridview;
	/**
	 * begin is the page the next footer pull requests. Both fields start at 1 and become 2 after a
	 * successful first or header load. Each successful footer load then sets page to page + 1 and
	 * begin to match: for example, page 2 is fetched and both become 3.
	 */
	private int begin=1;
	private int page=1;
	private String companyid ="";
	private String memberid = "";
	
	private LinearLayout linearLayout;
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   View viewContent=inflater.inflate(R.layout.promotion_order, null);
		   Myappliaction.getInstance().addActivity(getActivity());
		   app = (Myappliaction) getActivity().getApplication();
		   // These are read before loadData starts, because the worker thread passes these fields
		   // to getData.
		   companyid = app.getCompanyid();
		   memberid = app.getId();
		   // The fetch starts before the views and adapter below are assigned. Its message is
		   // handled on the main thread only after onCreateView returns, so those fields are set
		   // by then.
		   loadData();	
		   mPullToRefreshView = (PullToRefreshView) viewContent.findViewById(R.id.main_pull_refresh_view);
		   linearLayout = (LinearLayout) viewContent.findViewById(R.id.dialog_viewLinearLayout);
          
		   gridview = (GridView) viewContent.findViewById(R.id.gridview);
	       adapter = new Promotion_OrderAdapter(getActivity());		      
		   gridview.setSelector(new ColorDrawable(0));
		   gridview.setAdapter(adapter);
		   mPullToRefreshView.setOnHeaderRefreshListener(this);
		   mPullToRefreshView.setOnFooterRefreshListener(this);
			
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					int positions = position;								
					// The position indexes listData, which the handler keeps in step with the data
					// given to the adapter.
					Promtion_Order order = listData.get(positions);
					Intent intent=new Intent(getActivity(),Buyers_PromotionOrder_DetailsActivity.class);
					Bundle mBundle = new Bundle();
					// The whole order goes as a Serializable under "ZiXun", with its id and
					// confirm flag also passed as separate extras.
					mBundle.putSerializable("ZiXun", order);		
					String orderid = order.getId(); //接收订单ID
					int Isconfirm  = order.getIsconfirm(); 
					mBundle.putString("orderid", orderid);
					mBundle.putInt("Isconfirm", Isconfirm);
					intent.putExtras(mBundle);
					startActivity(intent);
			}
			});  			
		   return viewContent;
		 }
	    
	    
	    @Override
		public void onHeaderRefresh(PullToRefreshView view) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					System.out.println("下拉更新");
					synchronized (Promotion_OrderActivity.this) {
					// Always asks for page 1, dropping the current paging; on success the next
					// footer pull continues from page 2.
					ArrayList<Promtion_Order> businesses = getData(companyid,memberid,1,pagesize);
					if(businesses != null && businesses.size() >0){
						page = 2;
						begin = 2;
						Message msg  = mUIHandler.obtainMessage(WHAT_DID_REFRESH);	
						msg.obj = businesses;
						msg.sendToTarget();
					}else{
						// Message 4 has no named constant. The handler treats it as the shared
						// outcome of a null or empty result from any fetch.
						mUIHandler.sendEmptyMessage(4);
					}
					}
				}
			}).start();
		} 

	    @Override
		public void onFooterRefresh(PullToRefreshView view) {
	    	new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					System.out.println("上拉加载");
					synchronized (Promotion_OrderActivity.this) {
					// Fetches the page in begin and advances page and begin only on success, so an
					// empty or failed page is requested again on the next pull.
					ArrayList<Promtion_Order> businesses = getData(companyid,memberid,begin,pagesize);
					if(businesses != null && businesses.size() >0){
						page = page + 1;
						begin = page;
						Message msg  = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
						msg.obj = businesses;
				        msg.sendToTarget();
					}else{
						mUIHandler.sendEmptyMessage(4);
					}
					}
				}

	    	}).start();		
		}
	    
	    private void  loadData() { 
	    	new Thread(new Runnable() { 
				ArrayList<Promtion_Order> loadDataList = null;
				@Override                   
				public void run() {                       
					try { 
						Thread.sleep(1000); 
					}catch (InterruptedException e) { 
								e.printStackTrace(); 
								} 
					synchronized (Promotion_OrderActivity.this) {
					loadDataList = getData(companyid,memberid,begin,pagesize);	
					if(loadDataList != null && loadDataList.size() > 0){
						page = 2;
						begin = 2;
						Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA); 
						msg.obj = loadDataList;
				        msg.sendToTarget();        
				        }else{
				        mUIHandler.sendEmptyMessage(4);						
					    }						
					}
					
				  }         
				}).start();    
		 } 
	    
	    /**
	     * Returns null when the response string is empty or when parsing yields null; callers
	     * treat null and an empty list alike.
	     */
	    private ArrayList<Promtion_Order> getData(String companyid,String memberid,int begin,int pagesize){
			String refreshLogStr = "";
			ArrayList<Promtion_Order> businesses = null;
			refreshLogStr =HttpUtils.getBuyers_PromotionOrder(companyid,memberid,begin,pagesize);
			if(!"".equals(refreshLogStr)){
				businesses= JsonUtils.parsePromtionOrderlist(refreshLogStr);
			}
			return businesses;
		}	   


		 @Override
		  public void onDestroy()  { 
		        gridview.setAdapter(null);
				super.onDestroy();
				closeDialog();
		 } 

	 private void closeDialog(){
			if(null != mDialog){
				mDialog.dismiss();
			}
		}
	   
	    /**
	     * Created on the main thread, so fetch results are applied to listData and the views here,
	     * outside the lock the fetches hold.
	     */
	    private  Handler mUIHandler = new Handler(){ 
			public void handleMessage(Message msg) { 
				switch(msg.what){
				case WHAT_DID_REFRESH :	//下拉
						closeDialog();
						if(listData != null && listData.size() > 0){
							listData.removeAll(listData);
						}
						List<Promtion_Order> logLoad = (ArrayList<Promtion_Order>) msg.obj;
						if(logLoad != null && logLoad.size() > 0){
							linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);
							listData.addAll(logLoad);
							adapter.setData(logLoad);
					    }
						mPullToRefreshView.onHeaderRefreshComplete();
						break;
				// Ends both indicators because the initial load, header and footer fetches all
				// send this code and the message does not say which one sent it. The getActivity
				// check skips the toast once the fragment is detached.
				case 4	: 
					closeDialog();
					 linearLayout.setVisibility(View.GONE);
					 gridview.setVisibility(View.VISIBLE);
					 if (getActivity() != null) {
					 Toast.makeText(getActivity(), "数据加载完毕", Toast.LENGTH_SHORT).show();
					 }
					 mPullToRefreshView.onHeaderRefreshComplete();
					 mPullToRefreshView.onFooterRefreshComplete();
						break;
				// Appends a page to what is already shown; the initial load and footer pulls use
				// this case.
				case WHAT_DID_LOAD_DATA: //上拉
					closeDialog();
					if(msg.obj != null){
						List<Promtion_Order> logLoad2 = (ArrayList<Promtion_Order>) msg.obj;
						if(logLoad2 != null && logLoad2.size() > 0){
							linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);				
							listData.addAll(logLoad2);						
							adapter.setData(listData);
						}					
						mPullToRefreshView.onFooterRefreshComplete();
					}
						break;	
				case WHAT_ORDER_LOAD_DATA: 	
					closeDialog();					
					if(msg.obj != null){
						if(listData != null && listData.size() > 0){
							listData.removeAll(listData);
						}
							List<Promtion_Order> logLoad3 = (ArrayList<Promtion_Order>) msg.obj;
							if(logLoad3 != null && logLoad3.size() > 0){
								linearLayout.setVisibility(View.GONE);
								gridview.setVisibility(View.VISIBLE);
								listData.addAll(logLoad3);
								adapter.setData(listData);
							}
							mPullToRefreshView.onFooterRefreshComplete();
					}
				
						break;	
				// Like the case above, but an empty result also empties the adapter and shows a
				// toast.
				case WHAT_ORDER_SEARCH_LOAD_DATA: 
					closeDialog();												
					if(msg.obj != null){
						if(listData != null && listData.size() > 0){
							listData.removeAll(listData);
						}
						List<Promtion_Order> logLoad2 = (ArrayList<Promtion_Order>) msg.obj;
						if(logLoad2 != null && logLoad2.size() > 0){
							linearLayout.setVisibility(View.GONE);
							gridview.setVisibility(View.VISIBLE);
							listData.addAll(logLoad2);
							adapter.setData(listData);
						}else{
							listData.removeAll(listData);
							adapter.setData(listData);
							Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_SHORT).show();
						}
						mPullToRefreshView.onFooterRefreshComplete();
					}
							
						break;	
				}
		     }           
		};
	 long waitTime = 2000;  
	   long touchTime = 0; 
	     
		 /**
		  * Anything but a back-key down is passed to the host activity's onKeyDown. A first back
		  * press at 10000 ms shows the toast and stores 10000. A second press at 11500 is 1500 ms
		  * later, under waitTime, so the application exits; a press at 12500 would show the toast
		  * again. Since touchTime starts at 0, the first press always shows the toast.
		  */
		 public boolean onKeyDown(int keyCode, KeyEvent event) {  
				boolean result = true;  
				if(event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {  
				 long currentTime = System.currentTimeMillis();  
				 if((currentTime-touchTime)>=waitTime) {  
				     Toast.makeText(getActivity(), "再按一次退出", Toast.LENGTH_SHORT).show();  
				  touchTime = currentTime;  
				 } else { 
				  Myappliaction.getInstance().exit();              
				 } 
				 return result;  
				} else {  
				 result = super.getActivity().onKeyDown(keyCode, event);
				}  
				return result;  
				 }  
	 
	 
	 
		  @Override
		    public void onResume() {
		    	super.onResume();
		    	// Records an analytics event and resumes the session each time this screen comes
		    	// to the front; onPause pauses it.
		    	MobclickAgent.onEvent(getActivity(),"Promotion_OrderActivity");
		    	 MobclickAgent.onResume(getActivity());
		    }

		  @Override
		    public void onPause() {
		      super.onPause();
		      MobclickAgent.onPause(getActivity());
		    }
	 
	 
}

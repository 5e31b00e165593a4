/*
 * Shows a paged contact list loaded over HTTP. Pulling down reloads the first page, pulling up
 * appends the next page, and typing in the search box filters the rows already loaded. Each of the
 * three loaders starts a new thread, sleeps one second and calls getData, then posts the result to
 * mUIHandler, which is the only code that changes list and the views. The page and begin fields
 * are shared between these threads, and a successful load advances them. The arguments bundle must
 * hold "date" and "count" before onCreateView runs.
 */
package com.bravofen.ht.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravofen.ht.adapter.MyImContactAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.IMContact;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.ParseUtils;
import com.bravofen.ht.util.PullToRefreshView;
import com.bravofen.ht.util.PullToRefreshView.OnFooterRefreshListener;
import com.bravofen.ht.util.PullToRefreshView.OnHeaderRefreshListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends Fragment implements OnHeaderRefreshListener,OnFooterRefreshListener,TextWatcher{
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private ListView  lv_contact; //联系人列表
	private EditText  ed_search;
	private PullToRefreshView pull_to_refresh_view;
	private RelativeLayout  re_search_text;
	/**
	 * Static, so the view most recently created by any instance overwrites these values from its
	 * arguments.
	 */
	public  static String date;
	public  static int count;
    /**
     * Number of rows requested per server call.
     */
    private static final int pageSize  = 10;
	private MyImContactAdapter adapter;
	private LinearLayout linearLayout;
	private Myappliaction app;
	private Dialog mDialog;
	private List<IMContact> list  = new ArrayList<IMContact>();
	/**
	 * page tracks the next page to request, and begin mirrors it as the value sent to the server;
	 * both start at 1 and become 2 after the first successful load.
	 */
	private int page = 1,begin  = 1;
	/**
	 * Fixed value passed to HttpUtils.doContact on every request.
	 */
	private String param = "1";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.contact_list, null);
		
		app  = (Myappliaction) getActivity().getApplication();
		lv_contact = (ListView) v.findViewById(R.id.lv_contact);
		ed_search = (EditText) v.findViewById(R.id.ed_search);
		pull_to_refresh_view = (PullToRefreshView) v.findViewById(R.id.pull_to_refresh_view);
		re_search_text = (RelativeLayout) v.findViewById(R.id.re_search_text);
		linearLayout  = (LinearLayout) v.findViewById(R.id.dialog_viewLinearLayout);
		Bundle bundle = getArguments();
		date = bundle.getString("date");
		count = bundle.getInt("count");
		// The adapter is created after this call, but the result only reaches it later through
		// mUIHandler, after the thread's one-second sleep and after this method has returned.
		loadStart();
		adapter = new MyImContactAdapter(getActivity(),list);
		lv_contact.setAdapter(adapter);
		pull_to_refresh_view.setOnHeaderRefreshListener(this);
		pull_to_refresh_view.setOnFooterRefreshListener(this);
		ed_search.addTextChangedListener(this);
		return v;
		
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Uses the shared begin. For example, after the initial load page is 2, so this
				// call fetches begin 2 and then sets page and begin to 3.
				List<IMContact> businesses = getData(app.getId(), param, begin, pageSize);
				if (businesses != null && businesses.size() > 0) {
					page = page + 1;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					// An empty or null result posts message 4, so a failed request and "no more
					// rows" look the same to the handler.
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}
	/**
	 * Ignores guestMemberId and sends app.getId() instead. Returns null for an empty or "null"
	 * response and for an encoding failure; otherwise it returns whatever ParseUtils builds from
	 * the response.
	 */
	private List<IMContact> getData(String guestMemberId,String param,int begin,int pageSize)  {
		List<IMContact> businesses = null;
		try {
			String refreshLogStr = HttpUtils.doContact(app.getId(), param, String.valueOf(begin), String.valueOf(pageSize));
			if ("".equals(refreshLogStr) || "null".equals(refreshLogStr)|| refreshLogStr == null) {
				return null;
			} else {
				businesses = ParseUtils.getContactInfo(refreshLogStr.toString());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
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
				// Always requests begin 1. On success it resets page to 2, so the next pull-up
				// continues from the second page.
				List<IMContact> businesses = getData(app.getId(), param, 1, pageSize);
				if (businesses != null && businesses.size() > 0) {
					page  = 2;
					begin = page;
					Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
					msg.obj = businesses;
					msg.sendToTarget();
				} else {
					mUIHandler.sendEmptyMessage(4);
				}
			}
		}).start();
		
	}
	
	
	private void  loadStart(){
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// begin is still 1 here unless a refresh has already completed.
				List<IMContact> businesses = getData(app.getId(),param, begin, pageSize);
				if (businesses != null && businesses.size() > 0) {
					page  = 2;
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
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA: //加载数据、分页
				closeDialog();
				// loadStart and footer loads both use this message, so the rows are appended in
				// both cases.
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					List<IMContact> logLoad = (ArrayList<IMContact>) msg.obj;
					if(logLoad != null && logLoad.size() >0){
						linearLayout.setVisibility(View.GONE);
						list.addAll(logLoad);
						adapter.setData(list);
					}
					// This is called even for the first load, which was not started by a footer
					// pull.
					pull_to_refresh_view.onFooterRefreshComplete();
				}
				break;
			case WHAT_DID_REFRESH: //刷新数据
				closeDialog();
				// Clears the old rows so that a refresh replaces the list instead of appending a
				// duplicate first page.
				if(list != null && list.size() > 0 ){
					list.removeAll(list);
				}
				@SuppressWarnings("unchecked")
				List<IMContact> logLoad = (ArrayList<IMContact>) msg.obj;
				if(logLoad != null && logLoad.size() > 0 ){
					linearLayout.setVisibility(View.GONE);
					list.addAll(logLoad);
					adapter.setData(list);
				}
				pull_to_refresh_view.onHeaderRefreshComplete();
				break;
			case 4: //服务错误或者没有数据
				closeDialog();
				// Message 4 can come from any of the three loaders, so both the header and footer
				// refreshes are ended below.
				linearLayout.setVisibility(View.GONE);
				// The fragment may already be detached when the delayed message arrives.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
				}
				pull_to_refresh_view.onFooterRefreshComplete();
				pull_to_refresh_view.onHeaderRefreshComplete();
				break;
			default:
				break;
			}
		}
	};
		
		private void closeDialog(){
			if(mDialog != null){
				mDialog.dismiss();
			}
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Filters on every keystroke. The search hint is shown only while the box is empty.
			adapter.getFilter().filter(s);
			if(s.length() > 0 ){
				re_search_text.setVisibility(View.GONE);
			}
			else{
				re_search_text.setVisibility(View.VISIBLE);
			}
		}
	

}

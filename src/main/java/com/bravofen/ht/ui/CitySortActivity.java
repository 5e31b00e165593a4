/*
 * Lets the user pick a site from a letter-indexed, searchable list, from up to three entries of a
 * local "history" table, or from the city reported by repeating AMap location requests. Site names
 * and site records come from the application object in onCreate. filledData tags each name with a
 * pinyin initial, and SortAdapter shows the sorted result beneath a header view holding the
 * location and history controls. Each selection path stores the id and name on the application,
 * broadcasts them as "cityid" and "cityname" extras and finishes.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bravofen.ht.adapter.History_site_adapter;
import com.bravofen.ht.adapter.SortAdapter;
import com.bravofen.ht.bean.HistorySite;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.db.DbHelper;
import com.bravofen.ht.sort.CharacterParser;
import com.bravofen.ht.sort.ClearEditText;
import com.bravofen.ht.sort.PinyinComparator;
import com.bravofen.ht.sort.SideBar;
import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for choosing the current site.
 */
public class CitySortActivity extends Activity {

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;
	
	/**
	 * Full sorted list built once in initViews; filterData reads it as the source for every filter
	 * and hands it to the adapter directly when the filter is empty.
	 */
	private List<SortModel> SourceDateList;
	private LinearLayout ll_site;
	
	/**
	 * Site names from the application; the list is built from them and they are passed to
	 * SortAdapter again on every filter update.
	 */
	private List<String> mLogList;
	
	private PopupWindow popupWindow;

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	/**
	 * Views of the "switch site?" popup and the location header
	 */
	private View SiteChange;
	private TextView tv_changesite_notice;
	private Button btn_change_site;
	private Button btn_nochange_site;
	private Button btn_location_site;
	private Button btn_location_action;

	private TextView title_txt;
	private ImageView ivTitleBtnLeft;

	private Myappliaction app;

	private static final String TAG = "happytoo";


	public AMapLocationClient mlocationClient = null;

	/**
	 * A fix with error code 0 and a non-empty city shows that city on btn_location_site and hides
	 * the locate button; any other fix hides the city button. The switch prompt is built only
	 * while isFirstLocation is set, so with repeating fixes the user is asked at most once per
	 * round.
	 */
	public AMapLocationListener mlocationListener = new AMapLocationListener() {


		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation != null) {
				if (amapLocation.getErrorCode() == 0 && !"".equals(amapLocation.getCity())) {
					btn_location_site.setVisibility(View.VISIBLE);
					btn_location_action.setVisibility(View.GONE);
					btn_location_site.setText(amapLocation.getCity());
					if(isFirstLocation&&isFirstLocation){
						tv_changesite_notice.setText("\u60a8\u73b0\u5728\u4f4d\u4e8e"+amapLocation.getCity()+",\u662f\u5426\u5207\u6362\uff1f");

						Log.e("happytoo","\u5f53\u524d\u7684\u7ad9\u70b9=="+ app.getSiteName()+"\u5b9a\u4f4d\u51fa\u6765\u7684\u7ad9\u70b9\u662f==="+amapLocation.getCity().replace("\u5e02", ""));
						// Offer to switch only when the located city differs from the current site
						if(!amapLocation.getCity().replace("\u5e02", "").equals(app.getSiteName())){
							popupWindow.showAtLocation(ll_site, Gravity.CENTER, 0, 0);


						}
						// Cleared even when no popup was shown, so later fixes in this round only
						// refresh the button text.
						isFirstLocation = false;
					}
				} else {
					Log.e("AmapError","location Error, ErrCode:"
							+ amapLocation.getErrorCode() + ", errInfo:"
							+ amapLocation.getErrorInfo());
                    btn_location_site.setVisibility(View.GONE);

				}
			}


		}
	};


	public AMapLocationClientOption mLocationOption = null;

	/**
	 * Written both by the locate button's click handler and by the location callback.
	 */
	private volatile boolean isFirstLocation = true;
	/**
	 * Site records with id and name from the application; every selection path resolves a name to
	 * its id by scanning this list in order and taking the first match.
	 */
	private ArrayList<SortModel> mendLogData= new ArrayList<SortModel>();
	private String zhandian;
	private View SiteHeaderView;
	private LinearLayout ll_jisuSite;
	private GridView gv_history_site;
	private List<HistorySite> historySites;
	private DbHelper dbHelper;
	private SQLiteDatabase database;
	private List<HistorySite> history;
	private History_site_adapter history_site_adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.citysort_main);
		SiteChange=getLayoutInflater().inflate(R.layout.site_change_view, null);
		
		app=(Myappliaction) getApplication();
		mLogList=app.getListData();
		mendLogData=app.getSiteData();
		zhandian=app.getSiteName();

		SiteHeaderView = getLayoutInflater().inflate(R.layout.site_header, null);

		// Order matters: initViews and initLayout look up views in SiteHeaderView and SiteChange,
		// inflated above, and initViews also needs mLogList and mendLogData. initListener needs
		// the buttons found in initLayout, and initMyLocation runs last so its callbacks find
		// btn_location_site and popupWindow already set.
		initViews();
		initLayout();
		initListener();
		initMyLocation();

		dbHelper=new DbHelper(CitySortActivity.this);
		database=dbHelper.getWritableDatabase();
		history=new ArrayList<HistorySite>();
		// Reads every row of the history table, passing columns 0 and 1 to HistorySite in that
		// order; on an empty table moveToFirst leaves the cursor after the last row, so the loop
		// adds nothing.
		Cursor cursor=database.query("history",null,null,null,null,null,null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			history.add(new HistorySite(cursor.getString(0),cursor.getString(1)));
			cursor.moveToNext();
		}
		cursor.close();
		// With no rows, ll_jisuSite keeps its layout visibility and the grid gets no adapter or
		// click handler.
		if(history.size()==0){
			Log.w("happytoo","history\u7684\u957f\u5ea6\u4e3a0\uff0c\u76ee\u524d\u8fd8\u6ca1\u6709\u5386\u53f2\u6570\u636e");
		}else{
			ll_jisuSite.setVisibility(View.VISIBLE);
			// Show all entries when there are at most three, otherwise only the last three
			if(history.size()<=3){
				Log.w("happytoo","\u6570\u636e\u5e93\u4e2d\u53d6\u51fa\u6765\u7684\u6240\u6709\u5386\u53f2\u6570\u636e"+history.toString());
				historySites=new ArrayList<HistorySite>();
				for(int i=0;i<history.size();i++){
					historySites.add(history.get(i));
				}
				Log.w("happytoo","\u6570\u636e\u4e2d\u622a\u53d6\u7684\u5386\u53f2\u7ad9\u70b91"+historySites.toString());
				history_site_adapter=new History_site_adapter(CitySortActivity.this,R.layout.history_site_item);
				history_site_adapter.setDatas(historySites);
				gv_history_site.setAdapter(history_site_adapter);
				gv_history_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						// finish() only requests closing; the statements after it still run before
						// the activity goes away.
						history_site_adapter.changeSelected(arg2);

						finish();
						// Picking a history entry updates the application and broadcasts but does
						// not rewrite the history table, unlike a pick from the main list.
						app.setSiteId(((HistorySite) history_site_adapter.getData().get(arg2)).getSiteId());
						app.setSiteName(((HistorySite) history_site_adapter.getData().get(arg2)).getSiteName());
						Intent intent=new Intent();
						intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
						intent.putExtra("cityid", ((HistorySite) history_site_adapter.getData().get(arg2)).getSiteId());
						intent.putExtra("cityname", ((HistorySite) history_site_adapter.getData().get(arg2)).getSiteName());
						CitySortActivity.this.sendBroadcast(intent);
					}
				});
			}else if(history.size()!=0&&history.size()>3){
				historySites=new ArrayList<HistorySite>();
				// Keeps the last three rows read: with 5 rows, i runs 2, 3, 4.
				for(int i=history.size()-3;i<history.size();i++){
					historySites.add(history.get(i));
				}
				Log.w("happytoo","\u6570\u636e\u4e2d\u622a\u53d6\u7684\u5386\u53f2\u7ad9\u70b92"+historySites.toString());
				history_site_adapter=new History_site_adapter(CitySortActivity.this,R.layout.history_site_item);
				history_site_adapter.setDatas(historySites);
				gv_history_site.setAdapter(history_site_adapter);
				gv_history_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						history_site_adapter.changeSelected(arg2);
						finish();
						app.setSiteId(((HistorySite) history_site_adapter.getData().get(arg2)).getSiteId());
						app.setSiteName(((HistorySite) history_site_adapter.getData().get(arg2)).getSiteName());
						Intent intent=new Intent();
						intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
						intent.putExtra("cityid", ((HistorySite) history_site_adapter.getData().get(arg2)).getSiteId());
						intent.putExtra("cityname", ((HistorySite) history_site_adapter.getData().get(arg2)).getSiteName());
						CitySortActivity.this.sendBroadcast(intent);
					}
				});
			}

		}
	}

	/**
	 * Wires the header buttons, side bar, list clicks and search box, then builds, sorts and shows
	 * the site list.
	 */
	private void initViews() {
		gv_history_site=(GridView) SiteHeaderView.findViewById(R.id.gv_history_site);
		btn_location_action = (Button) SiteHeaderView.findViewById(R.id.btn_location_action);
		btn_location_action.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-arming the flag lets the next successful fix show the switch prompt again.
				isFirstLocation=true;
				mlocationClient.startLocation();
			}
		});
		btn_location_site= (Button) SiteHeaderView.findViewById(R.id.btn_location_site);
		btn_location_site.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shown city, with a suffix removed, must equal a site name exactly; with no
				// match the click changes nothing and the screen stays open.
				String bb=btn_location_site.getText().toString().replace("\u5e02", "");
					for(int i=0;i<mendLogData.size();i++){
						if(bb.equals(mendLogData.get(i).getSiteName())){
							// Broadcast the chosen site so its data gets loaded
							app.setSiteId(mendLogData.get(i).getSiteId());
							app.setSiteName(mendLogData.get(i).getSiteName());
							Intent intent=new Intent();
							intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
							intent.putExtra("cityid", mendLogData.get(i).getSiteId());
							intent.putExtra("cityname", mendLogData.get(i).getSiteName());
							CitySortActivity.this.sendBroadcast(intent);
							finish();
							break;
						}
					}
			}
		});
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// First position of the touched letter
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no entry carries that letter, so the list keeps its position.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header view takes position 0
				String zhandian=((SortModel) adapter.getItem(position - 1)).getName();
				for(int i=0;i<mendLogData.size();i++){
					// Matching is by substring: the first site record whose name contains the
					// tapped name wins, and its full name replaces zhandian for storage and the
					// broadcast.
					if(mendLogData.get(i).getSiteName().lastIndexOf(zhandian)!=-1){
						zhandian=mendLogData.get(i).getSiteName();
						String sid=mendLogData.get(i).getSiteId();
						app.setSiteId(sid);
						app.setSiteName(zhandian);
						// Record the site in the history table, replacing an existing entry
						ContentValues cValues=new ContentValues();
						cValues.put("history",zhandian);
						cValues.put("siteId", sid);
						Log.w(TAG, "\u83b7\u53d6\u7684\u7ad9\u70b9Id:"+sid);
						// If a row with this id and name already exists, every row with this id is
						// deleted before the insert, so picking the same site again leaves a
						// single row for it.
						Cursor cursor=database.rawQuery("select * from history where siteId like ? and history=?", new String[]{sid,zhandian});
						List<HistorySite> siteHistory=new ArrayList<HistorySite>();
						cursor.moveToFirst();
						while(!cursor.isAfterLast()){
							
							siteHistory.add(new HistorySite(cursor.getString(0),cursor.getString(1)));
							cursor.moveToNext();
						}
						cursor.close();
						if(siteHistory.size()!=0){
							database.delete("history", "siteId = ?",new String[]{sid});
						}
						database.insert("history", "", cValues);

						finish();
						Intent intent=new Intent();
						intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
						intent.putExtra("cityid", sid);
						intent.putExtra("cityname", zhandian);
						System.out.println("cityid=========zhandian======"+sid);
						System.out.println("cityname=======zhandian========"+zhandian);
						CitySortActivity.this.sendBroadcast(intent);
						break;
					}

				}

			}
		});
		// The names are copied into an array because filledData takes an array.
		int size = mLogList.size();
		String[] siteNames = new String[size];
		mLogList.toArray(siteNames);
		SourceDateList = filledData(siteNames);
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortAdapter(this, SourceDateList,mLogList);
		// The header occupies list position 0, which is why the click handler reads position - 1
		// from the adapter.
		sortListView.addHeaderView(SiteHeaderView, null, false);
		sortListView.setAdapter(adapter);

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		// Filter the site list as the search text changes
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The text is lowercased before filterData compares it with the names and with the
				// pinyin prefix.
				String Date = s.toString().toLowerCase();
				filterData(Date);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * Builds the sort models, tagging each name with the first letter of its pinyin.
	 */
	private List<SortModel> filledData(String[] date) {
		// Two names get fixed spellings instead of getSelling's output. The sort letter is the
		// upper-cased first pinyin character, or "#" if it is not A–Z: "chongqing" gives "C". The
		// pinyin must have at least one character, or substring throws.
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < date.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date[i]);
			String pinyin;
			if(date[i].equals("\u8862\u5dde")){
			pinyin="quzhou";
			}else if(date[i].equals("\u91cd\u5e86")){
			pinyin="chongqing";
			}else{
			pinyin = characterParser.getSelling(date[i]);
			}
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * Filters the site list by name or pinyin prefix; an empty filter restores the full list.
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty filter reuses SourceDateList itself, so the sort below works on the full list
		// in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A site matches when the filter occurs anywhere in its name or begins its pinyin;
				// for example "ch" matches the name whose pinyin is "chongqing".
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList, mLogList);
	}

	/**
	 * Finds the title views, shows the current site name in the title, and builds the switch popup
	 * from SiteChange; popupWindow must exist before the first location callback can show it.
	 */
	private void initLayout() {
		ll_site = (LinearLayout) findViewById(R.id.ll_site);
		ll_jisuSite=(LinearLayout) SiteHeaderView.findViewById(R.id.ll_jisuSite);
		ivTitleBtnLeft = (ImageView) findViewById(R.id.ivTitleBtnLeft);
		title_txt=(TextView) findViewById(R.id.title);
		title_txt.setText("\u5f53\u524d\u7ad9\u70b9-"+zhandian);
		
		tv_changesite_notice = (TextView) SiteChange
				.findViewById(R.id.tv_changesite_notice);
		btn_change_site = (Button) SiteChange
				.findViewById(R.id.btn_change_site);
		btn_nochange_site = (Button) SiteChange
				.findViewById(R.id.btn_nochange_site);
		
		// MATCH_PARENT in both dimensions makes the popup fill the screen.
		popupWindow = new PopupWindow(SiteChange,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void initListener() {
		ivTitleBtnLeft.setOnClickListener(new layoutClickListener());
		btn_change_site.setOnClickListener(new layoutClickListener());
		btn_nochange_site.setOnClickListener(new layoutClickListener());
	}

	/**
	 * One handler class serves the back button and both popup buttons, dispatching on the clicked
	 * view's id.
	 */
	class layoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.ivTitleBtnLeft) {
				finish();
			} else if(id == R.id.btn_change_site){
			                // Same lookup as the located-city button; if no site matches, the loop
			                // falls through and only the popup is dismissed, leaving the screen
			                // open.
			                String bb=btn_location_site.getText().toString().replace("\u5e02", "");

							for(int i=0;i<mendLogData.size();i++){
								if(bb.equals(mendLogData.get(i).getSiteName())){
									// Broadcast the located site so its data gets loaded
									app.setSiteId(mendLogData.get(i).getSiteId());
									app.setSiteName(mendLogData.get(i).getSiteName());
									Intent intent=new Intent();
									intent.setAction("com.neter.broadcast.receiver.SendDownXMLBroadCast");
									intent.putExtra("cityid", mendLogData.get(i).getSiteId());
									System.out.println("cityid==========="+mendLogData.get(i).getSiteId());
									intent.putExtra("cityname", mendLogData.get(i).getSiteName());
									System.out.println("cityname==========="+mendLogData.get(i).getSiteName());
									CitySortActivity.this.sendBroadcast(intent);
									popupWindow.dismiss();
									finish();
									return;
								}
							}
							popupWindow.dismiss();
			}else if(id == R.id.btn_nochange_site){
				popupWindow.dismiss();
			}

		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the repeating location requests started in initMyLocation.
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
		}
		// The database stays open for the activity's lifetime because list clicks write to the
		// history table; it is closed only here.
		if(database!=null){
			database.close();
		}

	}

	/**
	 * Sets up the AMap location client and starts locating.
	 */
	private void initMyLocation() {
		// The client is given the application context rather than the activity.
		mlocationClient = new AMapLocationClient(this.getApplicationContext());
		mLocationOption = new AMapLocationClientOption();
		mlocationClient.setLocationListener(mlocationListener);
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		// With once-location off and a 2000 ms interval, a fix is requested every two seconds
		// until onDestroy stops the client.
		mLocationOption.setOnceLocation(false);

		if(mLocationOption.isOnceLocationLatest()){
			mLocationOption.setOnceLocationLatest(true);
		}
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setInterval(2000);
		mlocationClient.setLocationOption(mLocationOption);
		mlocationClient.startLocation();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
        // Records a page event and the session resume with MobclickAgent; onPause reports the
        // matching pause.
        MobclickAgent.onEvent(CitySortActivity.this, "CitySortActivity");
        MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
	}

}

/*
 * Lists Seller_line records in a grid, fetched ten at a time from HttpUtils.getBuyers_PrivateLine
 * on a worker thread. loadData runs the request off the UI thread and hands the result to
 * mUIHandler, which appends it to listData and passes that list to the adapter. The worker and the
 * handler share the fields begin, listData and mDialog. Nothing is fetched in onCreate: tapping
 * the search bar resets paging and clears the list before loading, and pulling the footer loads
 * the next page. Tapping a grid item opens Buyser_Line_DetailsActivity with that record and its
 * lineid and dateid.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Seller_Line_HomeAdapter;
import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.MyProgress;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Home_Line_PrivateActivity extends Activity implements PullToRefreshView.OnFooterRefreshListener {

    /**
     * Message codes for mUIHandler. loadData also posts the bare codes 7 (request returned
     * nothing) and 4 (empty page), and the search click posts 6.
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_LINE_LOAD_DATA = 3;

    /**
     * Number of records asked for per request, sent together with begin.
     */
    private static final int pagesize = 10;

    /**
     * 标题栏
     */
    private TextView install_title_tv, back_tv;
    private EditText sousuo_text;
    private Myappliaction app;
    private String lineid;
    private String dateid;

    /**
     * Every record loaded since the last search, in grid order. Item clicks look records up here
     * by grid position, so this list must match what the adapter shows.
     */
    private List<Seller_line> listData = new ArrayList<Seller_line>();

    private PullToRefreshView mPullToRefreshView;

    private EditText mResultText;
    private Toast mToast;
    private GridView gridview;
    /**
     * 对话框
     */
    private Dialog mDialog;

    /**
     * 1-based page number for the next request. After a non-empty page, loadData sets page to
     * begin + 1 and copies it back, so 1 becomes 2, then 3. Empty or failed pages leave it
     * unchanged, and a search resets it to 1.
     */
    private int begin = 1;
    private int page = 1;

    private Seller_Line_HomeAdapter adapter;
    private SharedPreferences mSharedPreferences;
    private LinearLayout line_seach;

    /**
     * Query filters passed to every request. Of these, only siteid (in onCreate) and keyword (on
     * search) are reassigned in this class; the rest keep the defaults set here.
     */
    private String siteid = "72";
    private String linecategory = "1";
    private String website = "1";
    private String keyword = "";
    private String days = "";
    private String gotimebegin = "";
    private String gotimeend = "";
    private String pricebegin = "";
    private String priceend = "";

    private String status = "0";
    private String grade = "-1";
    private String destination = "";
    private String gocity = "";
    private String destid = "";// 搜索目的地id
    private String destids = "";
    private String companyid = "";
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private String buyercompanyid = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_line);
        app = (Myappliaction) getApplication();
        siteid = app.getSiteId();
        // The application's site id is used when present, and an empty or null value falls back to
        // "72". The "".equals test comes first and accepts null, so a null siteid does not throw.
        if ("".equals(siteid) || siteid == null) {
            siteid = "72";
        }

        // initLayout must run before initListener, which attaches listeners to the views that
        // initLayout looks up.
        initLayout();
        initListener();
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        gridview = (GridView) findViewById(R.id.gridview);
        adapter = new Seller_Line_HomeAdapter(Home_Line_PrivateActivity.this);
        gridview.setSelector(new ColorDrawable(0)); // 不选择任何项 否则会显示半透明项
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 创建item监听事件
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                int positions = arg2;
                // The grid position indexes listData, which is the list handed to the adapter on
                // the load paths.
                Seller_line seller_line = listData.get(positions);

                Intent intent = new Intent(Home_Line_PrivateActivity.this,
                        Buyser_Line_DetailsActivity.class);
                Bundle mBundle = new Bundle();
                // The whole record travels under "ZiXun", so Seller_line must be Serializable for
                // putSerializable. lineid and dateid are also sent separately and kept on the
                // application object.
                mBundle.putSerializable("ZiXun", seller_line);
                lineid = seller_line.getLineid();
                dateid = seller_line.getDateid();
                // 保存lineid 和dateid 到内存中
                app.setLineid(lineid);
                app.setDateid(dateid);
                mBundle.putString("lineid", lineid);
                mBundle.putString("dateid", dateid);
                intent.putExtras(mBundle); // 传递数据
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {

        // Detaches the adapter before teardown, then dismisses any loading dialog still showing,
        // since a worker thread may not have reported back yet.
        gridview.setAdapter(null);
        super.onDestroy();
        closeDialog();
    }

    /**
     * Runs one blocking request with every filter plus begin and pagesize, and parses the reply.
     * Returns null when the response is null or empty, which loadData reports as code 7. A parsed
     * list with no items is treated by loadData as the end of data. Only called from loadData's
     * worker thread.
     */
    private ArrayList<Seller_line> getData(String siteid, String linecategory,
                                           String website, String keyword, String days, String gotimebegin,
                                           String gotimeend, String pricebegin, String priceend,
                                           String status, String grade, String destination, String destid, String destids,
                                           String gocity, String companyid, String buyercompanyid,
                                           int begin, int pagesize) {
        ArrayList<Seller_line> businesses = null;
        String refreshLogStr = HttpUtils.getBuyers_PrivateLine(siteid,
                linecategory, website, keyword, days, gotimebegin, gotimeend,
                pricebegin, priceend, status, grade, destination, destid, destids,
                gocity, companyid, buyercompanyid, begin, pagesize);
        if (refreshLogStr != null && !"".equals(refreshLogStr)) {
            businesses = JsonUtils.parseSellerList(refreshLogStr);
        }
        return businesses;
    }

    private void initLayout() {
        // 标题栏
        install_title_tv = (TextView) findViewById(R.id.main_title);
        back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
        sousuo_text = (EditText) findViewById(R.id.sousuo_text);

        line_seach = (LinearLayout) findViewById(R.id.line_seach);

    }

    /**
     * Shows a new loading dialog, then fetches page begin on a worker thread and reports through
     * mUIHandler. A non-empty list is sent as WHAT_DID_LOAD_DATA and advances begin, null is sent
     * as code 7, and an empty list as code 4. Each of these three paths closes the dialog and ends
     * the footer refresh.
     */
    private void loadData() {

        mDialog = MyProgress.createLoadingDialog(Home_Line_PrivateActivity.this,
                "正在检测中....");
        mDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Waits one second before the request; an interrupt only cuts the wait short.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ArrayList<Seller_line> loadDataList = getData(siteid,
                        linecategory, website, keyword, days, gotimebegin,
                        gotimeend, pricebegin, priceend,

                        status, grade, destination, destid, destids, gocity,
                        companyid, buyercompanyid, begin, pagesize);

                if (loadDataList != null && loadDataList.size() > 0) {
                    // begin advances here, on the worker thread, before the message is posted, so
                    // the next footer pull asks for the following page.
                    page = begin + 1;
                    begin = page;
                    Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
                    msg.obj = loadDataList;
                    msg.sendToTarget();
                } else if (loadDataList == null) {
                    mUIHandler.sendEmptyMessage(7);
                } else {
                    mUIHandler.sendEmptyMessage(4);
                }
            }
        }).start();
    }

    /**
     * Each footer pull fetches page begin. After an empty page begin stays where it was, so
     * pulling again requests the same page.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadData();
    }

    private void initListener() {

        // The title label also gets a click listener, but viewClickListener has no case for its
        // id, so taps on it do nothing.
        install_title_tv.setOnClickListener(new viewClickListener());
        install_title_tv.setText("线路搜索");
        back_tv.setOnClickListener(new viewClickListener());
        line_seach.setOnClickListener(new viewClickListener());
    }

    /**
     * 点击事件监听类
     */
    class viewClickListener implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_ivTitleBtnLeft:
                    finish();
                    break;
                case R.id.line_seach:
                    String key = sousuo_text.getText().toString();
                    // An empty box sets keyword to "", so the search is sent with an empty
                    // keyword.
                    if (!"".equals(key) && key != null) {
                        keyword = key;
                    } else {
                        keyword = "";
                    }
                    // A new search restarts at page 1 and empties listData. Message 6 then passes
                    // the empty list to the adapter, so old results disappear before the new page
                    // arrives.
                    begin = 1;
                    listData.clear();
                    mUIHandler.sendEmptyMessage(6);
                    loadData();
                    break;
            }
        }
    }

    /**
     * Created with the activity on the main thread, so every case runs there. The worker thread
     * only fetches, and all changes to listData, the adapter and the dialog happen in this
     * handler.
     */
    private Handler mUIHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA: {
                    closeDialog();
                    if (msg.obj != null) {

                        List<Seller_line> logLoad = (ArrayList<Seller_line>) msg.obj;
                        if (logLoad != null && logLoad.size() > 0) {
                            gridview.setVisibility(View.VISIBLE);
                            // Appends rather than replaces: footer pulls grow the list, and the
                            // search click has already cleared it for a new query.
                            listData.addAll(logLoad);
                            adapter.setData(listData);
                        }
                        mPullToRefreshView.onFooterRefreshComplete();
                    }

                    break;
                }
                case WHAT_DID_REFRESH: {
                    closeDialog();
                    List<Seller_line> logLoad = (ArrayList<Seller_line>) msg.obj;
                    if (logLoad != null && logLoad.size() > 0) {
                        gridview.setVisibility(View.VISIBLE);
                        listData.addAll(logLoad);
                        adapter.setData(logLoad);
                    }
                    mPullToRefreshView.onHeaderRefreshComplete();
                    break;
                }

                // Replaces the whole list with the payload instead of appending (removeAll on
                // itself empties it). An empty payload leaves the grid empty and shows a toast.
                case WHAT_LINE_LOAD_DATA: {

                    closeDialog();
                    if (msg.obj != null) {
                        if (listData != null && listData.size() > 0) {
                            listData.removeAll(listData);
                        }
                        List<Seller_line> logLoad = (ArrayList<Seller_line>) msg.obj;

                        if (logLoad != null && logLoad.size() > 0) {
                            gridview.setVisibility(View.VISIBLE);
                            listData.addAll(logLoad);
                            adapter.setData(listData);
                        } else {
                            listData.removeAll(listData);
                            adapter.setData(listData);
                            Toast.makeText(getApplicationContext(), "暂无数据!",
                                    Toast.LENGTH_SHORT).show();
                        }
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                    break;
                }
                // Code 7 comes from loadData when the request returned null or an empty string.
                // The grid keeps what it already holds.
                case 7: {
                    closeDialog();
                    gridview.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "数据加载失败",
                            Toast.LENGTH_SHORT).show();
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;
                }
                // Code 4 means the page came back with no records. begin was not advanced, so a
                // later pull requests the same page again.
                case 4: {
                    closeDialog();
                    gridview.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "数据加载完毕",
                            Toast.LENGTH_SHORT).show();
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;
                }
                // Shows the same toast as code 4 but does not end the footer refresh.
                case 5: {
                    closeDialog();
                    gridview.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "数据加载完毕",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // Sent by the search click after listData is cleared, so the adapter redraws with
                // no items.
                case 6: {
                    adapter.setData(listData);
                }
            }
        }

        ;
    };

    /**
     * Dismisses the dialog most recently created by loadData, and does nothing if no load has run
     * yet.
     */
    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * 友盟添加类
     */
    public void onResume() {
        // Reports this screen to Umeng analytics on each resume; onPause closes the matching
        // session.
        super.onResume();
        MobclickAgent.onEvent(this, "Home_Line_PrivateActivity");
        MobclickAgent.onResume(this);
    }

    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }
}

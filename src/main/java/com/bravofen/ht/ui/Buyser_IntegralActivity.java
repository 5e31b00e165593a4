/*
 * Lists the member's points records in a grid, loaded a page at a time with pull-to-refresh. The
 * first load (loadData), a pull-down (onHeaderRefresh) and a pull-up (onFooterRefresh) each run on
 * a new thread and wait one second. Each then fetches up to pagesize records from offset begin
 * while holding the activity's lock, advances the shared page and begin cursor, and posts the
 * result or message 4 to mUIHandler. The handler runs on the main thread: it appends to or
 * replaces listData, hands it to the adapter, swaps the dialog_view layout for the grid and ends
 * the matching refresh animation.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 *
 */
public class Buyser_IntegralActivity extends Activity implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private Dialog mDialog;
    private Buyers_IntegralAdapter adapter;
    private GridView gridview;
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;// 消息
    private static final int WHAT_LINE_LOAD_DATA = 3;
    private LinearLayout linearLayout;
    private TextView install_title_tv, back_tv;// 标题
    private PullToRefreshView mPullToRefreshView;
    private List<Seller_Integral> listData = new ArrayList<Seller_Integral>();
    /**
     * Paging cursor shared by the three loaders: page is the 1-based number of the next page to
     * fetch and begin is its record offset, kept as begin = (page - 1) * pagesize. After the first
     * page, page is 2 and begin is 20.
     */
    private static final int pagesize = 20;
    private Myappliaction app;
    private String memberid;
    private int page = 1;
    private int begin = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.buyers_integral);
        app = (Myappliaction) getApplication();
        memberid = app.getId();
        // The loader starts before the views and adapter are assigned. Its message can only be
        // handled on the main thread after onCreate returns, so gridview, linearLayout and adapter
        // are set by then.
        loadData();
        initLayout();
        // initListener uses the views that initLayout looks up, so it must run second.
        initListener();
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        linearLayout = (LinearLayout) findViewById(R.id.dialog_view);
        gridview = (GridView) findViewById(R.id.gridview);
        adapter = new Buyers_IntegralAdapter(this);

        gridview.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        gridview.setAdapter(adapter);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
    }

    public void onDestroy() {
        gridview.setAdapter(null);
        super.onDestroy();
        closeDialog();
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void onFooterRefresh(PullToRefreshView view) {
        new Thread(new Runnable() {

            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("上拉加载");
                // All three loaders lock the activity, so a fetch and the update of page and begin
                // happen as one step. Two pulls therefore cannot read the same offset and both
                // advance it.
                synchronized (Buyser_IntegralActivity.this) {
                ArrayList<Seller_Integral> businesses = getData(memberid,
                        begin, pagesize);
                // On success the cursor advances one page, e.g. page 2 and begin 20 become page 3
                // and begin 40. On a null or empty result it stays put, so the next pull-up asks
                // for the same offset again, and message 4 ends the animation.
                if (businesses != null && businesses.size() > 0) {
                    page++;
                    begin = (page - 1) * pagesize;
                    Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
                    msg.obj = businesses;
                    msg.sendToTarget();
                } else {
                    mUIHandler.sendEmptyMessage(4);
                }
                }
            }
        }).start();
    }


    /**
     * Fetches one page and parses it. Only an exactly empty response string returns null without
     * parsing; any other response, including null, goes to the parser. Callers treat null and an
     * empty list the same.
     */
    private ArrayList<Seller_Integral> getData(String companyid, int begin,
                                               int pagesize) {

        ArrayList<Seller_Integral> businesses = null;
        String refreshLogStr = HttpUtils.getBuyser_IntegralListInfo(companyid,
                begin, pagesize);
        if (!"".equals(refreshLogStr)) {
            businesses = JsonUtils.parsedoMy_Integrallist(refreshLogStr);
        }
        return businesses;
    }

    public void onHeaderRefresh(PullToRefreshView view) {
        new Thread(new Runnable() {

            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("下拉更新");
                synchronized (Buyser_IntegralActivity.this) {
                // Always fetches offset 0, whatever page and begin hold, since a pull-down
                // replaces the list.
                ArrayList<Seller_Integral> businesses = getData(memberid, 0,
                        pagesize);
                if (businesses != null && businesses.size() > 0) {
                    begin = 0;
                    // 第一页已重新加载，下次上拉从第二页开始
                    page = 2;
                    // The begin = 0 above is replaced here with 20, the offset of the second page.
                    begin = (page - 1) * pagesize;
                    Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
                    msg.obj = businesses;
                    msg.sendToTarget();
                } else {
                    // Message 4 ends only the footer animation, so the header one is ended with a
                    // separate post to the same handler queue.
                    mUIHandler.sendEmptyMessage(4);
                    mUIHandler.post(new Runnable() {
                        public void run() {
                            mPullToRefreshView.onHeaderRefreshComplete();
                        }
                    });
                }
                }
            }
        }).start();
    }


    private Handler mUIHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Used by both the first load and pull-up: new records are appended to listData
                // and the whole list is handed to the adapter. The footer animation is ended even
                // after the first load.
                case WHAT_DID_LOAD_DATA:
                    closeDialog();
                    if (msg.obj != null) {
                        List<Seller_Integral> logLoad = (ArrayList<Seller_Integral>) msg.obj;
                        if (logLoad != null && logLoad.size() > 0) {
                            linearLayout.setVisibility(View.GONE);
                            gridview.setVisibility(View.VISIBLE);
                            listData.addAll(logLoad);
                            adapter.setData(listData);
                        }
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                    break;
                // Pull-down result: listData is cleared and refilled, while the adapter gets the
                // message's list itself. A later append passes listData to the adapter again.
                case WHAT_DID_REFRESH:
                    closeDialog();
                    List<Seller_Integral> logLoad = (ArrayList<Seller_Integral>) msg.obj;
                    if (logLoad != null && logLoad.size() > 0) {
                        linearLayout.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        listData.clear();
                        listData.addAll(logLoad);
                        adapter.setData(logLoad);
                    }
                    mPullToRefreshView.onHeaderRefreshComplete();
                    break;
                // Replaces the list like a refresh, but on an empty result it clears the list and
                // shows a no-data toast, so the grid appears empty.
                case WHAT_LINE_LOAD_DATA:
                    closeDialog();
                    if (msg.obj != null) {
                        if (listData != null && listData.size() > 0) {
                            listData.removeAll(listData);// 将原来的数据删除
                        }
                        List<Seller_Integral> logLoads = (ArrayList<Seller_Integral>) msg.obj;
                        if (logLoads != null && logLoads.size() > 0) {
                            linearLayout.setVisibility(View.GONE);
                            gridview.setVisibility(View.VISIBLE);
                            listData.addAll(logLoads);
                            adapter.setData(listData);

                        } else { // 如果没有数据，将原来的数据删除，更新adapter,界面将显示无数据
                            listData.removeAll(listData);
                            adapter.setData(listData);
                            Toast.makeText(getApplicationContext(), "暂无数据!",
                                    Toast.LENGTH_SHORT).show();
                        }
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                    break;
                // Sent when a fetch fails or returns nothing: reveals the grid, shows a
                // finished-loading toast and ends the footer animation.
                case 4:// 没有数据
                    closeDialog();
                    linearLayout.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "数据加载完毕",
                            Toast.LENGTH_SHORT).show();
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;
                // Same as message 4 but without ending any refresh animation.
                case 5:
                    closeDialog();
                    linearLayout.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "数据加载完毕",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    // 初始化布局文件中的控件
    private void initLayout() {
        install_title_tv = (TextView) findViewById(R.id.main_title);
        back_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
    }

    /**
     * First load: fetches from begin, which is still 0, then sets page to 2 so the first pull-up
     * asks for offset 20.
     */
    private void loadData() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (Buyser_IntegralActivity.this) {
                ArrayList<Seller_Integral> loadDataList = getData(memberid, begin,
                        pagesize);
                if (loadDataList != null && loadDataList.size() > 0) {
                    page = 2;
                    begin = (page - 1) * pagesize;
                    Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
                    msg.obj = loadDataList;
                    msg.sendToTarget();
                } else {
                    mUIHandler.sendEmptyMessage(4);
                }
                }
            }
        }).start();
    }

    private void initListener() {// 监听
        install_title_tv.setOnClickListener(new viewClickListener());
        install_title_tv.setText("积分明细");
        back_tv.setOnClickListener(new viewClickListener());
    }

    /**
     * Only the back button finishes the activity. The title also uses this listener, but its
     * clicks match no branch and do nothing.
     */
    class viewClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (v.getId() == R.id.main_ivTitleBtnLeft) {
                finish();
            }
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(Buyser_IntegralActivity.this, "Buyser_IntegralActivity");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

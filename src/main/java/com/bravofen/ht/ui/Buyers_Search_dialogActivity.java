/*
 * Runs a route-search filter screen. It restores the last price, keyword and date filters from the
 * shared Myappliaction object and reads destination, category and site values from the launching
 * Intent. It also fetches a signed provider list into a ListView in the background. Clicks on the
 * fields swap which panel is visible (conditions, providers, line categories, price grid) or open
 * date pickers through showDialog and onCreateDialog. Pressing search copies the chosen values
 * back into the application object, sends them out in a broadcast and closes the screen.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.Buyers_Line_Search_OutAdapter;
import com.bravofen.ht.bean.Seller_privateLine;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Base64;
import com.bravofen.ht.util.DateUtil;
import com.bravofen.ht.util.MD5Encode;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Filter state lives both in the widgets and in the String fields. Most fields are refreshed from
 * the widgets only when search is pressed; linecategory is the exception, because the category
 * options set it directly.
 */
public class Buyers_Search_dialogActivity extends Activity {

    protected static final String TAG = "okhttp";

    /**
     * These seed the date pickers with a zero-based month, as Calendar.MONTH uses. onResume resets
     * them to today, and each date listener overwrites all three with the picked date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private EditText line_guanjianzi_et, lien_date_et,line_date_end_et;
    private LinearLayout line_jiage_layout,buttonSubmitjiage,line_empty_ly,line_search_ly;
    private LinearLayout ll_condition, ll_linecategory;
    private GridView gridviewjiage;
    private ImageView iv_cancel_provider;
    private RelativeLayout rl_providers;
    private ListView lv_providers;
    private TextView textviewjiage,tv_provider,tv_provider_choose,tv_nolimit_line,tv_linecategory_choose,tv_inland_line,tv_around_line,tv_intanational_line,tv_freedom_line,tv_linecategory;
    /**
     * Price-range labels for the grid, filled in onCreate; their order sets the grid positions.
     */
    private String[] jiegetexts = null;
    /**
     * grade starts as "0", but onCreate overwrites it with the Intent extra, which is null when
     * the extra is absent. website is fixed and enters the signed query.
     */
    private String enddate,statedate,jiage,guanjiazi,itemText,name,companyName,siteid,linecategory,grade="0",website="1";

    //选择供应商
    private ArrayList<Seller_privateLine> mendLogData;
    private Buyers_Line_Search_OutAdapter providersAdapter;
    private String destid, destination;
    private Myappliaction app;  //app全局类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_search_dialog);

        app = (Myappliaction) this.getApplication();
		/*获取app里的缓存数据*/
        jiage=app.getJiage();
        statedate=app.getStatedate();
        enddate=app.getEnddate();
        guanjiazi=app.getGuanjiazi();

        //行为数据
        Intent i = getIntent();
        // A missing extra leaves its field null. loadProvider calls destination.getBytes(), so the
        // Intent has to carry a destination extra.
        name= i.getStringExtra("name");
        siteid=i.getStringExtra("siteid");
        linecategory=i.getStringExtra("linecategory");
        grade=i.getStringExtra("grade");
        destid=i.getStringExtra("destid");
        destination=i.getStringExtra("destination");

        //初始化id
        initLayout();
        //监听
        initListener();
        loadProvider();


        /*线路搜索·筛选·价格*/
        jiegetexts = new String[]{"100以下", "100-200", "201-500", "501-1000", "1001-3000","3001-5000", "5000以上"};
        gridviewjiage = (GridView) findViewById(R.id.gridviewjiage);
        // 生成动态数组，并且转入数据
        ArrayList<HashMap<String, Object>> lstImageItem2 = new ArrayList<HashMap<String, Object>>();
        // The bound 7 matches the seven labels in jiegetexts, so adding a label also means
        // changing this count.
        for (int i2 = 0; i2 < 7; i2++) {// 填充大小
            HashMap<String, Object> mapjiage = new HashMap<String, Object>();
            mapjiage.put("itemText", jiegetexts[i2]);
            lstImageItem2.add(mapjiage);
        }
        // The adapter maps the key "itemText" onto R.id.ItemText in each cell, and
        // ItemClickListenerjiege reads the same key back from the clicked item.
        SimpleAdapter saImageItemsjiage = new SimpleAdapter(this, lstImageItem2,
                R.layout.line_griditem,
                new String[] {"itemText"},
                new int[] {R.id.ItemText});

        gridviewjiage.setAdapter(saImageItemsjiage);
        gridviewjiage.setOnItemClickListener(new ItemClickListenerjiege());

    }

    /**
     *加载数据
     */
    private void loadProvider() {
        //签名部分
        Long timestamp = DateUtil.getGMTUnixTimeByCalendar(); // 当前UTC时间戳（毫秒）
        // The server parameter is in seconds, so integer division drops the milliseconds; for
        // example 12345678 ms gives 12345.
        Long timestamps=timestamp/1000;
        // The destination bytes come from the platform default charset before Base64 encoding.
        String destinations = Base64.encode(destination.getBytes()); //目的地名称
        // Keys are joined in alphabetical order, and this exact text is also the request query
        // string, so the signed and sent parameters match. A null field is concatenated as the
        // text "null".
        String signss = "destid=" + destid + "&destination=" + destinations + "&grade=" + grade + "&linecategory=" + linecategory + "&siteid=" + siteid + "&timestamp=" + timestamps + "&website=" + website; // 签名字符串
        String ssss=signss+"YOUR_APP_SECRET";   //最后一个需要加上appsecret
        // The signature is the MD5 of the query text with the secret appended. It travels in a
        // header, while the secret itself is never sent.
        String sign = MD5Encode.encode(ssss);

        //请求头参数
        Map<String, String> mapOfProvider = new HashMap<String, String>();       //创建一个Map
        mapOfProvider.put("v","1.0"); //版本号
        mapOfProvider.put("appkey","YOUR_APP_KEY"); //appkey
        mapOfProvider.put("sign",sign);  //签名
        Log.w(TAG, "原始供应商数据筛选请求url：" + "http://api.tourdata.example/company/zxlist?" + signss);
        // Asynchronous GET that carries the three headers; this method returns before either
        // callback runs.
        OkHttpClientManager.getAsynWithHeaders("http://api.tourdata.example/company/zxlist?" + signss,
                new OkHttpClientManager.StringCallback() {

                    public void onFailure(Request request, IOException e) {
                        Log.w(TAG, "供应商数据请求失败", e);
                        Toast.makeText(Buyers_Search_dialogActivity.this, "供应商加载失败", Toast.LENGTH_SHORT).show();
                    }
                    public void onResponse(String response) {
                        // A null or empty body is ignored, which leaves mendLogData null and the
                        // provider list empty.
                        if (response != null &&!"".equals(response)) {
                            mendLogData = JsonUtils.parsedoLineSearchOutInfoLineList(response);
                            // A placeholder row built from "不限" and two empty strings is inserted
                            // at index 0, ahead of the parsed providers.
                            mendLogData.add(0, new Seller_privateLine("", "不限", ""));
                            Log.w(TAG, "原始供应商数据筛选" + response);
                            Log.w(TAG, "请求的供应商数据筛选" + mendLogData.toString());
                            if (mendLogData == null || mendLogData.size() == 0) {
                            } else {
                                // The adapter gets the same list object, so a ListView position
                                // indexes mendLogData directly, placeholder included.
                                providersAdapter = new Buyers_Line_Search_OutAdapter(Buyers_Search_dialogActivity.this, mendLogData);
                                lv_providers.setAdapter(providersAdapter);
                            }
                        }
                    }
                }, mapOfProvider);
    }

    private void initLayout() {
        line_guanjianzi_et = (EditText) findViewById(R.id.line_guanjianzi_et);
        lien_date_et = (EditText) findViewById(R.id.lien_date_et);
        line_date_end_et = (EditText) findViewById(R.id.line_date_end_et);
        line_jiage_layout=(LinearLayout) findViewById(R.id.line_jiage_layout);
        buttonSubmitjiage=(LinearLayout) findViewById(R.id.buttonSubmitjiage);
        textviewjiage=(TextView) findViewById(R.id.textviewjiage);

        line_empty_ly=(LinearLayout) findViewById(R.id.line_empty_ly); //清空
        line_search_ly=(LinearLayout) findViewById(R.id.line_search_ly);  //搜索

        tv_provider=(TextView) findViewById(R.id.tv_provider);
        tv_provider_choose=(TextView) findViewById(R.id.tv_provider_choose);
        lv_providers=(ListView) findViewById(R.id.lv_providers);
        ll_condition=(LinearLayout) findViewById(R.id.ll_condition);
        rl_providers=(RelativeLayout) findViewById(R.id.rl_providers);
        iv_cancel_provider=(ImageView) findViewById(R.id.iv_cancel_provider);

        tv_nolimit_line=(TextView) findViewById(R.id.tv_nolimit_line); //线路筛选·不限
        tv_linecategory=(TextView) findViewById(R.id.tv_linecategory); //线路筛选
        tv_linecategory_choose=(TextView) findViewById(R.id.tv_linecategory_choose); //选择内容
        tv_inland_line=(TextView) findViewById(R.id.tv_inland_line); //国内长线
        tv_around_line=(TextView) findViewById(R.id.tv_around_line); //周边短线
        tv_intanational_line=(TextView) findViewById(R.id.tv_intanational_line); //出境线路
        tv_freedom_line=(TextView) findViewById(R.id.tv_freedom_line); //自由行
        ll_linecategory=(LinearLayout) findViewById(R.id.ll_linecategory_layout);

        //如果返回的话
        if (jiage!=null && !jiage.equals("")) {
            textviewjiage.setText(jiage);
        }
        if (statedate!=null && !statedate.equals("")) {
            lien_date_et.setText(statedate);
        }
        if (enddate!=null && !enddate.equals("")) {
            line_date_end_et.setText(enddate);
        }
        if (guanjiazi!=null && !guanjiazi.equals("")) {
            line_guanjianzi_et.setText(guanjiazi);
        }

    }

    /**
     * Each view gets its own viewClickListener instance. All of them work on the outer activity's
     * fields, so they behave the same as one shared instance would.
     */
    private void initListener() {

        tv_linecategory_choose.setOnClickListener(new viewClickListener());

        tv_nolimit_line.setOnClickListener(new viewClickListener());
        tv_inland_line.setOnClickListener(new viewClickListener());
        tv_around_line.setOnClickListener(new viewClickListener());
        tv_intanational_line.setOnClickListener(new viewClickListener());
        tv_freedom_line.setOnClickListener(new viewClickListener());

        iv_cancel_provider.setOnClickListener(new viewClickListener());
        tv_provider_choose.setOnClickListener(new viewClickListener());
        line_guanjianzi_et.setOnClickListener(new viewClickListener());

        lien_date_et.setOnClickListener(new viewClickListener());
        line_date_end_et.setOnClickListener(new viewClickListener());
        line_jiage_layout.setOnClickListener(new viewClickListener());
        buttonSubmitjiage.setOnClickListener(new viewClickListener());
        line_empty_ly.setOnClickListener(new viewClickListener());
        line_search_ly.setOnClickListener(new viewClickListener());

        //点击供应商的listview
        lv_providers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row swaps back to the conditions panel, the same as the cancel icon
                // does. Only the display text is kept here; the id is looked up later, when search
                // is pressed.
                rl_providers.setVisibility(View.GONE);
                ll_condition.setVisibility(View.VISIBLE);
                tv_provider_choose.setText(mendLogData.get(position).getCompanyname());
            }
        });
    }

    /**
     * The Activity receives only touches that no child view consumed, so tapping empty space
     * closes the screen without sending a broadcast or saving the filters.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        line_guanjianzi_et.setClickable(true);
        // The picker seed is reset to today on every resume, so a picker created after this opens
        // on the current date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); //获取当前年份
        mMonth = c.get(Calendar.MONTH);//获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码

        super.onResume();
        // Logs a named event on each resume, while onResume and onPause are paired for
        // MobclickAgent session tracking.
        MobclickAgent.onEvent(this, "Buyers_Search_dialogActivity");//放入要统计的方法名称
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /*********************选择日期的点击事件*******************************/
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;

                    // The text is built as year-MM-dd; for example monthOfYear 2 and dayOfMonth 5
                    // give "-03-05" after the year.
                    lien_date_et.setText(new StringBuilder().append(mYear).append("-")
                            .append(changeDateFormat(mMonth,true))
                            .append("-").append(changeDateFormat(mDay,false)));
                }
            };

    private DatePickerDialog.OnDateSetListener mDateendSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    // Same format as the start date. This listener also overwrites the shared
                    // mYear, mMonth and mDay, so both pickers draw their seed from one set of
                    // fields.
                    line_date_end_et.setText(new StringBuilder().append(mYear).append("-")
                            .append(changeDateFormat(mMonth,true))
                            .append("-").append(changeDateFormat(mDay,false)));
                }
            };
    /**
     * When flag is true the value is a zero-based month and gets 1 added: 0 to 8 become "01" to
     * "09", and 9 becomes "10". When flag is false it is a day and is only zero-padded: 5 becomes
     * "05", 12 stays "12".
     */
    private String changeDateFormat(int params,boolean flag){
        String reFormatStr;
        if(flag){ //月份  从0开始，需要+1
            if (params<9) {
                reFormatStr ="0"+(params+1);
            }else{
                reFormatStr= String.valueOf((params+1));
            }
        }else{//天  日份不用+1

            if (params <10) {
                reFormatStr = "0"+params;
            }else{
                reFormatStr= String.valueOf(params);
            }
        }
        return reFormatStr;
    }

    /**
     * 根据showDialog传入的id创建日期选择对话框
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case R.id.lien_date_et:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case R.id.line_date_end_et:
                return new DatePickerDialog(this, mDateendSetListener, mYear, mMonth, mDay);
        }
        return super.onCreateDialog(id);
    }


    /**
     * Copies the chosen range label into textviewjiage and hides the grid panel. The label text
     * itself, not an index, is what search later sends as jiage.
     */
    class ItemClickListenerjiege implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,  long rowid) {
            // 直接使用getItemAtPosition(position)方法,获得在上面setAdapter中放入的对象
            HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position) ;
            itemText = (String) item.get("itemText"); //选项标题的字符串
            textviewjiage.setText(itemText);
            line_jiage_layout.setVisibility(View.GONE);


        }
    }

    /**
     * 监听事件
     *
     */
    class viewClickListener implements View.OnClickListener{
        public void onClick(View v) {

            // One switch serves every clickable view, dispatching on the view id. Ids with no case
            // fall through and do nothing; line_guanjianzi_et is one of them.
            switch (v.getId()) {
                case R.id.lien_date_et:
                    showDialog(R.id.lien_date_et);

                    break;
                case R.id.line_date_end_et:
                    showDialog(R.id.line_date_end_et);
                    break;
                case R.id.buttonSubmitjiage:
                    line_jiage_layout.setVisibility(View.VISIBLE);
                    break;

                case R.id.line_search_ly:   //搜索
                    // Widgets are read only at this point, so any edits made since onCreate reach
                    // the fields and the app cache here.
                    companyName=tv_provider_choose.getText().toString();
                    jiage=textviewjiage.getText().toString();
                    guanjiazi=line_guanjianzi_et.getText().toString();
                    statedate=lien_date_et.getText().toString();
                    enddate=line_date_end_et.getText().toString();
                    // Saving to the application object lets the next opening of this screen
                    // restore these filters in onCreate.
                    app.setJiage(jiage);
                    app.setGuanjiazi(guanjiazi);
                    app.setStatedate(statedate);
                    app.setEnddate(enddate);
                    //发送广播的Intent
                    Intent intent = new Intent();
                    //设置当前（该类中方法）的Intent的Action属性
                    intent.setAction("com.neter.broadcast.receiver.Buyers_Line_Search_OutActivity");
                    intent.putExtra("jiage", jiage);
                    intent.putExtra("guanjiazi", guanjiazi);
                    intent.putExtra("name", name);
                    intent.putExtra("statedate", statedate);
                    intent.putExtra("enddate", enddate);
                    intent.putExtra("companyname",companyName);
                    intent.putExtra("linecategory", linecategory);
                    // 供应商列表可能尚未加载
                    if (mendLogData != null) {
                        for (int i = 0; i < mendLogData.size(); i++) {
                            if (companyName.equals(mendLogData.get(i).getCompanyname())) {
                                intent.putExtra("companynameid", mendLogData.get(i).getCompanyid());
                            }
                        }
                    }
                    Buyers_Search_dialogActivity.this.sendBroadcast(intent);

                    // The screen closes right after the broadcast, so the receiver applies the
                    // result.
                    finish();

                    break;

                case R.id.line_empty_ly:  //清空
                    // Resets the widgets and fields only. The Myappliaction cache keeps its old
                    // values until search is pressed, and linecategory and its label are left as
                    // they are.
                    textviewjiage.setText("不限");
                    line_guanjianzi_et.setText("");
                    lien_date_et.setText("");
                    line_date_end_et.setText("");
                    tv_provider_choose.setText("不限");
                    jiage="";
                    guanjiazi="";
                    statedate="";
                    enddate="";


                    break;


/*********************************************************************************************************/
                case R.id.tv_provider_choose:
                    // The provider list takes the place of the condition panel; cancel or choosing
                    // a row swaps them back.
                    ll_condition.setVisibility(View.GONE);
                    rl_providers.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_cancel_provider:
                    rl_providers.setVisibility(View.GONE);
                    ll_condition.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_linecategory_choose:
                    ll_condition.setVisibility(View.GONE);
                    ll_linecategory.setVisibility(View.VISIBLE);
                    break;
                // Each category option sets the code that search sends as linecategory: inland
                // "1", around "0", international "2", freedom "-1", no limit "". The provider list
                // is not fetched again, because loadProvider runs only in onCreate.
                case R.id.tv_inland_line: //国内长线
                    ll_condition.setVisibility(View.VISIBLE);
                    ll_linecategory.setVisibility(View.GONE);
                    tv_linecategory_choose.setText("国内长线");
                    linecategory="1";
                    break;
                case R.id.tv_around_line: //周边短线
                    ll_condition.setVisibility(View.VISIBLE);
                    ll_linecategory.setVisibility(View.GONE);
                    tv_linecategory_choose.setText("周边短线");
                    linecategory="0";
                    break;
                case R.id.tv_intanational_line: //出境线路
                    ll_condition.setVisibility(View.VISIBLE);
                    ll_linecategory.setVisibility(View.GONE);
                    tv_linecategory_choose.setText("出境线路");
                    linecategory="2";
                    break;
                case R.id.tv_freedom_line: //自由行
                    ll_condition.setVisibility(View.VISIBLE);
                    ll_linecategory.setVisibility(View.GONE);
                    tv_linecategory_choose.setText("自由行");
                    linecategory="-1";
                    break;
                // Choosing no limit clears the code to an empty string rather than null, so the
                // broadcast extra is always a String once any category option has been tapped.
                case R.id.tv_nolimit_line:
                    ll_condition.setVisibility(View.VISIBLE);
                    ll_linecategory.setVisibility(View.GONE);
                    tv_linecategory_choose.setText("不限");
                    linecategory="";
                    break;


            }
        }
    }

}

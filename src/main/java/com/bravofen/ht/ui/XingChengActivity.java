/*
 * Lets the user pick which of twelve itinerary sections are selected, keeping the chosen labels in
 * list and showing each pick through the CheckBox's text colour and background. At start the picks
 * come from the saved instance state if there is one, otherwise from the application-wide list,
 * and getUIColor styles the boxes from the application-wide list. Each box click adds or removes
 * its own text in list. The confirm view stores list in the application, broadcasts it in a Bundle
 * and closes; another view resets every box and empties both lists; cancel closes without storing
 * anything.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class XingChengActivity extends Activity implements View.OnClickListener {

    /**
     * One CheckBox per section, bound in initLayout. Its text is the label put into list, so for
     * getUIColor to select it again the layout text must equal the fixed label that getUIColor
     * compares against.
     */
    private CheckBox jiben_xinxi;
    private CheckBox xincheng_xinxi;
    private CheckBox wenxin_tishi;
    private CheckBox baohan_xiangmu;
    private CheckBox bubaohan_xiangmu;
    private CheckBox kids_anpai;
    private CheckBox shopping_plan;
    private CheckBox can_choose;
    private CheckBox notice_xiangmu;
    private CheckBox dijie_zhizhi;
    private CheckBox other_xiangmu;
    private CheckBox baoming_xuzhi;
    private Intent intent;
    private TextView queding;
    private List<CheckBox> UnChecklist;
    private ArrayList<Boolean> mChecked;
    /**
     * Holds the box being handled in onClick; it is reassigned on every box click.
     */
    private CheckBox cb;
    /**
     * Labels of the currently selected boxes, in the order they were picked; saved under "checked"
     * and sent on confirm.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private TextView dingdanlist_txt;
    private TextView cancle_txt;
    /**
     * Appended to a tel: URI in viewClickListener to build the number to call.
     */
    private String jidiao_telephone;
    /**
     * Application object that carries the selection across screens through getCheckList and
     * setCheckList.
     */
    private Myappliaction app;
    private CheckBox[] view = {jiben_xinxi,xincheng_xinxi,wenxin_tishi,baohan_xiangmu,
            bubaohan_xiangmu,kids_anpai,shopping_plan,can_choose,notice_xiangmu,
            dijie_zhizhi,other_xiangmu,baoming_xuzhi};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is needed to reach getCheckList and setCheckList on the application class.
        app =  (Myappliaction)XingChengActivity.this.getApplication();
        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xingcheng_yingcang);
        // Saved state takes priority over the application list, so a recreated activity, for
        // example after rotation, keeps picks made on this screen that were never confirmed
        // instead of going back to the last confirmed set.
        if(savedInstanceState != null && savedInstanceState.getStringArrayList("checked") != null) {
            list.addAll(savedInstanceState.getStringArrayList("checked"));
        } else if(app.getCheckList() !=null && app.getCheckList().size() > 0) {
            list.addAll(app.getCheckList());
        }
        // initLayout binds the views before initListener registers on them; swapping the two calls
        // would register listeners on null fields.
        initLayout();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the in-progress selection under the same "checked" key that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("checked", list);
    }


    /**
     * Binds every view by id. It must run after setContentView, because findViewById searches the
     * layout set there.
     */
    private void initLayout() {

        jiben_xinxi = (CheckBox)findViewById(R.id.jiben_xinxi);
        xincheng_xinxi = (CheckBox)findViewById(R.id.xincheng_xinxi);
        wenxin_tishi = (CheckBox)findViewById(R.id.wenxin_tishi);
        baohan_xiangmu = (CheckBox)findViewById(R.id.baohan_xiangmu);
        bubaohan_xiangmu = (CheckBox)findViewById(R.id.bubaohan_xiangmu);
        kids_anpai = (CheckBox)findViewById(R.id.kids_anpai);
        shopping_plan = (CheckBox)findViewById(R.id.shopping_plan);
        can_choose = (CheckBox)findViewById(R.id.can_choose);
        notice_xiangmu = (CheckBox)findViewById(R.id.notice_xiangmu);
        dijie_zhizhi = (CheckBox)findViewById(R.id.dijie_zhizhi);
        other_xiangmu = (CheckBox)findViewById(R.id.other_xiangmu);
        baoming_xuzhi = (CheckBox)findViewById(R.id.baoming_xuzhi);
        // queding, cancle_txt and dingdanlist_txt are plain TextViews that act as the confirm,
        // cancel and reset buttons in onClick.
        queding = (TextView)findViewById(R.id.queding);
        cancle_txt = (TextView)findViewById(R.id.cancle_txt);
        dingdanlist_txt = (TextView)findViewById(R.id.dingdanlist_txt);
        cancle_txt = (TextView)findViewById(R.id.cancle_txt);
        UnChecklist = new ArrayList<CheckBox>();
        for(int i=0;i<view.length;i++){
            UnChecklist.add(view[i]);
        }

        mChecked = new ArrayList<Boolean>();
        // Runs last because it sets colour and checked state directly on the box fields bound
        // above.
        getUIColor();
    }

    /**
     * 获取需要改变UI界面
     */
    private void getUIColor(){
        // A null or empty list leaves every box in its layout default. Each entry is compared with
        // the twelve fixed labels; an entry that matches none is skipped, and a match gives its
        // box the selected colour, the cover background and a checked state. Example: ["行程信息",
        // "报名须知"] selects only xincheng_xinxi and baoming_xuzhi. The entries are not added to list
        // here, because onCreate has already filled it.
        if(app.getCheckList() != null && app.getCheckList().size()>0){
            Log.e("okhttp",app.getCheckList().toString());
            for(int i=0;i<app.getCheckList().size();i++){
                if(app.getCheckList().get(i).equals("基本信息")){
                    jiben_xinxi.setTextColor(Color.parseColor("#FF5F00"));
                    jiben_xinxi.setBackgroundResource(R.drawable.order_btn_cover);
                    jiben_xinxi.setChecked(true);
                }else if (app.getCheckList().get(i).equals("行程信息")){
                    xincheng_xinxi.setTextColor(Color.parseColor("#FF5F00"));
                    xincheng_xinxi.setBackgroundResource(R.drawable.order_btn_cover);
                    xincheng_xinxi.setChecked(true);
                }else if (app.getCheckList().get(i).equals("温馨提示")){
                    wenxin_tishi.setTextColor(Color.parseColor("#FF5F00"));
                    wenxin_tishi.setBackgroundResource(R.drawable.order_btn_cover);
                    wenxin_tishi.setChecked(true);
                }else if (app.getCheckList().get(i).equals("包含项目")){
                    baohan_xiangmu.setTextColor(Color.parseColor("#FF5F00"));
                    baohan_xiangmu.setBackgroundResource(R.drawable.order_btn_cover);
                    baohan_xiangmu.setChecked(true);
                }else if (app.getCheckList().get(i).equals("不含项目")){
                    bubaohan_xiangmu.setTextColor(Color.parseColor("#FF5F00"));
                    bubaohan_xiangmu.setBackgroundResource(R.drawable.order_btn_cover);
                    bubaohan_xiangmu.setChecked(true);
                }else if (app.getCheckList().get(i).equals("儿童安排")){
                    kids_anpai.setTextColor(Color.parseColor("#FF5F00"));
                    kids_anpai.setBackgroundResource(R.drawable.order_btn_cover);
                    kids_anpai.setChecked(true);
                }else if (app.getCheckList().get(i).equals("购物安排")){
                    shopping_plan.setTextColor(Color.parseColor("#FF5F00"));
                    shopping_plan.setBackgroundResource(R.drawable.order_btn_cover);
                    shopping_plan.setChecked(true);
                }else if (app.getCheckList().get(i).equals("可选项目")){
                    can_choose.setTextColor(Color.parseColor("#FF5F00"));
                    can_choose.setBackgroundResource(R.drawable.order_btn_cover);
                    can_choose.setChecked(true);
                }else if (app.getCheckList().get(i).equals("注意事项")){
                    notice_xiangmu.setTextColor(Color.parseColor("#FF5F00"));
                    notice_xiangmu.setBackgroundResource(R.drawable.order_btn_cover);
                    notice_xiangmu.setChecked(true);
                }else if (app.getCheckList().get(i).equals("地接资质")){
                    dijie_zhizhi.setTextColor(Color.parseColor("#FF5F00"));
                    dijie_zhizhi.setBackgroundResource(R.drawable.order_btn_cover);
                    dijie_zhizhi.setChecked(true);
                }else if (app.getCheckList().get(i).equals("其他事项")){
                    other_xiangmu.setTextColor(Color.parseColor("#FF5F00"));
                    other_xiangmu.setBackgroundResource(R.drawable.order_btn_cover);
                    other_xiangmu.setChecked(true);
                }else if (app.getCheckList().get(i).equals("报名须知")){
                    baoming_xuzhi.setTextColor(Color.parseColor("#FF5F00"));
                    baoming_xuzhi.setBackgroundResource(R.drawable.order_btn_cover);
                    baoming_xuzhi.setChecked(true);
                }
            }
        }
    }

    /**
     * Registers this activity for the twelve boxes and for the confirm, reset and cancel views;
     * onClick tells them apart by id.
     */
    private void initListener() {
        jiben_xinxi.setOnClickListener(this);
        xincheng_xinxi.setOnClickListener(this);
        wenxin_tishi.setOnClickListener(this);
        baohan_xiangmu.setOnClickListener(this);
        bubaohan_xiangmu.setOnClickListener(this);
        kids_anpai.setOnClickListener(this);
        shopping_plan.setOnClickListener(this);
        can_choose.setOnClickListener(this);
        notice_xiangmu.setOnClickListener(this);
        dijie_zhizhi.setOnClickListener(this);
        other_xiangmu.setOnClickListener(this);
        baoming_xuzhi.setOnClickListener(this);
        queding.setOnClickListener(this);
        dingdanlist_txt.setOnClickListener(this);
        cancle_txt.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the "Line_Success" event on every resume, not only the first time the screen is
        // shown.
        MobclickAgent.onEvent(this, "Line_Success");
        // Paired with MobclickAgent.onPause in onPause so Umeng can time the session of this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The SuppressLint covers setBackground, which lint flags for older API levels.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // A CheckBox toggles its own checked state before its click listener runs, so isChecked
        // here gives the state after the tap. Example: tapping an unchecked "基本信息" reads true,
        // applies the selected colour and adds "基本信息" to list; tapping it again reads false,
        // restores the plain colour and removes it.
        switch(v.getId()) {
            case R.id.jiben_xinxi:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    // The box text is the stored label; the cast to String is needed because
                    // getText returns a CharSequence.
                    list.add((String)cb.getText());
                    Log.w("是否选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    cb.setBackgroundResource(0);
                    // remove(Object) drops the first element equal to the text; if nothing
                    // matches, list stays unchanged.
                    list.remove(cb.getText());
                    Log.e("是否1111选中了",list.toString());
                }
                break;
            case R.id.xincheng_xinxi:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否2222选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    // Same toggle as the first case; only the box and the log tag differ, and the
                    // same holds for every box case below.
                    list.remove(cb.getText());
                    Log.e("是否2222选中了",list.toString());
                }
                break;
            case R.id.wenxin_tishi:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否3333选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否3333选中了",list.toString());
                }
                break;
            case R.id.baohan_xiangmu:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否4444选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否4444选中了",list.toString());
                }
                break;
            case R.id.bubaohan_xiangmu:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否5555选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否5555选中了",list.toString());
                }
                break;
            case R.id.kids_anpai:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否6666选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否6666选中了",list.toString());
                }
                break;
            case R.id.shopping_plan:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否7777选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否7777选中了",list.toString());
                }
                break;
            case R.id.can_choose:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否8888选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否8888选中了",list.toString());
                }
                break;
            case R.id.notice_xiangmu:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否9999选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否9999选中了",list.toString());
                }
                break;
            case R.id.dijie_zhizhi:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否1010选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否1010选中了",list.toString());
                }
                break;
            case R.id.other_xiangmu:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否0101选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否0101选中了",list.toString());
                }
                break;
            case R.id.baoming_xuzhi:
                cb = (CheckBox)(v);
                if(cb.isChecked()) {
                    cb.setTextColor(Color.parseColor("#ff5f00"));
                    cb.setBackgroundResource(R.drawable.order_btn_cover);
                    list.add((String)cb.getText());
                    Log.e("是否1212选中了",list.toString());
                }else if(!cb.isChecked()){
                    cb.setTextColor(Color.parseColor("#3F2114"));
                    cb.setBackground(null);
                    list.remove(cb.getText());
                    Log.e("是否1212选中了",list.toString());
                }
                break;
            // Confirm sends the selection two ways: list goes to the application, and it also goes
            // into a Bundle under "checked", carried as extra "bundle" on a broadcast with action
            // "xuanzexincheng", so receivers of that action get the picks.
            case R.id.queding:
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("checked",list);
                app.setCheckList(list);
                Log.e("传递的hashmap--------------------------",list.toString());
                intent = new Intent();
                intent.setAction("xuanzexincheng");
                intent.putExtra("bundle",bundle);
                sendBroadcast(intent);//发送广播
                // The activity closes only after the broadcast has been sent, which returns the
                // user to the previous screen.
                this.finish();
                break;
            // In this listener dingdanlist_txt only resets the selection; it does not navigate
            // anywhere.
            case R.id.dingdanlist_txt:
                changeUI();
                break;
            // Cancel leaves the application list as it was, so picks made since the screen opened
            // are dropped unless they were confirmed.
            case R.id.cancle_txt:
                finish();
                break;
        }
    }

    /**
     * Puts every box back to the plain colour with no background, then unchecks it. setChecked
     * does not trigger the click listener, so list is not trimmed box by box. The clear() and
     * setCheckList(null) that follow empty the local and the application selection, so getUIColor
     * will find nothing to select the next time the screen opens.
     */
    @SuppressLint("NewApi")
    private void changeUI() {
        jiben_xinxi.setTextColor(Color.parseColor("#3F2114"));
        jiben_xinxi.setBackground(null);
        xincheng_xinxi.setTextColor(Color.parseColor("#3F2114"));
        xincheng_xinxi.setBackground(null);
        wenxin_tishi.setTextColor(Color.parseColor("#3F2114"));
        wenxin_tishi.setBackground(null);
        baohan_xiangmu.setTextColor(Color.parseColor("#3F2114"));
        baohan_xiangmu.setBackground(null);
        bubaohan_xiangmu.setTextColor(Color.parseColor("#3F2114"));
        bubaohan_xiangmu.setBackground(null);
        kids_anpai.setTextColor(Color.parseColor("#3F2114"));
        kids_anpai.setBackground(null);
        shopping_plan.setTextColor(Color.parseColor("#3F2114"));
        shopping_plan.setBackground(null);
        can_choose.setTextColor(Color.parseColor("#3F2114"));
        can_choose.setBackground(null);
        notice_xiangmu.setTextColor(Color.parseColor("#3F2114"));
        notice_xiangmu.setBackground(null);
        dijie_zhizhi.setTextColor(Color.parseColor("#3F2114"));
        dijie_zhizhi.setBackground(null);
        other_xiangmu.setTextColor(Color.parseColor("#3F2114"));
        other_xiangmu.setBackground(null);
        baoming_xuzhi.setTextColor(Color.parseColor("#3F2114"));
        baoming_xuzhi.setBackground(null);
        // Unchecking happens in a separate pass after the styling; the order makes no difference
        // because no listener runs.
        for (CheckBox box : new CheckBox[] { jiben_xinxi, xincheng_xinxi, wenxin_tishi, baohan_xiangmu,
                bubaohan_xiangmu, kids_anpai, shopping_plan, can_choose, notice_xiangmu, dijie_zhizhi,
                other_xiangmu, baoming_xuzhi }) {
            box.setChecked(false);
        }
        list.clear();
        app.setCheckList(null);
    }

    /**
     * Handles three other views. line_chakan just closes the activity; jidiao_txt starts
     * ACTION_CALL on the tel: URI built from jidiao_telephone and then closes; dingdanlist_txt
     * opens My_OrderActivity and then closes.
     */
    class viewClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.line_chakan:
                    XingChengActivity.this.finish();
                    break;
                case R.id.jidiao_txt:
                    // ACTION_CALL places the call directly rather than opening the dialer, and on
                    // current Android it needs the CALL_PHONE permission granted at run time.
                    Intent intent= new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + jidiao_telephone));
                    startActivity(intent);
                    XingChengActivity.this.finish();
                    break;
                case R.id.dingdanlist_txt:
                    Intent intent1 = new Intent(XingChengActivity.this, My_OrderActivity.class);
                    startActivity(intent1);
                    XingChengActivity.this.finish();
                    break;
            }
        }
    }
}

/*
 * Shows a fixed refund screen from the tuikuan_kefu layout whose only actions close it. onCreate
 * must call initLayout before initListener, because the listener setup uses the views it looks up.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 退款 联系客服
 */
public class Order_Refund_KeFuActivity extends Activity {
    private TextView tuikuai_fanhui;// 返回
    private TextView registion_title_tv;// 中心标题
    private TextView registion_return_tv;// 返回按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuikuan_kefu);
        initLayout();
        initListener();
    }

    private void initLayout() {
        registion_title_tv = (TextView) findViewById(R.id.main_title);
        tuikuai_fanhui = (TextView) findViewById(R.id.tuikuai_fanhui);
        registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
    }

    private void initListener() {
        registion_title_tv.setOnClickListener(new layoutClickListener());
        registion_title_tv.setText("申请退款");
        registion_return_tv.setOnClickListener(new layoutClickListener());
        tuikuai_fanhui.setOnClickListener(new layoutClickListener());
    }

    /**
     * Both the title-bar back button and the tuikuai_fanhui view finish the activity. The title
     * also has this listener, but its id matches neither branch, so tapping it does nothing.
     */
    class layoutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.main_ivTitleBtnLeft) {
                finish();
            } else if (id == R.id.tuikuai_fanhui) {
                finish();
            }
        }
    }
}

/*
 * Shows the about page from the about1 layout, sets the title bar text and closes the activity
 * when the left title button is tapped.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Trib2b_AboutActivity extends Activity {

    /**
     * 左边返回键
     */
    private TextView install_return_tv;
    private TextView install_title_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about1);
        initLayout();
    }

    private void initLayout() {
        install_title_tv = (TextView) findViewById(R.id.main_title);
        install_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
        install_title_tv.setText("关于我们");
        // The listener is attached only to the left title view, so the switch below only sees
        // main_ivTitleBtnLeft, and its default branch does nothing.
        install_return_tv.setOnClickListener(new viewClickListener());
    }

    class viewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // 返回键
                case R.id.main_ivTitleBtnLeft:
                    Trib2b_AboutActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}

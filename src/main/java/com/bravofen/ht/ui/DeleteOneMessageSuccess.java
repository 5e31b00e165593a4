/*
 * Shows a full-screen yes/no confirmation for deleting one message. Yes broadcasts the action
 * "deleteOne" carrying the caller's deleteOneWhere extra under the key tagdeleteOneWhere, then
 * closes; no closes without any broadcast.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

public class DeleteOneMessageSuccess extends Activity {
	private TextView tv_yes;
	private TextView tv_no;
	private String tagdeleteOneWhere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.delete_popupwindow);

		// Null when the launching intent has no such extra; the value is passed through unchanged.
		tagdeleteOneWhere = getIntent().getStringExtra("deleteOneWhere");
		// 窗口的布局
		Window lp = this.getWindow();
		lp.setGravity(Gravity.CENTER); // 改为在中部
		// 宽高
		lp.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tv_yes = (TextView) findViewById(R.id.tv_yes);
		tv_no = (TextView) findViewById(R.id.tv_no);
		initListener();
	}

	private void initListener() {
		tv_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		tv_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent();
				intent2.setAction("deleteOne");
				intent2.putExtra("tagdeleteOneWhere", tagdeleteOneWhere);
				// Sent only on yes and before finishing, so the notice goes out even though this
				// activity closes right after.
				sendBroadcast(intent2);
				finish();

			}
		});
	}
}

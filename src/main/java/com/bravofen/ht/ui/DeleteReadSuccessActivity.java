/*
 * Shows a full-screen notice for the deletion of all read messages. Tapping the layout or pressing
 * back both send the same "deleteAllRead" broadcast with tagRead set to "deleteAllRead" and then
 * close, so the broadcast is sent however the notice is dismissed.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 已读消息 全部删除
 */
public class DeleteReadSuccessActivity extends Activity {
	private ImageView iv_success;
	private LinearLayout ll;
	/**
	 * Constant value sent as the tagRead extra in every broadcast from this screen.
	 */
	private String tag="deleteAllRead";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_all_popupwindow);

		iv_success = (ImageView) findViewById(R.id.iv_success);
		ll = (LinearLayout) findViewById(R.id.ll);

		// 窗口的布局
		Window lp = this.getWindow();
		lp.setGravity(Gravity.CENTER); // 改为在中部
		// 宽高
		lp.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initListener();
	}

	private void initListener() {
		// The whole layout is the tap target, so any touch on the notice dismisses it.
		ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent();
				intent2.setAction("deleteAllRead");
				intent2.putExtra("tagRead", tag);
				sendBroadcast(intent2);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) so the default back handling cannot close the screen
		// without the broadcast; every other key goes to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent2 = new Intent();
			intent2.setAction("deleteAllRead");
			intent2.putExtra("tagRead", tag);
			sendBroadcast(intent2);
			finish();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}

	}

}

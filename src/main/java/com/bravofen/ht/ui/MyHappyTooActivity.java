/*
 * Shows the signed-in user's profile, read from the Myappliaction application object, and opens
 * My_ModificationActivity with those values for editing. Views are bound once in onCreate but
 * filled in onResume, so the values are re-read each time the screen comes back to the front.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravofen.ht.util.Myappliaction;

public class MyHappyTooActivity extends Activity implements View.OnClickListener {
	private Myappliaction app;
	private TextView my_username;
	private TextView my_name;
	private TextView my_mobile;
	private TextView my_tel;
	private TextView my_zhuceshijian_txt;
	private TextView main_moreyaoqongma_txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_my_happytoo);
		app = (Myappliaction) getApplication();
		((TextView) findViewById(R.id.main_title)).setText("我的惠途");
		my_username = (TextView) findViewById(R.id.my_username);
		my_name = (TextView) findViewById(R.id.my_name);
		my_mobile = (TextView) findViewById(R.id.my_mobile);
		my_tel = (TextView) findViewById(R.id.my_tel);
		my_zhuceshijian_txt = (TextView) findViewById(R.id.my_zhuceshijian_txt);
		main_moreyaoqongma_txt = (TextView) findViewById(R.id.main_moreyaoqongma_txt);
		findViewById(R.id.main_ivTitleBtnLeft).setOnClickListener(this);
		findViewById(R.id.main_xiugai_txt).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		my_username.setText(app.getUsername());
		my_name.setText(app.getRealname());
		my_mobile.setText(app.getMobile());
		my_tel.setText(app.getTel());
		my_zhuceshijian_txt.setText(app.getCreattime());
		// A null invitation code shows the label alone instead of the text "null".
		main_moreyaoqongma_txt.setText("邀请码：" + (app.getInvitation() == null ? "" : app.getInvitation()));
	}

	@Override
	public void onClick(View v) {
		// One listener serves both clickable views, told apart by view id: the back button closes
		// the screen, and the edit label starts the editing screen.
		switch (v.getId()) {
		case R.id.main_ivTitleBtnLeft:
			finish();
			break;
		case R.id.main_xiugai_txt:
			// Passes each current profile field as a separate extra, including fax, email, qq and
			// gender, which this screen does not display.
			Intent intent = new Intent(this, My_ModificationActivity.class);
			intent.putExtra("name", app.getUsername());
			intent.putExtra("realname", app.getRealname());
			intent.putExtra("mobile", app.getMobile());
			intent.putExtra("tel", app.getTel());
			intent.putExtra("fax", app.getFax());
			intent.putExtra("email", app.getEmail());
			intent.putExtra("qq", app.getQq());
			intent.putExtra("gender", app.getGender());
			intent.putExtra("createtime", app.getCreattime());
			startActivity(intent);
			break;
		}
	}
}

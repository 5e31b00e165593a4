/*
 * Collects the registration form, checks it locally and sends it to the server on a worker thread.
 * submit validates the trimmed fields, and the thread calls HttpUtils.doRegister and reports back
 * through handler. what 0 means success, 1 means the server refused and sent a message, and 2
 * means a network or parsing failure. Success shows a toast and closes the screen. isseller and
 * the title text come from the launching intent.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {
	private EditText rg_namegs_et;// 公司名称
	private EditText rg_gstel_et;// 公司电话
	private EditText rg_username_et;// 用户名
	private EditText rg_zsname_et;// 真实姓名
	private EditText rg_mob_et;// 手机
	private EditText rg_password_et;// 密码
	private EditText rg_password2_et;// 确认密码
	private Button rg_tijiao_bt;// 提交
	private String isseller;

	/**
	 * Runs on the main thread; case 1 expects msg.obj to hold the server's message text.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				SystemInfoUtil.showToast(getApplicationContext(), R.string.registration_success);
				finish();
				break;
			case 1:
				SystemInfoUtil.showToast(getApplicationContext(), (String) msg.obj);
				break;
			case 2:
				SystemInfoUtil.showToast(getApplicationContext(), R.string.badNetState);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		Myappliaction.getInstance().addActivity(this);
		isseller = getIntent().getStringExtra("isseller");
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("register"));
		rg_namegs_et = (EditText) findViewById(R.id.rg_namegs_et);
		rg_gstel_et = (EditText) findViewById(R.id.rg_gstel_et);
		rg_username_et = (EditText) findViewById(R.id.rg_username_et);
		rg_zsname_et = (EditText) findViewById(R.id.rg_zsname_et);
		rg_mob_et = (EditText) findViewById(R.id.rg_mob_et);
		rg_password_et = (EditText) findViewById(R.id.rg_password_et);
		rg_password2_et = (EditText) findViewById(R.id.rg_password2_et);
		rg_tijiao_bt = (Button) findViewById(R.id.rg_tijiao_bt);
		rg_tijiao_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private String text(EditText et) {
		return et.getText().toString().trim();
	}

	private void submit() {
		final String companyname = text(rg_namegs_et);
		final String companytel = text(rg_gstel_et);
		final String username = text(rg_username_et);
		final String realname = text(rg_zsname_et);
		final String mobile = text(rg_mob_et);
		final String password = text(rg_password_et);
		// Company phone is optional; every other field must be non-empty after trimming.
		if ("".equals(companyname) || "".equals(username) || "".equals(realname) || "".equals(mobile)
				|| "".equals(password)) {
			SystemInfoUtil.showToast(getApplicationContext(), R.string.please_check);
			return;
		}
		// The password must equal the trimmed confirmation field exactly, or nothing is sent.
		if (!password.equals(text(rg_password2_et))) {
			SystemInfoUtil.showToast(getApplicationContext(), R.string.Two_input_password);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = HttpUtils.doRegister(isseller, companyname, companytel, username, realname,
						mobile, password);
				// Starts as 2, so a null reply, or JSON without an integer code, is reported as a
				// network failure.
				Message msg = handler.obtainMessage(2);
				if (reply != null) {
					try {
						JSONObject object = new JSONObject(reply);
						// A code of 200 means success; any other code shows the server message,
						// which optString turns into an empty string when it is absent.
						msg.what = object.getInt("code") == 200 ? 0 : 1;
						msg.obj = object.optString("message");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				handler.sendMessage(msg);
			}
		}).start();
	}
}

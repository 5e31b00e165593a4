/*
 * Edits the signed-in member's profile: the values passed in the starting intent fill read-only
 * labels, editable fields and a three-way gender choice. On submit the click handler copies the
 * form back into fields and Information sends them over HTTP on a worker thread. The worker keeps
 * the response's code and message in fields and then posts to mUIHandler. On code 200 the handler
 * copies the new values into the application object, opens MyHappyTooActivity and closes this
 * screen; any other code shows the server message or "提交失败".
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的惠途二级页面写资料的页面
 * 
 * 
 */
public class My_ModificationActivity extends Activity{
	
	
	private TextView install_title_tv;
	private TextView install_return_tv;
	private TextView my_ursername_txt;
	private TextView my_zhuceshijian_txt;
	private EditText my_username_et;
	private EditText my_mobile_et;
	private EditText my_dianhua_et;
	private EditText my_fax_et;
	private EditText my_youjian_et;
	private EditText my_qq_et;
	private Button my_submit_bt;
	private RadioButton order_girl_rb;
	private RadioButton order_boy_rb;
	private RadioButton order_secrecy_rb;
	private Myappliaction app;
	
	/**
	 * Taken from app.getId() and sent as the member whose profile is updated.
	 */
	private String memberid;
	private String name ;
	private String realname ;
	private int gender ;
	private String mobile ;
	private String tel ;
	private String fax ;
	private String email ;
	private String qq ;
	/**
	 * Sent as "0" with every submit; nothing in this class changes it.
	 */
	private String issms = "0";
	
	private String username;
	private String createtime;
	private String title_gender;
	
	/**
	 * Written by the worker thread and read by the handler. code starts at 0, so a response with
	 * no parsed items leaves it at its earlier value and the submit is reported as failed.
	 */
	private String MSG ;
	private int code;
	private static final  int WHAT_DID_INFO_DATA = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_happytoo_xiugai);
		app = (Myappliaction) My_ModificationActivity.this.getApplication();
		memberid = app.getId();//获取memberid传给后台
		Intent intent = getIntent();
		name = intent.getStringExtra("name");//获取用户名并显示
		realname = intent.getStringExtra("realname");
		mobile = intent.getStringExtra("mobile");
		tel = intent.getStringExtra("tel");
		fax = intent.getStringExtra("fax");
		email = intent.getStringExtra("email");
		qq = intent.getStringExtra("qq");
		// Uses the field's current value (0) as the default, so a missing "gender" extra checks
		// the secrecy button.
		gender = intent.getIntExtra("gender", gender);
		createtime = intent.getStringExtra("createtime");
		
		initLayout();
		initListener();
	}
	private void initLayout(){
		//顶部状态栏
		install_title_tv = (TextView) findViewById(R.id.main_title);
		install_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		my_ursername_txt = (TextView) findViewById(R.id.my_ursername_txt);
		my_zhuceshijian_txt = (TextView) findViewById(R.id.my_zhuceshijian_txt);
		my_username_et = (EditText) findViewById(R.id.my_username_et);
		my_mobile_et = (EditText) findViewById(R.id.my_mobile_et);
		my_dianhua_et = (EditText) findViewById(R.id.my_dianhua_et);
		my_fax_et = (EditText) findViewById(R.id.my_fax_et);
		my_youjian_et = (EditText) findViewById(R.id.my_youjian_et);
		my_qq_et = (EditText) findViewById(R.id.my_qq_et);
		
		my_submit_bt = (Button) findViewById(R.id.my_submit_bt);
		order_boy_rb = (RadioButton) findViewById(R.id.order_boy_rb);
		order_girl_rb = (RadioButton) findViewById(R.id.order_girl_rb);
		order_secrecy_rb = (RadioButton) findViewById(R.id.order_secrecy_rb);
		//加载时得到的数据设置是否显示在界面上
		if (!"".equals(name) && name != null) {
			my_ursername_txt.setText(name);
		}
		if (!"".equals(createtime) && createtime != null) {
			my_zhuceshijian_txt.setText(createtime);
		}
		if (!"".equals(realname) && realname != null) {
			my_username_et.setText(realname);
		}
		if (!"".equals(mobile) && mobile != null) {
			my_mobile_et.setText(mobile);
		}
		if (!"".equals(tel) && tel != null) {
			my_dianhua_et.setText(tel);
		}
		if (!"".equals(fax) && fax != null) {
			my_fax_et.setText(fax);
		}
		if (!"".equals(email) && email != null) {
			my_youjian_et.setText(email);
		}
		if (!"".equals(qq) && qq != null) {
			my_qq_et.setText(qq);
		}
		//判断性别是多少
		if (gender == 2) {
			order_boy_rb.setChecked(true);
		}else if (gender == 1) {
			order_girl_rb.setChecked(true);
		}else {
			order_secrecy_rb.setChecked(true);
		}
	}
	
	private void initListener(){
		// One listener class serves all three views and switches on the view id; the title has no
		// case, so clicking it does nothing.
		install_title_tv.setOnClickListener(new viewClickListener());
		install_title_tv.setText("修改个人资料");
		install_return_tv.setOnClickListener(new viewClickListener());
		my_submit_bt.setOnClickListener(new viewClickListener());
	}
	//点击事件
	class viewClickListener implements  View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.my_submit_bt :
				// If no button is checked, gender keeps the value loaded from the intent.
				if (order_boy_rb.isChecked()) {
					gender = 2;
				}else if (order_girl_rb.isChecked()) {
					gender = 1;
				}else if (order_secrecy_rb.isChecked()) {
					gender = 0;
				}
				//获取输入框输入的数据并赋值
				realname = my_username_et.getText().toString();
				mobile = my_mobile_et.getText().toString();
				tel = my_dianhua_et.getText().toString();
				fax = my_fax_et.getText().toString();
				email = my_youjian_et.getText().toString();
				qq = my_qq_et.getText().toString();
				//给空字段赋值,避免空指针的出现
				if ("".equals(realname) || realname == null) {
					realname = "";
				}
				if ("".equals(mobile) || mobile == null) {
					mobile = "";
				}
				if ("".equals(tel) || tel == null) {
					tel = "";
				}
				if ("".equals(fax) || fax == null) {
					fax = "";
				}
				if ("".equals(email) || email == null) {
					email = "";
				}
				if ("".equals(qq) || qq == null) {
					qq = "";
				}
				//提交信息相关
				Information();
				break;
				
			case R.id.main_ivTitleBtnLeft:
				My_ModificationActivity.this.finish();
			break;
			}
		}
		
	}
	
	private void Information(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				//调用方法putMyHappytooinfo得到数据后转换成列表
				String logStr = HttpUtils.putMyHappytooinfo(memberid,realname,gender,mobile,tel,fax,email,qq,issms);
				ArrayList<Main_Success> mLogList = new ArrayList<Main_Success>();
				Log.e("编辑页面提交修改返回的数据",String.valueOf(logStr));
				if(logStr!=null){
					// If the parse returns several items, the last item's code and message win.
					for (Main_Success msg : JsonUtils.parseIntegral_Exchangeinfoinfo(logStr)) {
						code = msg.getCode();
						MSG = msg.getMessage();
						mLogList.add(msg);
					}
				}
				
				// Posted whether or not the request returned anything; the handler decides using
				// code, not the list in msg.obj.
				Message msg = mUIHandler.obtainMessage(WHAT_DID_INFO_DATA);
				msg.obj = mLogList;
				msg.sendToTarget();
			}
		}).start();
		
	}
	
	private Handler mUIHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_INFO_DATA:
				// Only code 200 counts as success; for the worked case of a null response, code
				// stays 0 and MSG stays null, so the toast shows "提交失败".
				if (code == 200) {
					SystemInfoUtil.showToast(My_ModificationActivity.this
							.getApplicationContext(), "提交成功");
					// Updates the profile cached on the application object so that other screens
					// reading it see the submitted values.
					app.setRealname(realname);
					app.setMobile(mobile);
					app.setTel(tel);
					app.setFax(fax);
					app.setEmail(email);
					app.setQq(qq);
					app.setGender(gender);
					// Opens a fresh MyHappyTooActivity and finishes this screen, so Back does not
					// return to the form.
					Intent intent = new Intent(My_ModificationActivity.this,MyHappyTooActivity.class);
					startActivity(intent);
					My_ModificationActivity.this.finish();
				}else {
					SystemInfoUtil.showToast(My_ModificationActivity.this
							.getApplicationContext(), MSG != null ? MSG : "提交失败");
				}

				break;
			}
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics logs a screen event, and onResume/onPause bracket the time spent here.
		MobclickAgent.onEvent(My_ModificationActivity.this,
				"My_ModificationActivity");
		//统计时长
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

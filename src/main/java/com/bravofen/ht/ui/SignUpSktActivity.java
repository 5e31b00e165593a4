/*
 * Collects a phone number, two credential pairs and an account category, then submits them as a
 * signed asynchronous POST and shows the outcome in a full-screen popup. On submit the phone
 * number is checked first. The parameters are then joined into a key-ordered string with a secret
 * appended, hashed with MD5Encode and sent as the sign header alongside the same values as form
 * parameters. The id from the launching intent decides whether an id field goes into both the
 * signed string and the parameters. wechatCategory is kept current by the radio-group listener.
 * The JSON code in the response picks between the success and failure texts of the popup, whose
 * button returns to MainActivity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.util.DateUtil;
import com.bravofen.ht.util.MD5Encode;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpSktActivity extends Activity implements View.OnClickListener {
	protected static final String TAG = "okhttp";
	private EditText edit_phone;
	private EditText edit_appId;
	private EditText edit_AppSecret;
	private EditText edit_gzhao;
	private EditText edit_gzhaoSecret;
	private RadioGroup rg_signUp;
	private RadioButton rbt_server;
	private RadioButton rbt_subscription;
	private RadioButton checkedRadioButton;
	private Button btn_tijiao;
	private ImageView iv_back;
	/**
	 * Counts as absent when null or the literal text "null"; the same test guards logging, signing
	 * and the parameter map.
	 */
	private String id;
	private Myappliaction app;
	private LinearLayout ll_popup;
	private ScrollView sc_view;
	private PopupWindow popupWindow;
	/**
	 * Inflated once and reused for both success and failure, so texts set for a failure stay in
	 * place for later displays.
	 */
	private View signupResultView;
	private TextView tv_signup_result1;
	private TextView tv_signup_result2;
	private TextView tv_signup_result3;
	private Button btn_backhome;
	// email 公众号
	private String email;
	private String emailpasswd;
	private String loginpasswd;
	// 手机号
	private String mobile;
	private String companyId;
	private String memeberid;
	private String siteid;
	// 用户名
	private String username;
	// 服务号为0，订阅号为1
	private String wechatCategory = "1";
	private String type;
	private String website;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_skt);
		app = (Myappliaction) getApplication();
		id = getIntent().getStringExtra("id");
		if (id != null && !"null".equals(id)) {
			Log.w(TAG, "上个页面传过来的id===" + id);
		} else {
			Log.w(TAG, "上个页面没有这个值");
		}
		initViews();
		initListener();
	}

	private void initListener() {
		btn_tijiao.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		btn_backhome.setOnClickListener(this);
		edit_phone.setOnClickListener(this);
		// Keeps wechatCategory in step with the selection: the server button gives "0", the
		// subscription button "1", and any other id leaves the value unchanged.
		rg_signUp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
				case R.id.rbt_server:
					wechatCategory = "0";
					break;
				case R.id.rbt_subscription:
					wechatCategory = "1";
					break;
				default:
					break;
				}
				// A duration of 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(SignUpSktActivity.this,
						"wechatCategory=" + wechatCategory, 0).show();
			}
		});
	}

	private void initViews() {
		ll_popup = (LinearLayout) findViewById(R.id.ll_popup);
		signupResultView = getLayoutInflater().inflate(
				R.layout.signup_back_view, null);

		tv_signup_result1 = (TextView) signupResultView
				.findViewById(R.id.tv_signup_result1);
		tv_signup_result2 = (TextView) signupResultView
				.findViewById(R.id.tv_signup_result2);
		tv_signup_result3 = (TextView) signupResultView
				.findViewById(R.id.tv_signup_result3);
		btn_backhome = (Button) signupResultView
				.findViewById(R.id.btn_backhome);

		// The popup fills the screen and is only shown later, anchored on ll_popup, when a
		// response arrives.
		popupWindow = new PopupWindow(signupResultView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_appId = (EditText) findViewById(R.id.edit_appId);
		edit_AppSecret = (EditText) findViewById(R.id.edit_appSecret);
		edit_gzhao = (EditText) findViewById(R.id.edit_gzhao);
		edit_gzhaoSecret = (EditText) findViewById(R.id.edit_gzhaoSecret);

		rg_signUp = (RadioGroup) findViewById(R.id.rg_signUp);
		rbt_server = (RadioButton) findViewById(R.id.rbt_server);
		rbt_subscription = (RadioButton) findViewById(R.id.rbt_subscription);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		sc_view = (ScrollView) findViewById(R.id.sc_view);
	}

	@Override
	public void onClick(View v) {
		//点击事件
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_backhome:
			Intent intent = new Intent(SignUpSktActivity.this,
					MainActivity.class);
			startActivity(intent);
			popupWindow.dismiss();
			finish();
			break;
		// 滚动，让背景可以下拉
		case R.id.edit_phone:
			// Posting delays the scroll until after layout. ScrollView clamps the position to its
			// content, so a negative y lands at the top.
			sc_view.post(new Runnable() {
				@Override
				public void run() {
					sc_view.scrollTo(0, -100);
				}
			});
			break;
		// 提交
		case R.id.btn_tijiao:
			MobclickAgent.onEvent(this, "SKT_Apply_SureClicked");
			companyId = app.getCompanyid();
			memeberid = app.getId();
			siteid = app.getSiteId();
			mobile = edit_phone.getText().toString().trim();
			checkedRadioButton = (RadioButton) rg_signUp.getChildAt(rg_signUp
					.getCheckedRadioButtonId());
			email = edit_appId.getText().toString().trim();
			// Not trimmed, unlike the other fields, so leading or trailing spaces are signed and
			// sent as typed.
			emailpasswd = edit_AppSecret.getText().toString();
			username = edit_gzhao.getText().toString().trim();
			loginpasswd = edit_gzhaoSecret.getText().toString().trim();

			website = "1";
			
			// Nothing is sent while the number fails validation; only a toast appears.
			if (!isMobileNO(mobile)) {
				Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
			} else {
				// 时间戳
				long timestamp = DateUtil.getGMTUnixTimeByCalendar() / 1000;
				
				// 签名串末尾拼接签名密钥
				String signs;
				// Keys are in alphabetical order, and id appears between emailpasswd and
				// loginpasswd only when present. The secret follows website's value directly with
				// no separator, and every value must match what goes into mapOfparams.
				if (id != null && !"null".equals(id)) {
					signs = "category="+wechatCategory+"&companyid="+app.getCompanyid()+"&email="+email+"&emailpasswd="+emailpasswd+"&id="+id+"&loginpasswd="+loginpasswd+"&memberid="+app.getId()+"&mobile="+mobile+"&siteid="+app.getSiteId()+"&timestamp="+timestamp+"&username="+username+"&website="+website+"YOUR_APP_SECRET";
				}else{
					signs = "category="+wechatCategory+"&companyid="+app.getCompanyid()+"&email="+email+"&emailpasswd="+emailpasswd+"&loginpasswd="+loginpasswd+"&memberid="+app.getId()+"&mobile="+mobile+"&siteid="+app.getSiteId()+"&timestamp="+timestamp+"&username="+username+"&website="+website+"YOUR_APP_SECRET";
				}
				
				// The digest goes out as the sign header, not as a form parameter.
				String sign = MD5Encode.encode(signs);
				// 1.构造参数
				Map<String, String> mapOfApplyHeader = new HashMap<String, String>();
				mapOfApplyHeader.put("Content-Type", "text/html");
				mapOfApplyHeader.put("charset", "UTF-8");
				mapOfApplyHeader.put("v", "1.0");
				mapOfApplyHeader.put("appkey",
						"YOUR_APP_KEY");
				mapOfApplyHeader.put("sign", sign);

				Map<String, String> mapOfparams = new HashMap<String, String>();
				// Uses the same condition as the signature branch, so the signed string and the
				// sent parameters agree on whether id is present.
				if (id != null && !"null".equals(id)) {
					mapOfparams.put("id", id);
				}
				mapOfparams.put("companyid", app.getCompanyid());
				mapOfparams.put("category", wechatCategory);
				mapOfparams.put("email", email);
				mapOfparams.put("emailpasswd", emailpasswd);
				mapOfparams.put("loginpasswd", loginpasswd);
				mapOfparams.put("memberid", app.getId());
				mapOfparams.put("siteid", app.getSiteId());
				mapOfparams.put("username", username);
				mapOfparams.put("timestamp", timestamp + "");
				mapOfparams.put("mobile", mobile);
				// Written as a literal that must equal the website field used in the signature.
				mapOfparams.put("website", "1");

				// 日志中不输出密码
				Map<String, String> logParams = new HashMap<String, String>(mapOfparams);
				logParams.remove("emailpasswd");
				logParams.remove("loginpasswd");
				Log.w(TAG, "申请参数++" + logParams.toString());
				Log.w(TAG, "申请接口++https://api.travel-portal.example/api/receive/wechatshop/apply");
				OkHttpClientManager.postAsynWithHeaders(
						"https://api.travel-portal.example/api/receive/wechatshop/apply", new OkHttpClientManager.StringCallback() {

							@Override
							public void onResponse(String response) {
								Log.w(TAG, "申请收客通返回的数据：" + response);
								try {
									JSONObject jb = new JSONObject(response);
									// getString throws JSONException when code is missing; a
									// numeric 200 is returned as the text "200".
									final String code = jb.getString("code");
									// 申请成功后的界面显示
									if (code != null && "200".equals(code)) {
										// Success shows the popup without setting the three texts,
										// so it shows whatever they currently hold.
										popupWindow
												.showAtLocation(
														ll_popup,
														Gravity.CENTER, 0, 0);
									} else {
										tv_signup_result1.setText("抱歉，您的申请失败");
										tv_signup_result2.setText("如有疑问请拨打客服热线");
										tv_signup_result3
												.setText("400-000-0000");
										popupWindow
												.showAtLocation(
														ll_popup,
														Gravity.CENTER, 0, 0);
									}
								} catch (JSONException e) {
									// A response that is not valid JSON, or has no code, is shown
									// as a failure.
									e.printStackTrace();
									tv_signup_result1.setText("抱歉，您的申请失败");
									tv_signup_result2.setText("如有疑问请拨打客服热线");
									tv_signup_result3.setText("400-000-0000");
									popupWindow.showAtLocation(ll_popup, Gravity.CENTER, 0, 0);
								}
							}

							@Override
							public void onFailure(Request request, IOException e) {
								// A network failure gives only a toast; the popup is not shown and
								// the form stays filled.
								Log.w(TAG, "申请收客通失败返回的数据：" + e.toString());
								Toast.makeText(SignUpSktActivity.this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
							}
						}, mapOfparams, mapOfApplyHeader);
			}

			break;

		default:
			break;
		}

	}

	/*
	 * 验证手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
		// matches needs the whole string to fit, so exactly 11 digits are required: 13812345678
		// passes, while 12812345678 and 138123456789 fail; null or empty returns false before the
		// regex.
		String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3至9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs an analytics event for this screen and starts the session that onPause ends.
		MobclickAgent.onEvent(SignUpSktActivity.this, "SignUpSktActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

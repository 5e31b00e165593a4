/*
 * Login screen: a worker thread posts the typed name, password and app version, copies the parsed
 * reply into fields, and sends a result code to a main-thread Handler. On success the Handler
 * saves the credentials, copies the profile into the application object and ApplicationContext,
 * starts background fetches for invitation, site and shop data, opens MainActivity, and then
 * creates and logs into a chat account. Seller accounts get a download popup instead, and rejected
 * or failed logins show a toast. The login thread writes the fields before it sends the message,
 * and the Handler reads them only after receiving it.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Login;
import com.bravofen.ht.bean.Microscopic;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.ComponentInteractive;
import com.bravofen.ht.util.DemoHelper;
import com.bravofen.ht.util.MyProgressDialog;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends Activity {
	private EditText login_name_et;// 用户名
	private EditText login_pass_et;// 密码
	private Button login_log_bt;// 登录
	private TextView login_zhuce_bt;// 组团社注册
	private TextView login_tel_tv;// 电 话

	/**
	 * The fields from here to createtime are filled by LoginThread from the parsed reply. The
	 * Handler reads them on the main thread only after the message arrives.
	 */
	private String message;
	private int code;
	private String companyname;
	private String siteid;
	private String siteName;
	private String companyid;
	private String login_id;
	private int isseller;
	private String username;
	private String mobile;
	private int registsource;
	private String realname;
	private String photo;// 头像
	private String canuse;// 可用
	private String used;// 已用
	private String settled;// 已結算
	private String freeze;// 待确认
	private String notesettled;// 未結算
	private int isadmin;// 是否是管理员
	private String tel;
	private String resourcess;
	private String detail;
	private String createtime;
	private String version;
	private String register;
	private PopupWindow mPopupWindow;
	private View mRegisterSuccessWindow;
	private Myappliaction app;

	private Context mContext;
	private Intent intent;
	private ScrollView scv_login;
	private RelativeLayout activityRootView;
	private MyProgressDialog mDialog;

	private SharedPreferences sp;
	private SharedPreferences.Editor edit;

	/**
	 * Parsed login reply, set on the login thread. Handler case 0 reads element 0 of it for fax,
	 * email, QQ and gender.
	 */
	private ArrayList<Login> loginReturnVo = null;
	/**
	 * Dispatches on the code set by LoginThread: 0 is a normal login, 1 means the server rejected
	 * it, 2 is an empty reply or an exception, and 4 is a seller account.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// Credentials are committed before register() runs, because register() reads the
				// username back from these preferences.
				mDialog.colseDialog();
				SystemInfoUtil.NEXT_CLICK = 1;
				edit.putString("username", login_name_et.getText().toString());
				edit.putString("password", login_pass_et.getText().toString());
				edit.commit();
				app.setCompanyname(companyname);
				app.setCompanyid(companyid);
				app.setId(login_id);
				ApplicationContext.setMid(login_id);
				ApplicationContext.setCompanyname(companyname);
				app.setIsseller(isseller);
				ApplicationContext.setIsseller(isseller);
				app.setMobile(mobile);
				app.setUsername(username);
				app.setRealname(realname);
				app.setPhoto(photo);
				app.setCanuse(canuse);
				app.setUsed(used);
				app.setSettled(settled);
				app.setFreeze(freeze);
				app.setNotesettled(notesettled);
				app.setSiteId(siteid);
				app.setSiteName(siteName);
				app.setTel(tel);
				app.setIsadmin(isadmin);
				app.setResourcess(resourcess);
				app.setDetail(detail);
				app.setCreattime(createtime);
				app.setFax(loginReturnVo.get(0).getFax());
				app.setEmail(loginReturnVo.get(0).getEmail());
				app.setQq(loginReturnVo.get(0).getQq());
				app.setGender(loginReturnVo.get(0).getGender());
				// 获取推广信息
				InvitationInfo(login_id);
				loadData(companyid);
				// 获取微店信息
				WechatShopInfo(companyid);
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(intent);
				LoginActivity.this.finish();

				// Account creation runs on its own thread, and EMLogserver starts the chat login
				// straight away without waiting for it to finish.
				register();

				EMLogserver(login_name_et.getText().toString(), app
						.getId());
				break;
			}

			case 1:
				mDialog.colseDialog();
				SystemInfoUtil.NEXT_CLICK = 0;
				SystemInfoUtil.showToast(getApplicationContext(),
						R.string.loginCheckInfo2);
				break;
			case 2:
				mDialog.colseDialog();
				SystemInfoUtil.NEXT_CLICK = 0;
				SystemInfoUtil.showToast(getApplicationContext(),
						R.string.badNetState);
				break;
			// Saves the credentials and opens MainActivity without copying any profile data into
			// app.
			case 3: {
				mDialog.colseDialog();
				edit.putString("username", login_name_et.getText().toString());
				edit.putString("password", login_pass_et.getText().toString());
				edit.commit();
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(intent);
				LoginActivity.this.finish();
				break;
			}
			// Seller accounts never reach MainActivity. The popup's button opens a download page
			// and closes this screen.
			case 4:
				mDialog.colseDialog();
				getIsSeller();
			}
		}
	};

	public static String TAG = "LocTestDemo";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		Myappliaction.getInstance().addActivity(this);
		mContext = this;

		// initListener sets layoutClickListener on the login button, but that listener has no case
		// for the button.
		initLayout();
		initListener();

		if (!SystemInfoUtil.isNetworkAvailable(getApplicationContext())
				&& !SystemInfoUtil.isWifiNetWork(getApplicationContext())) {
			SystemInfoUtil.showToast(getApplicationContext(),
					R.string.unavailable_network);
		}
		app = (Myappliaction) getApplication();
		// The second call attaches initLayout's login listener again, replacing the one set by
		// initListener. It also registers another layout listener.
		initLayout();

		// 记住密码功能
		sp = getSharedPreferences("userdata", Context.MODE_PRIVATE);
		edit = sp.edit();
		LoadUserdata();
	}

	/**
	 * Fetches the company's site list on a new thread and stores the full list and the site names
	 * in app. This happens after case 0 has already copied the login reply's siteName and siteid
	 * into app, so those app values stay as they were.
	 */
	private void loadData(final String companyid) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				String logStr = HttpUtils.getUserSitesInfo(companyid);
				ArrayList<SortModel> mLogList = new ArrayList<SortModel>();
				List<String> list = new ArrayList<String>();
				if (logStr != null) {
					ArrayList<SortModel> loadDataList = JsonUtils
							.parseSitelist(logStr);
					Log.e("登录获取到的数据", loadDataList.toString());
					// siteName and siteid always come from element 0, whatever the number of
					// sites. For sites [A, B], siteName becomes A and the name list becomes [A,
					// B]. An empty list leaves both fields unchanged.
					for (SortModel body : loadDataList) {
						mLogList.add(body);
						siteName = loadDataList.get(0).getSiteName();
						siteid = loadDataList.get(0).getSiteId();
						list.add(body.getSiteName());
					}
										
					app.setSiteData(mLogList);
					
					app.setListData(list);

					
				
				}

			}
		}).start();

	}

	private void initLayout() {
		// 获取主界面布局
		scv_login = (ScrollView) findViewById(R.id.scv_login);
		activityRootView = (RelativeLayout) findViewById(R.id.main_container);// RootView
		// Scrolls the form when the soft keyboard changes the container's height. For example, a
		// root view of 1920 px over a container of 1100 px gives a difference of 820, so the form
		// scrolls to y 500; a difference of 100 or less scrolls it back to 0.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						if (heightDiff > 100) {
							// 大小超过100时，一般为显示虚拟键盘事件
							scv_login.post(new Runnable() {
								@Override
								public void run() {
									scv_login.scrollTo(0, 500);
								}
							});
						} else {
							// 大小小于100时，为不显示虚拟键盘或虚拟键盘隐藏
							scv_login.post(new Runnable() {
								@Override
								public void run() {
									scv_login.scrollTo(0, 0);
								}
							});
						}
					}
				});
		login_name_et = (EditText) findViewById(R.id.login_name_et);
		login_pass_et = (EditText) findViewById(R.id.login_pass_et);
		login_log_bt = (Button) findViewById(R.id.login_log_bt);
		login_zhuce_bt = (TextView) findViewById(R.id.login_zhuce_bt);
		login_tel_tv = (TextView) findViewById(R.id.login_tel_tv);

		login_log_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both fields must be non-empty. The network toast only warns, and the login still
				// goes ahead.
				if (!"".equals(login_name_et.getText().toString())
						&& login_name_et.getText().toString() != null
						&& !"".equals(login_pass_et.getText().toString())
						&& login_pass_et.getText().toString() != null) {
					if (!SystemInfoUtil
							.isNetworkAvailable(getApplicationContext())
							&& !SystemInfoUtil
									.isWifiNetWork(getApplicationContext())) {
						SystemInfoUtil
								.showToast(getApplicationContext(),
										R.string.unavailable_network);
					}
					// A new dialog is created for each attempt. Every Handler branch closes it,
					// and so does onPause.
					mDialog = new MyProgressDialog(LoginActivity.this,
							getString(R.string.tipsLoginIng));
					mDialog.initDialog();

					Thread loginThread = new Thread(new LoginThread());
					loginThread.start();

				} else {
					SystemInfoUtil.showToast(getApplicationContext(),
							R.string.loginCheckInfo);
				}
			}
		});

	}

	private void initListener() {
		login_log_bt.setOnClickListener(new layoutClickListener());
		login_zhuce_bt.setOnClickListener(new layoutClickListener());
		login_tel_tv.setOnClickListener(new layoutClickListener());
	}

	// 供应商账号登录时弹出的下载提示窗口
	private void getIsSeller() {
		mRegisterSuccessWindow = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.download_isseller, null);
		mPopupWindow = new PopupWindow(mRegisterSuccessWindow,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.showAtLocation(login_log_bt, Gravity.CENTER, 0, 0);
		TextView tv_ok = (TextView) mRegisterSuccessWindow
				.findViewById(R.id.tv_ok);

		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri
						.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.tripb2b.ui");
				intent.setData(content_url);
				startActivity(intent);
				mPopupWindow.dismiss();
				LoginActivity.this.finish();
			}
		});

	}

	/**
	 * 获取微店信息
	 */
	private void WechatShopInfo(final String companyid) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String logStr = HttpUtils.getWechatShopInfo(companyid);
				ArrayList<Microscopic> mLogList = new ArrayList<Microscopic>();
				if (logStr != null) {
					ArrayList<Microscopic> loadDataList = JsonUtils
							.parseMicroscopiclist(logStr);
					for (Microscopic body : loadDataList) {
						// 自己的guestid
						String receiveGuestId = body.getReceiveGuestId();
						app.setReceiveGuestId(receiveGuestId);
						mLogList.add(body);
					}
				}
			}
		}).start();
	}

	/**
	 * 获取推广信息
	 */
	private void InvitationInfo(final String guestMemberId) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String logStr = HttpUtils.Post_InvitationInfo(guestMemberId);
				new ArrayList<Object>();
				if (logStr != null) {

					try {
						JSONObject object = new JSONObject(logStr);
						int code = object.getInt("code");
						String invitation = object.getString("result");

						if (code == 200) {
							app.setInvitation(invitation);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}).start();
	}

	/**
	 * Creates a chat account named after the saved username, falling back to the field text, with
	 * the member id as password. If creation throws HyphenateException, the current chat user name
	 * is not set here.
	 */
	public void register() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// 注册失败会抛出HyphenateException
					EMClient.getInstance().createAccount(
							sp.getString("username", login_name_et.getText()
									.toString()),
							// 你的用户数据库中存储的密码，只是示例
							app.getId());
					// 保存用户名
					runOnUiThread(new Runnable() {
						public void run() {
							DemoHelper.getInstance().setCurrentUserName(
									username);
						}
					});
				} catch (final HyphenateException e) {
					runOnUiThread(new Runnable() {
						public void run() {
							e.getErrorCode();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Ignores its arguments and logs into chat with the name field's text and app.getId() as
	 * password, the same pair register() uses. On success it loads groups and conversations and
	 * pushes the stored nickname.
	 */
	public void EMLogserver(String currentUsername, String currentPassword) {
		String username = login_name_et.getText().toString();
		String pass = app.getId();

		// 聊天获取uid
		DemoHelper.getInstance().setCurrentUserName(username);
		EMClient.getInstance().login(username, pass, new EMCallBack() {
			@Override
			public void onSuccess() {
				Log.d(TAG, "login: onSuccess");

				// 加载所有群组到内存，如果使用了groupId在getGroup之前一定要调用此方法
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				boolean updatenick = EMClient.getInstance()
						.updateCurrentUserNick(
								Myappliaction.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity",
							"update current user nick fail");
				}
				DemoHelper.getInstance().getUserProfileManager()
						.asyncGetCurrentUserInfo();
			}

			@Override
			public void onProgress(int progress, String status) {
				Log.d(TAG, "login: onProgress");
			}

			@Override
			public void onError(final int code, final String message) {
				Log.d(TAG, "login: onError: " + code);
				runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mDialog != null) {
			mDialog.colseDialog();

		}
		MobclickAgent.onPause(this);
	}

	/**
	 * Fields are cleared first and refilled only when both a stored name and a stored password are
	 * non-empty. A single stored value leaves both fields blank.
	 */
	private void LoadUserdata() {
		login_name_et.setText("");
		login_pass_et.setText("");
		String realUsername = sp.getString("username", "");
		String realPassword = sp.getString("password", "");
		if ((!realUsername.equals("")) && (realUsername != null)
				&& (!realPassword.equals("")) && (realPassword != null)) {
			login_name_et.setText(realUsername);
			login_pass_et.setText(realPassword);
		}
	}

	/**
	 * Window in milliseconds for the double back press that exits. touchTime holds the time of the
	 * last press that showed the toast.
	 */
	long waitTime = 2000;
	long touchTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			// Example: a press at 10000 shows the toast and records 10000. A press at 11500 is
			// 1500 later, under 2000, so the app exits. A press at 12500 instead would show the
			// toast again.
			if ((currentTime - touchTime) >= waitTime) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				touchTime = currentTime;
			} else {
				Myappliaction.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "RegisterInStartPage");
		MobclickAgent.onResume(this);
	}

	/**
	 * Runs the network login off the main thread and reports the outcome only through a Handler
	 * message.
	 */
	class LoginThread implements Runnable {
		@Override
		public void run() {
			try {
				PackageManager packageManager = mContext.getPackageManager();
				// The installed versionName is sent with the credentials. Failing to read it falls
				// into the catch below and reports code 2.
				PackageInfo pi = packageManager.getPackageInfo(mContext
						.getPackageName(),
						PackageManager.GET_CONFIGURATIONS);
				version = pi.versionName;

				String loginMsg = HttpUtils.doLogin(
						login_name_et.getText().toString().trim(),
						login_pass_et.getText().toString().trim(), version);
				Message msg = handler.obtainMessage();
				if ("".equals(loginMsg) || loginMsg == null) {
					msg.what = 2;

				} else {
					loginReturnVo = JsonUtils.parseReturnLoginMsg(loginMsg);
					// Every element overwrites the same fields, so the last element wins. An empty
					// list leaves code at its previous value.
					for (Login body : loginReturnVo) {
						message = body.getMessage();
						code = body.getCode();
						login_id = body.getId();
						companyname = body.getCompanyname();
						companyid = body.getCompanyid();
						isseller = body.getIsseller();

						mobile = body.getMobile();
						registsource = body.getRegistsource();
						username = body.getUsername();
						realname = body.getRealname();
						// The photo URL is the prefix and path joined by a slash: prefix p and
						// path a.jpg give p/a.jpg.
						photo = body.getImgprefix() + "/" + body.getPhotopath();
						canuse = body.getCanuse();
						used = body.getUsed();
						settled = body.getSettled();
						freeze = body.getFreeze();
						notesettled = body.getNotesettled();
						siteid = body.getSiteId();
						siteName = body.getSiteName();
						tel = body.getTel();
						isadmin = body.getIsadmin();
						resourcess = body.getResources();
						detail = body.getDetail();
						createtime = body.getCreatetime();
					}

					if (code == 200) {
						// Within a 200 reply, isseller 1 picks the popup (4) and any other value
						// picks the normal login (0).
						if (isseller == 1) {
							msg.what = 4;
						} else {
							msg.what = 0;
							Log.e(TAG,
									"********************登录成功**************************");

						}
					} else {
						msg.what = 1;
					}
				}
				handler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			}
		}
	}

	class layoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.login_zhuce_bt:
				// Opens registration as a non-seller tour group, passing isseller "0" and this
				// label.
				register = "组团社注册";

				intent = new Intent(LoginActivity.this, RegisterActivity.class);
				intent.putExtra("isseller", "0");
				intent.putExtra("register", register);
				startActivity(intent);
				break;

			case R.id.login_tel_tv:

				// Dials whatever number the phone text view currently shows.
				TextView dh = (TextView) findViewById(R.id.login_tel_tv);
				String mobile = dh.getText().toString();
				ComponentInteractive.launchPhone(LoginActivity.this, mobile);

				break;

			}

		}
	}

}

/*
 * Shows a splash screen and picks the next screen, attempting an automatic login when credentials
 * are stored. onCreate reads the stored username and password from the "userdata" preferences.
 * After a delay, runStep either navigates at once or runs LoginThread on a worker thread. That
 * thread copies the parsed login fields into this activity's fields and posts a result code to
 * handler. On the main thread, handler pushes those fields into the application object, starts
 * background fetches and the chat login, and then calls startMainActivity, which chooses the
 * guide, main or login screen and finishes this activity.
 */
package com.bravofen.ht.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Login;
import com.bravofen.ht.bean.Microscopic;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.DemoHelper;
import com.bravofen.ht.util.MyProgressDialog;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStartActivity extends Activity {
	private Context mContext;
	private Myappliaction app;
	/**
	 * Result code of the last parsed Login entry; 200 counts as success when LoginThread picks a
	 * message code.
	 */
	private int code;
	private String login_id;
	private String companyname;
	private String companyid;
	/**
	 * A value of 1 makes a successful login post message 4 instead of 0.
	 */
	private int isseller;
	private String mobile;
	private int registsource;
	private String username;
	private String realname;
	private String canuse;
	private String used;
	private String settled;
	private String freeze;
	private String notesettled;
	private String photo;
	private String tel;
	private String siteid;
	private String siteName;
	private int isadmin;
	private String resourcess;
	private String detail;
	private String createtime;
	private SharedPreferences sp;
	/**
	 * Both are read in onCreate; if either is empty, loadData and runStep skip the login attempt.
	 */
	private String realUsername;
	private String realPassword;
	
	private SharedPreferences.Editor edit;
	private boolean isFirstIn;
	private String version;

	private MyProgressDialog mDialog;
	private ArrayList<Login> loginReturnVo = null;
	private Intent intent = null;
	/**
	 * Sent as-is to getUserSiteInfo by the no-argument loadData.
	 */
	private String platformid = "2";
	public static String TAG = "LocTestDemo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_anim_main_layout);
		mContext = this;
		app = (Myappliaction) getApplication();
		// These preferences hold the credentials; handler cases 0 and 3 write them back with
		// commit.
		sp = getSharedPreferences("userdata", Context.MODE_PRIVATE);
		edit = sp.edit();

		realUsername = sp.getString("username", "");// 判断 自动登录必要的。
		realPassword = sp.getString("password", "");
		try {
			if ("".equals(realUsername) || realUsername == null
					|| "".equals(realPassword) || realPassword == null) {
				// Only runs when no credentials are stored, so that site data is loaded into the
				// application object without a login.
				loadData();
			}
		} catch (SQLException e) {
		}
		// The Handler is bound to the main looper, so runStep runs on the UI thread 2000 ms after
		// onCreate while the splash layout is shown.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				runStep();
			}
		}, 2000);
		// The returned JSON is not kept; the call logs the device id and MAC.
		getDeviceInfo(this);

	}
	/**
	 * On API 23 and later, Context.checkSelfPermission is called through reflection, and any
	 * exception counts as not granted. Older versions ask PackageManager about this package.
	 */
	public static boolean checkPermission(Context context, String permission) {
	      boolean result = false;
	      if (Build.VERSION.SDK_INT >= 23) {            
	          try {
	              Class<?> clazz = Class.forName("android.content.Context");
	              Method method = clazz.getMethod("checkSelfPermission", String.class);
	              int rest = (Integer) method.invoke(context, permission);
	              if (rest == PackageManager.PERMISSION_GRANTED) {
	                  result = true;
	              } else {
	                  result = false; 
	                  }
	              } catch (Exception e) {
	              result = false;
	          }
	      } else {
	          PackageManager pm = context.getPackageManager();
	          if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
	              result = true;
	          }
	      }
	      return result;
	}
	/** 
	* 获取手机唯一标识信息 当AndroidId和mac地址同时不可用时，返回null 
	*/  
		public static String getDeviceInfo(Context context) {  
			try{  
				org.json.JSONObject json = new org.json.JSONObject();  
				android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context  
						.getSystemService(Context.TELEPHONY_SERVICE);  
				String device_id = null;
				// Without READ_PHONE_STATE, device_id stays null and the fallbacks below supply
				// it.
				if (checkPermission(context,Manifest.permission.READ_PHONE_STATE)) {  
					device_id = tm.getDeviceId();  
					Log.e("device_id",String.valueOf(device_id));
				}  
				FileReader fstream = null;
				try {
					// Tries the wlan0 MAC file and falls back to eth0. If eth0 is also missing,
					// that FileNotFoundException reaches the outer catch and the method returns
					// null.
					fstream = new FileReader("/sys/class/net/wlan0/address");
				} catch (FileNotFoundException e) {
					fstream = new FileReader("/sys/class/net/eth0/address");
				}		
				String mac = null;
				BufferedReader in = null;
				if (fstream != null) {
						try {
							in = new BufferedReader(fstream, 1024);
							mac = in.readLine();
							Log.e("mac",String.valueOf(mac));
						} catch (IOException e) {
						} finally {
							// Both readers are closed in finally so that a failed readLine does
							// not leave the file open.
							if (fstream != null) {
								try {
									fstream.close();
								} catch (IOException e) {
								e.printStackTrace();
							} 
						} 
						if (in != null) {  
							try {
								in.close(); 
							} catch (IOException e) {
								e.printStackTrace();
							}
						} 
					}
				}  
				json.put("mac", mac);  
				// Fallback order is telephony id, then MAC, then ANDROID_ID. For example, with the
				// permission denied and a MAC line read, device_id equals the MAC.
				if( TextUtils.isEmpty(device_id) ){  
						device_id = mac;
				}  
				if( TextUtils.isEmpty(device_id) ){  
						device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);  
				}  
				json.put("device_id", device_id);  
				// org.json drops a key whose value is null, so a null MAC yields JSON with only
				// device_id.
				return json.toString();  
				}catch(Exception e){  
					e.printStackTrace();  
				}  
			return null;  
		}
	
	/**
	 * Runs on its own thread, and its results reach the application object some time after
	 * onCreate returns.
	 */
	private void loadData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.getUserSiteInfo(platformid);
				ArrayList<SortModel> mLogList = new ArrayList<SortModel>();
				List<String> list = new ArrayList<String>();
				if (logStr != null) {
					ArrayList<SortModel> loadDataList = JsonUtils.parseAllSitelist(logStr);
					// Every pass sets the application's site name and id from the first element,
					// while each element's name and model are appended in order.
					for (SortModel body : loadDataList) {
						siteName = loadDataList.get(0).getSiteName();
						siteid = loadDataList.get(0).getSiteId();
						app.setSiteName(siteName);
						app.setSiteId(siteid);
						String sitename = body.getSiteName();
						list.add(sitename);
						mLogList.add(body);
					}
					// Only set for a non-null response; a null response leaves the application's
					// site lists unchanged.
					app.setSiteData(mLogList);
					app.setListData(list);
				}
			}
		}).start();
	}
	/**
	 * Uses the company-scoped endpoint and parser, and stores only the two lists. The siteName and
	 * siteid fields are still overwritten from the first element.
	 */
	private void loadData(final String companyid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.getUserSitesInfo(companyid);
				ArrayList<SortModel> mLogList = new ArrayList<SortModel>();
				List<String> list = new ArrayList<String>();
				if (logStr != null) {
					ArrayList<SortModel> loadDataList = JsonUtils.parseSitelist(logStr);
					for (SortModel body : loadDataList) {
						siteName = loadDataList.get(0).getSiteName();
						siteid = loadDataList.get(0).getSiteId();
						String sitename = body.getSiteName();
						list.add(sitename);
						mLogList.add(body);
					}
					app.setSiteData(mLogList);
					app.setListData(list);
				}
			}
		}).start();
	}
	
	/**
	 * DESC : http 获取邀请信息
	 */
	private void InvitationInfo(final String guestMemberId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				// The response is JSON with "code" and "result"; only code 200 stores the result
				// as the invitation.
				String logStr = HttpUtils.Post_InvitationInfo(guestMemberId);
				if (logStr != null) {
					try {
						JSONObject object = new JSONObject(logStr);
						code = object.getInt("code");
						// A missing key throws JSONException, which is caught, so nothing is
						// stored.
						String invitation = object.getString("result");
						if (code == 200) {
							app.setInvitation(invitation);
							;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

	}
	
	
	/**
	 * DESC : http 获取微店信息中的 receiveGuestId
	 */
	private void WechatShopInfo(final String companyid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String logStr = HttpUtils.getWechatShopInfo(companyid);
				ArrayList<Microscopic> mLogList = new ArrayList<Microscopic>();
				if (logStr != null) {
					ArrayList<Microscopic> loadDataList;
					loadDataList = JsonUtils.parseMicroscopiclist(logStr);
					// Each entry overwrites receiveGuestId, so the last entry's value is the one
					// kept.
					for (Microscopic body : loadDataList) {
						String receiveGuestId = body.getReceiveGuestId();
						app.setReceiveGuestId(receiveGuestId);
						mLogList.add(body);
					}
				}
			}
		}).start();
	}
	

	/**
	 * Runs off the main thread and hands its outcome to handler via msg.what. The fields it writes
	 * are read by handler after the message arrives.
	 */
	class LoginThread implements Runnable {
		public LoginThread() {
		};

		@Override
		public void run() {
			String username = realUsername;
			String password = realPassword;
			try {
				// The installed versionName is sent along with the credentials.
				PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
				version = pi.versionName;
				String loginMsg = HttpUtils.doLogin(username, password, version);
				Message msg = handler.obtainMessage();
				// An empty or null response posts 2, the bad-network case.
				if ("".equals(loginMsg) || loginMsg == null) {
					msg.what = 2;
				} else {
					loginReturnVo = JsonUtils.parseReturnLoginMsg(loginMsg);
					// Fields are overwritten per entry, so the last entry wins. An empty list
					// leaves code at its previous value, 0 at first, which posts 1.
					for (Login body : loginReturnVo) {
						code = body.getCode();
						login_id = body.getId();
						companyname = body.getCompanyname();
						companyid = body.getCompanyid();
						isseller = body.getIsseller();
						mobile = body.getMobile();
						registsource = body.getRegistsource();
						AppStartActivity.this.username = body.getUsername();
						realname = body.getRealname();
						canuse = body.getCanuse();
						used = body.getUsed();
						settled = body.getSettled();
						freeze = body.getFreeze();
						notesettled = body.getNotesettled();
						photo = body.getImgprefix()+ "/" + body.getPhotopath();
						tel = body.getTel();
						siteid = body.getSiteId();
						siteName = body.getSiteName();
						isadmin = body.getIsadmin();
						resourcess = body.getResources();
						detail = body.getDetail();
						createtime = body.getCreatetime();
					}
					// For example, code 200 with isseller 0 posts 0, code 200 with isseller 1
					// posts 4, and any other code posts 1.
					if (code == 200) {
						if (isseller == 1) {
							msg.what = 4;
						} else {
							msg.what = 0;
						}
					} else {
						msg.what = 1;
					}
				}
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void startMainActivity() {
		// The flag is stored as false before the guide starts, so the guide is chosen only once.
		isFirstIn = ShareUtil.getBoolean("isFirstIn");
		if(isFirstIn){
			isFirstIn = false;
			ShareUtil.putBoolean("isFirstIn", isFirstIn);
			intent = new Intent(AppStartActivity.this,GuideActivity.class);
		}else{
			// NEXT_CLICK is set to 1 by handler case 0 and to 0 by runStep when no credentials are
			// stored.
			if (SystemInfoUtil.NEXT_CLICK == 1) {
				intent = new Intent(AppStartActivity.this, MainActivity.class);
			} else {
				intent = new Intent(AppStartActivity.this, LoginActivity.class);
			}
		}
		startActivity(intent);
		// finish removes the splash from the back stack.
		finish();
	}

	/** EM登陆  */
	public void EMLogserver(String currentUsername,String currentPassword) {
		// Logs in with the username and password read from preferences, which case 0 commits just
		// before calling this.
		String username = sp.getString("username", "");
		String password = sp.getString("password", "");
		DemoHelper.getInstance().setCurrentUserName(username);
		// On success, groups and conversations are loaded and the nickname is updated; errors are
		// only logged.
		EMClient.getInstance().login(username, password, new EMCallBack() {
			@Override
			public void onSuccess() {
				Log.d(TAG, "login: onSuccess");
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				boolean updatenick = EMClient.getInstance()
						.updateCurrentUserNick(Myappliaction.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}
				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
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

	private void runStep() {
		if ("".equals(realUsername) || realUsername == null
				|| "".equals(realPassword) || realPassword == null) {
			SystemInfoUtil.NEXT_CLICK = 0;
			startMainActivity();
		} else {
			// When offline, the app navigates without logging in, and NEXT_CLICK keeps whatever
			// value it had.
			if (SystemInfoUtil.isNet(getApplicationContext()) == false) {
				SystemInfoUtil.showToast(getApplicationContext(), R.string.unavailable_network);
				startMainActivity();
			} else {
				// The dialog is closed by each handler case.
				mDialog = new MyProgressDialog(this, getString(R.string.tipsLoginIng));
				mDialog.initDialog();
				Thread loginThread = new Thread(new LoginThread());
				loginThread.start();
			}
		}
	}

	/**
	 * Created as a field initializer on the main thread, so handleMessage runs on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mDialog.colseDialog();
				edit.putString("username", realUsername);
				edit.putString("password", realPassword);
				edit.commit();
				app.setCompanyname(companyname);
				app.setCompanyid(companyid);
				app.setId(login_id);
				ApplicationContext.setMid(login_id);
				ApplicationContext.setIsseller(isseller);
				ApplicationContext.setCompanyname(companyname);
				app.setIsseller(isseller);
				app.setMobile(mobile);
				app.setUsername(username);
				app.setRealname(realname);
				app.setCanuse(canuse);
				app.setUsed(used);
				app.setSettled(settled);
				app.setFreeze(freeze);
				app.setNotesettled(notesettled);
				app.setPhoto(photo);
				app.setTel(tel);
				app.setSiteId(siteid);
				app.setSiteName(siteName);
				app.setIsadmin(isadmin);
				app.setResourcess(resourcess);
				app.setDetail(detail);
				app.setCreattime(createtime);
				// The calls from here on start their own threads, so their results may land in the
				// application object after the next activity has started.
				InvitationInfo(login_id);

				try {
					// Both branches load the site list; only non-sellers also fetch the shop info.
					if (isseller == 1) {
						loadData(companyid);
					} else {
						loadData(companyid);
						WechatShopInfo(companyid);
					}
				} catch (SQLException e){
				}
				// Set before startMainActivity so that it picks MainActivity unless this is the
				// first run.
				SystemInfoUtil.NEXT_CLICK = 1;	
				SystemInfoUtil.showToast(getApplicationContext(), R.string.chenggong);
				startMainActivity();
				EMLogserver(realUsername, login_id);
				break;
			case 1:
				mDialog.colseDialog();
				SystemInfoUtil.showToast(getApplicationContext(), R.string.loginCheckInfo2);
				startMainActivity();
				break;
			case 2:
				mDialog.colseDialog();
				SystemInfoUtil.showToast(getApplicationContext(), R.string.badNetState);
				startMainActivity();
				break;
			// Saves the credentials and opens MainActivity directly, bypassing the first-run check
			// in startMainActivity.
			case 3:
				mDialog.colseDialog();
				edit.putString("username", realUsername);
				edit.putString("password", realPassword);
				edit.commit();
				intent = new Intent(AppStartActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
			// A seller login is rejected with a toast; no credentials or user fields are stored.
			case 4:
				mDialog.colseDialog();
				SystemInfoUtil.showToast(getApplicationContext(), R.string.login_quanxian);
				startMainActivity();
				break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onEvent(this, "SignInInStartPage");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so that the analytics session covers only the time in the
		// foreground.
		MobclickAgent.onPause(this);
	}
}

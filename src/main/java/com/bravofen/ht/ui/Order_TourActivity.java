/*
 * Shows a tour itinerary page in a WebView and lets the user share it, choose which sections it
 * includes, or download it as a .doc file. onCreate reads dateid and linetitle from the launching
 * intent and builds the share and document URLs with every section flag set to 2. It then loads
 * the share URL. A broadcast with action xuanzexincheng carries the chosen section labels;
 * getisCheckOrNo turns them into a twelve-flag reminder string, rebuilds both URLs and reloads the
 * page. Tapping txt_word opens a confirm popup whose OK button starts a worker thread that saves
 * urlDoc under external storage and then tries to open it, with two Handlers reporting back as
 * toasts.
 */
package com.bravofen.ht.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Order_TourActivity extends Activity {
	private WebView webview;
	private TextView registion_title_tv, txt_word;
	private TextView registion_return_tv, order_yingcang_txt;
	private static int webviewContentWidth = 0;
	private Myappliaction app;
	private ImageButton share_btn;
	private ImageView order_tour_Imageview;
	private IMContactsReceiver receiver;
	private String dateid = "", mid;
	List<ResolveInfo> listWps;
	/**
	 * Twelve section flags, sent in this order in the reminder query parameter; getisCheckOrNo
	 * sets a flag to "1" when its section label was checked and back to "2" otherwise.
	 */
	private String reminder1 = "2", reminder2 = "2", reminder3 = "2", reminder4 = "2", reminder5 = "2", reminder6 = "2", reminder7 = "2", reminder8 = "2", reminder9 = "2", reminder10 = "2", reminder11 = "2", reminder12 = "2";
	private PopupWindow mPopupWindow;
	private View downloadDocWindow;
	private String urlDoc;
	private String linetitle;
	private ArrayList<String> list;
	/**
	 * Base of share_url; parameters are appended by plain concatenation, so it must keep its
	 * trailing "?".
	 */
	private String url = "http://wap.tourprint.example/print.html?";
	private String share_url;
	private Boolean imageToggle = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_tour_dan);

		app = (Myappliaction) getApplication();
		// Registered here and unregistered in onDestroy, so selection broadcasts reach this
		// receiver only while the activity exists.
		IntentFilter filter = new IntentFilter();
		filter.addAction("xuanzexincheng");
		receiver = new IMContactsReceiver();
		registerReceiver(receiver, filter);

		mid = app.getId();

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras: dateid goes into both URLs, and linetitle later
		// becomes the downloaded file name.
		dateid = bundle.getString("dateid");
		urlDoc = "http://www.linedoc.example/print.html?dateid=" + dateid + "&takeid=&isdown=1&companyinfotitle=&companyinfotel=&companyinfofax=&companyinforealname=&reminder=2,2,2,2,2,2,2,2,2,2,2,2";
		linetitle = bundle.getString("linetitle");
		share_url = url + "mid=" + mid + "&dateid=" + dateid + "&reminder=" + "2,2,2,2,2,2,2,2,2,2,2,2";
		System.out.println("share_url=======" + share_url);
		// Publishes the URL and title through ApplicationContext; getisCheckOrNo republishes the
		// URL after every selection change.
		ApplicationContext.setShare_url(share_url);
		ApplicationContext.setShare_title("行程单");
		initLayout();
		initListener();
	}

	@SuppressLint("JavascriptInterface")
	private void initLayout() {
		registion_title_tv = (TextView) findViewById(R.id.main_title);
		registion_return_tv = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		order_yingcang_txt = (TextView) findViewById(R.id.order_yingcang_txt);
		txt_word = (TextView) findViewById(R.id.txt_word);
		webview = (WebView) findViewById(R.id.wv_oauth);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setSaveEnabled(true);
		// Exposes JavaScriptInterface to page scripts as window.HTMLOUT; its getContentWidth
		// stores a width the page reports.
		webview.addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every page load, including the reloads from getisCheckOrNo, and hides
				// the element with class ad-footer.
				view.loadUrl("javascript:function setTop(){document.querySelector('.ad-footer').style.display=\"none\";}setTop();");
			}
		});
		webview.loadUrl(share_url);
	};

	private void initListener() {
		registion_title_tv.setOnClickListener(new layoutClickListener());
		registion_title_tv.setText("查看行程");
		registion_return_tv.setOnClickListener(new layoutClickListener());
		order_yingcang_txt.setOnClickListener(new layoutClickListener());
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		order_tour_Imageview = (ImageView) findViewById(R.id.order_tour_Imageview);
		order_tour_Imageview.setOnClickListener(new layoutClickListener());
		share_btn.setOnClickListener(new layoutClickListener());
		txt_word.setOnClickListener(new layoutClickListener());
	}

	// 用来打开文件的意图
	private Intent getWordFileIntent(String Path) {

		// Builds a VIEW intent on a file: URI for the given path, passing the oneshot and
		// configchange extras as 0 to whichever app opens it.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		Uri uri = Uri.fromFile(new File(Path));
		intent.setData(uri);
		return intent;
	}

	/**
	 * 检测意图存在性
	 * 
	 * @param context
	 * @param intent
	 * @return 能处理该意图的Activity数量
	 */
	private int isIntentAvailable(Context context, Intent intent) {
		final PackageManager packageManager = context.getPackageManager();
		// The matches are also kept in listWps, which downloadMP3Thread reads after this call
		// instead of using the returned count.
		listWps = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
		Log.e("看看是不是有效", listWps.size() + "");
		return listWps.size();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}

	@SuppressLint("JavascriptInterface")
	class JavaScriptInterface {
		/**
		 * 将获取的网页document.getElementsByTagName('html')[0].scrollWidth;
		 * 
		 * @param value
		 *            网页的宽度
		 */
		public void getContentWidth(String value) {
			if (value != null) {
				// Writes a static field shared by every instance; a non-numeric value makes
				// parseInt throw NumberFormatException.
				webviewContentWidth = Integer.parseInt(value);
			}
		}
	}

	class IMContactsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Expects an extra named bundle holding a string list under the key checked; that list
			// replaces the previous selection.
			Bundle bundle = intent.getBundleExtra("bundle");
			list = bundle.getStringArrayList("checked");
			Log.e("有没有收到广播", list.toString());
			getisCheckOrNo();
		}

	}

	/**
	 * 判断是否进行了选择，动态更新
	 */
	private void getisCheckOrNo() {
		// Resetting every flag first makes sections unchecked since the last broadcast return to
		// 2; unknown labels are ignored, and duplicates only set the same flag again.
		reminder1 = reminder2 = reminder3 = reminder4 = reminder5 = reminder6 = "2";
		reminder7 = reminder8 = reminder9 = reminder10 = reminder11 = reminder12 = "2";
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equals("基本信息")) {
				reminder1 = "1";
			} else if (list.get(i).equals("行程信息")) {
				reminder2 = "1";
			} else if (list.get(i).equals("温馨提示")) {
				reminder3 = "1";
			} else if (list.get(i).equals("包含项目")) {
				reminder4 = "1";
			} else if (list.get(i).equals("不含项目")) {
				reminder5 = "1";
			} else if (list.get(i).equals("儿童安排")) {
				reminder6 = "1";
			} else if (list.get(i).equals("购物安排")) {
				reminder7 = "1";
			} else if (list.get(i).equals("可选项目")) {
				reminder8 = "1";
			} else if (list.get(i).equals("注意事项")) {
				reminder9 = "1";
			} else if (list.get(i).equals("地接资质")) {
				reminder10 = "1";
			} else if (list.get(i).equals("其他事项")) {
				reminder11 = "1";
			} else if (list.get(i).equals("报名须知")) {
				reminder12 = "1";
			}
		}
		StringBuffer sb = new StringBuffer();
		// Example: checked ["行程信息", "报名须知"] yields 2,1,2,2,2,2,2,2,2,2,2,1, and an empty list
		// yields all 2s.
		sb.append(reminder1 + "," + reminder2 + "," + reminder3 + "," + reminder4 + "," + reminder5 + "," + reminder6 + "," + reminder7 + "," + reminder8 + "," + reminder9 + "," + reminder10 + "," + reminder11 + "," + reminder12);
		// share_url and urlDoc are rebuilt from the same string, so the shared page, the displayed
		// page and a later download all use one section choice.
		share_url = url + "mid=" + mid + "&dateid=" + dateid + "&reminder=" + sb.toString();
		ApplicationContext.setShare_url(share_url);
		urlDoc = "http://www.linedoc.example/print.html?dateid=" + dateid + "&takeid=&isdown=1&companyinfotitle=&companyinfotel=&companyinfofax=&companyinforealname=&reminder=" + sb.toString();
		// Loads the same address as the new share_url, so the displayed page matches what is
		// shared.
		webview.loadUrl("http://wap.tourprint.example/print.html?mid=" + mid + "&dateid=" + dateid + "&reminder=" + sb.toString());
	}

	// SD卡文件操作
	class FileUtils {
		private String SDCardRoot;

		public FileUtils() {
			// 得到当前外部存储设备的目录
			SDCardRoot = Environment.getExternalStorageDirectory() + File.separator;
		}

		/**
		 * 在SD卡上创建文件
		 * 
		 * @throws IOException
		 */
		public File createFileInSDCard(String fileName, String dir) throws IOException {
			File dirFile = new File(SDCardRoot + dir);
			File file = new File(SDCardRoot + dir + File.separator + fileName);
			// Rejects names that resolve outside dir after canonicalization; for example fileName
			// "../a.doc" resolves to the storage root itself rather than below dir, so an
			// IOException is thrown.
			if (!file.getCanonicalPath().startsWith(dirFile.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid file name: " + fileName);
			}
			// createNewFile returns false if the file already exists, and the same File is still
			// returned.
			file.createNewFile();
			return file;
		}

		/**
		 * 在SD卡上创建目录
		 * 
		 * @param dir
		 */
		public File createSDDir(String dir) throws IOException {
			File dirFile = new File(SDCardRoot + dir);
			// mkdir creates only the last level, and its result is ignored, so an existing
			// directory is not an error.
			dirFile.mkdir();
			return dirFile;
		}

		/**
		 * 判断文件是否存在
		 * 
		 * @param fileName
		 * @param path
		 */
		public boolean isFileExist(String fileName, String path) {
			File file = new File(SDCardRoot + path + File.separator + fileName);
			return file.exists();
		}

		/**
		 * 将一个InputStream里面的数据写入到SD卡中
		 */
		public File write2SDFromInput(String fileName, String dir, InputStream input) {
			File file = null;
			OutputStream output = null;
			try {
				createSDDir(dir);
				file = createFileInSDCard(fileName, dir);
				output = new FileOutputStream(file);
				byte buffer[] = new byte[4 * 1024];
				int temp;
				// Copies in 4 KB chunks until read returns -1 at end of stream.
				while ((temp = input.read(buffer)) != -1) {
					output.write(buffer, 0, temp);
				}
				output.flush();
			} catch (Exception e) {
				System.out.println("写数据异常：" + e);
				// On any failure the partial file is deleted and null is returned, which
				// downloadFiles treats as failure.
				if (file != null) {
					file.delete();
					file = null;
				}
			} finally {
				try {
					output.close();
				} catch (Exception e) {
					System.out.println(e);
				}
			}
			return file;
		}
	}

	// 根据URL下载文件
	class HttpDownloader {
		String line = null;
		/**
		 * These are per-instance fields, so a second call on the same downloader appends to the
		 * text from the first.
		 */
		StringBuffer strBuffer = new StringBuffer();
		BufferedReader bufferReader = null;

		// 下载函数
		public String downloadFiles(String urlStr) {
			try {
				InputStream inputStream = getInputStreamFromUrl(urlStr);
				bufferReader = new BufferedReader(new InputStreamReader(inputStream));
				while ((line = bufferReader.readLine()) != null) {
					strBuffer.append(line + '\n');
				}
			} catch (Exception e) {
				// On failure the marker text is appended and the text read so far is still
				// returned.
				strBuffer.append("something is wrong!!");
				System.out.println("读取数据异常:" + e);
			} finally {
				try {
					bufferReader.close();
				} catch (Exception e) {
					strBuffer.append("something is wrong!!");
					e.printStackTrace();
				}
			}
			return strBuffer.toString();
		}

		// 下载函数，文件写到SD卡；返回1表示文件已存在，0表示已写入，-1表示失败
		public int downloadFiles(String urlStr, String path, String fileName) {
			// Stays -1 unless one of the two branches below succeeds.
			int result = -1;
			try {
				FileUtils fileUtils = new FileUtils();
				// An existing file counts as done without contacting the server, so a file already
				// saved under the same linetitle is kept as is.
				if (fileUtils.isFileExist(fileName, path)) {
					result = 1;
				} else {
					InputStream inputStream = getInputStreamFromUrl(urlStr);
					File resultFile = fileUtils.write2SDFromInput(fileName, path, inputStream);
					if (resultFile != null) {
						result = 0;
					}
				}
			} catch (Exception e) {
				System.out.println("读写数据异常:" + e);
			}
			return result;
		}

		// 从URL获取InputStream
		public InputStream getInputStreamFromUrl(String urlStr) throws IOException {
			URL url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			// HttpURLConnection.getInputStream throws IOException for error status codes, which
			// both callers catch.
			InputStream inputStream = urlConn.getInputStream();
			return inputStream;
		}

	}

	/**
	 * 开启线程下载文档
	 */
	class downloadMP3Thread extends Thread {
		@Override
		public void run() {
			HttpDownloader httpDownloader = new HttpDownloader();
			// 将文档下载写入SD卡
			int result = httpDownloader.downloadFiles(urlDoc, "馨途预订宝", linetitle + ".doc");
			Log.e("下载文档的urlDoc", urlDoc);
			// Reported before opening: results 0 and 1 both show 下载完成, and -1 shows 下载失败 and stops
			// here.
			handler2.sendEmptyMessage(result);
			if (result < 0) {
				return;
			}
			Intent it = getWordFileIntent(Environment.getExternalStorageDirectory() + "/馨途预订宝/" + linetitle + ".doc");
			isIntentAvailable(Order_TourActivity.this, it);
			// Relies on listWps having just been filled by isIntentAvailable.
			if (listWps.size() <= 0) {
				handler.sendEmptyMessage(0);
			} else {
				startActivity(it);
			}
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages sent from
	 * downloadMP3Thread are handled there and the toast can be shown.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(getApplicationContext(), "您的手机未安装wps办公软件，请安装", Toast.LENGTH_LONG).show();
		}
	};

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is the result code from downloadFiles.
			Toast.makeText(Order_TourActivity.this, msg.what < 0 ? "下载失败" : "下载完成", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 点击事件
	 */
	class layoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_ivTitleBtnLeft:
				finish();
				break;
			case R.id.order_yingcang_txt:
				Intent intent = new Intent(Order_TourActivity.this, XingChengActivity.class);
				startActivity(intent);
				break;
			case R.id.share_btn:
				Intent intent2 = new Intent(Order_TourActivity.this, CustomPlatform_OrderActivity.class);
				startActivity(intent2);
				break;
			case R.id.txt_word:
				LayoutInflater inflater = LayoutInflater.from(Order_TourActivity.this);
				downloadDocWindow = inflater.inflate(R.layout.download_doc, null);
				// Each tap inflates a new full-screen, focusable popup and replaces mPopupWindow,
				// and the buttons below dismiss that popup.
				mPopupWindow = new PopupWindow(downloadDocWindow, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
				mPopupWindow.showAtLocation(txt_word, Gravity.CENTER, 0, 0);

				TextView tv_ok = (TextView) downloadDocWindow.findViewById(R.id.tv_ok1);
				TextView tv_cancle = (TextView) downloadDocWindow.findViewById(R.id.tv_cancle);

				tv_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The download runs off the UI thread because it does network and file
						// I/O.
						new downloadMP3Thread().start();
						mPopupWindow.dismiss();
					}
				});

				tv_cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
					}
				});
				break;
			case R.id.order_tour_Imageview:
				// Alternates the two frame backgrounds; the first tap shows dingdan_frame_1.
				if (imageToggle) {
					order_tour_Imageview.setBackgroundResource(R.drawable.dingdan_frame_1);
					imageToggle = false;
				} else {
					order_tour_Imageview.setBackgroundResource(R.drawable.dingdan_frame_2);
					imageToggle = true;
				}
				break;
			default:
				break;
			}
		}

	}
}

/*
 * Checks a server for a newer app version and downloads the new APK, reporting each outcome to an
 * updateApkListener. checkUpdate reads the installed version and fetches and parses the server's
 * version record on a worker thread. It then posts message 10, so update() runs on the handler's
 * thread and compares the two version strings segment by segment, posting 3 when the server is
 * newer and 2 otherwise. downloadApk streams the file to external storage on another thread,
 * posting progress and finish messages. The worker threads and the handler share info, progress
 * and the version fields.
 */
package com.bravofen.ht.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.SysVersion;
import com.bravofen.ht.json.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {



	private updateApkListener listener;
	/**
	 * Filled by checkUpdate from the server response and read by update() and the download
	 * runnable, so a download relies on an earlier successful check.
	 */
	private SysVersion info = null; // 应用版本信息


	private Context mContext;
	/**
	 * Percent from 0 to 100, written by the download thread and read by the handler when message 1
	 * arrives.
	 */
	private int progress = 0; // 下载进度


	private String curVersionName = "";// 当前版本号
	private float curVersionCode;// 当前版本号


	// 版本信息定义
	// 例如 1.0.0.1
	int versionServer_Id;// 1.0.0.1
	/**
	 * update() leaves the first differing server and local segment in these two fields, or the
	 * last segments when every segment matches.
	 */
	int versionServerId_Local;// 1.0.0.1

	private String v = "htandroid";
	/**
	 * type, mold and category are sent as the version-check request parameters.
	 */
	private String type = "getapp";
	private int mold = 2;
	private int category = 2;
	/**
	 * 
	 * 绝对路径：getExternalStorageDirectory()-->File(getPath()) mnt/sdcard
	 */
	public static final String APK_DOWNLOAD_POSITION = "IMOVE/APK";
	private Handler handler;
	// 是否中断下载
	private boolean isInterceptDownload = false;

	public UpdateManager(Context context) {
		mContext = context;

		// Built without a Looper argument, so it binds to the constructing thread's looper;
		// construct this object on the main thread so that callbacks and update() run there.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if (listener != null) {// 无监听，此handler不执行

					// Codes: 0 finished, 1 progress, 2 up to date, 3 newer version, 4 no external
					// storage, 5 network or parse failure, 10 run the version comparison.
					switch (msg.what) {
					case 0:
						listener.downLoadFinished(info);
						break;
					case 1:
						listener.showDownProgress(progress);
						break;
					case 2:
						listener.isLatestVersion();
						break;
					case 3:
						listener.showUpdateDialog(info);
						break;
					
					case 4:
						listener.sdCardNotExist();
						break;
					case 5:
						listener.netError();
						break;
					case 10:
						update();
						break;
					}
				}
			}

		};
	

	}

	/**
	 * 获取当前客户端版本信息
	 */
	private void getCurrentVersion() {
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			curVersionName = info.versionName;
			curVersionCode = info.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			// On failure curVersionName keeps its previous value, which is empty at first.
			e.printStackTrace(System.err);
		}
	}

	private Runnable downApkRunnable = new Runnable() {
		@Override
		public void run() {
			// When external storage is not mounted, message 4 is posted and nothing is downloaded.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				handler.sendEmptyMessage(4);
			} else {
				try {
					URL url = new URL(info.getDownloadurl());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					try {
					File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
							+ APK_DOWNLOAD_POSITION + "/");
					if (!file.exists()) {
						file.mkdirs();
					}
					String apkFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + APK_DOWNLOAD_POSITION + "/"
							+ "happytoo.apk";
					File ApkFile = new File(apkFile);
					FileOutputStream fos = new FileOutputStream(ApkFile);
					try {
					int count = 0;
					byte[] buf = new byte[1024 * 3];
					// Reads up to 3 KB per pass; a read of -1 at end of stream posts 0 and leaves
					// the loop.
					do {
						int numRead = is.read(buf);
						if (numRead <= 0) {
							// 下载完成通知安装
							handler.sendEmptyMessage(0);
							break;
						}
						count += numRead;
						// Example: 1536 of 3072 bytes gives (1536 / 3072) * 100 = 50; an unknown
						// length of -1 keeps progress at 0.
						progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
						// 更新进度
						handler.sendEmptyMessage(1);
						fos.write(buf, 0, numRead);
					} while (!isInterceptDownload);// 点击取消就停止下载.
					} finally {
						fos.close();
					}
					} finally {
						is.close();
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// A malformed URL and any I/O failure are both reported as a network error
					// (5).
					handler.sendEmptyMessage(5);
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(5);
				}
			}
		}
	};

	/**
	 * 更新应用
	 */
	private void update() {
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			curVersionName = pi.versionName;
			String codestr = info.getVersionnumber();

			// With no server version number the loop is skipped, and the comparison below uses
			// whatever the two fields already hold (0 on the first check).
			if (info.getVersionnumber() != null && !info.getVersionnumber().equals("")) {
				ApplicationContext.setVer(info.getVersionnumber());

				// 逐段比较服务器上和本地的版本号，例如 1.1.1.1--1.1.0.1
				String[] fuwu = codestr.split("\\.");
				String[] bendi = curVersionName.split("\\.");
				for (int i = 0; i < Math.max(fuwu.length, bendi.length); i++) {
					versionServer_Id = i < fuwu.length ? Integer.parseInt(fuwu[i]) : 0;
					versionServerId_Local = i < bendi.length ? Integer.parseInt(bendi[i]) : 0;
					if (versionServer_Id != versionServerId_Local) {
						break;
					}
				}
			}
			if (versionServer_Id > versionServerId_Local) {
				handler.sendEmptyMessage(3);
			} else {
				handler.sendEmptyMessage(2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测软件更新
	 */
	public void checkUpdate() {
		// Reads the installed version on the calling thread before the request thread starts.
		getCurrentVersion();
		new Thread(new Runnable() {
			public void run() {
				try {
					String s = HttpUtils.checkVersionUpdate(type, mold, category);
					info = JsonUtils.parseparseVersonMsg(s);

					// A null parse result, like any exception, posts 5; a parsed record posts 10,
					// which hands the comparison to the handler's thread.
					if (info != null) {
						handler.sendEmptyMessage(10);
					} else {
						handler.sendEmptyMessage(5);
					}

				} catch (Exception e) {
					handler.sendEmptyMessage(5);
				}

			}
		}).start();
	}

	/**
	 * 下载新版本
	 */
	public void downloadApk() {
		Thread thread = new Thread(downApkRunnable);
		thread.start();
	}

	/**
	 * 停止下载
	 */
	public void stopUpdate(boolean isStop) {
		// The download loop checks this flag after each chunk; stopping leaves a partial file and
		// posts no finish message.
		isInterceptDownload = isStop;
	}

	/**
	 * The handler calls each method on its own thread, one per message code.
	 */
	public interface updateApkListener {
		/**
		 * 网络错误
		 */
		void netError();

		/**
		 * sd卡不可用
		 */
		void sdCardNotExist();

		/**
		 * 下载完成监听
		 */
		void downLoadFinished(SysVersion info);

		/**
		 * 显示下载进度
		 */
		void showDownProgress(int progress);

		/**
		 * 已经是最新版本了
		 */
		void isLatestVersion();

		/**
		 * 显示更新对话框
		 */
		void showUpdateDialog(final SysVersion info);
	}

	/**
	 * Without a listener the handler drops every message, including 10, so no version comparison
	 * runs.
	 */
	public void setListener(updateApkListener listener) {
		this.listener = listener;
	}

}

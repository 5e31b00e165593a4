package com.bravofen.ht.bean;

/**
 * The app's latest version on the server: its number (such as 1.0.0.1) and where its package is.
 */
public class SysVersion {
	private String versionnumber;
	private String downloadurl;

	public String getVersionnumber() {
		return versionnumber;
	}

	public String getDownloadurl() {
		return downloadurl;
	}
}

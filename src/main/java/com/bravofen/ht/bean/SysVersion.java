/*
 * Version number and download URL strings, read through parseparseVersonMsg.
 */
package com.bravofen.ht.bean;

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

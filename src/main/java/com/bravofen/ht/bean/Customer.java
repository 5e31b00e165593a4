/*
 * Getter-only id, realname, mobile and tel strings, filled by Gson in parseLineTransferInfoList.
 */
package com.bravofen.ht.bean;

public class Customer {
	private String id;
	private String realname;
	private String mobile;
	private String tel;

	public String getId() {
		return id;
	}

	public String getRealname() {
		return realname;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTel() {
		return tel;
	}
}

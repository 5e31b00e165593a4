/*
 * Three read-only strings, canuse, freeze and used, filled by Gson in parseIntegalInfo.
 */
package com.bravofen.ht.bean;

public class My_InfoMation {
	private String canuse;
	private String freeze;
	private String used;

	public String getCanuse() {
		return canuse;
	}

	public String getFreeze() {
		return freeze;
	}

	public String getUsed() {
		return used;
	}
}

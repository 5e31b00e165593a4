package com.bravofen.ht.bean;

/**
 * The member's points: available, frozen and used.
 */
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

/*
 * Holds a list string and a total count, with no getters.
 */
package com.bravofen.ht.bean;

public class NoticeUnRead {
	private String list;
	private int total;

	public NoticeUnRead(String list, int total) {
		this.list = list;
		this.total = total;
	}
}

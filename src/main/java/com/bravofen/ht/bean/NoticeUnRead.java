package com.bravofen.ht.bean;

/**
 * The member's unread notices: their list and count.
 */
public class NoticeUnRead {
	private String list;
	private int total;

	public NoticeUnRead(String list, int total) {
		this.list = list;
		this.total = total;
	}
}

/*
 * Holds one chat contact's mobile number, unread-message count and message time, all as Strings
 * set together by the constructor and changeable by setters. toString prints all three for
 * logging.
 */
package com.bravofen.ht.bean;

/**
 * 
 * @ClassName: UnReadMessage
 * @Description: (存储未读聊天消息数和聊天时间)
 * 
 */
public class UnReadMessage {

	private String mobile;
	/**
	 * The count is stored as text, so comparing or summing counts needs parsing first.
	 */
	private String unreadmsgcount;
	private String msgtime;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUnreadmsgcount() {
		return unreadmsgcount;
	}

	public void setUnreadmsgcount(String unreadmsgcount) {
		this.unreadmsgcount = unreadmsgcount;
	}

	public String getMsgtime() {
		return msgtime;
	}

	public void setMsgtime(String msgtime) {
		this.msgtime = msgtime;
	}

	public UnReadMessage(String mobile, String unreadmsgcount, String msgtime) {
		super();
		this.mobile = mobile;
		this.unreadmsgcount = unreadmsgcount;
		this.msgtime = msgtime;
	}

	@Override
	public String toString() {
		return "UnReadMessage [mobile=" + mobile + ", unreadmsgcount="
				+ unreadmsgcount + ", msgtime=" + msgtime + "]";
	}
}

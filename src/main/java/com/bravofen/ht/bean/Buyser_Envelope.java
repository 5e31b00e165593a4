package com.bravofen.ht.bean;

/**
 * A red envelope that the buyer can grab, and the replies about it: the reply's code and
 * message, the envelope's title, detail and id, and the grabbed amount (result).
 */
public class Buyser_Envelope {
	private int code;
	private String message;
	private String result;
	private String title;
	private String detail;
	private String hbid;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	public String getHbid() {
		return hbid;
	}
}

/*
 * Holds code, message and result, which JsonUtils sets from the outer reply through the setters;
 * title, detail and hbid are filled only when Gson maps a result object onto the class.
 */
package com.bravofen.ht.bean;

public class Buyser_Envelope {
	private int code;
	private String message;
	private String result;// 抢到的金额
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

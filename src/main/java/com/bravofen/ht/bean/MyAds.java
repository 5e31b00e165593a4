/*
 * Record built only through its ten-argument constructor. Afterward only content, operator and
 * createDate can be read; the other seven fields are held but have no getters.
 */
package com.bravofen.ht.bean;

public class MyAds {
	private int companyId;
	private String content;
	/**
	 * Stored as given; this class applies no unit or time zone to it.
	 */
	private long createDate;
	private int id;
	private int noticeId;
	private String operator;
	private int readStatus;
	private String sendNumber;
	private long sendTime;
	private int status;

	public MyAds(int companyId, String content, long createDate, int id, int noticeId, String operator,
			int readStatus, String sendNumber, long sendTime, int status) {
		this.companyId = companyId;
		this.content = content;
		this.createDate = createDate;
		this.id = id;
		this.noticeId = noticeId;
		this.operator = operator;
		this.readStatus = readStatus;
		this.sendNumber = sendNumber;
		this.sendTime = sendTime;
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public String getOperator() {
		return operator;
	}

	public long getCreateDate() {
		return createDate;
	}
}

/*
 * Traveller record filled by Gson in parseClientsnameList and in parseOrder_PersonListInfo, which
 * reads a persons array inside result. ischoose is a String here, unlike the int of the same name
 * in Line_Item, and it has a setter but no getter.
 */
package com.bravofen.ht.bean;

public class Person {
	private String id;
	private String title;
	private int gender;
	private int category;// 0 成人，1 儿童，2 婴儿
	private String idcard;
	private String mobile;
	private String detail;
	/**
	 * singleroom and adjustprice are ints and read 0 when absent.
	 */
	private int singleroom;
	private int adjustprice;
	private String ischoose;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getSingleroom() {
		return singleroom;
	}

	public void setSingleroom(int singleroom) {
		this.singleroom = singleroom;
	}

	public int getAdjustprice() {
		return adjustprice;
	}

	public void setAdjustprice(int adjustprice) {
		this.adjustprice = adjustprice;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}
}

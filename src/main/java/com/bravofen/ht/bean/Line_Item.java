/*
 * Serializable per-guest record built up through setters and turned into JSON by JsonUtils, either
 * without six fields via converToJson or in full via converToJsons. Gson reads the fields
 * themselves, so detail, adjustprice and pinyintitle reach the JSON even though they have no
 * getters.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Line_Item implements Serializable {
	/**
	 * Pinned at 1; as a static field Gson leaves it out of the JSON.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String mobile;
	private String idcard;
	private String remark;
	private String detail;
	/**
	 * All int fields are always written, as 0 when unset, while unset String fields are left out
	 * because Gson skips nulls by default.
	 */
	private int gender;
	private int singleroom;// 1 要单房
	private int category;// 0 成人，1 儿童，2 婴儿
	/**
	 * Has a setter but no getter; the value leaves the object only through Gson serialization.
	 */
	private int adjustprice;
	private int ischoose;// 1 选中
	private String cardcategory;// 证件类型：1 身份证，2 护照 ...
	/**
	 * This field and the five date and place fields below are the keys converToJson strips by
	 * name, so renaming any of them keeps it in that output.
	 */
	private String pinyintitle;
	private String birthdate;
	private String birthplace;
	private String issueplace;
	private String issuedate;
	private String effectivedate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getSingleroom() {
		return singleroom;
	}

	public void setSingleroom(int singleroom) {
		this.singleroom = singleroom;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setAdjustprice(int adjustprice) {
		this.adjustprice = adjustprice;
	}

	public int getIschoose() {
		return ischoose;
	}

	public void setIschoose(int ischoose) {
		this.ischoose = ischoose;
	}

	public String getCardcategory() {
		return cardcategory;
	}

	public void setCardcategory(String cardcategory) {
		this.cardcategory = cardcategory;
	}

	public void setPinyintitle(String pinyintitle) {
		this.pinyintitle = pinyintitle;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public String getIssueplace() {
		return issueplace;
	}

	public void setIssueplace(String issueplace) {
		this.issueplace = issueplace;
	}

	public String getIssuedate() {
		return issuedate;
	}

	public void setIssuedate(String issuedate) {
		this.issuedate = issuedate;
	}

	public String getEffectivedate() {
		return effectivedate;
	}

	public void setEffectivedate(String effectivedate) {
		this.effectivedate = effectivedate;
	}
}

/*
 * Getter-only set of nine strings, including price and createtime, that Gson fills in
 * parsePromotionOrderInfoList. Numbers and times arrive as text and are never parsed here, and a
 * missing key reads as null.
 */
package com.bravofen.ht.bean;

public class PromotionOrder_Detail {
	private String title;
	private String price;
	private String createtime;
	private String contactname;
	private String tel;
	private String mobile;
	private String company;
	private String address;
	private String remark;

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getContactname() {
		return contactname;
	}

	public String getTel() {
		return tel;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCompany() {
		return company;
	}

	public String getAddress() {
		return address;
	}

	public String getRemark() {
		return remark;
	}
}

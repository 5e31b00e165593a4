/*
 * Serializable record, with serialVersionUID pinned at 1, that Gson fills in
 * parsePromtionOrderlist. price and createtime stay text, while totalnumber and isconfirm are ints
 * that default to 0 when absent.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Promtion_Order implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String photo;
	private String price;
	private String createtime;
	private int totalnumber;
	private int isconfirm;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPrice() {
		return price;
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getTotalnumber() {
		return totalnumber;
	}

	public int getIsconfirm() {
		return isconfirm;
	}
}

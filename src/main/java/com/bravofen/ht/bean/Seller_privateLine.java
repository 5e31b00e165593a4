package com.bravofen.ht.bean;

/**
 * A supplier offered by the supplier filter of the line lists ("不限" with an empty id for any).
 */
public class Seller_privateLine {
	private String companyid;
	private String companyname;
	private String total;

	public Seller_privateLine(String companyid, String companyname, String total) {
		this.companyid = companyid;
		this.companyname = companyname;
		this.total = total;
	}

	public String getCompanyid() {
		return companyid;
	}

	public String getCompanyname() {
		return companyname;
	}
}

/*
 * Company id, name and total, set either by the constructor or by Gson in
 * parsedoLineSearchOutInfoLineList, which fills the fields without running the constructor. total
 * has no getter.
 */
package com.bravofen.ht.bean;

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

/*
 * Read-only company record of id, name, logopath, responsiblename and responsiblemobile strings,
 * filled by Gson in parseBusunessList or parseBusinessinfo.
 */
package com.bravofen.ht.bean;

public class Business {
	private String companyid;
	private String companyname;
	private String logopath;
	private String responsiblemobile;
	private String responsiblename;

	public String getCompanyid() {
		return companyid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getLogopath() {
		return logopath;
	}

	public String getResponsiblemobile() {
		return responsiblemobile;
	}

	public String getResponsiblename() {
		return responsiblename;
	}
}

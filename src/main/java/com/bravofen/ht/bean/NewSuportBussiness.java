/*
 * Holds a company's display data (ids, name, image prefix, logo path, responsible contact) behind
 * plain getters and setters, plus a toString for logging. No constructor is declared, so Java's
 * implicit no-argument one leaves the two int ids at 0 and every String null.
 */
package com.bravofen.ht.bean;

public class NewSuportBussiness {
	
	private int companyid;
	private String companyname;
	private String imgprefix;
	private int logoid;
	private String logopath;
	private String responsiblemobile;
	private String responsiblename;
	
	/**
	 * Lists fields in a different order from their declarations, with imgprefix first and
	 * companyid last, so log output does not follow the field layout.
	 */
	@Override
	public String toString() {
		return "NewSuportBussiness [imgprefix=" + imgprefix + ", logopath="
				+ logopath + ", companyname=" + companyname
				+ ", responsiblename=" + responsiblename
				+ ", responsiblemobile=" + responsiblemobile + ", logoid="
				+ logoid + ", companyid=" + companyid
				+ "]";
	}
	public String getImgprefix() {
		return imgprefix;
	}
	public void setImgprefix(String imgprefix) {
		this.imgprefix = imgprefix;
	}
	public String getLogopath() {
		return logopath;
	}
	public void setLogopath(String logopath) {
		this.logopath = logopath;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getResponsiblename() {
		return responsiblename;
	}
	public void setResponsiblename(String responsiblename) {
		this.responsiblename = responsiblename;
	}
	public String getResponsiblemobile() {
		return responsiblemobile;
	}
	public void setResponsiblemobile(String responsiblemobile) {
		this.responsiblemobile = responsiblemobile;
	}
	public int getLogoid() {
		return logoid;
	}
	public void setLogoid(int logoid) {
		this.logoid = logoid;
	}
	public int getCompanyid() {
		return companyid;
	}
	public void setCompanyid(int companyid) {
		this.companyid = companyid;
	}
	
}

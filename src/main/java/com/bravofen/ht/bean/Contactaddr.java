/*
 * Stores a contact address as numeric area, city, province and region ids plus a free-text detail,
 * with plain accessors and a toString.
 */
package com.bravofen.ht.bean;

public class Contactaddr {
	/**
	 * Unset int ids stay 0 rather than null, so 0 cannot be told apart from a missing id; detail
	 * stays null until set.
	 */
	private int areaid;
	private int cityid;
	private String detail;
	private int provinceid;
	private int regionid;
	@Override
	public String toString() {
		return "Contactaddr [areaid=" + areaid + ", cityid=" + cityid + ", detail=" + detail + ", provinceid="
				+ provinceid + ", regionid=" + regionid + "]";
	}
	public int getAreaid() {
		return areaid;
	}
	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}
	public int getCityid() {
		return cityid;
	}
	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public int getProvinceid() {
		return provinceid;
	}
	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}
	public int getRegionid() {
		return regionid;
	}
	public void setRegionid(int regionid) {
		this.regionid = regionid;
	}
	
}

/*
 * Site entry that Gson fills by field name in parseAllSitelist and parseSitelist. Every field has
 * a setter, so name, sortLetters and ischoose can be filled or changed after parsing.
 */
package com.bravofen.ht.bean;

public class SortModel {
	private String siteId;
	private String siteName;
	/** A-Z 站点列表显示的名称及其拼音首字母 */
	private String name;
	private String sortLetters;

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/** 红包站点列表中 "1" 选中，"2" 未选 */
	private String ischoose;

	/**
	 * The field is declared after the accessors above; Gson matches by name, so field order has no
	 * effect on parsing.
	 */
	public String getIschoose() {
		return ischoose;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}
}

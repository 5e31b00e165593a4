package com.bravofen.ht.bean;

/**
 * A site (city station) of the platform.
 */
public class SortModel {
	private String siteId;
	private String siteName;
	/** The name as the A-Z site list shows it, and the first letter of its pinyin. */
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

	/** On the envelope screens' site list: "1" when the site is chosen, "2" when not. */
	private String ischoose;

	public String getIschoose() {
		return ischoose;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}
}

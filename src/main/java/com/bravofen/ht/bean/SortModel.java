package com.bravofen.ht.bean;

/**
 * A site (city station) of the platform.
 */
public class SortModel {
	private String siteId;
	private String siteName;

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
}

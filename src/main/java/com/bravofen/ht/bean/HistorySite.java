package com.bravofen.ht.bean;

/**
 * A site picked lately, as the history table holds it.
 */
public class HistorySite {
	private final String siteId;
	private final String siteName;

	public HistorySite(String siteId, String siteName) {
		this.siteId = siteId;
		this.siteName = siteName;
	}

	public String getSiteId() {
		return siteId;
	}

	public String getSiteName() {
		return siteName;
	}
}

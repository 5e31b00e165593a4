/*
 * Immutable pair of site id and site name, both final and set in the constructor.
 */
package com.bravofen.ht.bean;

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

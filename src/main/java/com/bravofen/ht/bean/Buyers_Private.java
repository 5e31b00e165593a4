/*
 * Serializable id, title, destId and destName record, filled by Gson in three JsonUtils list
 * parsers, with serialVersionUID pinned at 1.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Buyers_Private implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String destId;
	private String destName;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDestId() {
		return destId;
	}

	public String getDestName() {
		return destName;
	}
}

/*
 * Single title string, filled by Gson in DepartureLineList.
 */
package com.bravofen.ht.bean;

public class Departure {
	private String title;

	public String getTitle() {
		return title;
	}
}

package com.bravofen.ht.bean;

/**
 * A departure city of the lines, offered by the departure-city filter.
 */
public class Departure {
	private String title;

	public String getTitle() {
		return title;
	}
}

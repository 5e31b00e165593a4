package com.bravofen.ht.bean;

/**
 * A category of the promotions, as the category picker lists it.
 */
public class Promotin_Option {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

/*
 * Read-only id and name, filled by Gson in parsePromotin_Optionlist.
 */
package com.bravofen.ht.bean;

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

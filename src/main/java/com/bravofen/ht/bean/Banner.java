package com.bravofen.ht.bean;

/**
 * A banner kept in the local database: its id and its picture's address.
 */
public class Banner {
	private int id;
	private String l_Pic;

	public Banner(int id, String l_Pic) {
		this.id = id;
		this.l_Pic = l_Pic;
	}

	public int getId() {
		return id;
	}

	public String getL_Pic() {
		return l_Pic;
	}
}

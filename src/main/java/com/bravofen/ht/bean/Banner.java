/*
 * Holds a numeric id and an l_Pic string, both set in the constructor and only readable afterward.
 */
package com.bravofen.ht.bean;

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

/*
 * Write-only pair of person id and name strings, set only through setters.
 */
package com.bravofen.ht.bean;

public class Tourist {
	private String person_id;
	private String person_name;

	public void setPerson_id(String person_id) {
		this.person_id = person_id;
	}

	public void setPerson_name(String person_name) {
		this.person_name = person_name;
	}
}

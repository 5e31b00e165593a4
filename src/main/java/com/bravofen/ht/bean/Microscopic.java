/*
 * Wraps a single receiveGuestId string, set through the one-argument constructor or the setter;
 * the no-argument constructor leaves it null.
 */
package com.bravofen.ht.bean;

public class Microscopic {
	private String receiveGuestId;

	public String getReceiveGuestId() {
		return receiveGuestId;
	}

	public void setReceiveGuestId(String receiveGuestId) {
		this.receiveGuestId = receiveGuestId;
	}

	public Microscopic(String receiveGuestId) {
		super();
		this.receiveGuestId = receiveGuestId;
	}

	public Microscopic() {
		super();
	}
	
}

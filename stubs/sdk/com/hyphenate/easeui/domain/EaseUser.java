/*
 * Stand-in for the EaseUI chat kit's user (EaseUser), which no registry here serves: a chat
 * user known by the user name it is made with.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
	private final String username;

	public EaseUser(String username) {
		this.username = username;
	}
}

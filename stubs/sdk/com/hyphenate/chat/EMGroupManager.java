/*
 * Stand-in for the Hyphenate chat SDK's group manager: this app keeps no groups.
 */
package com.hyphenate.chat;

public class EMGroupManager {
	public void loadAllGroups() {
	}
}

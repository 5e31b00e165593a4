/*
 * Stand-in for the Hyphenate chat SDK's chat manager: conversations are kept in memory.
 */
package com.hyphenate.chat;

public class EMChatManager {
	/** The conversations live in memory, so there is nothing to load. */
	public void loadAllConversations() {
	}
}

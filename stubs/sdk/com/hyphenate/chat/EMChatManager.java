/*
 * Stand-in for the Hyphenate chat SDK's chat manager: conversations and their messages are
 * kept in memory, one conversation a peer.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

	/** The conversations live in memory, so there is nothing to load. */
	public void loadAllConversations() {
	}

	/** The conversation with the peer id; a new one when createIfNotExists, else null. */
	public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
			boolean createIfNotExists) {
		EMConversation conversation = conversations.get(id);
		if (conversation == null && createIfNotExists) {
			conversation = new EMConversation(id);
			conversations.put(id, conversation);
		}
		return conversation;
	}

	/** Sends the message: it joins the conversation with its receiver. */
	public void sendMessage(EMMessage message) {
		getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).add(message);
	}
}

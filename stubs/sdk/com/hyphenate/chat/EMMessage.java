/*
 * Stand-in for the Hyphenate chat SDK's message: a text sent to a peer.
 */
package com.hyphenate.chat;

public class EMMessage {
	private final String to;
	private final EMTextMessageBody body;

	private EMMessage(String to, EMTextMessageBody body) {
		this.to = to;
		this.body = body;
	}

	/** A text message from the signed-in user to username. */
	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(username, new EMTextMessageBody(content));
	}

	public String getTo() {
		return to;
	}

	public EMTextMessageBody getBody() {
		return body;
	}
}

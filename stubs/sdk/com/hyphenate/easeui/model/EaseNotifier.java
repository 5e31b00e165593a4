/*
 * Stand-in for EaseUI's notifier (EaseNotifier), which no registry here serves. The chat
 * stand-in shows no new-message notices, so reset() has none to clear.
 */
package com.hyphenate.easeui.model;

public class EaseNotifier {

	public void reset() {
	}
}

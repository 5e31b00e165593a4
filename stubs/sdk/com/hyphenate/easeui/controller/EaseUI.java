/*
 * Stand-in for the EaseUI chat kit's entry (EaseUI), which no registry here serves: it holds
 * the notifier of new messages.
 */
package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
	private static final EaseUI INSTANCE = new EaseUI();
	private final EaseNotifier notifier = new EaseNotifier();

	public static EaseUI getInstance() {
		return INSTANCE;
	}

	public EaseNotifier getNotifier() {
		return notifier;
	}
}

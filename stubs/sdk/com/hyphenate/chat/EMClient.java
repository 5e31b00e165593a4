/*
 * Stand-in for the Hyphenate chat service's client (EMClient), which no registry here serves
 * and whose chat server can't be had. Accounts live in memory: creating one succeeds once
 * for a non-empty user, and login succeeds for any non-empty user.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.Set;

public class EMClient {
	private static final int INVALID_USER_NAME = 101;
	private static final int USER_ALREADY_EXIST = 203;
	private static final EMClient INSTANCE = new EMClient();
	private final Set<String> accounts = new HashSet<String>();
	private final EMGroupManager groupManager = new EMGroupManager();
	private final EMChatManager chatManager = new EMChatManager();
	private String currentUser;
	private String currentUserNick;

	public static EMClient getInstance() {
		return INSTANCE;
	}

	public synchronized void createAccount(String username, String password) throws HyphenateException {
		if (username == null || username.length() == 0) {
			throw new HyphenateException(INVALID_USER_NAME, "empty user name");
		}
		if (!accounts.add(username)) {
			throw new HyphenateException(USER_ALREADY_EXIST, "user already exists");
		}
	}

	public void login(String username, String password, EMCallBack callback) {
		if (username == null || username.length() == 0) {
			callback.onError(INVALID_USER_NAME, "empty user name");
			return;
		}
		synchronized (this) {
			currentUser = username;
		}
		callback.onSuccess();
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public synchronized boolean updateCurrentUserNick(String nick) {
		if (currentUser == null) {
			return false;
		}
		currentUserNick = nick;
		return true;
	}

	public synchronized String getCurrentUserNick() {
		return currentUserNick;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}
}

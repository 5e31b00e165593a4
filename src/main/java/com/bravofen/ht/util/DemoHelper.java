/*
 * Lazily creates one shared helper that holds the current user name. Its profile manager copies
 * the chat client's nickname into Myappliaction.currentUserNick, falling back to that name.
 */
package com.bravofen.ht.util;

import com.hyphenate.chat.EMClient;

public class DemoHelper {
	private static DemoHelper instance;
	private final UserProfileManager userProfileManager = new UserProfileManager();
	private String currentUserName;

	public static synchronized DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	public void setCurrentUserName(String username) {
		currentUserName = username;
	}

	public String getCurrentUserName() {
		return currentUserName;
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	public class UserProfileManager {
		public void asyncGetCurrentUserInfo() {
			String nick = EMClient.getInstance().getCurrentUserNick();
			// Runs on the caller's thread. If there is no nickname and setCurrentUserName was
			// never called, the field becomes null.
			Myappliaction.currentUserNick = nick != null ? nick : currentUserName;
		}
	}
}

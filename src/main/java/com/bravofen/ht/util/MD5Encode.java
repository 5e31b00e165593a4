/*
 * Hashes UTF-8 text with MD5 and returns 32 lowercase hex digits.
 */
package com.bravofen.ht.util;

import java.security.MessageDigest;

public class MD5Encode {

	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The 0xff mask stops negative bytes from sign-extending, so -1 prints as "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

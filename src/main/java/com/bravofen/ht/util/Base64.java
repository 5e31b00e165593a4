/*
 * Encodes bytes as standard Base64 text with padding and no line breaks.
 */
package com.bravofen.ht.util;

public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

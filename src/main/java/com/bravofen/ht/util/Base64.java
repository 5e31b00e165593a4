package com.bravofen.ht.util;

/**
 * Base64 text of bytes, as the signed requests of the open data API carry their names.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

/*
 * Single path string, filled by Gson in parsePhotoList.
 */
package com.bravofen.ht.bean;

public class Photo_Wall {
	private String path;

	public String getPath() {
		return path;
	}
}

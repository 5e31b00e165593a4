package com.bravofen.ht.bean;

/**
 * One photo of the photo wall.
 */
public class Photo_Wall {
	private String path;

	public String getPath() {
		return path;
	}
}

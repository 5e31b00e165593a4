/*
 * Stand-in for the Umeng share SDK's image (UMImage), which no registry here serves: the
 * picture that goes with a share, a bitmap or the address of one.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
	private final Bitmap bitmap;
	private final String url;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.bitmap = null;
		this.url = url;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getUrl() {
		return url;
	}
}

/*
 * Shows an image from a URL in an ImageView through Picasso, using one drawable resource as both
 * the loading placeholder and the error image.
 */
package com.bravofen.ht.api;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PhotoLoader {
	private final Context context;

	public PhotoLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView, int placeholder) {
		// A null or blank URL skips Picasso and sets the placeholder at once.
		if (url == null || url.trim().length() == 0) {
			imageView.setImageResource(placeholder);
			return;
		}
		Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
	}
}

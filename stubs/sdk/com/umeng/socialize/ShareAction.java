/*
 * Stand-in for the Umeng share SDK's ShareAction, which no registry here serves, nor the
 * platforms' apps behind it. share() hands the title, text, link and image to Android's
 * ACTION_SEND chooser; UMShareAPI.onActivityResult then reports how it ended to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA platform;
	private UMShareListener listener;
	private String title;
	private String text;
	private String targetUrl;
	private UMImage media;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public void share() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
			send.putExtra(Intent.EXTRA_TITLE, title);
		}
		StringBuilder body = new StringBuilder();
		if (text != null) {
			body.append(text);
		}
		if (targetUrl != null) {
			body.append(body.length() > 0 ? "\n" : "").append(targetUrl);
		}
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		Uri image = imageUri();
		if (image != null) {
			send.putExtra(Intent.EXTRA_STREAM, image);
			send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		UMShareAPI api = UMShareAPI.get(activity);
		try {
			api.pending(platform, listener);
			activity.startActivityForResult(Intent.createChooser(send, title), UMShareAPI.REQUEST_SHARE);
		} catch (ActivityNotFoundException e) {
			api.pending(null, null);
			if (listener != null) {
				listener.onError(platform, e);
			}
		}
	}

	/** The image as a content address that the receiving app can read, or null. */
	private Uri imageUri() {
		if (media == null) {
			return null;
		}
		if (media.getUrl() != null) {
			return Uri.parse(media.getUrl());
		}
		if (media.getBitmap() != null) {
			String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), media.getBitmap(),
					title, text);
			return saved == null ? null : Uri.parse(saved);
		}
		return null;
	}
}

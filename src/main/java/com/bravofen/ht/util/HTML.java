/*
 * Strips markup from HTML to plain text, so "<b>a</b>" gives "a", and null gives "".
 */
package com.bravofen.ht.util;

import android.text.Html;

public class HTML {

	public static String Html2Text(String html) {
		if (html == null) {
			return "";
		}
		return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
	}
}

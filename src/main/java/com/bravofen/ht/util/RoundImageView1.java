/*
 * A plain ImageView subclass that offers only the XML inflation constructor and changes no
 * drawing.
 */
package com.bravofen.ht.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView1 extends ImageView {

	public RoundImageView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

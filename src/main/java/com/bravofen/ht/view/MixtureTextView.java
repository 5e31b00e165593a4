package com.bravofen.ht.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title of a line in the line lists: text that flows beside the row's picture.
 */
public class MixtureTextView extends TextView {

	public MixtureTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

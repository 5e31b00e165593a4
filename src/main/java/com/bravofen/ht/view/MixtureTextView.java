/*
 * A plain TextView subclass with only the XML inflation constructor and no added behaviour.
 */
package com.bravofen.ht.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MixtureTextView extends TextView {

	public MixtureTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

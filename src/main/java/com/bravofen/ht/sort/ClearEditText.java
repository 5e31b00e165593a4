/*
 * Text field that shows its right-hand compound drawable as a clear button only while it holds
 * text, and empties itself when that button is tapped.
 */
package com.bravofen.ht.sort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearEditText extends EditText {
	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The right drawable set in the layout is saved here before showClear(false) removes it,
		// so it can be put back later.
		clearDrawable = getCompoundDrawables()[2];
		showClear(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClear(s.length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A finger lifted inside the right padding, which holds the drawable, counts as a tap on
		// the icon. The null check makes such taps do nothing while the icon is hidden. Clearing
		// fires onTextChanged, which hides the icon again.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	private void showClear(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// The left, top and bottom drawables stay as they are; only the right slot is toggled.
		setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], visible ? clearDrawable : null, d[3]);
	}
}

/*
 * Shows a tap-through intro of four full-screen images in a ViewFlipper, one ImageView per entry
 * in PAGES. Each tap calls nextPage, which advances until the last image and then opens
 * LoginActivity.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class GuideActivity extends Activity {
	private static final int[] PAGES = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3,
			R.drawable.guide4 };
	private ViewFlipper vp_guide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		vp_guide = (ViewFlipper) findViewById(R.id.vp_guide);
		for (int page : PAGES) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(page);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					nextPage();
				}
			});
			vp_guide.addView(image);
		}
	}

	private void nextPage() {
		// Advances while the shown child is before the last index; with children 0 to 3, a tap on
		// 3 opens login instead. finish removes the guide from the back stack.
		if (vp_guide.getDisplayedChild() < vp_guide.getChildCount() - 1) {
			vp_guide.showNext();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}
}

/*
 * Shows a swipeable full-screen gallery of the image URLs in the "listDrawable" extra, starting at
 * "image_position". Each image is an ImageView in a ViewFlipper, loaded through PhotoLoader with a
 * default placeholder. Horizontal flings page through the images, and the close view finishes the
 * screen.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bravofen.ht.api.PhotoLoader;

import java.util.ArrayList;

public class PhotoDetailsActivity extends Activity {
	private ViewFlipper pager_view;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_details);
		Bundle extras = getIntent().getExtras();
		ArrayList<String> listDrawable = extras.getStringArrayList("listDrawable");
		int position = extras.getInt("image_position");
		int size = extras.getInt("size");
		pager_view = (ViewFlipper) findViewById(R.id.pager_view);
		PhotoLoader photoLoader = new PhotoLoader(getApplicationContext());
		// Builds at most min(size, list length) pages; size 5 with 3 URLs gives 3 pages.
		for (int i = 0; i < size && i < listDrawable.size(); i++) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			photoLoader.DisplayImage(listDrawable.get(i), image, R.drawable.zuji_img_default);
			pager_view.addView(image);
		}
		// An out-of-range position is ignored and the first image stays shown.
		if (position >= 0 && position < pager_view.getChildCount()) {
			pager_view.setDisplayedChild(position);
		}
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A fling to the left (negative velocityX) goes forward and a fling to the right
				// goes back. At either end nothing happens, since there is no wrap-around.
				if (velocityX < 0 && pager_view.getDisplayedChild() < pager_view.getChildCount() - 1) {
					pager_view.showNext();
				} else if (velocityX > 0 && pager_view.getDisplayedChild() > 0) {
					pager_view.showPrevious();
				}
				return true;
			}
		});
		findViewById(R.id.photo_close_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the gesture detector first; the default handling runs only when the
		// detector does not consume the event.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}

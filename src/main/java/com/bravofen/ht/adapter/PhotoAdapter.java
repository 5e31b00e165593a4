/*
 * Shows photo wall images, one per cell, passing each path to a PhotoLoader along with the cell's
 * image view. setData copies the list and turns null into an empty one.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Photo_Wall;
import com.bravofen.ht.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends MyAbsAdapter<Photo_Wall> {
	private final PhotoLoader photoLoader;

	public PhotoAdapter(Context context) {
		super(context, R.layout.photo_item);
		photoLoader = new PhotoLoader(context.getApplicationContext());
	}

	public void setData(List<Photo_Wall> data) {
		setDatas(data == null ? new ArrayList<Photo_Wall>() : new ArrayList<Photo_Wall>(data));
	}

	@Override
	public void bindDatas(ViewHolder viewHolder, Photo_Wall data) {
		// The third argument is the default drawable id, the same one the business adapter passes
		// for logos.
		photoLoader.DisplayImage(data.getPath(), (ImageView) viewHolder.getView(R.id.image), R.drawable.zuji_img_default);
	}

	@Override
	public void myBindDatas(ViewHolder viewHolder, Photo_Wall data, int position) {
	}
}

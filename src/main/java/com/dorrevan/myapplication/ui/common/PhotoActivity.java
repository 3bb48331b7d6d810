/*
 * Shows a single image full screen. start passes a path or URL under the "img" extra, and
 * initLayout reads it back and loads it with Glide into a zoomable PhotoView. Tapping the image
 * closes the screen.
 */
package com.dorrevan.myapplication.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrevan.myapplication.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.almevo.base.EmptyHeaderActivity;

/**
 * 预览图片
 */
public class PhotoActivity extends EmptyHeaderActivity {
	
	@BindView(R.id.photoView)
	PhotoView mPhotoView;
	
	/**
	 * 开启图片
	 */
	public static void start(Activity activity, String path) {
		Intent intent = new Intent(activity, PhotoActivity.class);
		// The "img" key must match the key read back in initLayout, or the view gets a null path.
		intent.putExtra("img", path);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreateView(Bundle bundle) {
		setWindowFILL(true);
		addContentView(R.layout.act_photo);
	}
	
	@Override
	protected void initLayout() {
		String imgPath = getIntent().getStringExtra("img");
		
		// Any tap on the image closes the preview.
		mPhotoView.setOnViewTapListener((view, x, y) -> finishActivity());
		
		RequestOptions options = new RequestOptions();
		// The same drawable is used while loading and on failure, so a missing or bad path shows
		// the error image.
		Glide.with(mActivity)
		     .load(imgPath)
		     .apply(options)
		     .error(R.drawable.img_error)
		     .placeholder(R.drawable.img_error)
		     .into(mPhotoView);
		
		// Returns false, so a long press is not consumed.
		mPhotoView.setOnLongClickListener((v) -> false);
	}
}

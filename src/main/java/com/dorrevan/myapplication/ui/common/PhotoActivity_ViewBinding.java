/*
 * Binds and releases the PhotoView field of PhotoActivity. The constructor finds R.id.photoView
 * under the window's decor view and assigns it, and unbind clears the field again.
 */
package com.dorrevan.myapplication.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoActivity_ViewBinding implements Unbinder {
	private PhotoActivity target;
	
	public PhotoActivity_ViewBinding(PhotoActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
		this.target = target;
		
		target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
	}
	
	@Override
	public void unbind() {
		PhotoActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of silently running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mPhotoView = null;
	}
}

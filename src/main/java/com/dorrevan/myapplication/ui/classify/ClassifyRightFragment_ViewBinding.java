/*
 * Finds the fragment's two view fields in the given source view, with type checks, and clears them
 * on unbind. rvRight's id comes from the app's R and mIcon's from com.utils.R, matching the
 * fragment's annotations.
 */
package com.dorrevan.myapplication.ui.classify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.almevo.widget.JImageView;
import com.almevo.widget.JRecyclerView;

public class ClassifyRightFragment_ViewBinding implements Unbinder {
  private ClassifyRightFragment target;

  public ClassifyRightFragment_ViewBinding(ClassifyRightFragment target, View source) {
this.target = target;

    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", JRecyclerView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, com.utils.R.id.icon, "field 'mIcon'", JImageView.class);
  }

  @Override
  public void unbind() {
ClassifyRightFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRight = null;
    target.mIcon = null;
  }
}

/*
 * Binds ImageSelectActivity's titleBar, tvShow and rv to layout views and routes tvShow clicks to
 * onViewClicked. unbind releases the fields and the click listener, and a second unbind throws.
 */
package com.dorrevan.myapplication.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.lx.xiaolongbao.widget.XTextView;

public class ImageSelectActivity_ViewBinding implements Unbinder {
  private ImageSelectActivity target;

  private View tvShowView;

  @UiThread
  public ImageSelectActivity_ViewBinding(ImageSelectActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectActivity_ViewBinding(final ImageSelectActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    // The description names both the field and the method, so an error for a missing tv_show view
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", XTextView.class);
    tvShowView = view;
    // Debouncing keeps a fast double tap from opening two bottom menus.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvShow = null;
    target.rv = null;

    // Clearing the listener drops the reference it captured to the activity, which setting target
    // to null alone would not do.
    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}

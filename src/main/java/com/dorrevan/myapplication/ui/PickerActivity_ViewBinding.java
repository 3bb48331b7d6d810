/*
 * Binds PickerActivity's tvShow, tv and titleBar to layout views and sends tvShow clicks to
 * onViewClicked. unbind clears them and the listener once and throws if it is called again.
 */
package com.dorrevan.myapplication.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;

public class PickerActivity_ViewBinding implements Unbinder {
  private PickerActivity target;

  private View tvShowView;

  @UiThread
  public PickerActivity_ViewBinding(PickerActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickerActivity_ViewBinding(final PickerActivity target, View source) {
    this.target = target;

    View view;
    // tvShow is fetched as a plain View first because the same view also gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    tvShowView = view;
    // Debouncing keeps a double tap from calling showPicker twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.tv = null;
    target.titleBar = null;

    // Removing the listener releases the reference its inner class holds to the activity.
    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}

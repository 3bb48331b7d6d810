/*
 * Connects CityActivity's bound fields to views in its layout and routes clicks on tvShow to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.dorrevan.myapplication.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.lx.xiaolongbao.widget.XTextView;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View tvShowView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    // findRequiredView throws if the id is missing, so every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", XTextView.class);
    tvShowView = view;
    // The debouncing listener drops repeat clicks that come too quickly, so one quick double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", XTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvShow = null;
    target.tv = null;

    // Removing the listener stops the view from keeping a reference back to the activity.
    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}

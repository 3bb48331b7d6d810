/*
 * Binds MineInformationActivity's titleBar, tab and vp fields to views under a root view, and
 * nulls them again on unbind.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.almevo.widget.JViewPager;

public class MineInformationActivity_ViewBinding implements Unbinder {
  private MineInformationActivity target;

  public MineInformationActivity_ViewBinding(MineInformationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineInformationActivity_ViewBinding(MineInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", JViewPager.class);
  }

  @Override
  public void unbind() {
    MineInformationActivity target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tab = null;
    target.vp = null;
  }
}

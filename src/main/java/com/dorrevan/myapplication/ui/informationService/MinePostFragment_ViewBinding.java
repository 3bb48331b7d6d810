/*
 * Binds MinePostFragment's rv and smartRefreshLayout fields to views under a given root view, and
 * clears them on unbind.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.almevo.widget.JRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MinePostFragment_ViewBinding implements Unbinder {
  private MinePostFragment target;

  public MinePostFragment_ViewBinding(MinePostFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or resolves to a different view type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", JRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MinePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}

/*
 * Binds MinePostingFragment's rv and smartRefreshLayout fields to views under a given root view,
 * and nulls them on unbind.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.almevo.widget.JRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MinePostingFragment_ViewBinding implements Unbinder {
  private MinePostingFragment target;

  public MinePostingFragment_ViewBinding(MinePostingFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from source or resolves to a view of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", JRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MinePostingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second unbind call throws
    // IllegalStateException.
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}

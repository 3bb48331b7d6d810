/*
 * Connects the activity's title bar and list fields to views in a layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup is required:
 * if a view is missing or has the wrong type, ButterKnife's Utils throws instead of leaving a null
 * field.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.almevo.widget.JRecyclerView;

public class SelectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private SelectInformationActivity target;

  public SelectInformationActivity_ViewBinding(SelectInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectInformationActivity_ViewBinding(SelectInformationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", JRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectInformationActivity target = this.target;
    // Unbinding twice is rejected with IllegalStateException rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv = null;
  }
}

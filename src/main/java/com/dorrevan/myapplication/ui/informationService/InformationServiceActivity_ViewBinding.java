/*
 * Connects InformationServiceActivity's view fields to its layout and routes clicks on iv_fatie
 * and iv_wode to the activity's onClick. The constructor gives both views a
 * DebouncingOnClickListener that forwards the clicked view. It keeps each view in its own field so
 * unbind can detach those listeners after nulling the activity's fields. A second unbind throws
 * because the target is already cleared.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.almevo.widget.JImageView;
import com.almevo.widget.JViewPager;

public class InformationServiceActivity_ViewBinding implements Unbinder {
  private InformationServiceActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0a016f;

  private View view7f0a01ad;

  @UiThread
  public InformationServiceActivity_ViewBinding(InformationServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationServiceActivity_ViewBinding(final InformationServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    // The untyped lookup keeps a plain View for the listener and the field above, and castView
    // then checks the type before assigning ivFatie.
    view = Utils.findRequiredView(source, R.id.iv_fatie, "field 'ivFatie' and method 'onClick'");
    target.ivFatie = Utils.castView(view, R.id.iv_fatie, "field 'ivFatie'", JImageView.class);
    view7f0a016f = view;
    // The listener forwards to onClick, whose switch on the view id picks the action. Debouncing
    // drops a second click that arrives straight after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wode, "field 'ivWode' and method 'onClick'");
    target.ivWode = Utils.castView(view, R.id.iv_wode, "field 'ivWode'", JImageView.class);
    view7f0a01ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views have no click handling, so only the typed lookup is needed.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", JViewPager.class);
  }

  @Override
  public void unbind() {
    InformationServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivFatie = null;
    target.ivWode = null;
    target.tab = null;
    target.vp = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view7f0a016f.setOnClickListener(null);
    view7f0a016f = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
  }
}

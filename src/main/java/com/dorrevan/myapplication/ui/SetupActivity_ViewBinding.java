/*
 * Binds SetupActivity's title bar and three text entries to layout views. Clicks on those entries
 * and on tv_change_phone go to the single onClick handler, which tells them apart by view id. Each
 * clickable view is kept in its own field so unbind can remove its listener, and unbind works only
 * once.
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
import com.almevo.widget.JTextView;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  private View changePassView;

  private View agreeView;

  private View logoutView;

  private View changePhoneView;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    // findRequiredView throws if tv_change_pass is absent, so the id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "field 'tvChangePass' and method 'onClick'");
    target.tvChangePass = Utils.castView(view, R.id.tv_change_pass, "field 'tvChangePass'", JTextView.class);
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", JTextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", JTextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the activity, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvChangePass = null;
    target.tvAgree = null;
    target.tvLogout = null;

    // All four listeners are removed, including the one on the unfielded change-phone view, so
    // none of them keeps the activity reachable.
    changePassView.setOnClickListener(null);
    changePassView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}

/*
 * Connects EditAddressPopupView's annotated fields to views found in a source view and routes taps
 * on both buttons to onViewClicked. The constructor looks up and assigns each view and keeps the
 * two clickable ones, so unbind can detach their listeners and null every field; unbind may run
 * only once.
 */
package com.dorrevan.myapplication.ui.myshop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.almevo.widget.JEditText;
import com.almevo.widget.JTextView;

public class EditAddressPopupView_ViewBinding implements Unbinder {
  private EditAddressPopupView target;

  private View view2131231477;

  private View view2131231482;

  public EditAddressPopupView_ViewBinding(EditAddressPopupView target) {
    // Uses the popup itself as the search root, so the ids must be in its own inflated content.
    this(target, target);
  }

  public EditAddressPopupView_ViewBinding(final EditAddressPopupView target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is missing or the view is not a JEditText.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", JEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", JTextView.class);
    view2131231477 = view;
    // A debouncing listener filters rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", JTextView.class);
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressPopupView target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
  }
}

/*
 * Connects RegistActivity's view fields to its layout and routes clicks on the register button,
 * checkbox, agreement text, type selector and back arrow to onClick. The constructor looks up each
 * required view by id and fails with an error naming the field when a view is missing or has the
 * wrong type. The five clickable views are kept in their own fields so unbind can detach their
 * listeners after the activity's fields are cleared. unbind works once, and a second call throws.
 */
package com.dorrevan.myapplication.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.CountDownTextView;
import com.almevo.widget.JEditText;
import com.almevo.widget.JImageView;
import com.almevo.widget.JTextView;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private RegistActivity target;

  /**
   * Held only so unbind can remove the click listener from each view.
   */
  private View ivRegisterClickable;
  private View ivCheckClickable;
  private View tvAgreeClickable;
  private View mTypeClickable;
  private View backClickable;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // With no source given, views are searched for in the whole window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.tms = Utils.findRequiredViewAsType(source, R.id.tms, "field 'tms'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_register, "field 'ivRegister' and method 'onClick'");
    target.ivRegister = Utils.castView(view, R.id.iv_register, "field 'ivRegister'", JImageView.class);
    ivRegisterClickable = view;
    // Each debouncing listener filters rapid repeated clicks, then passes the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", JImageView.class);
    ivCheckClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", JTextView.class);
    tvAgreeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text fields get no click listener; only their fields are set.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", JEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", JEditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", JEditText.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'mType' and method 'onClick'");
    target.mType = Utils.castView(view, R.id.type, "field 'mType'", JTextView.class);
    mTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", JImageView.class);
    backClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Guards against a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tms = null;
    target.ivRegister = null;
    target.ivCheck = null;
    target.tvAgree = null;
    target.etName = null;
    target.etPhone = null;
    target.etSms = null;
    target.mType = null;
    target.back = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ivRegisterClickable.setOnClickListener(null);
    ivRegisterClickable = null;
    ivCheckClickable.setOnClickListener(null);
    ivCheckClickable = null;
    tvAgreeClickable.setOnClickListener(null);
    tvAgreeClickable = null;
    mTypeClickable.setOnClickListener(null);
    mTypeClickable = null;
    backClickable.setOnClickListener(null);
    backClickable = null;
  }
}

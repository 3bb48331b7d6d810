/*
 * Connects LoginActivity's view fields to the views in its layout and routes clicks on the login
 * and register views to its onClick. The constructor finds each view by id and fails with an error
 * naming the field if a view is missing or of the wrong type. It keeps the clickable views so
 * unbind can detach their listeners. unbind clears every field and listener and can be called only
 * once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivLoginClickable;
  private View tvRegisterClickable;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the views are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tms = Utils.findRequiredViewAsType(source, R.id.tms, "field 'tms'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onClick'");
    target.ivLogin = Utils.castView(view, R.id.iv_login, "field 'ivLogin'", JImageView.class);
    ivLoginClickable = view;
    // The debouncing listener filters out rapid repeated clicks before passing the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", JTextView.class);
    tvRegisterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", JEditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", JEditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than silently doing nothing, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tms = null;
    target.ivLogin = null;
    target.tvRegister = null;
    target.etPhone = null;
    target.etSms = null;

    ivLoginClickable.setOnClickListener(null);
    ivLoginClickable = null;
    tvRegisterClickable.setOnClickListener(null);
    tvRegisterClickable = null;
  }
}

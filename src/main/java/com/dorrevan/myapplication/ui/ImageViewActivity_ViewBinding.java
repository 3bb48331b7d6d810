/*
 * Binds ImageViewActivity's titleBar and iv to layout views. It has no click handlers, so unbind
 * only clears the two fields and refuses a second call.
 */
package com.dorrevan.myapplication.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.lx.xiaolongbao.widget.LXImageView;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    // Like titleBar, iv is required, so a missing view throws here instead of leaving a null
    // field.
    target.iv = Utils.findRequiredViewAsType(source, 2131231068, "field 'iv'", LXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails fast at the check above.
    this.target = null;

    target.titleBar = null;
    target.iv = null;
  }
}

/*
 * Connects the detail screen's view fields to the views in its layout, and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id under source, fails if a view is missing or has another type, and
 * writes it into the target's field. unbind nulls every field it set and can run only once.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.almevo.widget.JEditText;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;
import com.almevo.widget.MoreStyleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PostDetailActivity target;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    // The quoted label names the field in the error raised when the id is absent or the view's
    // type does not match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", JFrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", JTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", JTextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", JRecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", JRecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", JEditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", MoreStyleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", JTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", JTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", JTextView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.fl = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rvImg = null;
    target.rv = null;
    target.et = null;
    target.smartRefreshLayout = null;
    target.iv = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvNum = null;
  }
}

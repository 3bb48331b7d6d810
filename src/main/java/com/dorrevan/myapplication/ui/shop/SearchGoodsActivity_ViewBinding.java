/*
 * Connects SearchGoodsActivity's annotated fields to views in the activity's window and sends taps
 * on the back and search views to its onClick. The constructor looks up each view, casts it to its
 * widget type and keeps the two clickable views, so unbind can remove their listeners. unbind then
 * nulls every field and may be called only once.
 */
package com.dorrevan.myapplication.ui.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.almevo.widget.JEditText;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  private View view2131231007;

  private View view2131231506;

  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity activity) {
    // Searches the window's decor view, so it must run after the activity has set its content
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws, with the quoted field name in the message.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", JEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", JRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", JFrameLayout.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", JTextView.class);
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.rv = null;
    target.flBack = null;
    target.tvSearch = null;

    // Detaching the listeners drops the references they hold to the activity.
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
  }
}

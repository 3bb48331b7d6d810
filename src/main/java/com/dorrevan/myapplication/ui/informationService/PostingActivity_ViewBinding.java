/*
 * Attaches the posting screen's view fields and its one click handler, and releases them again.
 * Each id must exist with the expected type, or binding fails with a message naming the field. The
 * selector view is also kept in its own field so unbind can remove its click listener after
 * nulling the target's fields.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.AddPhotoView;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.almevo.widget.JEditText;
import com.almevo.widget.JTextView;

public class PostingActivity_ViewBinding implements Unbinder {
  private PostingActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvSelectorView;

  public PostingActivity_ViewBinding(PostingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostingActivity_ViewBinding(final PostingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", JEditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", JTextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", JTextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", JEditText.class);
    target.addPhotoPreview = Utils.findRequiredViewAsType(source, R.id.addPhotoPreview, "field 'addPhotoPreview'", AddPhotoView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", JTextView.class);
    // Found as a plain View first, so one lookup serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_selector, "field 'tvSelector' and method 'onClick'");
    target.tvSelector = Utils.castView(view, R.id.tv_selector, "field 'tvSelector'", JTextView.class);
    tvSelectorView = view;
    // The debouncing listener collapses clicks that arrive in quick succession into one call to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostingActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et = null;
    target.tv = null;
    target.tvClassify = null;
    target.etContent = null;
    target.addPhotoPreview = null;
    target.tv2 = null;
    target.tvSelector = null;

    // Clears the listener so the view no longer holds a reference to the activity.
    tvSelectorView.setOnClickListener(null);
    tvSelectorView = null;
  }
}

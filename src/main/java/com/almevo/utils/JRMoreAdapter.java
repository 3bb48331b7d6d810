/*
 * Multi-type variant of JRAdapter: items choose their layout through MultiItemEntity and get
 * JRAdapter.ViewHolder holders. Each created view passes through AutoUtils.auto and records its
 * Activity.
 */
package com.almevo.utils;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class JRMoreAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, JRAdapter.ViewHolder> {
    protected Activity mActivity;

    public JRMoreAdapter() {
        super(null);
    }

    /** Shows this adapter in recyclerView, unless it already does. */
    public void setRecyclerView(RecyclerView recyclerView) {
        // The identity check skips setAdapter when recyclerView already shows this adapter.
        if (getRecyclerViewOrNull() != recyclerView) recyclerView.setAdapter(this);
    }

    @Override
    protected JRAdapter.ViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        // Overwritten for each holder; the cast throws if the context is not an Activity.
        mActivity = (Activity) view.getContext();
        return super.createBaseViewHolder(view);
    }
}

/*
 * Adapter for lists where every row uses one layout. The constructor registers a single item
 * delegate on MultiItemTypeAdapter. That delegate matches every item, supplies layoutId and
 * forwards binding to the subclass's convert, which is all a subclass must implement.
 */
package com.almevo.utils;

import android.view.View;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public CommonAdapter(int layoutId, List<T> datas) {
        super(datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            // The view-creation hook is left empty, so all per-row work happens in convert.
            @Override
            public void onCreateView(ViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}

/*
 * Contract for one item type in a multi-type list: its layout, type matching, binding and view
 * creation.
 */
package com.almevo.utils;

import android.view.View;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
    
    void onCreateView(ViewHolder holder, View view, int viewType);
}

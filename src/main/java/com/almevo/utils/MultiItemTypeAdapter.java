/*
 * Lets several item delegates share one list. A delegate's index in registration order doubles as
 * its view type, so getItemViewType, onCreateViewHolder and convert all find the delegate by that
 * index. When several delegates accept an item, the one added earlier wins.
 */
package com.almevo.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows come from item view delegates: each position uses the first
 * delegate that takes it, and its layout is scaled to the screen.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(List<T> datas) {
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            // Because the first match wins, a catch-all delegate must be added last. A position
            // that no delegate accepts throws instead of falling back.
            if (delegates.get(i).isForViewType(mDatas.get(position), position)) return i;
        }
        throw new IllegalArgumentException("no ItemViewDelegate for position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the root's layout_ attributes are not turned
        // into params. The tree is then scaled once, before the holder is built.
        View view = View.inflate(parent.getContext(), delegates.get(viewType).getItemViewLayoutId(), null);
        AutoUtils.auto(view);
        ViewHolder holder = new ViewHolder(view);
        delegates.get(viewType).onCreateView(holder, view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    protected void convert(ViewHolder holder, T t, int position) {
        // Finds the delegate again from the position, not from the holder's view type.
        delegates.get(getItemViewType(position)).convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}

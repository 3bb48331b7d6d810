package com.dorrevan.myapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Rows of the locked left column of the table; like RightAdapter, the layout carries the content.
 */
public class LeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
    }
}

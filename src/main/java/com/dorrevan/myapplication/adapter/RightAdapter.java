/*
 * Quick adapter over strings whose convert does nothing. Each row therefore shows its layout
 * exactly as inflated, and the items only set how many rows there are.
 */
package com.dorrevan.myapplication.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RightAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
    }


}

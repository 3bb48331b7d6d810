/*
 * Shows a list of image sources, one per row, each loaded by Glide into the row's R.id.avatar
 * view. Each new row view goes through AutoUtils.auto before it is wrapped in a holder.
 */
package com.dorrevan.myapplication.ui.informationService.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;
import com.almevo.utils.AutoUtils;
import com.almevo.widget.JImageView;

import java.util.List;

public class PostImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PostImgAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        JImageView imageView = helper.getView(R.id.avatar);

        // The string item itself is what Glide loads.
        Glide.with(getContext()).load(item).into(imageView);

    }
}

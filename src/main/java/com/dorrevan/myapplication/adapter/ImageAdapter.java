/*
 * Binds a list of image sources into rows. Each string item is handed to Glide as the model,
 * center-cropped into the row's R.id.iv_pic, so the row layout must contain that view.
 */
package com.dorrevan.myapplication.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Used for Glide.with, so image loads follow the lifecycle of this context.
     */
    private Context mContext;

    public ImageAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // With centerCrop the image fills the view and any overflow is cut off evenly on both
        // sides.
        Glide.with(mContext).load(item).centerCrop().into(imageView);
    }
}

/*
 * Shows a list of image URLs as banner pages, one full-size, center-cropped image per page. Each
 * page's view is created in code rather than inflated and is bound by loading that page's URL into
 * it.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevo.widget.JImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsPageAdapter extends BannerAdapter<String, GoodsPageAdapter.BannerViewHolder> {

    public GoodsPageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The image fills its parent, and CENTER_CROP scales it to cover the page and trims any
        // overflow.
        JImageView imageView = new JImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Only the URL is used; position and size do not affect what is shown.
        holder.imageView.loadImageUrl(data);
    }

    /**
     * Keeps a typed reference to the image so binding needs no cast of itemView.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        JImageView imageView;

        public BannerViewHolder(JImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}

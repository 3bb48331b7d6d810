/*
 * Feeds advertising entries into a banner carousel. Each page is an image view built in code, with
 * rounded corners and centre cropping, that loads the entry's image URL. Tapping a page routes by
 * link type. A web link opens WebActivity with the link, and an image link treats the link as a
 * product id and opens the goods detail page. Any other type does nothing.
 */
package com.dorrevan.myapplication.ui.home.adpater;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevan.myapplication.WebActivity;
import com.dorrevan.myapplication.bean.HomeDetailBean;
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity;
import com.almevo.widget.MoreStyleImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomePageAdapter extends BannerAdapter<HomeDetailBean.AdvertisingListBean, HomePageAdapter.BannerViewHolder> {
    public HomePageAdapter(List<HomeDetailBean.AdvertisingListBean> list) {
        super(list);
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        MoreStyleImageView imageView = new MoreStyleImageView(parent.getContext());
        imageView.setImageStyle(3);
        imageView.setRadii(20);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeDetailBean.AdvertisingListBean bean, int position, int size) {
        // The holder is reused across banner positions, so the click handler is replaced on every
        // bind to point at the current entry.
        holder.imageView.loadImageUrl(bean.getImage());
        holder.imageView.setOnClickListener(v -> {
            // The constant comes first in equals, so a null link type falls through both branches
            // instead of throwing.
            if ("LINK_ADDRESS".equals(bean.getLinkType())) {
                WebActivity.Companion.launch(holder.imageView.getContext(), bean.getLink());
            } else if ("LINK_IMG".equals(bean.getLinkType())) {
                try {
                    // Parsing to int and back normalizes the id, so "007" becomes "7". A link that
                    // is not an integer, such as "abc" or null, throws, and the tap is dropped
                    // silently.
                    int productId = Integer.parseInt(bean.getLink());
                    GoodsDetailActivity.Companion.launch(holder.imageView.getContext(), String.valueOf(productId));
                } catch (Exception ignored) {
                }

            }
        });
    }

    /**
     * Keeps the single image view so onBindView can load it and set its click handler without a
     * view lookup.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        MoreStyleImageView imageView;

        public BannerViewHolder(MoreStyleImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}

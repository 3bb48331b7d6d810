/*
 * Renders each shop of a home window as a card with the shop's logo and name and a nested list of
 * coupons. The card also shows up to three product thumbnails that open goods detail, and a
 * to_shop control that opens the shop page. Because rows are recycled, every bind rebuilds the
 * coupon adapter and resets all three thumbnail slots before filling them. A touch listener on the
 * coupon list switches the outer list's intercept mode for the length of one gesture. This keeps
 * drags on the coupons from being taken over by the outer list.
 */
package com.dorrevan.myapplication.ui.home.adpater;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.bean.HomeDetailBean;
import com.dorrevan.myapplication.ui.Activities.adapter.CouponAdapter;
import com.dorrevan.myapplication.ui.shop.ShopActivity;
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity;
import com.almevo.utils.JRAdapter;
import com.almevo.widget.JRecyclerView;

import java.util.List;

public class HomeShopAdapter extends JRAdapter<HomeDetailBean.WindowListBean.ShopVosBean> {

    public HomeShopAdapter() {
        super(R.layout.adapter_home_shop, null);
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, HomeDetailBean.WindowListBean.ShopVosBean bean) {
        viewHolder.setImageUrl(com.utils.R.id.icon, bean.getShopImage());
        viewHolder.setText(R.id.title, bean.getShopName());
        JRecyclerView recyclerView=viewHolder.getView(R.id.coupons_recycler);
        // A fresh adapter is made on every bind, so a recycled card never keeps the previous
        // shop's coupons.
        CouponAdapter couponAdapter = new CouponAdapter(bean.getCouponInfos());
        recyclerView.setAdapter(couponAdapter);
        // This is the outer list the adapter is attached to, and the cast requires it to be a
        // JRecyclerView.
        JRecyclerView mJRecyclerView = (JRecyclerView) getRecyclerView();
        recyclerView.requestDisallowInterceptTouchEvent(true);
        // The mode is set on down and reset on up or cancel, so it lasts exactly one gesture.
        // Returning false leaves the event to the coupon list's own touch handling.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction()==MotionEvent.ACTION_DOWN){
                mJRecyclerView.setInterceptEvent(JRecyclerView.InterceptMode.NOT_INTERCEPT);
            }
            if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                mJRecyclerView.setInterceptEvent(JRecyclerView.InterceptMode.NONE);
            }
            return false;
        });
        // Thumbnails fill iv1, iv2 and iv3 in list order. Products past the third are not shown,
        // and slots beyond the list size go back to the placeholder with no tap.
        for (int id : new int[]{R.id.iv1, R.id.iv2, R.id.iv3}) {
            // Clearing any pending Glide load first keeps a late image from the previous shop from
            // landing in the slot after the placeholder is set.
            Glide.with(viewHolder.itemView).clear(viewHolder.getIV(id));
            viewHolder.setImageResource(id, R.drawable.img_placeholder);
            viewHolder.setOnClickListener(id, null);
        }
        List<HomeDetailBean.WindowListBean.ShopVosBean.ProductImgsBean> images=bean.getProductImgs();
        // Each slot is filled only when the list reaches it. With 2 images, iv1 and iv2 get
        // pictures and taps, and iv3 stays a placeholder.
        if (images.size()>0){
            HomeDetailBean.WindowListBean.ShopVosBean.ProductImgsBean productImgsBean=images.get(0);
            viewHolder.setImageUrl(R.id.iv1, productImgsBean.getProductImage());
            viewHolder.setOnClickListener(R.id.iv1,view -> {
                // Each lambda captures its own slot's product, so every thumbnail opens the
                // product it shows.
                GoodsDetailActivity.Companion.launch(view.getContext(), productImgsBean.getProductId());
            });
        }

        if (images.size()>1){
            HomeDetailBean.WindowListBean.ShopVosBean.ProductImgsBean productImgsBean=images.get(1);
            viewHolder.setImageUrl(R.id.iv2, productImgsBean.getProductImage());
            viewHolder.setOnClickListener(R.id.iv2,view -> {
                GoodsDetailActivity.Companion.launch(view.getContext(), productImgsBean.getProductId());
            });
        }

        if (images.size()>2){
            HomeDetailBean.WindowListBean.ShopVosBean.ProductImgsBean productImgsBean=images.get(2);
            viewHolder.setImageUrl(R.id.iv3, productImgsBean.getProductImage());
            viewHolder.setOnClickListener(R.id.iv3,view -> {
                GoodsDetailActivity.Companion.launch(view.getContext(), productImgsBean.getProductId());
            });
        }

        viewHolder.setOnClickListener(R.id.to_shop,view -> {
            // This launch uses mActivity rather than the tapped view's context, unlike the
            // thumbnail taps, and passes the shop id of the bean bound to this row.
            ShopActivity.Companion.launch(mActivity,bean.getShopId());
        });
    }
}

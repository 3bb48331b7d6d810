/*
 * Binds each shop record to a row with the shop's image and name, plus a button that opens
 * ShopActivity with shopId. Each row also holds two nested lists: coupon texts through
 * CouponAdapter and product thumbnails through ShopGoodsAdapter. Each bind creates fresh nested
 * adapters, while every row shares the two view pools owned by this adapter.
 */
package com.dorrevan.myapplication.ui.Activities.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ShopListBean
import com.dorrevan.myapplication.ui.shop.ShopActivity
import com.almevo.utils.JRAdapter
import com.almevo.widget.JRecyclerView

class ActivityShopAdapter : JRAdapter<ShopListBean.RecordsBean>(R.layout.item_activitys_shop, null) {
    override fun convert(holder: ViewHolder, item: ShopListBean.RecordsBean) {
        holder.setImageUrl(com.utils.R.id.icon,item.shopImage)
        holder.setText(R.id.title,item.shopName)
        holder.setOnClickListener(R.id.to_shop,View.OnClickListener {
            ShopActivity.launch(mActivity,item.shopId)
        })

        val jRecyclerCoupons: JRecyclerView = holder.getView(R.id.jRecyclerCoupons)
        jRecyclerCoupons.adapter = CouponAdapter(item.couponInfos)
        jRecyclerCoupons.setRecycledViewPool(couponsPool)

        val jRecyclerGoods: JRecyclerView = holder.getView(R.id.jRecyclerGoods)
        jRecyclerGoods.adapter = ShopGoodsAdapter(item.productImgs)
        jRecyclerGoods.setRecycledViewPool(goodsPool)

    }

    /**
     * Created once per adapter and handed to every row's nested list, so item views that scroll
     * off in one row can be reused in another.
     */
    val couponsPool: RecyclerView.RecycledViewPool = object  : RecyclerView.RecycledViewPool(){}
    val goodsPool: RecyclerView.RecycledViewPool = object  : RecyclerView.RecycledViewPool(){}

}

/*
 * Shows each followed shop as a row with its image, its name, a link to its shop screen and two
 * nested lists of coupons and products. Each bind gives the nested lists new adapters built from
 * that shop's own data. It also points them at pools held by this adapter, so item views can move
 * between rows without being inflated again.
 */
package com.dorrevan.myapplication.ui.mine.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.CollectShopBean
import com.dorrevan.myapplication.ui.Activities.adapter.CouponAdapter
import com.dorrevan.myapplication.ui.shop.ShopActivity
import com.almevo.utils.JRAdapter
import com.almevo.widget.JRecyclerView

class MineFocusAdapter() : JRAdapter<CollectShopBean.RecordsBean>(R.layout.adapter_mine_focus, null) {

    // Shared pools so the nested lists of all shops reuse their item views
    val couponsPool: RecyclerView.RecycledViewPool = object : RecyclerView.RecycledViewPool(){}
    val goodsPool: RecyclerView.RecycledViewPool = object : RecyclerView.RecycledViewPool(){}

    override fun convert(holder: ViewHolder, item: CollectShopBean.RecordsBean) {
        holder.setImageUrl(com.utils.R.id.icon, item.shopImage)
        holder.setText(R.id.name, item.shopName)

        holder.setOnClickListener(R.id.to_shop, View.OnClickListener {
            ShopActivity.launch(mActivity, item.shopId.toString())
        })


        val jRecyclerCoupons = holder.getView<JRecyclerView>(R.id.jRecyclerCoupons)
        // A fresh adapter on each bind replaces whatever the recycled row held, so it never shows
        // the previous shop's coupons.
        jRecyclerCoupons.setAdapter(CouponAdapter(item.couponInfos))
        jRecyclerCoupons.setRecycledViewPool(couponsPool)

        val jRecyclerGoods = holder.getView<JRecyclerView>(R.id.jRecyclerGoods)
        jRecyclerGoods.setAdapter(FocusShopGoodsAdapter(item.productVos))
        // Both nested lists must keep to their own pool, because coupon and product cells use
        // different layouts.
        jRecyclerGoods.setRecycledViewPool(goodsPool)
    }
}

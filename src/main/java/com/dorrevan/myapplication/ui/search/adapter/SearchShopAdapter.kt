/*
 * Binds each shop search result into a row with the shop image, the shop name and a tap target
 * that opens the shop screen. Each row also holds two nested lists, one for the shop's coupons and
 * one for its products. Both get a fresh adapter on every bind.
 */
package com.dorrevan.myapplication.ui.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.CollectShopBean
import com.dorrevan.myapplication.ui.Activities.adapter.CouponAdapter
import com.dorrevan.myapplication.ui.shop.ShopActivity
import com.almevo.utils.JRAdapter
import com.almevo.widget.JRecyclerView

class SearchShopAdapter : JRAdapter<CollectShopBean.RecordsBean>(R.layout.item_search_shop) {

    /**
     * Created once per adapter and given to every row's coupon list. Coupon item views that scroll
     * out in one row can then be reused by another row's coupon list instead of being inflated
     * again.
     */
    val couponsPool = object : RecyclerView.RecycledViewPool() {

    }

    /**
     * Plays the same shared role for the product lists inside each row.
     */
    val goodsPool = object : RecyclerView.RecycledViewPool() {

    }

    override fun convert(holder: JRAdapter.ViewHolder, item: CollectShopBean.RecordsBean) {
        holder.setImageUrl(com.utils.R.id.icon, item.shopImage)
            ?.setText(R.id.shopName, item.shopName)
            ?.setOnClickListener(R.id.to_shop, View.OnClickListener {
                ShopActivity.launch(mActivity, item.shopId.toString())
            })
        val jRecyclerCoupons = holder.getView<JRecyclerView>(R.id.jRecyclerCoupons)
        // Each bind builds a new adapter from this row's coupons, so a recycled row never keeps
        // the previous shop's list.
        jRecyclerCoupons.adapter = CouponAdapter(item.couponInfos)
        jRecyclerCoupons.setRecycledViewPool(couponsPool)
        val jRecyclerGoods = holder.getView<JRecyclerView>(R.id.jRecyclerGoods)
        jRecyclerGoods.adapter = SearchShopGoodsAdapter(item.productVos)
        jRecyclerGoods.setRecycledViewPool(goodsPool)
    }
}

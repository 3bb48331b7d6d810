/*
 * Shows each string from the given list as the coupon text of its own adapter_shop_coupon row.
 */
package com.dorrevan.myapplication.ui.shop.adapter

import com.dorrevan.myapplication.R
import com.almevo.utils.JRAdapter

class ShopCouponAdapter(data:List<String>) : JRAdapter<String>(R.layout.adapter_shop_coupon,data) {
    override fun convert(holder: ViewHolder, item: String) {
        holder.setText(R.id.coupon,item)
    }
}

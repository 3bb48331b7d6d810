/*
 * Binds each shop product record to one item_shop_goods row, filling its image, name, SKU price,
 * SKU and a caption built from the follower count.
 */
package com.dorrevan.myapplication.ui.shop.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ShopProductBean
import com.almevo.utils.JRAdapter

class GoodsAdapter : JRAdapter<ShopProductBean.RecordsBean>(R.layout.item_shop_goods, null) {

    override fun convert(holder: ViewHolder, item: ShopProductBean.RecordsBean) {
        holder.setImageUrl(com.utils.R.id.icon, item.productImg)
        holder.setText(R.id.title, item.productName)
        holder.setText(R.id.skuPrice, item.skuPrice)
        holder.setText(R.id.sku, item.sku)
        holder.setText(R.id.collectNum, "${item.collectNum}关注了此产品")
    }
}

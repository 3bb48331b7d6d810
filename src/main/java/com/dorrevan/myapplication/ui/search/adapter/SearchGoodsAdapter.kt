/*
 * Binds each product search result into a row showing its image, name, SKU, price and shop name,
 * and opens the product's detail screen with its productId as a string when the row is tapped.
 */
package com.dorrevan.myapplication.ui.search.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.GoodsSearchBean
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.almevo.utils.JRAdapter

class SearchGoodsAdapter : JRAdapter<GoodsSearchBean.ProductsBean>(R.layout.adapter_search_goods) {

    override fun convert(holder: JRAdapter.ViewHolder, item: GoodsSearchBean.ProductsBean) {
        holder.setImageUrl(com.utils.R.id.icon, item.productImg)
            .setText(R.id.title, item.productName)
            .setText(2131231351, item.sku)
            .setText(R.id.price, item.skuPrice)
            .setText(2131231340, item.shopName)
        holder.itemView.setOnClickListener {
            GoodsDetailActivity.launch(mActivity, item.productId.toString())
        }
    }
}

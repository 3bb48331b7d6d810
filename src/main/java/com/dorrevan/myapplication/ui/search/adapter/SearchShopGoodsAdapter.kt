/*
 * Shows the product list that SearchShopAdapter builds for one shop row. Each row shows the image,
 * name and price, and a tap opens that product's detail screen.
 */
package com.dorrevan.myapplication.ui.search.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.CollectShopBean
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.almevo.utils.JRAdapter

class SearchShopGoodsAdapter(list: List<CollectShopBean.RecordsBean.ProductVosBean>) : JRAdapter<CollectShopBean.RecordsBean.ProductVosBean>(R.layout.adapter_search_shop_goods, list) {

    override fun convert(holder: JRAdapter.ViewHolder, item: CollectShopBean.RecordsBean.ProductVosBean) {
        holder.setImageUrl(com.utils.R.id.icon, item.productImg)
            .setText(R.id.shopName, item.productName)
            .setText(2131231351, item.skuPrice)

        holder.itemView.setOnClickListener {
            // Starts the detail screen from the tapped view's own context.
            GoodsDetailActivity.launch(it.context, item.productId.toString())
        }
    }
}

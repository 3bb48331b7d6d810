/*
 * Shows each product of a followed shop as a thumbnail cell that opens that product's detail
 * screen when tapped. MineFocusAdapter uses it for its nested goods lists.
 */
package com.dorrevan.myapplication.ui.mine.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.CollectShopBean
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.almevo.utils.JRAdapter

class FocusShopGoodsAdapter(data: List<CollectShopBean.RecordsBean.ProductVosBean>) : JRAdapter<CollectShopBean.RecordsBean.ProductVosBean>(R.layout.adapter_focus_shop_goods, data) {

    override fun convert(holder: ViewHolder, item: CollectShopBean.RecordsBean.ProductVosBean) {
        holder.setImageUrl(com.utils.R.id.icon, item.productImg)
        // The listener is set again on every bind, so a reused cell opens the product it now
        // shows.
        holder.itemView.setOnClickListener {
            GoodsDetailActivity.launch(mActivity, item.productId.toString())
        }
    }
}

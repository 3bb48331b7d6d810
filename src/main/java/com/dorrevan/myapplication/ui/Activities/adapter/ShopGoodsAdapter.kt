/*
 * Shows one product thumbnail per ProductImgsBean of a shop and opens GoodsDetailActivity for that
 * item's productId on tap. ActivityShopAdapter builds a new instance for each shop row it binds.
 */
package com.dorrevan.myapplication.ui.Activities.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ShopListBean
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.almevo.utils.JRAdapter

class ShopGoodsAdapter(data: List<ShopListBean.RecordsBean.ProductImgsBean>):
    JRAdapter<ShopListBean.RecordsBean.ProductImgsBean>(R.layout.adapter_shop_goods, data) {


    override fun convert(holder: ViewHolder, item: ShopListBean.RecordsBean.ProductImgsBean) {

        holder.setImageUrl(com.utils.R.id.icon,item.productImage)

        holder.itemView.setOnClickListener { GoodsDetailActivity.launch(mActivity, item.productId) }


    }


}

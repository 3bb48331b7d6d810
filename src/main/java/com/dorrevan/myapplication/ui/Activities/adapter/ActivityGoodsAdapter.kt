/*
 * Binds each activity product record to a list row showing its image, name, SKU, price prefixed
 * with the ￥ sign and a sold-count label. Tapping the row opens GoodsDetailActivity for that
 * record's productId.
 */
package com.dorrevan.myapplication.ui.Activities.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ActivityProductListBean
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.almevo.utils.JRAdapter

class ActivityGoodsAdapter : JRAdapter<ActivityProductListBean.RecordsBean>(R.layout.item_activitys_goods, null) {

    override fun convert(holder: ViewHolder, item: ActivityProductListBean.RecordsBean) {
        holder.setImageUrl(com.utils.R.id.icon,item.productImg)
        holder.setText(R.id.title,item.productName)
        holder.setText(R.id.sub_title,item.sku)
        holder.setText(R.id.price,"￥${item.skuPrice}")
        holder.setText(R.id.sale_num,"已售${item.saleNum}笔")
        holder.itemView.setOnClickListener { GoodsDetailActivity.launch(mActivity, item.productId) }
    }


}

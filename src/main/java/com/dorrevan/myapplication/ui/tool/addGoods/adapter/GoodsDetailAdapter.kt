/*
 * Shows a list of image URL strings, loading each one into the row's icon view.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import com.dorrevan.myapplication.R
import com.almevo.utils.JRAdapter

class GoodsDetailAdapter : JRAdapter<String>(R.layout.adapter_goods_detail) {
    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageUrl(com.utils.R.id.icon, item)
    }
}

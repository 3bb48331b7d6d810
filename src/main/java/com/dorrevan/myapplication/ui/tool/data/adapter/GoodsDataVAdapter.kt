/*
 * Lists product records as images only, below a fixed header inflated from its own layout.
 */
package com.dorrevan.myapplication.ui.tool.data.adapter

import android.content.Context

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ProductDataBean
import com.almevo.utils.JRAdapter
import com.almevo.widget.JView

class GoodsDataVAdapter(context: Context):JRAdapter<ProductDataBean.RecordsBean>(R.layout.adapter_goods_data_v, null) {

    init {
        // The header is added once, at construction, and has no data bound to it.
        addHeaderView(JView.inflate(context,R.layout.adapter_goods_data_header,false))
    }

    override fun convert(holder: ViewHolder, item: ProductDataBean.RecordsBean) {
        // Only the image is bound, so the record's other fields are not shown in this layout.
        holder.setImageUrl(com.utils.R.id.icon,item.productImg)
    }
}

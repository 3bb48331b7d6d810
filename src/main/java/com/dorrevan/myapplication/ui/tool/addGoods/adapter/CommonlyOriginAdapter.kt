/*
 * Fills a row of item_origin_list for one SearchRecordListBean record, writing only its
 * countryName into the title view and leaving its other fields unshown.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import com.almevo.utils.JRAdapter
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.SearchRecordListBean

/**
 * Recently chosen places of origin.
 */
class CommonlyOriginAdapter : JRAdapter<SearchRecordListBean.RecordsBean>(R.layout.item_origin_list) {
    override fun convert(holder: ViewHolder, item: SearchRecordListBean.RecordsBean) {
        holder.setText(R.id.title, item.countryName)
    }
}

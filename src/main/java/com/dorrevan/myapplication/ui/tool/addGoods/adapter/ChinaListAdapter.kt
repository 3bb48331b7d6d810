/*
 * Binds each province entry into an item_origin_list row and shows only its name in the title
 * view.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ChineseProvinceBean
import com.almevo.utils.JRAdapter

class ChinaListAdapter : JRAdapter<ChineseProvinceBean.ProvinceListBean>(R.layout.item_origin_list) {

    override fun convert(holder: ViewHolder, item: ChineseProvinceBean.ProvinceListBean) {
        holder.setText(R.id.title, item.name)
    }

}

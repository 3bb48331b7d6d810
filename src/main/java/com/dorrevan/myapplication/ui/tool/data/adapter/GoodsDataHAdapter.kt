/*
 * Renders the header layout from a one-element list and binds nothing to it.
 */
package com.dorrevan.myapplication.ui.tool.data.adapter

import com.dorrevan.myapplication.R
import com.almevo.utils.JRAdapter

class GoodsDataHAdapter:JRAdapter<String>(R.layout.adapter_goods_data_h, listOf("")) {

    override fun convert(holder: ViewHolder, item: String) {

    }
}

/*
 * Lists the product classifies from a search result, binding only each entry's classifyName into
 * the title view.
 */
package com.dorrevan.myapplication.ui.classify.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.GoodsSearchBean2
import com.almevo.utils.JRAdapter

class ClassifySearchAdapter : JRAdapter<GoodsSearchBean2.ProductClassifiesBean>(R.layout.adapter_classify_search, null) {
    override fun convert(holder: ViewHolder, item: GoodsSearchBean2.ProductClassifiesBean) {
        holder.setText(R.id.title, item.classifyName)
    }
}

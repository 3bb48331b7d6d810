/*
 * Binds category tabs and keeps exactly one of them selected. Every name except "全部" gets its
 * productNum in parentheses, e.g. a name with 12 products shows "(12)". The selected tab is bold,
 * its selected state is set, and its indicator view's visibility follows the selection.
 */
package com.dorrevan.myapplication.ui.goodsList.adapter

import android.graphics.Typeface

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ShopTopClassifyBean
import com.almevo.utils.JRAdapter
import com.almevo.widget.JTextView

class GoodsClassifyAdapter : JRAdapter<ShopTopClassifyBean.ProductClassifyBean>(R.layout.item_goods_list_class_tab, null) {
    override fun convert(holder: ViewHolder, item: ShopTopClassifyBean.ProductClassifyBean) {
        val tab = holder.getView<JTextView>(R.id.tab)
        if (item.classifyName == "全部"){
            tab.text(item.classifyName)
        }else{
            tab.text("${item.classifyName}(${item.productNum})")
        }
        tab.isSelected = item.isSelect
        tab.typeface = if (item.isSelect) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL) //字体样式
        holder.setGone(R.id.view,item.isSelect.not())
    }

    /**
     * Clears every flag before setting the chosen one, so exactly one tab stays selected. The
     * position must be a valid index into data, or the lookup throws.
     */
    fun setSelect(position: Int) {
        data.forEach {
            it.isSelect = false
        }
        data[position].isSelect = true
        notifyDataSetChanged()
    }
}

/*
 * Lists SKUs as selectable labels. The currentIndex overloads read and set each bean's isIsCheck
 * flag, and convert mirrors that flag onto the view's selected state.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import android.widget.TextView
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.GoodsInfoUserBean
import com.almevo.utils.JRAdapter

class GoodsSkuAdapter : JRAdapter<GoodsInfoUserBean.ProductSkusBean>(R.layout.adapter_goods_sku) {

    init {
        addChildClickViewIds(R.id.sku)
    }

    /**
     * Returns the first checked index, or -1 when the list is empty or nothing is checked.
     */
    fun currentIndex(): Int {
        data.forEachIndexed { index, productSkusBean ->
            if (productSkusBean.isIsCheck) {
                return index
            }
        }
        return -1
    }

    /**
     * Clears every flag before marking index, so at most one stays checked. An index outside data
     * fails at the lookup.
     */
    fun currentIndex(index: Int) {
        data.forEach { it.isIsCheck = false }
        data[index].isIsCheck = true
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: GoodsInfoUserBean.ProductSkusBean) {
        holder.setText(R.id.sku, item.sku)
        val tv: TextView = holder.getTV(R.id.sku)
        tv.isSelected = item.isIsCheck
    }
}

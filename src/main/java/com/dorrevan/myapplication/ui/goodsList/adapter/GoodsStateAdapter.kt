/*
 * Binds state tabs as their label followed by their count, and keeps exactly one tab marked
 * selected through setSelect.
 */
package com.dorrevan.myapplication.ui.goodsList.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.goodsList.bean.GoodsStateBean
import com.almevo.utils.JRAdapter
import com.almevo.widget.JTextView

class GoodsStateAdapter : JRAdapter<GoodsStateBean>(R.layout.item_goods_list_state, null) {
    override fun convert(holder: ViewHolder, item: GoodsStateBean) {
        // The displayed count is capped. A count of 150 shows the label plus "99+", while 99 shows
        // the label plus "99".
        if (item.count > 99){
            holder.setText(R.id.tab, item.tab + "99+")
        }else{
            holder.setText(R.id.tab, item.tab + "${item.count}")
        }
        holder.getView<JTextView>(R.id.tab).isSelected = item.isSelect
    }

    /**
     * Clears all flags, then selects the index given. The position must lie within data.
     */
    fun setSelect(position: Int) {
        data.forEach {
            it.isSelect = false
        }
        data[position].isSelect = true
        notifyDataSetChanged()
    }
}

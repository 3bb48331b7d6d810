/*
 * Renders the left category column, where only one entry is highlighted at a time. setSelectItem
 * clears isSelect on every bean, marks the one at pos and redraws all rows. convert then turns
 * that flag into selected state on the text and row and shows or hides the marker view.
 */
package com.dorrevan.myapplication.ui.classify.adapter

import android.view.View
import android.widget.TextView

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean
import com.almevo.utils.JRAdapter

class ClassifyLeftAdapter : JRAdapter<ClassifyBean>(R.layout.item_classify_left, null) {
    fun setSelectItem(pos: Int) {
        for (bean in data) {
            bean.isSelect = false
        }
        // pos must index into data; a value out of range throws.
        val bean = data[pos]
        bean.isSelect = true
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: ClassifyBean) {
        val tvItem = holder.getView<TextView>(R.id.tv_item)
        val view = holder.getView<View>(R.id.view)
        holder.setText(R.id.tv_item, item.classifyName)
        if (item.isSelect) {
            tvItem.isSelected = true
            holder.itemView.isSelected = true
            view.visibility = View.VISIBLE
        } else {
            tvItem.isSelected = false
            holder.itemView.isSelected = false
            // INVISIBLE keeps the marker's space, so row layout does not shift between states.
            view.visibility = View.INVISIBLE
        }
    }
}

/*
 * Shows a grouped list that mixes letter header rows and item rows, each with its own layout. Both
 * kinds bind only name into title, and the title view is registered for child clicks. The id field
 * is carried for callers but never read here.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrevan.myapplication.R
import com.almevo.utils.JRAdapter
import com.almevo.utils.JRMoreAdapter

class OriginListAdapter : JRMoreAdapter<OriginListAdapter.ItemEntity>() {

    init {
        addItemType(LETTER, R.layout.adapter_origin_letter)
        addItemType(ITEM, R.layout.adapter_origin_item)
        addChildClickViewIds(R.id.title)
    }

    override fun convert(holder: JRAdapter.ViewHolder, item: ItemEntity) {
        holder.setText(R.id.title, item.name)
    }

    class ItemEntity(override val itemType: Int, val name: String, val id: Int) : MultiItemEntity

    companion object {
        const val LETTER = 1
        const val ITEM = 2
    }
}

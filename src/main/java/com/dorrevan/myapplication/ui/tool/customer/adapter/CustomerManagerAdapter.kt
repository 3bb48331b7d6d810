/*
 * Turns a list of customer records into a flat, multi-type list for one RecyclerView: each record
 * gives a header row, one body row per followed entry, then a divider row. setData and addData
 * both build this sequence, for example two records with 3 and 0 entries give header, body, body,
 * body, divider, header, divider (7 items). convert picks the binding by itemType, and each item
 * only has the fields its ItemEntity constructor filled.
 */
package com.dorrevan.myapplication.ui.tool.customer.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.CustomerManagementBean
import com.almevo.utils.JRAdapter
import com.almevo.utils.JRMoreAdapter
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView

class CustomerManagerAdapter : JRMoreAdapter<CustomerManagerAdapter.ItemEntity> {
    constructor() : super() {
        // Every type constant needs its layout registered here before binding, or its rows have no
        // view to inflate.
        addItemType(ItemEntity.HEADER, R.layout.adapter_customer_manager_header)
        addItemType(ItemEntity.BODY, R.layout.adapter_customer_manager_body)
        addItemType(ItemEntity.DIVIDE, R.layout.adapter_customer_manager_divide)
    }

    override fun convert(holder: JRAdapter.ViewHolder, item: CustomerManagerAdapter.ItemEntity) {
        // DIVIDE has no branch, so divider rows show their layout as inflated, with no data bound.
        when (item.itemType) {
            ItemEntity.HEADER -> {
                val recyclerView = holder.getView<JRecyclerView>(R.id.recyclerView)
                // A new inner adapter is built on every bind, listing the record's recordTypes as
                // tags.
                recyclerView.adapter =
                    object : JRAdapter<CustomerManagementBean.RecordsBean.RecordTypesBean>(
                        R.layout.adapter_customer_manager_header_item,
                        item.head.recordTypes
                    ) {
                        override fun convert(holder: ViewHolder, item: CustomerManagementBean.RecordsBean.RecordTypesBean) {
                            holder.setText(R.id.tv, item.typeName)
                            // Selection follows isIsCheck, so the tag's selected state can style
                            // checked types differently.
                            holder.getView<JTextView>(R.id.tv).isSelected =
                                item.isIsCheck
                        }
                    }
                // This icon id comes from com.utils.R, not the app's own R.
                holder.setImageUrl(com.utils.R.id.icon, item.head.headImage)
                holder.setText(R.id.tvTitle, item.head.nickName)
            }

            ItemEntity.BODY -> {
                holder.setText(R.id.tagName, item.body.typeName())
                holder.setText(R.id.recordName, item.body.recordName)
                holder.setText(R.id.orderNum, item.body.createDate)
            }
        }
    }

    class ItemEntity : MultiItemEntity {
        var type: Int = 0
        /**
         * These lateinit fields are set only by the matching constructor; reading head on a BODY
         * item, or body on a HEADER item, throws UninitializedPropertyAccessException.
         */
        lateinit var head: CustomerManagementBean.RecordsBean
        lateinit var headLabel: List<CustomerManagementBean.RecordsBean.RecordTypesBean>
        lateinit var body: CustomerManagementBean.RecordsBean.UserAttentionsBean

        companion object {
            const val HEADER = 1
            const val BODY = 2
            const val DIVIDE = 3
        }

        constructor(head: CustomerManagementBean.RecordsBean, headLabel: List<CustomerManagementBean.RecordsBean.RecordTypesBean>) {
            type = HEADER
            this.head = head
            this.headLabel = headLabel
        }

        constructor(body: CustomerManagementBean.RecordsBean.UserAttentionsBean) {
            type = BODY
            this.body = body
        }

        /**
         * Used for DIVIDE rows, which carry neither head nor body.
         */
        constructor(itemType: Int) {
            type = itemType
        }

        override val itemType: Int
            get() = type
    }

    fun setData(data: List<CustomerManagementBean.RecordsBean>) {
        val list = ArrayList<ItemEntity>()
        data.forEach {
            list.add(ItemEntity(it, it.recordTypes))
            it.userAttentions.forEach {
                list.add(ItemEntity(it))
            }
            list.add(ItemEntity(ItemEntity.DIVIDE))
        }
        setNewInstance(list)
    }

    fun addData(data: List<CustomerManagementBean.RecordsBean>) {
        val list = ArrayList<ItemEntity>()
        data.forEach {
            list.add(ItemEntity(it, it.recordTypes))
            it.userAttentions.forEach {
                list.add(ItemEntity(it))
            }
            list.add(ItemEntity(ItemEntity.DIVIDE))
        }
        // This resolves to the inherited addData for item entities, not to this method, because
        // the list holds ItemEntity rather than RecordsBean.
        addData(list)
    }
}

/*
 * Shows SKUs in two sections, packings first and then specs. setData flattens the beans into
 * ItemEntity rows tagged by type. convert fills only the packing and spec rows, so the two header
 * rows keep their layout's fixed content.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.RGoodsBean
import com.almevo.utils.JRAdapter
import com.almevo.utils.JRMoreAdapter

class SimpleSpecAdapter : JRMoreAdapter<SimpleSpecAdapter.ItemEntity>() {

    init {
        addItemType(PACK_HEAD, R.layout.adapter_simple_spec_pack_head)
        addItemType(PACK_ITEM, R.layout.adapter_simple_spec_pack_item)
        addItemType(SPEC_HEAD, R.layout.adapter_simple_spec_spec_head)
        addItemType(SPEC_ITEM, R.layout.adapter_simple_spec_spec_item)
        addChildClickViewIds(R.id.to_spec)
    }

    override fun convert(holder: JRAdapter.ViewHolder, item: ItemEntity) {
        when (item.itemType) {
            PACK_ITEM -> {
                holder.setText(R.id.pack, item.packItem.`val`)
                holder.setText(R.id.pack1, item.packItem.unitOne)
                holder.setText(R.id.pack2, item.packItem.unitTwo)
            }
            SPEC_ITEM -> {
                // An ifCopy of 0 picks the first label, and any other value picks the second.
                holder.setText(R.id.copy, if (item.specItem.ifCopy == 0) "非抄码" else "抄码")
                // Weight and unit are joined with no separator, so 2.5 and kg give 2.5kg.
                holder.setText(R.id.weight, item.specItem.weight.toString() + item.specItem.valuationCompany)
                holder.setText(R.id.price, item.specItem.productPrice.toString())
            }
        }
    }

    fun setData(data: List<RGoodsBean.SkuListBean>?) {
        // A null or empty list clears the adapter, so neither header appears.
        if (data.isNullOrEmpty()) {
            setNewInstance(null)
            return
        }
        val list = arrayListOf<ItemEntity>()
        list.add(ItemEntity(PACK_HEAD))
        // For example, two SKUs, the first with two packings and the second with null packing,
        // yield PACK_HEAD, two pack rows, SPEC_HEAD and two spec rows, six rows in all.
        data.forEach {
            it.packing?.forEach { item ->
                list.add(ItemEntity(item))
            }
        }
        list.add(ItemEntity(SPEC_HEAD))
        data.forEach {
            list.add(ItemEntity(it))
        }

        setNewInstance(list)
    }

    /**
     * Only the field matching the chosen constructor is set. Reading the other lateinit field
     * throws, which is why convert branches on itemType first.
     */
    class ItemEntity : MultiItemEntity {

        var type: Int

        constructor(type: Int) {
            this.type = type
        }

        lateinit var packItem: RGoodsBean.SkuListBean.PackingBean

        constructor(packItem: RGoodsBean.SkuListBean.PackingBean) {
            this.packItem = packItem
            type = PACK_ITEM
        }

        lateinit var specItem: RGoodsBean.SkuListBean

        constructor(specItem: RGoodsBean.SkuListBean) {
            this.specItem = specItem
            type = SPEC_ITEM
        }

        override val itemType: Int
            get() = type

    }

    companion object {
        const val PACK_HEAD = 1
        const val PACK_ITEM = 2
        const val SPEC_HEAD = 3
        const val SPEC_ITEM = 4
    }
}

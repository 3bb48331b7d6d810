/*
 * Shows a flat list in which product header rows and SKU rows share one data list and are linked
 * by the SKU's productId matching the header's id. Ticking a header copies its state to all of its
 * SKUs. Ticking a SKU marks its header selected only when all of that product's SKUs are selected.
 * After either tap, onAllSelectChangeListener receives whether every row is selected, and the
 * whole list is rebound.
 */
package com.dorrevan.myapplication.ui.goodsList.adapter

import android.view.View

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.RGoodsBean
import com.dorrevan.myapplication.ui.tool.addGoods.AddNewGoodsActivity
import com.almevo.utils.JRAdapter
import com.almevo.utils.JRMoreAdapter

class GoodsListAdapter : JRMoreAdapter<GoodsListAdapter.ItemEntity>() {

    companion object {
        const val HEAD = 1
        const val BODY = 2
    }

    /**
     * Fired only from the row tap handlers, with the result of isAllSelect(). setAllSelect does
     * not fire it.
     */
    var onAllSelectChangeListener: ((isSelect: Boolean) -> Unit)? = null

    init {
        addItemType(HEAD, R.layout.item_goods_list_header)
        addItemType(BODY, R.layout.item_goods_list_detail)
    }

    override fun convert(holder: JRAdapter.ViewHolder, item: ItemEntity) {
        when (item.itemType) {
            HEAD -> {
                holder.setImageUrl(com.utils.R.id.icon, item.head.productImages.firstOrNull()?.productImage)
                holder.setText(R.id.title, item.head.productName)
                holder.getView<View>(com.kongzue.baseframework.R.id.all).isSelected = item.head.isSelect
                holder.setOnClickListener(com.kongzue.baseframework.R.id.all, View.OnClickListener {
                    item.head.isSelect = item.head.isSelect.not()
                    // Finds SKU rows anywhere in data by productId, not by position, so they need
                    // not sit right after their header.
                    data.filter { it.itemType == BODY && it.body.productId == item.head.id }.forEach {
                        it.body.isSelect = item.head.isSelect
                    }
                    onAllSelectChangeListener?.invoke(isAllSelect())
                    notifyDataSetChanged()
                })
                holder.setOnClickListener(R.id.to_goods, View.OnClickListener {
                    // Opens the product editor with the header id passed as a string.
                    AddNewGoodsActivity.edit(mActivity, item.head.id.toString())// 编辑商品
                })
            }
            BODY -> {
                holder.setText(R.id.weight, "${item.body.weight}${item.body.valuationCompany}")
                holder.setText(R.id.price, "${item.body.productPrice.toString()}元")
                holder.setText(R.id.inventory, "库存${item.body.stockNumber}")
                holder.getView<View>(R.id.select).isSelected = item.body.isSelect
                // Only the first packing entry is shown. With val 5, valuationCompany "kg",
                // unitOne "A" and unitTwo "B", the text is "5kg1A1B". A null or empty list clears
                // the field.
                if (item.body.packing?.isNotEmpty() == true) {
                    val value = item.body.packing[0].`val`
                    val valuationCompany = item.body.valuationCompany
                    val unitOne = item.body.packing[0].unitOne
                    val unitTwo = item.body.packing[0].unitTwo
                    holder.setText(R.id.packing, "${value}${valuationCompany}1${unitOne}1${unitTwo}")
                } else {
                    holder.setText(R.id.packing, "")
                }

                holder.setOnClickListener(R.id.select, View.OnClickListener {
                    item.body.isSelect = item.body.isSelect.not()
                    val head = data.firstOrNull { it.itemType == HEAD && it.head.id == item.body.productId }
                    val body = data.filter { it.itemType == BODY && it.body.productId == item.body.productId }
                    // Example: a product has three SKUs and two are selected. Ticking the third
                    // sets the header to true, and unticking any one sets it back to false. If no
                    // header row has a matching id, head is null and nothing is set.
                    head?.head?.isSelect = body.all { it.body.isSelect }
                    onAllSelectChangeListener?.invoke(isAllSelect())
                    notifyDataSetChanged()
                })
            }
        }
    }

    /**
     * Each instance is one row. Only the field matching the constructor is initialized, and
     * itemType records which one. Reading the other field throws
     * UninitializedPropertyAccessException, so every reader branches on itemType first.
     */
    class ItemEntity : MultiItemEntity {
        override var itemType: Int = HEAD
        lateinit var head: RGoodsBean

        constructor(head: RGoodsBean) : super() {
            this.head = head
            itemType = HEAD
        }

        lateinit var body: RGoodsBean.SkuListBean

        constructor(body: RGoodsBean.SkuListBean) : super() {
            this.body = body
            itemType = BODY
        }
    }

    val isAllNotSelect: Boolean
        get() = data.all { if (it.itemType == HEAD) !it.head.isSelect else !it.body.isSelect }

    fun isAllSelect(): Boolean {
        // Counts header rows and SKU rows alike. An empty list also yields true, because all holds
        // over no elements.
        return data.all { if (it.itemType == HEAD) it.head.isSelect else it.body.isSelect }
    }

    /**
     * Sets header and SKU rows to the same value and rebinds the list without calling
     * onAllSelectChangeListener.
     */
    fun setAllSelect(select: Boolean) {
        data.forEach {
            if (it.itemType == HEAD) {
                it.head.isSelect = select
            }
            if (it.itemType == BODY) {
                it.body.isSelect = select
            }
            notifyDataSetChanged()
        }
    }

}

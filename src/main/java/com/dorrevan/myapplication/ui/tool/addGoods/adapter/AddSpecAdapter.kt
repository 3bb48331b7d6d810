/*
 * Backs a list screen for editing goods specification rows (RGoodsBean.SkuListBean), with a header
 * of shared settings and a footer with add and submit actions. Picking a sales unit, code mode,
 * weight unit or float weight in the header stores the value in a field, and updateAdapter copies
 * it into every row and redraws the list. Each row writes its edited text back into its bean and
 * hosts a nested adapter over that row's packing list. Packing lists are set to empty lists in
 * setNewInstance and addData before verifyPack or the nested adapter read them. Submit checks
 * every row, then returns the list to the hosting activity under "DATA" and finishes it.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.PackSetBean
import com.dorrevan.myapplication.bean.RGoodsBean
import com.dorrevan.myapplication.ktext.isAmount0
import com.dorrevan.myapplication.ktext.setOnClickListener
import com.dorrevan.myapplication.ktext.toBigDecimalNotNull
import com.dorrevan.myapplication.ktext.toIntOr0
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.ui.tool.addGoods.ChooseOriginActivity
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.utils.JRAdapter
import com.almevo.utils.ReflexUtils
import com.almevo.widget.JEditText
import com.almevo.widget.JFrameLayout
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import java.io.Serializable
import java.math.BigDecimal

class AddSpecAdapter(context: Context) : JRAdapter<RGoodsBean.SkuListBean>(R.layout.adapter_add_spec, null) {

    /**
     * Options for the nested packing pickers; each entry's valList feeds the second picker, and it
     * may be null when nothing has assigned it.
     */
    var packList: List<PackSetBean.PackagingListBean>? = null
    /**
     * The four header settings below are shared by all rows and are written into each row by
     * updateAdapter and createSpec.
     */
    var weight = ""
    var unit = ""
    var code = ""
    var floatWeight = ""
    val unitView: JTextView
    val codeView: JTextView
    val weightView: JTextView
    val floatWeightView: JEditText
    val floatLayout: JFrameLayout

    init {
        val headerView = View.inflate(context, R.layout.adapter_add_spec_header, null)
        val footerView = View.inflate(context, R.layout.adapter_add_spec_footer, null)
        unitView = headerView.findViewById(R.id.unit)
        codeView = headerView.findViewById(R.id.code)
        weightView = headerView.findViewById(R.id.weight)
        floatWeightView = headerView.findViewById(R.id.float_weight)
        floatLayout = headerView.findViewById(R.id.float_layout)
        unitView.setOnClickListener {
            // Choosing "自定义" opens a text prompt so the unit can be any typed string instead of a
            // preset.
            Windows.showSelect(mActivity, arrayOf("元/件", "元/公斤", "自定义")) {
                if (it.msg != "自定义") {
                    unitView.text(it.msg)
                    unit = it.msg
                    updateAdapter()
                } else {
                    Windows.showEditPopWin(mActivity, "添加自定义销售单位") {
                        unitView.text(it)
                        unit = it
                        updateAdapter()
                    }
                }
            }
        }
        codeView.setOnClickListener {
            Windows.showSelect(mActivity, arrayOf("抄码", "非抄码")) {
                codeView.text(it.msg)
                code = it.msg
                updateAdapter()
                // The float weight field is only shown when the mode is not "非抄码".
                floatLayout.gone(it.msg == "非抄码")
            }
        }
        weightView.setOnClickListener {
            Windows.showSelect(mActivity, arrayOf("kg", "g", "自定义")) {
                if (it.msg != "自定义") {
                    weightView.text(it.msg)
                    weight = it.msg
                    updateAdapter()
                } else {
                    Windows.showEditPopWin(mActivity, "添加自定义重量单位") {
                        weightView.text(it)
                        weight = it
                        updateAdapter()
                    }
                }
            }
        }
        // Each keystroke writes the float weight into every row and redraws the whole list.
        floatWeightView.setOnChangedAfterTextListener {
            floatWeight = it
            updateAdapter()
        }
        footerView.setOnClickListener(R.id.addSpec) {
            // A new row needs all three header choices, because createSpec copies them into the
            // row.
            if (unitView.isEmpty()) {
                toastW("请选择销售单位")
                return@setOnClickListener
            }
            if (codeView.isEmpty()) {
                toastW("请选择抄码")
                return@setOnClickListener
            }
            if (weightView.isEmpty()) {
                toastW("请选择重量单位")
                return@setOnClickListener
            }
            addData(createSpec())
        }
        footerView.setOnClickListener(R.id.submit) {
            // verifyPack needs a non-null list; setNewInstance and addData guarantee each row has
            // one.
            if (!data.all { verifyPack(it.packing) }) {
                toastW("还有包装规格没有填写")
                return@setOnClickListener
            }
            if (data.isNullOrEmpty()) {
                toastW("规格至少添加一条")
                return@setOnClickListener
            }
            // A row fails if its weight, price or stock is zero, or if both the country and
            // province names are empty.
            if (data.any {
                    (it.weight.isAmount0()
                            || it.productPrice.isAmount0()
                            || it.stockNumber.isAmount0()
                            || (it.countryName.isNullOrEmpty() && it.provinceName.isNullOrEmpty()))
                }) {
                toastW("重量 售价 库存 产地填写填写后才可以保存哦")
                return@setOnClickListener
            }
            // The whole list is returned as one Serializable extra, so every row must stay
            // serializable.
            mActivity.setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra("DATA", data as Serializable)
            })
            mActivity.finish()
        }
        addHeaderView(headerView)
        addFooterView(footerView)
    }

    /**
     * 更新整体规格信息
     */
    fun updateAdapter() {
        // Overwrites the shared fields on every row, so rows cannot hold different units or code
        // modes.
        data.forEach {
            it.valuation = unit
            // Any code other than "非抄码", including the initial empty string, gives ifCopy 1.
            it.ifCopy = if (code != "非抄码") 1 else 0
            it.valuationCompany = weight
            it.floatWeight = floatWeight
        }
        notifyDataSetChanged()
    }

    /**
     * 生成新增加的规格
     */
    private fun createSpec() = RGoodsBean.SkuListBean().also {
        it.valuation = unit
        it.ifCopy = if (code != "非抄码") 1 else 0
        it.valuationCompany = weight
        it.floatWeight = floatWeight
    }

    /**
     * With no list, the header gets defaults and one blank row is shown; otherwise the header is
     * filled from the first row only.
     */
    override fun setNewInstance(list: MutableList<RGoodsBean.SkuListBean>?) {
        if (list.isNullOrEmpty()) {
            unitView.text("元/件")
            unit = "元/件"
            codeView.text("非抄码")
            code = "非抄码"
            weightView.text("kg")
            weight = "kg"
            // updateAdapter then writes the defaults just set into this single row.
            super.setNewInstance(
                arrayListOf(RGoodsBean.SkuListBean().also { it.packing = arrayListOf() })
            )
            updateAdapter()
        } else {
            list.forEach {
                // Replaces a null or empty packing list with a new one so later packing edits
                // always have a list to change.
                if (it.packing.isNullOrEmpty()) {
                    it.packing = arrayListOf()
                }
            }
            weight = list[0].valuationCompany
            unit = list[0].valuation
            floatWeight = list[0].floatWeight
            // Only ifCopy 0 maps to "非抄码"; every other value shows "抄码".
            code = if (list[0].ifCopy == 0) "非抄码" else "抄码"
            floatLayout.gone(code == "非抄码")
            weightView.text(weight)
            unitView.text(unit)
            floatWeightView.text(floatWeight)
            codeView.text(code)
            super.setNewInstance(list)
        }
    }

    override fun addData(data: RGoodsBean.SkuListBean?) {
        // A null row is passed through unchanged; a non-null one gets an empty packing list if it
        // has none.
        if (data != null && data.packing.isNullOrEmpty()) {
            data.packing = arrayListOf()
        }
        super.addData(data)
    }

    /**
     * Binds one row: its text fields, the price rule, the origin picker, its packing list and the
     * row actions.
     */
    override fun convert(holder: ViewHolder, item: RGoodsBean.SkuListBean) {
        val productPrice = holder.getView<JEditText>(R.id.productPrice)
        holder.setText(R.id.weight, item.weight)
        holder.setText(R.id.rest, item.other)
        holder.setText(R.id.sellingPrice, item.unitPrice)
        holder.setText(R.id.stockNumber, item.stockNumber)
        holder.setText(R.id.placeOrigin, item.countryName + item.provinceName)
        /**
         * 计算总价
         */
        fun calculateProductPrice() {
            productPrice.isEnabled = true
            productPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            productPrice.filters = arrayOf(JEditText.EditInputFilter(-1L))
            // With ifCopy 0 the price is typed by hand and unit price is optional; otherwise the
            // price is computed and the field is locked.
            if (item.ifCopy == 0) {
                holder.getView<JEditText>(R.id.sellingPrice).hint = "请输入销售单位单价，非必填"
                productPrice.text(item.productPrice)
                productPrice.isEnabled = true
                productPrice.setOnChangedAfterTextListener {
                    // Writes only while this holder's position, minus the header rows, still
                    // matches the item's index, so text from a holder now showing another row
                    // isn't stored here.
                    if (holder.adapterPosition - headerLayoutCount != data.indexOf(item)) {
                        return@setOnChangedAfterTextListener
                    }
                    item.productPrice = it
                }
            } else {
                // Price = (floatWeight + weight) × unitPrice, rounded up to two decimals; e.g. 0.5
                // and 2 at 10 give 25.00, and weight 1.001 at 3 gives 3.003, which becomes 3.01.
                item.productPrice =
                    (item.floatWeight.toBigDecimalNotNull() + item.weight.toBigDecimalNotNull()).multiply(
                        item.unitPrice.toBigDecimalNotNull()
                    ).setScale(2, BigDecimal.ROUND_UP).toString()
                productPrice.text(item.productPrice)
                holder.getView<JEditText>(R.id.sellingPrice).hint = "请输入销售单位单价"
                productPrice.isEnabled = false
            }
        }
        calculateProductPrice()

        holder.setBindTextChange(R.id.weight) {
            // The same position check as the price listener keeps a reused holder from writing
            // into the wrong bean.
            if (holder.adapterPosition - headerLayoutCount != data.indexOf(item)) return@setBindTextChange
            item.weight = it
            calculateProductPrice()
        }
        holder.setBindTextChange(R.id.rest) {
            if (holder.adapterPosition - headerLayoutCount != data.indexOf(item)) return@setBindTextChange
            item.other = it
        }
        holder.setBindTextChange(R.id.sellingPrice) {
            if (holder.adapterPosition - headerLayoutCount != data.indexOf(item)) return@setBindTextChange
            item.unitPrice = it
            calculateProductPrice()
        }
        holder.setBindTextChange(R.id.stockNumber) {
            if (holder.adapterPosition - headerLayoutCount != data.indexOf(item)) return@setBindTextChange
            item.stockNumber = it
        }
        holder.setOnClickListener(R.id.placeOrigin) {
            // Passes the layout position, which includes the header rows, not the index into data.
            ChooseOriginActivity.launch(mActivity, holder.layoutPosition)
        }
        val recyclerView = holder.getView<JRecyclerView>(R.id.optionRecyclerView)
        // The nested adapter is given the row's own packing list, so its edits go straight into
        // the bean.
        val adapter =
            object : JRAdapter<RGoodsBean.SkuListBean.PackingBean>(
                R.layout.adapter_add_spec_pack,
                item.packing
            ) {
                override fun convert(
                    holder: ViewHolder,
                    item: RGoodsBean.SkuListBean.PackingBean
                ) {
                    holder.setOnClickListener(R.id.delete) {
                        // The nested list has no header, so the adapter position is used directly.
                        removeAt(holder.adapterPosition)
                    }
                    holder.setText(R.id.pack1, item.unitOne)
                    holder.setText(R.id.pack2, item.unitTwo)
                    holder.setText(R.id.num, item.`val`)
                    holder.setBindTextChange(R.id.num) {
                        item.`val` = it.toIntOr0()
                    }
                    holder.setOnClickListener(R.id.pack1) {
                        // Picking a new first unit clears the second, since the second choices
                        // come from the first one's valList.
                        Windows.showSelect(mActivity, packList) {
                            item.unitOne = it.name
                            item.unitTwo = ""
                            notifyItemChanged(holder.adapterPosition)
                        }
                    }
                    holder.setOnClickListener(R.id.pack2) {
                        if (item.unitOne.isNullOrBlank()) {
                            toastW("请先选择左边的规格")
                            return@setOnClickListener
                        }
                        // If no pack has that name the picker gets a null list.
                        val list = packList?.find { it.name == item.unitOne }?.valList
                        Windows.showSelect(mActivity, list) {
                            item.unitTwo = it.name
                            notifyItemChanged(holder.adapterPosition)
                        }
                    }
                }
            }
        recyclerView.adapter = adapter
        holder.setOnClickListener(R.id.addPack) {
            // A new pack can only be added once every existing pack has both units chosen.
            if (!verifyPack(adapter.data)) {
                toastW("填写填写完后才可以添加哦")
                return@setOnClickListener
            }
            adapter.addData(RGoodsBean.SkuListBean.PackingBean())
        }
        holder.setOnClickListener(R.id.delete) {
            // Subtracts the header rows to turn the adapter position into an index in data.
            removeAt(holder.adapterPosition - headerLayoutCount)
        }
        holder.setOnClickListener(R.id.copy) {
            if (!verifyPack(adapter.data)) {
                toastW("包装填写完后才可以添加哦")
                return@setOnClickListener
            }
            // Copying also needs weight, stock and an origin, but not a price.
            if (item.weight.isAmount0() || item.stockNumber.isAmount0() || (item.countryName.isNullOrEmpty() && item.provinceName.isNullOrEmpty()))  {
                toastW("重量 库存 产地填写填写后才可以复制或者新增哦")
                return@setOnClickListener
            }

            // addData also gives the copied row an empty packing list if it has none, and the full
            // redraw rebinds every row.
            addData(ReflexUtils.clone(item))
            this@AddSpecAdapter.notifyDataSetChanged()
        }
    }

    private fun verifyPack(data: List<RGoodsBean.SkuListBean.PackingBean>): Boolean {
        // Returns true for an empty list, so a row with no packs passes.
        return data.all { !it.unitOne.isNullOrBlank() && !it.unitTwo.isNullOrBlank() }
    }
}

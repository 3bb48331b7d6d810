/*
 * Shows shop cities as a single-choice checkbox list whose selection lives in each bean's
 * isChecked flag. Tapping any box moves the selection to that row. Incoming items have shopAddress
 * overwritten first, so the title never shows the supplied address.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ShopCityList
import com.almevo.utils.JRAdapter
import com.almevo.widget.JCheckBox

class ChooseCityAdapter : JRAdapter<ShopCityList.ShopCityBean>(R.layout.item_choose_city) {

    override fun convert(holder: ViewHolder, item: ShopCityList.ShopCityBean) {
        val checkBox: JCheckBox = holder.getView(R.id.JCheckBox)
        holder.setText(R.id.title, item.shopAddress)
        checkBox.text = item.cityName
        checkBox.isChecked = item.isChecked

        // Single choice: checking one city clears all others
        checkBox.setOnCheckedListener { _, _ ->
            data.forEach { it.isChecked = false }
            item.isChecked = true
            notifyDataSetChanged()
        }
    }

    override fun setNewInstance(list: MutableList<ShopCityList.ShopCityBean>?) {
        list?.forEach { it.shopAddress = "" }
        super.setNewInstance(list)
    }

    override fun addData(newData: Collection<ShopCityList.ShopCityBean>) {
        newData.forEach { it.shopAddress = "" }
        super.addData(newData)
    }
}

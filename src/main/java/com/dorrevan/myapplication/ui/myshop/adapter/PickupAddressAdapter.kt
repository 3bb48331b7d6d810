/*
 * Binds one pickup address row: name, phone and detail address are shown, a status view appears
 * only for the address in use, and each row's edit button opens the edit screen for that address's
 * id.
 */
package com.dorrevan.myapplication.ui.myshop.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.myshop.AddOrEditPickupAddressActivity
import com.dorrevan.myapplication.ui.myshop.bean.PickupAddressBean
import com.almevo.utils.JRAdapter

class PickupAddressAdapter : JRAdapter<PickupAddressBean.PickupListBean>(R.layout.item_pickup_address, null) {

    override fun convert(holder: ViewHolder, item: PickupAddressBean.PickupListBean) {
        holder.setText(R.id.name, item.pickupName)
        holder.setText(R.id.phone, item.pickupPhone)
        holder.setText(R.id.address, item.detailAddress)
        // Only the exact string "1" shows the status; any other value, including null, leaves it
        // hidden.
        holder.setVisible(R.id.status, item.isUse == "1")
        holder.setOnClickListener(R.id.edit) {
            AddOrEditPickupAddressActivity.edit(mActivity, item.id.toInt())
        }
    }
}

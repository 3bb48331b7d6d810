/*
 * Fills one active-coupon row per record with its denomination, minimum-spend text, coupon name,
 * start–end validity range and a content line.
 */
package com.dorrevan.myapplication.ui.tool.coupons.adapter

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.CouponBean
import com.almevo.utils.JRAdapter

class CouponsActiveAdapter: JRAdapter<CouponBean.RecordsBean>(R.layout.adapter_coupons_activ) {

    init {
        // Registers the delete view for child clicks, so a tap on it is reported to the adapter's
        // child-click listener instead of being handled here.
        this.addChildClickViewIds(R.id.delete)
    }

    override fun convert(holder: ViewHolder, item: CouponBean.RecordsBean) {
        holder.setText(R.id.money, item.ticketDenomination)
        holder.setText(R.id.enable, "满${item.ticketUseCondition}元可用")
        holder.setText(R.id.type, item.ticketName)
        holder.setText(R.id.date, "${item.startTime} - ${item.endTime}")
        holder.setText(com.utils.R.id.content, item.titile)
    }

}

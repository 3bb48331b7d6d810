/*
 * Shows each coupon string from data as the title text of one row.
 */
package com.dorrevan.myapplication.ui.Activities.adapter

import com.dorrevan.myapplication.R
import com.almevo.utils.JRAdapter

class CouponAdapter(data: MutableList<String>?) : JRAdapter<String>(R.layout.adapter_coupon, data){
    override fun convert(holder: ViewHolder, item: String) {
        holder.setText(R.id.title,item)
    }
}

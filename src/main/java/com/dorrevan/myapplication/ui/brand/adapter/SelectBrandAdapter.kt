/*
 * Binds each brand record to a row showing its image and name, plus an amend control that opens
 * EditBrandActivity for that brand's id. SelectBrandActivity turns editMode on in ADD mode. The
 * control's visibility also compares the record's shopId with the shopId stored through SPUtils.
 */
package com.dorrevan.myapplication.ui.brand.adapter

import android.view.View

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ktext.gone
import com.dorrevan.myapplication.ui.brand.EditBrandActivity
import com.dorrevan.myapplication.ui.brand.bean.BrandListBean
import com.almevo.utils.JRAdapter
import com.almevo.utils.SPUtils

class SelectBrandAdapter :
    JRAdapter<BrandListBean.RecordsBean>(R.layout.adapter_select_brand, null) {

    var editMode = false

    override fun convert(holder: ViewHolder, item: BrandListBean.RecordsBean) {
        holder.run {
            setImageUrl(R.id.iv_brand,item.brandImage)
            setText(R.id.tv_name, item.brandName)
            val shopId = item.shopId
            // Read again on every bind, with 0 as the default.
            val sharedShopId: Int? = SPUtils.get("shopId", 0)

            // The amend control shows in edit mode, for the brands of the user's own shop only.
            getView<View>(R.id.amend).gone(!editMode || shopId != sharedShopId)
            // The listener is set on each bind, so a reused row opens the id of the item it
            // currently shows.
            getView<View>(R.id.amend).setOnClickListener {
                EditBrandActivity.launch(
                    mActivity,
                    item.id
                )
            }
        }
    }
}

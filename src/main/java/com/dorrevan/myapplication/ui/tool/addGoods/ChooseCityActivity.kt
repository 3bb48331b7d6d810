/*
 * Lets the user pick a city to sell in. The rows come from the shopCityList request. Tapping a row
 * opens PickupAddressActivity for that row's cityId, and the address sent back is written into the
 * row remembered in position. Save requires at least one checked row, then returns the first
 * checked row to the caller under DATA with RESULT_OK. onActivityResult handles only results under
 * Constant.Results.SELECT_ADDRESS, the same code that launch uses for the caller.
 */
package com.dorrevan.myapplication.ui.tool.addGoods

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ShopCityList
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.myshop.PickupAddressActivity
import com.dorrevan.myapplication.ui.myshop.bean.PickupAddressBean
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.ChooseCityAdapter
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView

import java.io.Serializable
import com.dorrevan.myapplication.constant.Constant

class ChooseCityActivity : CommonHeaderActivity() {

    companion object {
        /**
         * The chosen city comes back to the caller under request code Constant.Results.SELECT_ADDRESS.
         */
        fun launch(activity: Activity) {
            activity.startActivityForResult(Intent(activity, ChooseCityActivity::class.java), Constant.Results.SELECT_ADDRESS)
        }
    }

    val adapter by lazy { ChooseCityAdapter() }

    /**
     * Index of the row tapped last. The address result reads it.
     */
    var position = 0

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_choose_city)
    }

    override fun initLayout() {
        setTitle("选择商品出售城市")
        findViewById<JRecyclerView>(R.id.jRecyclerView).apply {
            setAdapter(this@ChooseCityActivity.adapter)
        }

        findViewById<JTextView>(R.id.save).setOnClickListener {
            verify()
        }

        adapter.setOnItemClickListener { _, _, position ->
            //选择地址
            this.position = position
          PickupAddressActivity.launch(mActivity, adapter.data[position].cityId)
        }

        requestData()
    }

    private fun verify() {
        // An empty list also gets the warning, because none is true when there are no rows.
        if (adapter.data.none { it.isChecked }) {
            toastW("还没勾选哦")
            return
        }

        // If several rows are checked, only the earliest one goes back. The check above ensures
        // first always finds a row.
        val intent = Intent()
        // Returns the checked row.
        intent.putExtra("DATA", adapter.data.first { it.isChecked } as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finishActivity()
    }

    private fun requestData() {
        JNet.rNet(Api.INSTANCE().shopCityList(), this) {
            adapter.setNewInstance(it.shopCity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.Results.SELECT_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            // The pickup screen's DATA extra is cast to PickupListBean, and its city, address and
            // id replace the fields of the tapped row.
            val bean = data.getSerializableExtra("DATA") as PickupAddressBean.PickupListBean
            adapter.data[position].cityId = bean.cityId
            adapter.data[position].cityName = bean.cityName
            adapter.data[position].shopAddress = bean.detailAddress
            adapter.data[position].pickupId = bean.id.toInt()
            // Only the tapped row is redrawn, unlike the full refresh in AddSpecActivity.
            adapter.notifyItemChanged(position)
        }
    }
}

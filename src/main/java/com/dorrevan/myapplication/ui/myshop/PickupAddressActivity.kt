/*
 * Shows the shop's pickup addresses and returns the one the user taps to the activity that opened
 * it. launch starts it for a result and passes a city filter as a string. initLayout attaches the
 * adapter and loads the list. A tap puts the chosen item into the result and closes the screen.
 * requestData runs once at startup and again whenever a REFRESH event arrives.
 */
package com.dorrevan.myapplication.ui.myshop

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.myshop.adapter.PickupAddressAdapter
import com.almevo.base.EventMgsBean
import kotlinx.android.synthetic.main.activity_pickup_address.*

import java.io.Serializable
import com.dorrevan.myapplication.constant.Constant

/**
 * 取货地址列表
 */
class PickupAddressActivity : CommonHeaderActivity() {

    /**
     * Both overloads use request code Constant.Results.SELECT_ADDRESS. Without a city, "cityId" is sent as an empty string.
     */
    companion object {
        fun launch(activity: Activity) {
            val intent = Intent(activity, PickupAddressActivity::class.java)
            intent.putExtra("cityId","")
            activity.startActivityForResult(intent,Constant.Results.SELECT_ADDRESS)
        }
        fun launch(activity: Activity,cityId:Int) {
            val intent = Intent(activity, PickupAddressActivity::class.java)
            intent.putExtra("cityId","$cityId")
            activity.startActivityForResult(intent,Constant.Results.SELECT_ADDRESS)
        }
    }

    /**
     * The adapter is created on first access in initLayout, and every later use shares the same
     * instance.
     */
    val adapter by lazy {
        PickupAddressAdapter()
    }
    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_pickup_address)
    }

    override fun initLayout() {
        setTitle("取货地址")
        setRight("添加取货地址") {
            // The add screen opens as a normal activity, not for a result. A new address appears
            // here only when a REFRESH event arrives.
            AddOrEditPickupAddressActivity.add(mActivity)
        }
        jRecyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener { _, _, position ->
            val result = Intent()
            // The tapped item goes back under "DATA" with RESULT_OK. The cast throws if the item
            // is not Serializable.
            result.putExtra("DATA",adapter.data[position] as Serializable)
            setResult(Activity.RESULT_OK,result)
            finishActivity()
        }
        requestData()
    }

    fun requestData(){
        // Only the first page, of at most 200 entries, is fetched, and no further pages are
        // requested.
        JNet.rNet(Api.INSTANCE().pickupinfoPage(mapOf(
                "pageNo" to "1",
                "pageSize" to "200",
                "cityId" to intent.getStringExtra("cityId")
        )),this){
            // setNewInstance replaces the adapter's data rather than appending to it, so each
            // refresh does not duplicate entries.
            adapter.setNewInstance(it.pickupList)
        }
    }

    /**
     * Event key REFRESH reloads the list while this screen stays open.
     */
    override fun onReceiveEvent(event: EventMgsBean) {
        if(event.key == Constant.Event.REFRESH){
            requestData()
        }
    }
}

/*
 * A form screen that creates a new pickup address or edits an existing one, depending on whether
 * an ID extra was supplied. In edit mode the record is fetched to fill the fields and the
 * province, city and region values, and the area picker can overwrite those three in either mode.
 * Saving runs validation, then sends a save or an update request built from the fields. On success
 * it notifies PickupAddressActivity with REFRESH and closes.
 */
package com.dorrevan.myapplication.ui.myshop

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.AreaBeanFactory
import com.dorrevan.myapplication.bean.AreaPort
import com.dorrevan.myapplication.bean.RAddressBean
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.myshop.bean.PickupAddressBean
import com.dorrevan.myapplication.utlis.CityDataUtils
import com.dorsatia.guanjia.ui.window.Windows
import kotlinx.android.synthetic.main.activity_pickup_address_info.*
import com.dorrevan.myapplication.constant.Constant

class AddOrEditPickupAddressActivity : CommonHeaderActivity() {

    companion object {
        /**
         * No ID extra is passed, so initLayout reads the default 0 and opens in add mode.
         */
        fun add(context: Context) {
            context.startActivity(Intent(context, AddOrEditPickupAddressActivity::class.java))
        }

        /**
         * The id is put under the key "ID" that initLayout reads; passing 0 here would open add
         * mode instead.
         */
        fun edit(context: Context, pickupId: Int) {
            val intent = Intent(context, AddOrEditPickupAddressActivity::class.java)
            intent.putExtra("ID", pickupId)
            context.startActivity(intent)
        }
    }

    // 0 means a new address is being added
    var pickupId = 0

    /**
     * It is loaded on first use, when the picker first opens, so a screen that never opens the
     * picker never reads list.json.
     */
    val cityData by lazy { CityDataUtils.getCityData(this, "list.json") }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_pickup_address_info)
    }

    override fun initLayout() {
        pickupId = intent.getIntExtra("ID", 0)
        if (pickupId == 0) {
            setTitle("添加取货地址")
        } else {
            setTitle("编辑取货地址")
            requestData()
        }
        // The picker can be used in edit mode too, replacing the loaded area values.
        area.setOnClickListener { showPicker() }

        setRight("保存") {
            verify()
        }
    }

    // The area check also guards the lateinit province, city and region fields. Area text is
    // only set where those three are assigned, so save cannot read them uninitialised. That
    // includes a tap in edit mode before the load returns.
    private fun verify() {
        if (name.isEmpty()) {
            toastW("姓名不能为空")
            return
        } else if (phone.text().length != 11) {
            toastW("手机号必须为11位")
            return
        } else if (area.isEmpty()) {
            toastW("请选择区域")
            return
        } else if (address.isEmpty()) {
            toastW("地址不能为空")
            return
        }

        // The same flag set in initLayout picks the request here.
        if (pickupId == 0) {
            add()
        } else {
            update()
        }
    }

    private fun requestData() {
        // This runs with the fetched record. The area text joins only the province and city names,
        // while the three area values are built from each level's id and name.
        JNet.rNet(Api.INSTANCE().pickupinfoInfo(mapOf("pickupId" to pickupId.toString())), this) { bean: PickupAddressBean.PickupListBean ->
            name.text(bean.pickupName)
            phone.text(bean.pickupPhone)
            area.text(bean.provinceName + bean.cityName)
            address.text(bean.detailAddress)

            province = AreaBeanFactory.create(bean.provinceId, bean.provinceName)
            AreaBeanFactory.create(bean.cityId, bean.cityName).let { city = it }
            AreaBeanFactory.create(bean.regionId, bean.regionName).let { region = it }
        }

    }

    private fun add() {
        val params = RAddressBean()
        params.pickupName = name.text()
        params.pickupPhone = phone.text()
        params.provinceId = province.id
        params.provinceName = province.name
        params.cityId = city.id
        params.cityName = city.name
        params.regionId = region.id
        params.regionName = region.name
        params.detailAddress = address.text()

        JNet.rNet(Api.INSTANCE().pickupinfoSave(params), this) {
            toastS("添加成功")
            // Notifies PickupAddressActivity with the REFRESH event, then closes this screen;
            // update does the same after its own request.
            GlobalEvent.sendEvent(PickupAddressActivity::class.java, Constant.Event.REFRESH)
            finishActivity()
        }
    }

    private fun update() {
        val params = RAddressBean()
        // Only update sets the id, which tells the server which record to change; add leaves it
        // untouched.
        params.id = pickupId.toString()
        params.pickupName = name.text()
        params.pickupPhone = phone.text()
        params.provinceId = province.id
        params.provinceName = province.name
        params.cityId = city.id
        params.cityName = city.name
        params.regionId = region.id
        params.regionName = region.name
        params.detailAddress = address.text()
        JNet.rNet(Api.INSTANCE().pickupinfoUpdate(params), this) {
            toastS("修改成功")
            GlobalEvent.sendEvent(PickupAddressActivity::class.java, Constant.Event.REFRESH)
            finishActivity()
        }
    }

    /**
     * These stay unset until a load or a pick assigns them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var province: AreaPort
    lateinit var city: AreaPort
    lateinit var region: AreaPort

    private fun showPicker() {
        // The callback parameters shadow the fields, so this. is needed to assign them. The area
        // text joins all three names, so a province A, city B and region C show as ABC.
        Windows.selectArea(this, cityData) { province, city, region ->
            this.province = province
            this.city = city
            this.region = region
            area.text("${this.province.name}${this.city.name}${this.region.name}")
        }
    }
}

/*
 * Lets the user edit a goods item's spec (SKU) rows. launch puts the caller's list in the intent
 * under DATA and starts this screen for a result. initLayout reads that list back, hands a copy to
 * AddSpecAdapter, and then requests packaging settings, whose list goes to the adapter's packList.
 * When a place-of-origin picker returns, its POSITION, less the adapter's header count, picks the
 * row whose country and province fields are overwritten before the list is redrawn.
 */
package com.dorrevan.myapplication.ui.tool.addGoods

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.RGoodsBean
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.AddSpecAdapter
import com.almevo.widget.JRecyclerView

import java.io.Serializable
import com.dorrevan.myapplication.constant.Constant

/**
 * 添加规格
 */
class AddSpecActivity : CommonHeaderActivity() {

    companion object {
        /**
         * Opens the spec editor and expects a result under request code Constant.Results.SELECT_SPEC.
         */
        fun launch(activity: Activity, skuList: List<RGoodsBean.SkuListBean>?) {
            val intent = Intent(activity, AddSpecActivity::class.java)
            // A null list becomes an empty ArrayList, so the extra is always present and
            // initLayout gets a list.
            val list = skuList ?: arrayListOf()
            intent.putExtra("DATA", list as Serializable)
            activity.startActivityForResult(intent, Constant.Results.SELECT_SPEC)
        }
    }

    var skuList: List<RGoodsBean.SkuListBean>? = null

    val adapter: AddSpecAdapter by lazy { AddSpecAdapter(this) }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.act_add_spec)
    }

    override fun initLayout() {
        setTitle("添加规格")
        // Reads back the list that launch stored under DATA.
        skuList = intent.getSerializableExtra("DATA") as List<RGoodsBean.SkuListBean>?

        findViewById<JRecyclerView>(R.id.jRecyclerView).apply {
            setAdapter(this@AddSpecActivity.adapter)
        }

        // toMutableList makes a copy, so edits to rows leave skuList itself unchanged.
        adapter.setNewInstance(skuList?.toMutableList())

        requestData()
    }

    private fun requestData() {
        JNet.rNet(Api.INSTANCE().packagingSettings(), this) {
            // The request runs after the rows are set, so packList can arrive after the rows are
            // first drawn.
            adapter.packList = it.packagingList
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.Results.SELECT_PLACE_ORIGIN && resultCode == Activity.RESULT_OK && null != data) {
            // POSITION counts header rows, so subtracting headerLayoutCount gives the data index;
            // for example, position 3 with one header edits data[2].
            val pos = data.getIntExtra("POSITION",0) - adapter.headerLayoutCount
            adapter.data[pos].countryId = data.getIntExtra("COUNTRY_ID",0)
            adapter.data[pos].provinceId = data.getIntExtra("PROVINCE_ID",0)
            adapter.data[pos].countryName = data.getStringExtra("COUNTRY_NAME")
            adapter.data[pos].provinceName = data.getStringExtra("PROVINCE_NAME")
            adapter.notifyDataSetChanged()
        }
    }
}

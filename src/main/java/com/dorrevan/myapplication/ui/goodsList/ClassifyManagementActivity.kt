/*
 * Lets the user choose which product categories the shop uses, through two lists: the shop's
 * current categories and the remaining product categories. On start it loads both from the server
 * and shows in the second list only those not already in the first. Tapping an item moves it
 * between the lists. Saving sends the first list's category ids, tells the goods list screen to
 * refresh, then closes.
 */
package com.dorrevan.myapplication.ui.goodsList

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.RSaveOrEditBean
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.goodsList.adapter.AddClassifyAdapter
import com.dorrevan.myapplication.ui.goodsList.adapter.SubClassifyAdapter
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.almevo.utils.ListUtils
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import com.dorrevan.myapplication.constant.Constant

class ClassifyManagementActivity : CommonHeaderActivity() {

    /**
     * Holds the shop's selected categories; their order is the order of ids sent on save.
     */
    val currentAdapter by lazy { AddClassifyAdapter() }
    /**
     * Holds the product categories not yet selected.
     */
    val allAdapter by lazy { SubClassifyAdapter() }

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, ClassifyManagementActivity::class.java))
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_classify_management)
    }

    override fun initLayout() {
        setTitle("商品列表")
        currentAdapter.helper.attachToRecyclerView(findViewById<JRecyclerView>(R.id.current))
        allAdapter.helper.attachToRecyclerView(findViewById<JRecyclerView>(R.id.all))
        findViewById<JRecyclerView>(R.id.current).adapter = currentAdapter
        findViewById<JRecyclerView>(R.id.all).adapter = allAdapter

        currentAdapter.setOnItemClickListener { adapter, view, position ->
            // Only flagged items can be moved back to the full list
            if (!currentAdapter.data[position].isFlag
            ) {
                return@setOnItemClickListener
            }
            // removeAt shifts every later item, so the whole list is redrawn rather than one
            // position; the moved item keeps its flag.
            allAdapter.addData(currentAdapter.data.removeAt(position))
            currentAdapter.notifyDataSetChanged()
        }

        allAdapter.setOnItemClickListener { adapter, view, position ->
            currentAdapter.addData(allAdapter.data.removeAt(position).also { it.isFlag = true })
            allAdapter.notifyDataSetChanged()
        }

        requestData()

        findViewById<JTextView>(R.id.save).setOnClickListener { submit() }
    }

    private fun requestData() {
        JNet.rNet(Api.INSTANCE().topClassify(), this) {
            currentAdapter.setNewInstance(it.shopClassify)
            // Example: shop ids [a, b] and product ids [a, b, c] leave allArray as [c], so only c
            // appears in the second list.
            val array = ListUtils.extract<String>(it.shopClassify, "classifyId")
            val allArray = ListUtils.extract<String>(it.productClassify, "classifyId")
            allArray.removeAll(array)
            allAdapter.setNewInstance(it.productClassify.filter { item ->
                allArray.any { it == item.classifyId }
            }.toMutableList())
        }
    }

    private fun submit() {
        val bean = RSaveOrEditBean()
        bean.classifyIds = ListUtils.extract<String>(currentAdapter.data, "classifyId")
        JNet.rNet(Api.INSTANCE().saveOrEdit(bean), this) {
            toastS("保存成功")
            // The event is sent before finishing so the goods list shows the saved categories.
            GlobalEvent.sendEvent(GoodsListActivity::class.java, Constant.Event.REFRESH)
            finishActivity()
        }
    }
}

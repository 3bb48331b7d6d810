/*
 * Shows a paged list from mySelfCollectShop, ten records per request, with pull-to-refresh and
 * load-more. Both paths set page and call requestData, which sends page with the stored cityId.
 * The result replaces the list on page 1 and is appended otherwise. page is the shared state:
 * onFail steps it back after a failed load-more, and a REFRESH event restarts from page 1.
 */
package com.dorrevan.myapplication.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.mine.adapter.MineFocusAdapter
import com.almevo.base.EventMgsBean
import com.almevo.utils.SPUtils
import com.almevo.widget.JRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrevan.myapplication.constant.Constant

class MineFocusActivity : CommonHeaderActivity() {



    /**
     * Built on first use, which is when initLayout attaches it to the list.
     */
    val adapter:MineFocusAdapter by lazy {
        MineFocusAdapter()
    }


    companion object {
        fun launch(context: Context) {
            val starter = Intent(context, MineFocusActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_focus)
    }

    override fun initLayout() {

        setTitle("我的关注")


        findViewById<JRecyclerView>(R.id.jRecyclerView).setAdapter(adapter)

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            refresh()

        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            loadMore()
        }


        // The first load on open runs the same path as a pull-to-refresh.
        refresh()
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // Both finish calls run because one failure handler serves refresh and load-more, so
        // neither indicator stays spinning.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }



    var page = 1



    fun refresh() {
        page = 1
        requestData()
    }

    fun loadMore() {
        // Raised before the request: from page 2 a load-more asks for 3, and onFail puts it back
        // to 2 if that fails.
        page++
        requestData()
    }

    fun requestData() {
        val map = HashMap<String, String>()
        // With no city stored, "0" is sent.
        map[ "cityId"] = SPUtils.get("cityId", 0).toString()
        map["pageNo"] = page.toString()
        map["pageSize"] = "10"


        JNet.rNet(Api.INSTANCE().mySelfCollectShop(map), this) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // A page shorter than the page size means there is nothing more to load
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(
                it.records.size < 10
            )
            // After pages 1 to 3 hold 30 items, a refresh replaces them with the new first 10.
            if (page == 1) {
                adapter.setNewInstance(it.records)
            } else {
                adapter.addData(it.records)
            }
        }


    }

    /**
     * Key REFRESH reloads from page 1, such as after a nickname save.
     */
    override fun onReceiveEvent(event: EventMgsBean) {
        if(event.key==Constant.Event.REFRESH){
            refresh()
        }


    }

}
